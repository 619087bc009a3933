/*
 * Shows the images of one gallery category in a two-column grid and opens ImageDetailActivity for
 * the tapped image. onCreate reads the category index from the arguments and looks it up in the
 * injected cache. onCreateView either hands the found category to the adapter or asks UCGalleryGet
 * to load the gallery; onCategoriesLoaded then repeats the lookup with the saved index.
 */
package com.garrevio.whitelabel.fragments.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.activities.ImageDetailActivity;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.fragments.BaseFragment;
import com.garrevio.whitelabel.logic.usecases.UCGalleryGet;
import com.garrevio.whitelabel.model.gallery.GalleryCategoryCache;
import com.garrevio.whitelabel.model.gallery.GalleryCategoryImages;
import com.garrevio.whitelabel.model.gallery.GalleryImage;
import com.garrevio.whitelabel.navigation.NavigationBuilder;
import com.squareup.picasso.Picasso;

public final class GalleryImagesFragment extends BaseFragment implements ImageClickListener
{
    private GalleryCategoryImages category;
    private int index;

    @Inject Picasso picasso;
    @Inject GalleryCategoryCache galleryData;
    @Inject UCGalleryGet getGallery;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AppComponentImpl.get().inject(this);

        Bundle args = getArguments();
        // getInt returns 0 when the key is absent, so a missing argument selects the first
        // category.
        index = args.getInt("galCatIdx");
        // A screen restored after the process was recreated may find the cache empty, and then
        // onCreateView loads the gallery again.
        GalleryCategoryImages[] categories = galleryData.categories;
        // The length check stops a stale index from throwing, for example index 4 against three
        // categories; category stays null and onCreateView takes the load path.
        this.category = categories != null && index < categories.length ? categories[index] : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.gallery_images_fragment, container, false);

        // setup RecyclerView
        RecyclerView rv = root.findViewById(R.id.recyclerView);
        GridLayoutManager lm = new GridLayoutManager(getContext(), 2);
        rv.setLayoutManager(lm);

        GalleryImagesAdapter imagesAdapter = new GalleryImagesAdapter(getContext(), picasso, this);
        rv.setAdapter(imagesAdapter);
        // The category is set while the view is still being created, so unlike in
        // onCategoriesLoaded no notifyDataSetChanged follows.
        if (category != null)
        {
            imagesAdapter.setCategory(category);

            setToolbarTitle(3, category.name);
        }
        else
        {
            getGallery
              .buildResult(null)
              .subscribe(loaded -> onCategoriesLoaded(imagesAdapter), true, () -> {});
        }
        return root;
    }

    void onCategoriesLoaded(GalleryImagesAdapter imagesAdapter)
    {
        GalleryCategoryImages[] categories = galleryData.categories;
        // If the loaded gallery still has no category at this index, the screen stays empty and
        // untitled.
        if (categories != null && index < categories.length)
        {
            category = categories[index];
            imagesAdapter.setCategory(category);
            imagesAdapter.notifyDataSetChanged();
            setToolbarTitle(3, category.name);
        }
    }

    @Override
    public void onImageSelected(GalleryImage image, int position)
    {
        Intent intent = new Intent(getContext(), ImageDetailActivity.class);
        // imgIdx is the image's position within this category, not within the whole gallery.
        intent.putExtra("imgIdx", position);

        GalleryCategoryImages[] categories = galleryData.categories;
        // Matches by reference, so the index is found only while the cache holds the object read
        // for this screen; with no match, galleryIdx is left out.
        for (int i = 0; i < categories.length; i++)
        {
            if(category == categories[i])
            {
                // The loop does not stop at a match, so if the same object appeared twice, the
                // later index is the one sent.
                intent.putExtra("galleryIdx", i);
            }
        }

        startActivity(intent);
    }

    @Override
    public boolean onBackPressed()
    {
        // Back goes to page 3, the tab this screen was opened in.
        navigate(new NavigationBuilder().back().page(3));
        return true;
    }
}
