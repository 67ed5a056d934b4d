/*
 * Fills CatalogFooterVH.progressBar from the row view, and the required lookup fails when no
 * ProgressBar with id progress exists. unbind clears that field and the stored target, so a second
 * unbind throws IllegalStateException.
 */
package com.torroro.ishop.m_commerce.viewHolders;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class CatalogFooterVH_ViewBinding implements Unbinder {
  private CatalogFooterVH target;

  public CatalogFooterVH_ViewBinding(CatalogFooterVH target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CatalogFooterVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
