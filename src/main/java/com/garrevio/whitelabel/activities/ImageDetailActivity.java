/*
 * Reads one category's images from the injected GalleryCategoryCache and feeds them to a
 * FragmentStatePagerAdapter that makes one ImageDetailFragment per page. Each fragment gets only
 * the image's url and comment, as String arguments. The system can therefore rebuild a page from
 * its Bundle without the cache.
 */
package com.garrevio.whitelabel.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.model.gallery.GalleryCategoryCache;
import com.garrevio.whitelabel.model.gallery.GalleryImage;
import com.squareup.picasso.Picasso;

/**
 * Full-screen pager over one gallery category's images, opened at the tapped image (extras
 * "galleryIdx" and "imgIdx"). Back closes it.
 */
public class ImageDetailActivity extends BaseActivity {

    /**
     * Filled by the inject call in onCreate. It must already hold its categories by then, because
     * galleryIdx indexes that array directly.
     */
    GalleryCategoryCache galleries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponentImpl.get().inject(this);

        setContentView(R.layout.activity_image_detail);

        // Both extras default to 0, meaning the first category and the first image. A galleryIdx
        // outside the categories array throws here.
        final GalleryImage[] images = galleries.categories[getIntent().getIntExtra("galleryIdx", 0)].images;

        ViewPager pager = findViewById(R.id.imagePager);
        // FragmentStatePagerAdapter keeps live fragments only for pages near the current one and
        // saves the state of the rest, so a long gallery does not keep every page alive.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return ImageDetailFragment.create(images[position]);
            }

            @Override
            public int getCount() {
                return images.length;
            }
        });
        // Set after the adapter is attached, so there are pages to move to.
        pager.setCurrentItem(getIntent().getIntExtra("imgIdx", 0));
    }

    /** One image, loaded with Picasso, with its comment as caption. */
    public static class ImageDetailFragment extends Fragment {

        Picasso picasso;

        /**
         * Only strings go into the arguments, and arguments survive when the fragment is
         * recreated.
         */
        static ImageDetailFragment create(GalleryImage image) {
            Bundle args = new Bundle();
            args.putString("url", image.url);
            args.putString("comment", image.comment);
            ImageDetailFragment fragment = new ImageDetailFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            AppComponentImpl.get().inject(this);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View root = inflater.inflate(R.layout.image_detail_page, container, false);
            // Picasso loads asynchronously and fills the ImageView when the image arrives.
            picasso.load(getArguments().getString("url")).into((ImageView) root.findViewById(R.id.ivImage));
            ((TextView) root.findViewById(R.id.tvComment)).setText(getArguments().getString("comment"));
            return root;
        }
    }
}
