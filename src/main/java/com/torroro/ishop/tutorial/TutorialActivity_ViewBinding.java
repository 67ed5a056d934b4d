/*
 * ButterKnife view binding for TutorialActivity. The constructor looks up each required view in
 * the given root, stores it in the activity's field and attaches debounced click listeners that
 * call skip, previous and next, with btnDone and btnSkip both routing to skip. The four view
 * fields keep the clickable views so that unbind can remove their listeners. unbind also nulls the
 * activity's fields, and a second unbind throws IllegalStateException.
 */
package com.torroro.ishop.tutorial;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.ishop.R;
import com.rd.PageIndicatorView;

public class TutorialActivity_ViewBinding implements Unbinder {
  private TutorialActivity target;

  private View view7f0a00f8;

  private View view7f0a00fc;

  private View view7f0a041b;

  private View view7f0a041a;

  @UiThread
  public TutorialActivity_ViewBinding(TutorialActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TutorialActivity_ViewBinding(final TutorialActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw IllegalStateException naming the quoted field or method when
    // the id is missing from the layout or the view has the wrong type.
    target.vpTutorial = Utils.findRequiredViewAsType(source, R.id.vpTutorial, "field 'vpTutorial'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'indicator'", PageIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'skip'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", AppCompatButton.class);
    view7f0a00f8 = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable post runs, so a fast
    // double tap calls skip once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSkip, "field 'btnSkip' and method 'skip'");
    target.btnSkip = Utils.castView(view, R.id.btnSkip, "field 'btnSkip'", AppCompatButton.class);
    view7f0a00fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", RelativeLayout.class);
    target.tutorialBackground = Utils.findRequiredViewAsType(source, R.id.tutorial_background, "field 'tutorialBackground'", AppCompatImageView.class);
    // ivTutorialPrevious and ivTutorialNext get only listeners, since the activity has no fields
    // for them.
    view = Utils.findRequiredView(source, R.id.ivTutorialPrevious, "method 'previous'");
    view7f0a041b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previous();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTutorialNext, "method 'next'");
    view7f0a041a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorialActivity target = this.target;
    // Clearing target first makes any later unbind fail instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpTutorial = null;
    target.indicator = null;
    target.btnDone = null;
    target.btnSkip = null;
    target.parentLayout = null;
    target.tutorialBackground = null;

    // Removing the listeners stops the views from holding the old activity through them.
    view7f0a00f8.setOnClickListener(null);
    view7f0a00f8 = null;
    view7f0a00fc.setOnClickListener(null);
    view7f0a00fc = null;
    view7f0a041b.setOnClickListener(null);
    view7f0a041b = null;
    view7f0a041a.setOnClickListener(null);
    view7f0a041a = null;
  }
}
