package com.garrevio.whitelabel.fragments.menu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.catalog.Category;
import com.garrevio.whitelabel.data.appstyle.AppStyleStore;

/**
 * A {@link RecyclerView.ViewHolder} for showing a single banner.
 */
final class CategoryBannerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.root)
    FrameLayout root;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.textView)
    TextView textView;

    final AppStyleStore config;
    final com.squareup.picasso.Picasso picasso;

    /**
     * Replaced on every bind, so a click on a recycled holder reports the category it currently
     * shows.
     */
    Category banner;



    /**
     * Re-posts itself until the item view has a non-zero width, so the height is always derived
     * from a laid-out width. A holder that is never laid out keeps posting.
     */
    final Runnable resizeBannerTask = new Runnable() {
        @Override
        public void run() {
            int width = itemView.getWidth();
            if (width == 0) {
                // The view hasn't been laid out yet, so post to the view and try again
                itemView.post(resizeBannerTask);
            } else {
                // Set the height to a fixed ratio of the width
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                // For example, a width of 1000 px gives (int) 314.66 = 314, plus 2, for a height
                // of 316 px.
                layoutParams.height = (int) (0.31466 * width) + 2;
                itemView.setLayoutParams(layoutParams);

                itemView.requestLayout();
            }
        }
    };


    CategoryBannerViewHolder(View itemView,
                             MenuActionListener actionListener,
                             com.squareup.picasso.Picasso picasso,
                             AppStyleStore config) {
        super(itemView);

        this.picasso = picasso;
        this.config = config;

        ButterKnife.bind(this, itemView);

        // The listener is created once per holder. It reads banner at click time, so it needs no
        // rebinding.
        itemView.setOnClickListener(CategoryBannerClickListener.create(this, actionListener));
    }


    void onItemClick(MenuActionListener actionListener, View view) {
        // Forward the click event to the action listener
        actionListener.onCategoryClicked(banner);
    }


    void bind(Category category) {
        this.banner = category;

        // Load the banner image
        if (category.bannerImageUrl != null) {
            picasso
                    .load(category.bannerImageUrl)
                    .into(imageView);
        } else {
            // Fall back to a placeholder image
            int placeholder = imageView.getResources().getInteger(R.integer.image_banner_placeholder);
            // The resource integer selects an entry in config.images, so it must be a
            // valid key for that collection.
            picasso
                    .load(config.images.get(placeholder))
                    .into(imageView);
        }

        // Set the banner text
        textView.setTextColor(category.bannerColor);
        textView.setText(category.name);

        // Resize this banner
        resizeBannerTask.run();
    }
}
