/*
 * Tests the Gallery tab, tab 3, from the launcher. It walks from the category list to a category's
 * image grid, then into ImageDetailActivity's pager, and back. A second test recreates the
 * activity while the gallery cache is empty, and checks that the images screen loads its gallery
 * again. The tab and view lookups are static helpers shared with PastOrdersJobsTest.
 */
package com.garrevio.whitelabel.fragments.gallery;

import static com.garrevio.whitelabel.fragments.pastorders.PastOrdersJobsTest.column;
import static com.garrevio.whitelabel.fragments.pastorders.PastOrdersJobsTest.openTab;
import static com.garrevio.whitelabel.fragments.pastorders.PastOrdersJobsTest.tab;
import static com.garrevio.whitelabel.fragments.pastorders.PastOrdersJobsTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.AppTest;
import com.garrevio.whitelabel.activities.ImageDetailActivity;
import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.activities.StartActivity;
import com.garrevio.whitelabel.fragments.basket.BasketJobsTest;
import com.garrevio.whitelabel.model.gallery.GalleryCategoryCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** G1: the Gallery tab, run from the launcher against the stand-in's gallery. */
public class GalleryJobsTest extends AppTest {

    @Test
    public void galleryCategoriesImagesAndPager() {
        final MainActivity main = openMain("M1 1AA");
        openTab(main, 3);
        final Fragment categories = tab(main, 3);
        waitFor(() -> view(categories, R.id.recyclerView).getVisibility() == View.VISIBLE);
        // The category list reads its names from each row's tvGalleryCategoryName, in list order.
        assertEquals("[Our food, Our stores]", column(view(categories, R.id.recyclerView), R.id.tvGalleryCategoryName).toString());

        ((RecyclerView) view(categories, R.id.recyclerView)).getChildAt(1).performClick();
        idle();
        final Fragment images = tab(main, 3);
        assertTrue(images instanceof GalleryImagesFragment);
        assertEquals("Our stores", main.getSupportActionBar().getTitle());
        final RecyclerView grid = view(images, R.id.recyclerView);
        assertEquals(2, grid.getChildCount());

        grid.getChildAt(1).performClick();
        idle();
        // Tapping an image starts ImageDetailActivity, which startNext builds from main's next
        // started intent.
        final Activity detail = startNext(main);
        assertTrue(detail instanceof ImageDetailActivity);
        final ViewPager pager = (ViewPager) detail.findViewById(R.id.imagePager);
        assertEquals(2, pager.getAdapter().getCount());
        // The pager opens at the tapped image, index 1, over all the images of the category.
        assertEquals(1, pager.getCurrentItem());
        // instantiateItem on the pager's own adapter gives the fragment for page 1, so its comment
        // text can be read.
        final Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        assertEquals("Northside", ((TextView) view(page, R.id.tvComment)).getText().toString());
        // Back closes only the detail activity; main stays on the image grid until its own back
        // press pops it to the categories.
        detail.onBackPressed();
        assertTrue(detail.isFinishing());

        main.onBackPressed();
        idle();
        assertTrue(tab(main, 3) instanceof GalleryCategoryFragment);
    }

    @Test
    public void imagesScreenRestoredWithoutTheGalleryInMemoryLoadsItAgain() throws Exception {
        final StartActivity start = launch();
        searchPostcode(start, "M1 1AA");
        click(start, R.id.proceedToMenuButton);
        // Builds MainActivity through an ActivityController from the intent that StartActivity
        // fired, so that the test can recreate it later.
        final ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup();
        idle();
        openTab(screen.get(), 3);
        waitFor(() -> view(tab(screen.get(), 3), R.id.recyclerView).getVisibility() == View.VISIBLE);
        ((RecyclerView) view(tab(screen.get(), 3), R.id.recyclerView)).getChildAt(1).performClick();
        idle();

        ((GalleryCategoryCache) BasketJobsTest.component("galleryCategoryCache")).categories = null; // a new process
        // Recreating the activity restores the images screen without the categories in memory. The
        // wait below only passes once that screen has loaded the gallery again and shows both
        // images.
        screen.recreate();
        openTab(screen.get(), 3);
        waitFor(() -> tab(screen.get(), 3) instanceof GalleryImagesFragment
                && ((RecyclerView) view(tab(screen.get(), 3), R.id.recyclerView)).getChildCount() == 2);
        assertEquals("Our stores", screen.get().getSupportActionBar().getTitle());
    }
}
