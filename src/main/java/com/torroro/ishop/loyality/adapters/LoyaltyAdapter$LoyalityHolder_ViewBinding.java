/*
 * Connects a LoyaltyAdapter.LoyalityHolder to its row view. The constructor finds the R.id.image
 * view in the source and stores it as the holder's image. unbind drops both that reference and the
 * target, and throws IllegalStateException if it is called a second time.
 */
package com.torroro.ishop.loyality.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class LoyaltyAdapter$LoyalityHolder_ViewBinding implements Unbinder {
  private LoyaltyAdapter.LoyalityHolder target;

  public LoyaltyAdapter$LoyalityHolder_ViewBinding(LoyaltyAdapter.LoyalityHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoyaltyAdapter.LoyalityHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
