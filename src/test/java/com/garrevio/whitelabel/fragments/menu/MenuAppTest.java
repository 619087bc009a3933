/*
 * Helpers shared by the menu and item-screen tests: open the menu, find the fragment on top of a
 * tab, and read lists as bracketed texts. Others tap rows and children, drive MaterialDialog
 * pickers and read the backend's basket as compact lines. openMenu must run first, because most
 * helpers go through the main field it sets. Each tap and dialog press is followed by idle so that
 * the UI has settled before the next read.
 */
package com.garrevio.whitelabel.fragments.menu;

import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.AppTest;
import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.data.SessionStore;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Screen helpers for the Menu tab and the item screen: rows read as their visible texts, dialogs, the stand-in's basket. */
public abstract class MenuAppTest extends AppTest {
    /**
     * Set by openMenu; helpers that use it fail if openMenu was not called first.
     */
    protected MainActivity main;

    /** Launch, search M1 1AA, Place your order; waits for the top of the menu. */
    protected void openMenu() {
        main = openMain("M1 1AA");
        waitFor(this::menuShown);
    }

    /**
     * Tab 0 maps to tabContainer0 and any other value to tabContainer1.
     */
    protected Fragment top(int tab) {
        return main.getSupportFragmentManager().findFragmentById(tab == 0 ? R.id.tabContainer0 : R.id.tabContainer1);
    }

    /**
     * The menu counts as shown only when its list is visible and its progress overlay is not,
     * which tells a loaded list apart from one still loading.
     */
    protected boolean menuShown() {
        final Fragment f = top(0);
        return f instanceof MenuFragment && f.getView() != null
                && f.getView().findViewById(R.id.recyclerView).getVisibility() == View.VISIBLE
                && f.getView().findViewById(R.id.llProgressBarContainer).getVisibility() != View.VISIBLE;
    }

    protected View find(int tab, int id) {
        return top(tab).getView().findViewById(id);
    }

    /** The live price on the item screen of the menu tab. */
    protected String price() {
        return ((TextView) find(0, R.id.priceView)).getText().toString();
    }

    protected String title() {
        return String.valueOf(main.getSupportActionBar().getTitle());
    }

    /** The visible texts of a view, each in brackets; plain buttons (+, −) are left out. */
    protected static String texts(View v) {
        // An invisible view returns before its children are walked, so hidden rows such as
        // dependent options add no text.
        if (v.getVisibility() != View.VISIBLE) return "";
        final StringBuilder sb = new StringBuilder();
        // Plain buttons are skipped, but CompoundButton is a Button too and is kept, so checkbox
        // and switch captions still appear.
        if (v instanceof TextView && (!(v instanceof Button) || v instanceof CompoundButton)) {
            sb.append('[').append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /**
     * Scrolls first because RecyclerView binds only rows near the screen; without this,
     * findViewHolderForAdapterPosition can return null for far rows.
     */
    private RecyclerView.ViewHolder holder(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position);
    }

    /** Every row of a tab's list, as texts. */
    protected List<String> rows(int tab) {
        final RecyclerView rv = (RecyclerView) find(tab, R.id.recyclerView);
        final List<String> rows = new ArrayList<>();
        // Walks every adapter position rather than the laid-out children, so rows below the fold
        // are read as well.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) rows.add(texts(holder(rv, i).itemView));
        return rows;
    }

    /** The first row of a tab's list whose texts contain the given text. */
    protected View row(int tab, String text) {
        final RecyclerView rv = (RecyclerView) find(tab, R.id.recyclerView);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            final View v = holder(rv, i).itemView;
            if (texts(v).contains(text)) return v;
        }
        // The failure message lists every row's texts, which shows what the screen held at that
        // point.
        throw new AssertionError("no row with " + text + " in " + rows(tab));
    }

    protected void tap(View v) {
        v.performClick();
        idle();
    }

    protected void tap(int tab, String rowText, int id) {
        tap(row(tab, rowText).findViewById(id));
    }

