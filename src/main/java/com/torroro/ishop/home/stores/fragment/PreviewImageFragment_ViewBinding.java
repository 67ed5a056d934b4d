/*
 * Binds the image, PDF, description and spinner views of PreviewImageFragment from an inflated
 * layout and clears them again. The constructor looks each view up by id in source and stores it
 * on the fragment's fields, and unbind nulls those fields and its own target.
 */
package com.torroro.ishop.home.stores.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import pelveto.system.dialog.TouchImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;
import com.github.barteksc.pdfviewer.PDFView;

public class PreviewImageFragment_ViewBinding implements Unbinder {
  private PreviewImageFragment target;

  @UiThread
  public PreviewImageFragment_ViewBinding(PreviewImageFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the error.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", TouchImageView.class);
    target.pdf = Utils.findRequiredViewAsType(source, R.id.pdf, "field 'pdf'", PDFView.class);
    target.imgDesc = Utils.findRequiredViewAsType(source, R.id.imgDesc, "field 'imgDesc'", AppCompatTextView.class);
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'loadingProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.image = null;
    target.pdf = null;
    target.imgDesc = null;
    target.loadingProgressBar = null;
  }
}
