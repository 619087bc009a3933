/*
 * Drives the menu tab through browsing, in-category search, quick add and remove, the age check,
 * the sale-time window and each kind of banner. Every test starts with openMenu and then checks
 * what the screen shows through rows(0), which reads each row as its texts in brackets, so one
 * assertion covers names, prices and descriptions. Navigation is asynchronous, so steps that
 * change screens wait on menuShown() and title() before the next tap. One test fixes the Joda
 * clock, and realClock resets it after every test.
 */
package com.garrevio.whitelabel.fragments.menu;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.fragments.complexitem.ComplexItemFragment;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Menu tab jobs M1–M5, each from the launcher against the stand-in. */
public class MenuJobsTest extends MenuAppTest {

    /**
     * Runs even when a test fails, so a clock left six hours ahead by the sale-time test cannot
     * leak into later tests.
     */
    @After
    public void realClock() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void browseListGridSubCategoryAndUp() {
        openMenu();
        assertEquals("Menu", title());
        // Categories and banners share one list on the top level, and the order of the rows is
        // part of what is checked.
        assertEquals(asList("[Pizzas]", "[Sides]", "[Drinks]", "[Lunch Deals]", "[Try the Meat Feast]",
                "[10% off with SAVE10]", "[Now open late]", "[Party platters]"), rows(0));
        final View banner = row(0, "[Now open late]");
        assertEquals(Color.rgb(255, 220, 0), ((TextView) banner.findViewById(R.id.textView)).getCurrentTextColor());
        // The expected banner height is the row width times 0.31466, truncated, plus 2; for a
        // width of 1000 that is 314 + 2 = 316.
        assertEquals((int) (0.31466 * banner.getWidth()) + 2, banner.getLayoutParams().height);
        openCategory("Sides");
        assertEquals(asList("[Dips]", "[Garlic Bread][£3.20][Four slices.]", "[Chicken Wings][£4.50][Eight wings, two sauces.]",
                "[Fries][£2.50][Skin-on fries.]"), rows(0));
        openCategory("Dips");
        assertEquals(asList("[Garlic Dip][£0.60]", "[BBQ Dip][£0.60]"), rows(0));
        // Each back step waits until the menu is shown with the parent's title, so the next
        // openCategory searches the right level.
        back();
        waitFor(() -> menuShown() && title().equals("Sides"));
        back();
        waitFor(() -> menuShown() && title().equals("Menu"));
        openCategory("Pizzas");
        // Pizzas is laid out as a grid while Sides and Dips are lists, and its rows show a "from"
        // price instead of a description.
        assertTrue(((RecyclerView) find(0, R.id.recyclerView)).getLayoutManager() instanceof GridLayoutManager);
        assertEquals(asList("[Margherita][from][£7.50]", "[Pepperoni][from][£8.50]", "[Meat Feast][from][£9.50]"), rows(0));
    }

    @Test
    @Config(qualifiers = "h300dp")
    public void searchWithinACategory() {
        openMenu();
        openCategory("Sides");
        // The search bar is waited for, not asserted at once, because it becomes visible only
        // after the category screen settles.
        waitFor(() -> find(0, R.id.searchLayout).getVisibility() == View.VISIBLE);
        final EditText search = (EditText) find(0, R.id.etSearch);
        assertEquals("Search Sides", search.getHint().toString());
        // Matching ignores case, so "GARLIC" still finds Garlic Bread.
        search.setText("GARLIC");
        idle();
        assertEquals(asList("[Garlic Bread][£3.20][Four slices.]"), rows(0));
        // The expected rows imply that each space-separated term must appear in the name: Garlic
        // Bread has an i but no s and drops out, though its description contains one.
        search.setText("i  s");
        idle();
        assertEquals(asList("[Dips]", "[Chicken Wings][£4.50][Eight wings, two sauces.]", "[Fries][£2.50][Skin-on fries.]"), rows(0));
        // A leading bracket must not break the search; no name contains "(wings" literally, so
        // nothing is left.
        search.setText("(wings");
        idle();
        assertEquals(asList(), rows(0));
        // Closing the search clears the text and brings back all four rows.
        tap(find(0, R.id.ivClose));
        assertEquals("", search.getText().toString());
        assertEquals(4, rows(0).size());
    }

    @Test
    public void quickAddAndRemoveInListAndGrid() {
        openMenu();
        openCategory("Sides");
        tap(0, "[Garlic Bread]", R.id.btPlus);
        waitForLines("1x111 s0 3.2");
        tap(0, "[Garlic Bread]", R.id.btPlus);
        waitForLines("2x111 s0 3.2");
        // After an add, the row shows a quantity and line total instead of the description, so the
        // next tap finds it by "[Qty 2]".
        waitFor(() -> rows(0).contains("[Qty 2][£6.40]"));
        tap(0, "[Qty 2]", R.id.btMinus);
        waitForLines("1x111 s0 3.2");
        waitFor(() -> rows(0).get(2).equals("[Qty 1][£3.20]"));

        back();
        waitFor(this::menuShown);
        openCategory("Pizzas");
        // The first add takes the item's default size; the second picks Large in the size dialog,
        // so the basket ends with two separate lines for the same item.
        openItem("Meat Feast");
        tap(find(0, R.id.addToOrderButton));
        waitFor(this::menuShown);
        openItem("Meat Feast");
        tap(find(0, R.id.sizePickerLayout));
        choose("Large (£13.00)");
        press(DialogAction.POSITIVE);
        tap(find(0, R.id.addToOrderButton));
        waitForLines("1x111 s0 3.2", "1x103 s5 9.5", "1x103 s6 13.0");
        waitFor(this::menuShown);
        // The row's leading count sums both sizes of the item.
        assertEquals("[2][Meat Feast][from][£9.50]", rows(0).get(2));
        // Removing an item that is in the basket in more than one size asks which line to remove,
        // and only the chosen size goes.
        tap(0, "[Meat Feast]", R.id.btMinus);
        assertEquals("Remove Meat Feast | ", dialogText());
        choose("Large");
        press(DialogAction.POSITIVE);
        waitForLines("1x111 s0 3.2", "1x103 s5 9.5");
        waitFor(() -> rows(0).get(2).equals("[1][Meat Feast][from][£9.50]"));
    }

