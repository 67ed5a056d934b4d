/*
 * Resolves each of the app's two data binding layouts to its generated binding class in two steps:
 * the layout resource id is first turned into a small local constant, and the root view's tag is
 * then checked against the one tag that layout is built with. getLayoutId and convertBrIdToString
 * answer the reverse questions (tag to layout id, variable id to name) from lookup tables that are
 * built on first use.
 */
package com.torroro.ishop;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torroro.ishop.databinding.ActivityNewEventDetailsBindingImpl;
import com.torroro.ishop.databinding.ActivityNewOfferBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's data binding mapper, in the form the data binding compiler gives it: from a data
 * binding layout (recognised by the "layout/<name>_0" tag on its root) to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * can only mean a layout this mapper does not own.
   */
  private static final int LAYOUT_ACTIVITYNEWEVENTDETAILS = 1;

  private static final int LAYOUT_ACTIVITYNEWOFFER = 2;

  /**
   * Keyed by R.layout id and valued by the local constants above; it is filled once, in the static
   * block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_event_details, LAYOUT_ACTIVITYNEWEVENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_offer, LAYOUT_ACTIVITYNEWOFFER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any other layout id yields 0 here, so the method returns null and the merged mapper can ask
    // its next mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_ACTIVITYNEWEVENTDETAILS: {
          // Only this exact tag is accepted. A root that carries any other tag throws instead of
          // returning null, so a mismatched layout fails at once.
          if ("layout/activity_new_event_details_0".equals(tag)) {
            return new ActivityNewEventDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_event_details is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYNEWOFFER: {
          if ("layout/activity_new_offer_0".equals(tag)) {
            return new ActivityNewOfferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_offer is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * For a registered layout this overload only insists that the first view has a tag. It builds no
   * binding, so it returns null for every input.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag maps to 0, the same as a null tag, and never throws.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id that is not one of the five BR constants.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new base adapters mapper is created on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes are initialised by the JVM on first access, so each table is built only
   * when it is first needed.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.db, "db");
      sKeys.put(BR.event, "event");
      sKeys.put(BR.offer, "offer");
      sKeys.put(BR.systemController, "systemController");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_new_event_details_0", R.layout.activity_new_event_details);
      sKeys.put("layout/activity_new_offer_0", R.layout.activity_new_offer);
    }
  }
}
