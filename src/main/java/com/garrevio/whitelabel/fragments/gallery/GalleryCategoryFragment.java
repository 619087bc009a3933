/*
 * Lists the gallery categories and opens the images screen for the one tapped. onCreateView
 * injects dependencies, binds views and builds the adapter over the injected cache. If the cache
 * has categories, it shows them at once; otherwise it shows the progress container and asks
 * UCGalleryGet to load. On success the list is shown and refreshed; the other callback only hides
 * the progress container. A tap passes the row position, which is also the category's index in the
 * cache, to GalleryImagesFragment under "galCatIdx".
 */
package com.garrevio.whitelabel.fragments.gallery;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppTheme;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.fragments.BaseFragment;
import com.garrevio.whitelabel.logic.usecases.UCGalleryGet;
import com.garrevio.whitelabel.model.gallery.GalleryCategoryCache;
import com.garrevio.whitelabel.model.gallery.GalleryCategoryImages;
import com.garrevio.whitelabel.navigation.NavigationBuilder;

public final class GalleryCategoryFragment extends BaseFragment implements CategorySelectListener
{
    @Inject
    AppTheme palette;

    @Inject
    AnalyticsTracker tracker;

    @Inject
    GalleryCategoryCache galleryData;

    @BindView(R.id.recyclerView)
    RecyclerView rv;

    @BindView(R.id.llProgressBarContainer)
    View llProgressBarContainer;

    @BindView(R.id.pbIndeterminate)
    ProgressBar pbIndeterminate;

    @Inject
    UCGalleryGet getGallery;
    private GalleryCategoryAdapter categoryAdapter;

    public GalleryCategoryFragment()
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.gallery_category_fragment, container, false);
        // Injection must come before setupRecyclerView and the palette lookup, because both read
        // injected fields. ButterKnife.bind must come before setupRecyclerView, which uses rv.
        AppComponentImpl.get().inject(this);
        ButterKnife.bind(this, root);
        setupRecyclerView(rv);

        int color = palette.colorPrimary.get();
        pbIndeterminate.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);

        setToolbarTitle(3, null);

        // An empty array is handled like a missing one, so a cache with zero categories starts a
        // new load each time the view is created.
        if (galleryData.categories == null || galleryData.categories.length == 0)
        {
            llProgressBarContainer.setVisibility(View.VISIBLE);
            loadCategories();
        }
        else
        {
            llProgressBarContainer.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            categoryAdapter.notifyDataSetChanged();
        }


        tracker.trackScreen("Gallery Categories List");
        return root;
    }

    private void setupRecyclerView(RecyclerView rv)
    {
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        rv.setLayoutManager(lm);

        categoryAdapter = new GalleryCategoryAdapter(getContext(), galleryData, this);
        rv.setAdapter(categoryAdapter);
    }

    private void loadCategories()
    {
        getGallery
          .buildResult(null)
          .subscribe(this::onCategoriesLoaded, true, this::hideProgress);
    }

    void onCategoriesLoaded(Boolean loaded)
    {
        llProgressBarContainer.setVisibility(View.GONE);
        rv.setVisibility(View.VISIBLE);
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Unlike onCategoriesLoaded, this leaves the list's visibility as it was.
     */
    void hideProgress()
    {
        llProgressBarContainer.setVisibility(View.GONE);
    }

    @Override
    public void onCategorySelected(GalleryCategoryImages category, int position)
    {
        Bundle args = new Bundle();
        // Only the index is sent, and the images screen looks the category up again in the same
        // cache, so both screens must see the same order. For example, tapping the third row sends
        // 2.
        args.putInt("galCatIdx", position);
        navigate(new NavigationBuilder().
                page(3).
                from(this).
                to(GalleryImagesFragment.class).
                setArguments(args));
    }
}
