package com.garrevio.whitelabel.di;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.garrevio.whitelabel.catalog.Category;
import com.garrevio.whitelabel.catalog.Item;
import com.garrevio.whitelabel.catalog.ItemOption;
import com.garrevio.whitelabel.model.gallery.GalleryCategoryImages;
import com.garrevio.whitelabel.model.gallery.GalleryImage;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The menu and gallery families: what the server sends lands in the app's caches with working image URLs. */
public class CatalogUseCasesTest extends BackendTest {

    @Test
    public void categoriesAndItemLandInCatalogCache() throws Exception {
        startSession();
        choosePostcode("M1 1AA");

        assertTrue(run(app.itemGetCategories.get().execute(0)));
        List<String> top = names(app.catalogCache.getChildCategories(0));
        assertTrue(top.containsAll(Arrays.asList("Pizzas", "Sides", "Drinks")));
        assertTrue("menu group 2 only", !top.contains("Burgers"));
        Category save10 = app.catalogCache.getCategory(11);
        assertEquals("SAVE10", save10.bannerVoucherCode);
        assertServed(save10.bannerImageUrl);

        assertTrue(run(app.itemGetCategories.get().execute(2)));
        assertEquals(Arrays.asList("Dips"), names(app.catalogCache.getChildCategories(2)));
        assertEquals(2, app.catalogCache.getParentCategory(3).id);
        Item[] sides = app.catalogCache.getChildItems(2);
        assertEquals(3, sides.length);
        assertServed(app.catalogCache.getItem(111).imageUrl);

        Item pizza = run(app.itemGetItem.get().execute(101));
        assertSame(pizza, app.catalogCache.getItem(101));
        assertEquals(10.50, pizza.sizes.get(2).price, 0.001);
        assertEquals(3, pizza.options.length);
        ItemOption base = pizza.findOption(201);
        assertEquals(2.00, base.valuesById.get(303).sizeExtraCosts.get(2), 0.001);
        assertArrayEquals(new int[]{314}, pizza.findOption(203).dependencies);
        assertEquals("Tomato and mozzarella.", pizza.description.toString());
        assertServed(pizza.gridImageUrl);
        assertNull(run(app.itemGetItem.get().execute(999)));
    }

    @Test
    public void galleryFillsCategoriesWithServedImages() throws Exception {
        startSession();
        assertTrue(run(app.galleryGet.get().execute(null)));

        GalleryCategoryImages[] categories = app.galleryCategoryCache.categories;
        assertEquals(2, categories.length);
        assertEquals("Our food", categories[0].name);
        assertEquals(3, categories[0].images.length);
        GalleryImage stores = categories[1].images[1];
        assertEquals(5, stores.id);
        assertEquals("Northside", stores.comment);
        assertServed(stores.url);
        assertServed(stores.thumbnailUrl);
    }

    private static List<String> names(Category[] categories) {
        return Arrays.stream(categories).map(c -> c.name).collect(Collectors.toList());
    }

    private static void assertServed(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            assertEquals(url, 200, connection.getResponseCode());
            assertEquals("image/png", connection.getContentType());
        } finally {
            connection.disconnect();
        }
    }
}
