/*
 * Drives the item screen end to end from the menu through the helpers of MenuAppTest: open a
 * category, open an item, change its size and options, then add or update it. Each test checks the
 * live price after each step, then checks the basket the backend ends up holding through
 * waitForLines. The tests close by checking the menu row, or by opening the basket in tab 1. Tab 0
 * hosts the menu and item screens, and tab 1 the basket. Prices in the asserts follow the size,
 * the per-size option costs and a free first instance of an option.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.fragments.menu.MenuAppTest;

import org.junit.Test;

/** Item screen jobs C1 (customise and add) and C2 (edit a line from the menu or the basket). */
public class ComplexItemJobsTest extends MenuAppTest {

    /**
     * Matches the first row whose texts contain "[" plus the caption, so "Ham" also finds "[Ham
     * (+£0.80)]". It taps the row's cbValue checkbox rather than the row itself.
     */
    private void tapCheckbox(String caption) {
        tap(row(0, "[" + caption).findViewById(R.id.cbValue));
    }

    @Test
    public void customiseSizeListGridAndDependentOptionsThenAdd() {
        openMenu();
        openCategory("Pizzas");
        openItem("Margherita");
        assertEquals("Margherita", title());
        // The item opens on its first size, Small, which sets the £7.50 base price.
        assertEquals("Small (£7.50)", ((TextView) find(0, R.id.sizePickerValueView)).getText().toString());
        assertEquals(asList("[Base][Classic]", "[Toppings]", "[Ham (+£0.80)]", "[Mushrooms (+£0.80)]", "[Olives (+£0.80)]",
                "[Extra cheese (+£1.00)]", "[Jalapenos (+£0.60)]"), rows(0));
        assertEquals("£7.50", price());

        // Picking Large raises the base to £10.50 and also re-prices the toppings, so Ham turns
        // from +£0.80 into +£1.20.
        tap(find(0, R.id.sizePickerLayout));
        choose("Large (£10.50)");
        press(DialogAction.POSITIVE);
        assertEquals("£10.50", price());
        assertEquals("[Ham (+£1.20)]", rows(0).get(2));
        tap(row(0, "[Base]"));
        choose("Stuffed crust (+£2.00)");
        press(DialogAction.POSITIVE);
        assertEquals("[Base][Stuffed crust (+£2.00)]", rows(0).get(0));
        // £10.50 Large plus £2.00 stuffed crust gives £12.50.
        assertEquals("£12.50", price());

        // Ham is the first topping picked, so it takes the free instance and the price stays
        // £12.50.
        tapCheckbox("Ham");
        assertEquals("the first topping is free", "£12.50", price());
        // Extra cheese costs £1.00, giving £13.50, and adds a dependent Cheese type row at index
        // 7, after the seven rows above.
        tapCheckbox("Extra cheese");
        assertEquals("£13.50", price());
        assertEquals("[Cheese type][Mozzarella]", rows(0).get(7));
        // Unchecking Extra cheese removes its dependent row again, so the list is back to seven
        // rows.
        tapCheckbox("Extra cheese");
        assertEquals(7, rows(0).size());
        tapCheckbox("Extra cheese");
        tap(row(0, "[Cheese type]"));
        choose("Vegan cheese (+£0.50)");
        press(DialogAction.POSITIVE);
        // Vegan cheese adds £0.50: £13.50 + £0.50 = £14.00.
        assertEquals("£14.00", price());
        tap(find(0, R.id.plusButton));
        tap(find(0, R.id.plusButton));
        // Two plus taps and one minus tap leave quantity 2, and the shown price becomes the line
        // total, 2 × £14.00.
        tap(find(0, R.id.minusButton));
        assertEquals("2", ((TextView) find(0, R.id.quantityView)).getText().toString());
        assertEquals("£28.00", price());

        tap(find(0, R.id.addToOrderButton));
        // Read as quantity 2, item 101, size 2, a map from option id to chosen value ids, and the
        // unit price 14.0 rather than the £28.00 line total.
        waitForLines("2x101 s2 {201=[303], 202=[311,314], 203=[323]} 14.0");
        waitFor(this::menuShown);
        assertEquals("[2][Margherita][from][£7.50]", rows(0).get(0));
        // The price label opens the basket in tab 1, where the line shows the size in brackets and
        // the £28.00 total.
        tap(main.findViewById(R.id.priceLabel));
        waitFor(() -> top(1) instanceof BasketFragment && top(1).getView() != null);
        assertTrue(rows(1).toString(), rows(1).get(0).contains("[Margherita (Large)]") && rows(1).get(0).contains("[£28.00]"));
    }

