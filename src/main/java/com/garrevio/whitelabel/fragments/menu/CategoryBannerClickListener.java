/*
 * Forwards each click, together with the listener given to create, to the holder's onItemClick;
 * the constructor is private, so instances come only from create.
 */
package com.garrevio.whitelabel.fragments.menu;

import android.view.View;

final class CategoryBannerClickListener implements View.OnClickListener {

	private final CategoryBannerViewHolder holder;

	private final MenuActionListener listener;

	private CategoryBannerClickListener(CategoryBannerViewHolder holder, MenuActionListener listener) {
		this.holder = holder;
		this.listener = listener;
	}

	public static View.OnClickListener create(CategoryBannerViewHolder holder, MenuActionListener listener) { return new CategoryBannerClickListener(holder, listener); }

	@Override
	public void onClick(View v) { holder.onItemClick(listener, v); }
}
