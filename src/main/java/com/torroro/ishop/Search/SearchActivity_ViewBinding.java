/*
 * Binds SearchActivity's views the way Butter Knife does. The constructor finds each view by id in
 * the source view, which by default is the window's decor view, and stores it in the activity's
 * fields. It also attaches debounced click listeners that call back() and search(). unbind()
 * clears the fields and detaches those listeners, and it can succeed only once per binder.
 */
package com.torroro.ishop.Search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import pelveto.system.customview.GlobalTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View llBackView;

  /**
   * The search button is kept only so unbind can detach its listener; the activity has no field
   * for it.
   */
  private View searchView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing from the layout or the view has the wrong
    // type, so layout changes fail at bind time.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.searchDate = Utils.findRequiredViewAsType(source, R.id.search_date, "field 'searchDate'", GlobalTextView.class);
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'back'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.llShare = Utils.findRequiredViewAsType(source, R.id.llShare, "field 'llShare'", LinearLayout.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tvHeaderTitle, "field 'tvHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // target doubles as the bound flag, so a second unbind call throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.searchDate = null;
    target.llBack = null;
    target.llShare = null;
    target.tvHeaderTitle = null;

    // Detaching the listeners drops the only references the anonymous click handlers hold to the
    // activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
