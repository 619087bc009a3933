/*
 * Fills its three maps in one of two ways, and each way clears them first: applyStyle from a
 * server result, building full image URLs, or loadFromDatabase from the SQLite cache.
 * writeToDatabase replaces that cache with the current maps. All three methods are synchronized on
 * the store, so they never interleave, but the public maps are read without that lock.
 */
package com.garrevio.whitelabel.data.appstyle;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.data.appstyle.db.AppStyleDatabaseHelper;
import com.garrevio.whitelabel.data.content.Content;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleGet;
import com.garrevio.whitelabel.model.style.StyleColor;

/**
 * The app style in memory: image URLs, colours and texts by their ids. UCAppStyleGet fills it from
 * the server and writes it to SQLite; UCAppStyleCheckUpdate reloads it from there when the
 * server's style is unchanged.
 */
public final class AppStyleStore {
    public final SparseArray<String> images = new SparseArray<>();
    public final SparseArray<StyleColor> styleColors = new SparseArray<>();
    public final SparseArray<Content> contents = new SparseArray<>();

    public synchronized void applyStyle(UCAppStyleGet.Result result, AppConfig config) {
        // Clearing first means an id missing from the new result disappears. A null section leaves
        // its map empty rather than keeping the old values.
        clear();
        if (result.texts != null) {
            for (UCAppStyleGet.JText text : result.texts) {
                // A repeated text_id overwrites the earlier entry, so the last one in the array
                // wins.
                contents.put(text.text_id, new Content(text.title, text.contentHTMLString));
            }
        }
        if (result.colours != null) {
            for (UCAppStyleGet.JColour colour : result.colours) {
                styleColors.put(colour.colour_id, new StyleColor(colour.alpha, colour.red, colour.green, colour.blue));
            }
        }
        if (result.images != null) {
            for (UCAppStyleGet.JImage image : result.images) {
                // The URL is the base URL, then the scale folder with a trailing slash, then the
                // filename. When no path matches the chosen scale, the folder part is empty.
                images.put(image.image_id, config.getBaseUrl() + imagePath(result.imagePaths, image, config.imageScale) + image.filename);
            }
        }
    }

    /** The path for the wanted scale when the image has it, else for the largest scale it has. */
    private static String imagePath(UCAppStyleGet.JImagePath[] paths, UCAppStyleGet.JImage image, double wanted) {
        // Example: wanted 2 with only 1x and 3x available. At i=0 scale becomes 1; at i=2 the
        // scale equals 2 but is unavailable, so there is no early return; at i=3 scale becomes 3,
        // so the 3x path is used. With no scale available, scale stays at wanted.
        final double[] scales = {1, 1.5, 2, 3};
        // The flags must line up index by index with the scales array above.
        final boolean[] available = {image.mdpi_1x_available != 0, image.hdpi_1_5x_available != 0,
                image.xhdpi_2x_available != 0, image.xxhdpi_3x_available != 0};
        double scale = wanted;
        for (int i = 0; i < scales.length; i++) {
            if (scales[i] == wanted && available[i]) {
                return pathFor(paths, wanted);
            }
            if (available[i]) {
                scale = scales[i];
            }
        }
        return pathFor(paths, scale);
    }

    private static String pathFor(UCAppStyleGet.JImagePath[] paths, double scale) {
        if (paths != null) {
            for (UCAppStyleGet.JImagePath path : paths) {
                // Compared with ==, so the path's scale must equal the chosen value exactly; 1.5
                // matches 1.5 but not 1.50001.
                if (path.scale == scale) {
                    return path.path + '/';
                }
            }
        }
        return "";
    }

    public synchronized void loadFromDatabase(SQLiteDatabase db) {
        clear();
        // try-with-resources closes each cursor even if a read throws. Columns are read by their
        // position in the projection, so the getInt and getString indices must follow the array
        // order.
        try (Cursor cursor = db.query(AppStyleDatabaseHelper.TEXTS, new String[]{"id", "title", "html"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                contents.put(cursor.getInt(0), new Content(cursor.getString(1), cursor.getString(2)));
            }
        }
        try (Cursor cursor = db.query(AppStyleDatabaseHelper.COLOURS, new String[]{"id", "argb"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                // The stored integer is the packed colour that writeToDatabase saved from
                // StyleColor.color.
                styleColors.put(cursor.getInt(0), new StyleColor(cursor.getInt(1)));
            }
        }
        try (Cursor cursor = db.query(AppStyleDatabaseHelper.IMAGES, new String[]{"id", "url"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                // The URLs were stored complete, so no base URL or scale is applied again on load.
                images.put(cursor.getInt(0), cursor.getString(1));
            }
        }
    }

    public synchronized void writeToDatabase(SQLiteDatabase db) {
        // The deletes and inserts commit together. If any step throws, setTransactionSuccessful is
        // skipped and endTransaction rolls everything back, leaving the previous cache in place.
        db.beginTransaction();
        try {
            db.delete(AppStyleDatabaseHelper.TEXTS, null, null);
            db.delete(AppStyleDatabaseHelper.COLOURS, null, null);
            db.delete(AppStyleDatabaseHelper.IMAGES, null, null);
            for (int i = 0; i < contents.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("id", contents.keyAt(i));
                values.put("title", contents.valueAt(i).title);
                values.put("html", contents.valueAt(i).html);
                // insertOrThrow throws on a constraint failure instead of returning -1, which
                // abandons the transaction. Ids cannot clash here because SparseArray keys are
                // unique.
                db.insertOrThrow(AppStyleDatabaseHelper.TEXTS, null, values);
            }
            for (int i = 0; i < styleColors.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("id", styleColors.keyAt(i));
                values.put("argb", styleColors.valueAt(i).color);
                db.insertOrThrow(AppStyleDatabaseHelper.COLOURS, null, values);
            }
            for (int i = 0; i < images.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("id", images.keyAt(i));
                values.put("url", images.valueAt(i));
                db.insertOrThrow(AppStyleDatabaseHelper.IMAGES, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private void clear() {
        images.clear();
        styleColors.clear();
        contents.clear();
    }
}
