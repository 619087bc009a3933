/*
 * Tests the item screen's rules in tab 0 of the menu. These are an option's maximum count, prices
 * that follow the chosen size, and the free first instance. The free instance must survive a
 * failed add, and an edited line may hold more values than its option now allows. Each test reads
 * the price text and, where it adds, the backend's basket lines.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import android.view.View;
import android.widget.CheckBox;

import com.afollestad.materialdialogs.DialogAction;
import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.catalog.CatalogCache;
import com.garrevio.whitelabel.fragments.basket.BasketJobsTest;
import com.garrevio.whitelabel.fragments.menu.MenuAppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;

/** The item screen's rules: how many values an option takes, and the price over sizes, per-size option costs and free instances. */
public class ComplexItemRulesTest extends MenuAppTest {

    /**
     * Returns the topping checkbox itself so its checked state can be asserted, using the same
     * prefix match on "[" plus the caption.
     */
    private CheckBox box(String caption) {
        return (CheckBox) row(0, "[" + caption).findViewById(R.id.cbValue);
    }

    /**
     * Opens the size picker, picks the given entry and confirms it; the price and the option costs
     * update straight away.
     */
    private void size(String choice) {
        tap(find(0, R.id.sizePickerLayout));
        choose(choice);
        press(DialogAction.POSITIVE);
    }

    @Test
    public void optionMaximumAndPriceFollowingSize() {
        openMenu();
        openCategory("Pizzas");
        openItem("Margherita");
        // Ham is free as the first pick, so Small £7.50 + Mushrooms £0.80 + Olives £0.80 +
        // Jalapenos £0.60 gives £9.70.
        for (String topping : new String[]{"Ham", "Mushrooms", "Olives", "Jalapenos"}) tap(box(topping));
        assertEquals("the first of four toppings is free", "£9.70", price());
        // A fifth topping goes past the option's maximum, so an alert shows, the box stays
        // unchecked and no row or price changes.
        tap(box("Extra cheese"));
        assertEquals("No more choices | You have picked as many as this option allows. Remove one to pick another.", dialogText());
        press(DialogAction.POSITIVE);
        assertFalse(box("Extra cheese").isChecked());
        assertEquals(7, rows(0).size());
        assertEquals("£9.70", price());

        // Unticking Ham makes Mushrooms the free one: £7.50 + £0.80 + £0.60 = £8.90.
        tap(box("Ham"));
        assertEquals("£8.90", price());
        size("Large (£10.50)");
        assertEquals("£11.90", price());
        tap(row(0, "[Base]"));
        choose("Stuffed crust (+£2.00)");
        press(DialogAction.POSITIVE);
        assertEquals("£13.90", price());
        size("Small (£7.50)");
        // Going back to Small re-prices the stuffed crust at +£1.00: £7.50 + £1.00 + £0.80 + £0.60
        // = £9.90.
        assertEquals("[Base][Stuffed crust (+£1.00)]", rows(0).get(0));
        assertEquals("£9.90", price());
        tap(find(0, R.id.addToOrderButton));
        waitForLines("1x101 s1 {201=[303], 202=[312,313,315]} 9.9");
    }

    @Test
    public void aLineWithMoreValuesThanTheOptionNowTakesOpensForEditing() throws Exception {
        openMenu();
        openCategory("Sides");
        openItem("Chicken Wings");
        tap(find(0, R.id.addToOrderButton));
        waitForLines("1x112 s0 {205=[331,332]} 4.5");
        waitFor(this::menuShown);
        CatalogCache catalog = (CatalogCache) BasketJobsTest.component("catalogCache");
        // After the line was added with two sauces, the cached item's first option is set to take
        // a single value.
        BasketJobsTest.setFinal(catalog.getItem(112).options[0], "instanceCount", 1); // the menu now takes one sauce
        tap(row(0, "[BBQ, Hot]"));
        waitFor(() -> top(0) instanceof ComplexItemFragment && find(0, R.id.layoutRoot).getVisibility() == View.VISIBLE);
        // The edit screen still opens, and the Sauces option then shows one slot holding BBQ.
        assertEquals(asList("[Sauces][BBQ]"), rows(0));
    }

    @Test
    public void afterAFailedAddTheOptionsKeepTheirFreeSlots() {
        openMenu();
        openCategory("Pizzas");
        openItem("Margherita");
        tap(box("Ham"));
        final ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo online = connectivity.getActiveNetworkInfo();
        final ShadowConnectivityManager network = shadowOf(connectivity);
        // With no active network the add fails; the network info is restored straight after the
        // tap so that the later add can succeed.
        network.setActiveNetworkInfo(null);
        tap(find(0, R.id.addToOrderButton));
        network.setActiveNetworkInfo(online);
        assertTrue("the add failed with a message", dialog() != null);
        while (dialog() != null) press(DialogAction.POSITIVE);
        assertTrue(top(0) instanceof ComplexItemFragment);
        tap(box("Olives"));
        assertTrue(dialogText(), dialog() == null);
        assertTrue(box("Olives").isChecked());
        // After the failed add Ham still holds the free instance and only Olives is charged: £7.50
        // + £0.80 = £8.30.
        assertEquals("£8.30", price());
        tap(find(0, R.id.addToOrderButton));
        waitForLines("1x101 s1 {201=[301], 202=[311,313]} 8.3");
    }
}