    @Test
    public void adderOptionsAndTheMinimumSelectionAlert() {
        openMenu();
        tap(row(0, "[Party platters]"));
        waitFor(() -> menuShown() && title().equals("Party platters"));
        openItem("Party Platter");
        // Garlic starts at a count of 1 and BBQ at 0, so the screen opens at the bare £12.00
        // price.
        assertEquals(asList("[Dips]", "[Garlic (+£0.50)][1]", "[BBQ (+£0.50)][0]"), rows(0));
        assertEquals("£12.00", price());
        tap(0, "[BBQ ", R.id.btAdd);
        tap(0, "[Garlic ", R.id.btAdd);
        assertEquals(asList("[Dips]", "[Garlic (+£0.50)][2]", "[BBQ (+£0.50)][1]"), rows(0));
        // There are three dips in all (two Garlic, one BBQ), and the first is free: £12.00 + 2 ×
        // £0.50 = £13.00.
        assertEquals("two dips charged, the first free", "£13.00", price());
        tap(0, "[Garlic ", R.id.btRemove);
        tap(0, "[Garlic ", R.id.btRemove);
        tap(0, "[BBQ ", R.id.btRemove);
        assertEquals(asList("[Dips]", "[Garlic (+£0.50)][0]", "[BBQ (+£0.50)][0]"), rows(0));
        // With every count at zero the Dips minimum is not met, so Add shows an alert and the
        // backend's basket stays empty.
        tap(find(0, R.id.addToOrderButton));
        assertEquals("More choices needed | Dips needs at least 1 choices.", dialogText());
        press(DialogAction.POSITIVE);
        assertEquals(asList(), lines());

        tap(0, "[BBQ ", R.id.btAdd);
        tap(find(0, R.id.addToOrderButton));
        // A single BBQ uses the free instance, so the unit price stays 12.0.
        waitForLines("1x161 s0 {207=[352]} 12.0");
        waitFor(this::menuShown);
        assertEquals("[BBQ][£12.00]", rows(0).get(1));
    }

    @Test
    public void editLineFromMenuThenRemoveFromBasket() {
        openMenu();
        openCategory("Sides");
        openItem("Chicken Wings");
        assertEquals(asList("[Sauces]", "[BBQ]", "[Hot]"), rows(0));
        tap(find(0, R.id.addToOrderButton));
        waitForLines("1x112 s0 {205=[331,332]} 4.5");
        waitFor(this::menuShown);
        // A line already in the basket shows on its menu row by its chosen values; tapping that
        // row reopens the item screen in edit mode.
        tap(row(0, "[BBQ, Hot]"));
        waitFor(() -> top(0) instanceof ComplexItemFragment && find(0, R.id.layoutRoot).getVisibility() == View.VISIBLE);
        assertEquals("Update order", ((TextView) find(0, R.id.addToOrderButton)).getText().toString());
        assertEquals(View.VISIBLE, find(0, R.id.removeItemButton).getVisibility());
        assertEquals(asList("[Sauces]", "[BBQ]", "[Hot]"), rows(0));
        tap(row(0, "[Hot]"));
        // The dialog for the Hot slot leaves out Hot and BBQ, which are already chosen, and offers
        // no empty choice because the option's minimum would not be met.
        assertEquals("only a value not yet chosen, and no empty choice below the minimum",
                asList("Honey mustard (+£0.30)"), dialog().getItems().stream().map(String::valueOf).collect(java.util.stream.Collectors.toList()));
        choose("Honey mustard (+£0.30)");
        press(DialogAction.POSITIVE);
        tap(row(0, "[BBQ]"));
        press(DialogAction.POSITIVE); // nothing was preselected: the slot keeps BBQ
        tap(find(0, R.id.plusButton));
        // Honey mustard adds £0.30 to the £4.50 unit price: (£4.50 + £0.30) × 2 = £9.60.
        assertEquals("£9.60", price());
        tap(find(0, R.id.addToOrderButton));
        // The edit replaces the existing line rather than adding a second one: still one line, now
        // at quantity 2 and unit price 4.8.
        waitForLines("2x112 s0 {205=[331,333]} 4.8");
        waitFor(this::menuShown);
        assertEquals("[Qty 2, BBQ, Honey mustard][£9.60]", rows(0).get(3));

        tap(main.findViewById(R.id.priceLabel));
        waitFor(() -> top(1) instanceof BasketFragment && top(1).getView() != null);
        tap(row(1, "[Chicken Wings]"));
        waitFor(() -> top(1) instanceof ComplexItemFragment && find(1, R.id.layoutRoot).getVisibility() == View.VISIBLE);
        assertEquals("2", ((TextView) find(1, R.id.quantityView)).getText().toString());
        assertEquals("£9.60", ((TextView) find(1, R.id.priceView)).getText().toString());
        // Remove deletes the line outright, so the backend's basket becomes empty and the basket
        // shows its empty view.
        tap(find(1, R.id.removeItemButton));
        waitForLines();
        waitFor(() -> top(1) instanceof BasketFragment && top(1).getView() != null
                && find(1, R.id.flBasketEmpty).getVisibility() == View.VISIBLE);
    }
}