    @Test
    public void ageCheckAskedOnceConfirmed() {
        openMenu();
        openCategory("Drinks");
        tap(0, "[Craft Beer]", R.id.btPlus);
        assertEquals("Age restricted item | You must be at least 18 years old to buy this item.", dialogText());
        assertEquals("I am at least 18", dialog().getActionButton(DialogAction.POSITIVE).getText().toString());
        // Declining the age check closes the dialog and adds nothing.
        press(DialogAction.NEGATIVE);
        assertNull(dialog());
        assertEquals(asList(), lines());
        tap(0, "[Craft Beer]", R.id.btPlus);
        press(DialogAction.POSITIVE);
        waitForLines("1x133 s0 3.8");
        // Once confirmed, the age check is not asked again and the add goes straight through.
        tap(0, "[Craft Beer]", R.id.btPlus);
        waitForLines("2x133 s0 3.8");
    }

    @Test
    public void saleTimeRestrictionBlocksAddOutsideItsHours() {
        openMenu();
        openCategory("Lunch Deals");
        // Moves the clock six hours ahead (6 × 3,600,000 ms) so the add falls outside the item's
        // sale window.
        DateTimeUtils.setCurrentMillisFixed(System.currentTimeMillis() + 6 * 3600_000L);
        tap(0, "[Lunch Meal Deal]", R.id.btPlus);
        final Matcher m = Pattern.compile("Not available now \\| This item can only be ordered from (.+) to (.+)\\.")
                .matcher(dialogText());
        assertTrue(dialogText(), m.matches());
        final int from = minutes(m.group(1)), to = minutes(m.group(2));
        // The length is taken modulo a day so a window across midnight still counts; from 22:00
        // (1320) to 4:00 (240) gives (240 − 1320 + 1440) % 1440 = 360.
        assertEquals("the stand-in's window is six hours long", 360, (to - from + 1440) % 1440);
        press(DialogAction.POSITIVE);
        assertEquals(asList(), lines());
        // Back at the real time the same tap adds the item, so the check follows the clock rather
        // than a stored state.
        DateTimeUtils.setCurrentMillisSystem();
        tap(0, "[Lunch Meal Deal]", R.id.btPlus);
        waitForLines("1x151 s0 5.99");
    }

    /** Minutes of the day of a shown time, "13:45" or "1:45 PM". */
    private static int minutes(String time) {
        // Accepts one- or two-digit hours and an optional AM/PM after any non-word characters,
        // which covers an ordinary space or other spacing that a time format may use.
        final Matcher m = Pattern.compile("(\\d{1,2}):(\\d\\d)(?:\\W*([AP])M)?").matcher(time);
        assertTrue(time, m.matches());
        // With AM/PM the hour is reduced modulo 12 so that 12 becomes 0: "12:15 AM" gives 15,
        // "1:45 PM" gives (1 + 12) × 60 + 45 = 825, and "12:15 PM" gives 735.
        final int h = Integer.parseInt(m.group(1)) % (m.group(3) != null ? 12 : 24);
        return (h + ("P".equals(m.group(3)) ? 12 : 0)) * 60 + Integer.parseInt(m.group(2));
    }

    @Test
    public void bannersOfEachKind() {
        openMenu();
        // A voucher banner tapped with an empty basket only explains why it cannot apply, and an
        // information banner does nothing.
        tap(row(0, "[10% off with SAVE10]"));
        assertEquals("Your basket is empty | Add something to your basket before using this voucher.", dialogText());
        press(DialogAction.POSITIVE);
        tap(row(0, "[Now open late]"));
        assertNull(dialog());
        assertTrue(menuShown() && title().equals("Menu"));

        openCategory("Drinks");
        tap(0, "[Cola]", R.id.btPlus);
        waitForLines("1x131 s0 1.5");
        back();
        waitFor(() -> menuShown() && title().equals("Menu"));
        // With a line in the basket the same voucher banner applies the code, which shows up in
        // the basket JSON under coupon.code.
        tap(row(0, "[10% off with SAVE10]"));
        waitFor(() -> "Voucher applied | The voucher has been added to your basket.".equals(dialogText()));
        assertEquals("SAVE10", basket().getAsJsonObject("coupon").get("code").getAsString());
        press(DialogAction.POSITIVE);
        // A second tap is recognised as a voucher already on the basket rather than applied again.
        tap(row(0, "[10% off with SAVE10]"));
        assertEquals("Voucher already applied | This voucher is already on your basket.", dialogText());
        press(DialogAction.POSITIVE);

        // A category banner opens that category, and an item banner opens the item's own detail
        // screen.
        tap(row(0, "[Party platters]"));
        waitFor(() -> menuShown() && title().equals("Party platters"));
        assertEquals(asList("[Party Platter][£12.00][Wings, garlic bread and fries to share.]"), rows(0));
        back();
        waitFor(() -> menuShown() && title().equals("Menu"));
        tap(row(0, "[Try the Meat Feast]"));
        waitFor(() -> top(0) instanceof ComplexItemFragment && title().equals("Meat Feast"));
    }
}
