/*
 * Connects a category header holder's tvCategoryName field to its view in the row layout, and
 * clears that field again in unbind.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrevio.milanopizza.R;

public final class StoreAdapter$DeliveryCategoryHolder_ViewBinding implements Unbinder {
  private StoreAdapter.DeliveryCategoryHolder target;

  public StoreAdapter$DeliveryCategoryHolder_ViewBinding(StoreAdapter.DeliveryCategoryHolder target,
      View source) {
    this.target = target;

    // Fails if the layout lacks this id or the view is not a TextView; the quoted text names the
    // field in that error.
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreAdapter.DeliveryCategoryHolder target = this.target;
    // Reading and clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategoryName = null;
  }
}