    /** Taps a category row and waits for its list. */
    protected void openCategory(String name) {
        tap(row(0, "[" + name + "]"));
        waitFor(() -> menuShown() && title().equals(name));
    }

    /** Taps + on a menu row (list or grid) and waits for the item screen. */
    protected void openItem(String name) {
        // Taps the btPlus inside the item's row rather than the row itself; that button opens the
        // item screen.
        tap(0, "[" + name + "]", R.id.btPlus);
        waitFor(() -> top(0) instanceof com.garrevio.whitelabel.fragments.complexitem.ComplexItemFragment
                && find(0, R.id.layoutRoot).getVisibility() == View.VISIBLE);
    }

    protected void back() {
        main.onBackPressed();
        idle();
    }

    /** The dialog on screen, or null. */
    protected static MaterialDialog dialog() {
        // Only the most recent dialog is checked, and it counts only while showing, so a dismissed
        // dialog reads as null.
        final android.app.Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof MaterialDialog && d.isShowing() ? (MaterialDialog) d : null;
    }

    protected static String dialogText() {
        final MaterialDialog d = dialog();
        // Title and content are joined by " | "; a dialog with no content view ends in an empty
        // part, as in "No more choices | …".
        return d == null ? null : d.getTitleView().getText() + " | " + (d.getContentView() != null ? d.getContentView().getText() : "");
    }

    protected static void press(DialogAction action) {
        // This call has no null check, so it needs a dialog on screen.
        dialog().getActionButton(action).performClick();
        idle();
    }

    /** Taps the list entry of the dialog on screen that shows the given text. */
    protected static void choose(String text) {
        // Searches only the list's laid-out children, so an entry scrolled out of view is not
        // found and raises the AssertionError.
        final RecyclerView list = dialog().getRecyclerView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no choice " + text);
    }

    /** The basket the stand-in keeps for this app's session. */
    protected static JsonObject basket() {
        try {
            // Reads the session token from the default shared preferences and asks the backend for
            // that session's basket; any exception becomes an AssertionError.
            return backend().basket(new SessionStore(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())).getSessionToken());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The stand-in's basket lines, each as "quantity x itemId size options unitPrice", e.g. "2x112 s0 {205=[331,332]} 4.5". */
    protected static List<String> lines() {
        final List<String> out = new ArrayList<>();
        final JsonObject b = basket();
        // A null basket counts as no lines, so waitForLines() with no arguments waits for an empty
        // basket.
        if (b == null) return out;
        for (JsonElement e : b.getAsJsonArray("lines")) {
            final JsonObject l = e.getAsJsonObject();
            final StringBuilder opts = new StringBuilder();
            if (l.has("optionValues")) {
                for (java.util.Map.Entry<String, JsonElement> o : l.getAsJsonObject("optionValues").entrySet()) {
                    // The first option opens " {" and later ones add ", "; each value prints as
                    // its JSON array, such as 205=[331,332]. A line without optionValues gets no
                    // braces at all.
                    opts.append(opts.length() == 0 ? " {" : ", ").append(o.getKey()).append('=').append(o.getValue());
                }
                opts.append('}');
            }
            // The unit price is printed with getAsDouble, so £4.50 shows as 4.5 and £14.00 as 14.0
            // in the expected strings.
            out.add(l.get("quantity").getAsInt() + "x" + l.get("itemId").getAsInt() + " s" + l.get("sizeId").getAsInt() + opts + " " + l.get("unitPrice").getAsDouble());
        }
        return out;
    }

    protected static void waitForLines(String... expected) {
        final List<String> want = java.util.Arrays.asList(expected);
        try {
            // If the wait fails with an AssertionError, it is rethrown with the basket lines at
            // that moment next to the wanted ones.
            waitFor(() -> lines().equals(want));
        } catch (AssertionError e) {
            throw new AssertionError("stand-in basket " + lines() + " but wanted " + want);
        }
    }
}
