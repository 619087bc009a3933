/*
 * Static helpers that round a time up to a slot boundary, check email syntax, describe a basket
 * line as text, pick a currency symbol and format a price. describeLine writes into one shared
 * builder, and formatPrice reads strings through the context taken from the dependency component.
 */
package com.garrevio.whitelabel.helpers;

import android.content.Context;
import android.util.Patterns;
import android.util.SparseArray;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.basket.BasketLine;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.business.Store;
import com.garrevio.whitelabel.catalog.Item;
import com.garrevio.whitelabel.catalog.ItemOption;
import com.garrevio.whitelabel.model.delivery.StoreDelivery;

import timber.log.Timber;

import org.joda.time.Duration;

public final class AppUtils {

    public static final org.joda.time.format.DateTimeFormatter formatter = org.joda.time.format.DateTimeFormat.shortTime();

    /**
     * Cleared at the start of every describeLine call and shared by all calls, so describeLine
     * must not run on several threads at once.
     */
    private static final StringBuilder sharedBuilder = new StringBuilder();
    private static Context getContext() {
        return AppComponentImpl.get().getContext();
    }
    
    public static org.joda.time.DateTime roundUpToInterval(org.joda.time.DateTime value, int minutes) {
        // Rejects intervals that do not divide an hour: 15 passes because 60 % 15 == 0, while 7
        // and 0 throw.
        if ( minutes < 1 || 60 % minutes != 0 )
            throw new IllegalArgumentException("minutes must be a factor of 60");
        
        org.joda.time.DateTime startOfDay = value.toLocalDate().toDateTimeAtStartOfDay();
        
        // Example with 15: 10:07:30 is 36,450,000 ms after midnight, or 607.5 minutes; 607.5 / 15
        // = 40.5 rounds up to 41, and 41 * 15 = 615 minutes gives 10:15. A value already on a
        // boundary stays unchanged, and 23:50 rounds to midnight of the next day.
        double millis = new Duration(startOfDay, value).getMillis();
        return startOfDay.plusMinutes(((int) Math.ceil((millis / (60000 /* 60 * 1000 */)) / minutes)) * minutes);
    }
    
    public static boolean isValidEmail(CharSequence text) {
        return Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
    
    public static String describeLine(Item item, BasketLine line) {
        sharedBuilder.setLength(0);
        
        boolean appended = false;
        
        // The quantity appears only when it is above 1, so a single item gets no prefix.
        if (line.quantity > 1) {
            sharedBuilder.append("Qty ").append(line.quantity);
            appended = true;
        }
        
        final String size = line.size;
        if (size != null && size.length() > 0) {
            // appended records whether anything has been written, so ", " goes only between parts,
            // as in "Qty 2, Large, Extra cheese"; with no parts the result is an empty string.
            if (appended) {
                sharedBuilder.append(", ");
            }
            sharedBuilder.append(size);
            appended = true;
        }
        
        final SparseArray<int[]> lineOptionValues = line.optionValues;
        if (lineOptionValues != null) {
            final int len = lineOptionValues.size();
            for (int i = 0; i < len; i++) {
                // Options whose id the item does not know are skipped along with all their values.
                final ItemOption itemOption = item.findOption(lineOptionValues.keyAt(i));
                if (itemOption != null) {
                    for (int value : lineOptionValues.valueAt(i)) {
                        // A value id of 0 is skipped; every other id must exist in valuesById,
                        // because its name is read without a null check.
                        if (value != 0) {
                            if (appended) {
                                sharedBuilder.append(", ");
                            }
                            sharedBuilder.append(itemOption.valuesById.get(value).name);
                            appended = true;
                        }
                    }
                }
            }
        }
        
        return sharedBuilder.toString();
    }

    public static String currencySymbolForBusiness(StoreDelivery delivery, BusinessProfile businessProfile) {
        if ( delivery != null )
            return currencySymbol(delivery.store, businessProfile);
        else
            return currencySymbol((Store) null, businessProfile);
    }

    public static String currencySymbol(Store store, BusinessProfile businessProfile) {
        String currencySymbol = null;

        // Uses the given store first, then the first entry of businessProfile.stores; with neither
        // it logs and returns null. businessProfile must be non-null whenever store is null.
        if ( store != null )
            currencySymbol = store.currencySymbol;
        else if ( businessProfile.stores.size() > 0 )
            currencySymbol = businessProfile.stores.valueAt(0).currencySymbol;
        else
            Timber.i("asking for preferred currency symbol, yet businessProfile has no stores!");

        return currencySymbol;
    }

    public static String formatPrice(Store store, double price) {
        // store must be non-null; its symbol and the price fill the format arguments of the
        // price_currency_two_decimals string.
        return getContext().getString(R.string.price_currency_two_decimals, store.currencySymbol, price);
    }

    public static void noop(Void v) {

    }
}
