/*
 * Supplies the Picasso image loader to the nested ImageDetailFragment; injectMembers takes one
 * instance from the provider per fragment and fails fast on a null fragment.
 */
package com.garrevio.whitelabel.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageDetailFragmentMembersInjector
    implements MembersInjector<ImageDetailActivity.ImageDetailFragment> {
  private final Provider<com.squareup.picasso.Picasso> imageLoader;
  
  public ImageDetailFragmentMembersInjector(Provider<com.squareup.picasso.Picasso> imageLoader) {  
    // As in the other injectors, this null check applies only when assertions are enabled.
    assert imageLoader != null;
    this.imageLoader = imageLoader;
  }

  public static MembersInjector<ImageDetailActivity.ImageDetailFragment> create(Provider<com.squareup.picasso.Picasso> imageLoader) {
    return new ImageDetailFragmentMembersInjector(imageLoader);
  }

  @Override
  public void injectMembers(ImageDetailActivity.ImageDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.picasso = imageLoader.get();
  }
}
