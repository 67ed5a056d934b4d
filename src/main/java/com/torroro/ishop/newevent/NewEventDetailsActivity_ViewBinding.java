/*
 * Binds the views of NewEventDetailsActivity with ButterKnife: the constructor looks up each
 * required view by id, stores it in the activity's fields and wires click handlers to the
 * activity's methods. unbind() then undoes all of it. The constructor runs first, filling both the
 * target's fields and this object's own listener-holding fields. unbind() depends on those fields
 * being set and clears them in turn. Each lookup fails with an exception naming the field or
 * method if the layout lacks the id or holds a view of another type, so layout and activity must
 * change together.
 */
package com.torroro.ishop.newevent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.system.customview.GlobalTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.ishop.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Holds the activity whose fields are filled; it is set to null by unbind(), and that null is what
 * marks the binding as cleared.
 */
public class NewEventDetailsActivity_ViewBinding implements Unbinder {
  private NewEventDetailsActivity target;

  /**
   * These fields keep the clicked views, some of which have no field on the activity, so that
   * unbind() can detach their listeners later.
   */
  private View cvEventShareView;

  private View tvEventShowMoreView;

  private View llInterestedView;

  private View llGoingView;

  private View llMaybeView;

  private View llNotInterestedView;

  private View llWebsiteView;

  private View eventGetDirectionView;

  private View cvOfferLogoView;

  private View llGetARideView;

  private View llPhotosBtnView;

  private View llLocationsView;

  private View tvPrimaryPhoneView;

  public NewEventDetailsActivity_ViewBinding(NewEventDetailsActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's content view
    // must already be set when this runs, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public NewEventDetailsActivity_ViewBinding(final NewEventDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the activity field if there
    // is one, kept here, and then given its listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    // The description string names both the field and the handler so a failed lookup reports which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.cv_event_share, "field 'cvEventShare' and method 'onShareClick'");
    target.cvEventShare = Utils.castView(view, R.id.cv_event_share, "field 'cvEventShare'", CardView.class);
    cvEventShareView = view;
    // DebouncingOnClickListener forwards clicks to doClick while dropping rapid repeats, so a
    // double tap does not share twice; the anonymous class captures the final target, which is why
    // unbind() must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    target.ivDescriptionShadow = Utils.findRequiredViewAsType(source, R.id.iv_description_shadow, "field 'ivDescriptionShadow'", AppCompatImageView.class);
    target.tvEventDesc = Utils.findRequiredViewAsType(source, R.id.tv_event_desc, "field 'tvEventDesc'", GlobalTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_event_show_more, "field 'tvEventShowMore' and method 'onDescriptionShowMoreClick'");
    target.tvEventShowMore = Utils.castView(view, R.id.tv_event_show_more, "field 'tvEventShowMore'", GlobalTextView.class);
    tvEventShowMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDescriptionShowMoreClick();
      }
    });
    target.tvPhotosLabel = Utils.findRequiredViewAsType(source, R.id.photos_label, "field 'tvPhotosLabel'", GlobalTextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
    // The four RSVP rows (interested, going, maybe, not interested) follow the same find, cast,
    // keep, listen pattern, each calling its own activity handler.
    view = Utils.findRequiredView(source, R.id.llInterested, "field 'llInterested' and method 'onInterestedClick'");
    target.llInterested = Utils.castView(view, R.id.llInterested, "field 'llInterested'", LinearLayout.class);
    llInterestedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInterestedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llGoing, "field 'llGoing' and method 'onGoingClick'");
    target.llGoing = Utils.castView(view, R.id.llGoing, "field 'llGoing'", LinearLayout.class);
    llGoingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llMaybe, "field 'llMaybe' and method 'onMaybeClick'");
    target.llMaybe = Utils.castView(view, R.id.llMaybe, "field 'llMaybe'", LinearLayout.class);
    llMaybeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMaybeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llNotInterested, "field 'llNotInterested' and method 'onNotInterestedClick'");
    target.llNotInterested = Utils.castView(view, R.id.llNotInterested, "field 'llNotInterested'", LinearLayout.class);
    llNotInterestedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotInterestedClick();
      }
    });
    target.llPhotos = Utils.findRequiredViewAsType(source, R.id.llPhotos, "field 'llPhotos'", LinearLayout.class);
    target.rvEventPhotos = Utils.findRequiredViewAsType(source, R.id.rvEventPhotos, "field 'rvEventPhotos'", RecyclerView.class);
    target.rvPeriods = Utils.findRequiredViewAsType(source, R.id.rv_periods, "field 'rvPeriods'", RecyclerView.class);
    target.rvEventAttrs = Utils.findRequiredViewAsType(source, R.id.rv_event_attrs, "field 'rvEventAttrs'", RecyclerView.class);
    target.rvEventCustomTabs = Utils.findRequiredViewAsType(source, R.id.rvEventCustomTabs, "field 'rvEventCustomTabs'", RecyclerView.class);
    target.llOpeningHours = Utils.findRequiredViewAsType(source, R.id.ll_opening_hours, "field 'llOpeningHours'", LinearLayout.class);
    target.tvWebsite = Utils.findRequiredViewAsType(source, R.id.tvWebsite, "field 'tvWebsite'", AppCompatTextView.class);
    target.ivWebsite = Utils.findRequiredViewAsType(source, R.id.ivWebsite, "field 'ivWebsite'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.llWebsite, "field 'llWebsite' and method 'onWebsiteClick'");
    target.llWebsite = Utils.castView(view, R.id.llWebsite, "field 'llWebsite'", LinearLayout.class);
    llWebsiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWebsiteClick();
      }
    });
    target.llEventStatus = Utils.findRequiredViewAsType(source, R.id.llEventStatus, "field 'llEventStatus'", LinearLayout.class);
    target.distanceTextView = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'distanceTextView'", TextView.class);
    target.toTimeTextView = Utils.findRequiredViewAsType(source, R.id.tvToTime, "field 'toTimeTextView'", TextView.class);
    target.toDateTextView = Utils.findRequiredViewAsType(source, R.id.tvToDate, "field 'toDateTextView'", TextView.class);
    target.fromDateTextView = Utils.findRequiredViewAsType(source, R.id.tvFromDate, "field 'fromDateTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.event_get_direction, "field 'event_get_direction' and method 'onGetDirectionsClick'");
    target.event_get_direction = Utils.castView(view, R.id.event_get_direction, "field 'event_get_direction'", TextView.class);
    eventGetDirectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetDirectionsClick();
      }
    });
    // Bound as a plain View with no cast, so any widget type under map_line is accepted.
    target.view = Utils.findRequiredView(source, R.id.map_line, "field 'view'");
    target.iv_offer_event_logo = Utils.findRequiredViewAsType(source, R.id.iv_offer_event_logo, "field 'iv_offer_event_logo'", ImageView.class);
    target.iv_offer_cover = Utils.findRequiredViewAsType(source, R.id.iv_offer_cover, "field 'iv_offer_cover'", ImageView.class);
    // From here on, the views only get click handlers and have no field on the activity, so the
    // description mentions the method alone and no castView step runs.
    view = Utils.findRequiredView(source, R.id.cv_offer_logo, "method 'onStoreLogoClick'");
    cvOfferLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStoreLogoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llGetARide, "method 'onGetARideClick'");
    llGetARideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetARideClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llPhotosBtn, "method 'onPhotosClick'");
    llPhotosBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotosClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llLocations, "method 'onLocationClick'");
    llLocationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_primary_phone, "method 'onPhoneNumberClick'");
    tvPrimaryPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The only handler that receives the clicked view; all the others take no arguments.
        target.onPhoneNumberClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target before clearing it so the fields below can still be reset through the
    // local.
    NewEventDetailsActivity target = this.target;
    // A second call to unbind(), or a call after a failed constructor left target unset, throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set on the activity so it holds no views after
    // unbinding; a field added to the constructor needs a matching line here.
    target.toolbar = null;
    target.toolbarLayout = null;
    target.cvEventShare = null;
    target.ivDescriptionShadow = null;
    target.tvEventDesc = null;
    target.tvEventShowMore = null;
    target.tvPhotosLabel = null;
    target.rootLayout = null;
    target.llInterested = null;
    target.llGoing = null;
    target.llMaybe = null;
    target.llNotInterested = null;
    target.llPhotos = null;
    target.rvEventPhotos = null;
    target.rvPeriods = null;
    target.rvEventAttrs = null;
    target.rvEventCustomTabs = null;
    target.llOpeningHours = null;
    target.tvWebsite = null;
    target.ivWebsite = null;
    target.llWebsite = null;
    target.llEventStatus = null;
    target.distanceTextView = null;
    target.toTimeTextView = null;
    target.toDateTextView = null;
    target.fromDateTextView = null;
    target.event_get_direction = null;
    target.view = null;
    target.iv_offer_event_logo = null;
    target.iv_offer_cover = null;

    // Removing each listener breaks the link from the view back to the activity captured in the
    // listener; these fields are never null here because the constructor either sets all of them
    // or throws.
    cvEventShareView.setOnClickListener(null);
    cvEventShareView = null;
    tvEventShowMoreView.setOnClickListener(null);
    tvEventShowMoreView = null;
    llInterestedView.setOnClickListener(null);
    llInterestedView = null;
    llGoingView.setOnClickListener(null);
    llGoingView = null;
    llMaybeView.setOnClickListener(null);
    llMaybeView = null;
    llNotInterestedView.setOnClickListener(null);
    llNotInterestedView = null;
    llWebsiteView.setOnClickListener(null);
    llWebsiteView = null;
    eventGetDirectionView.setOnClickListener(null);
    eventGetDirectionView = null;
    cvOfferLogoView.setOnClickListener(null);
    cvOfferLogoView = null;
    llGetARideView.setOnClickListener(null);
    llGetARideView = null;
    llPhotosBtnView.setOnClickListener(null);
    llPhotosBtnView = null;
    llLocationsView.setOnClickListener(null);
    llLocationsView = null;
    tvPrimaryPhoneView.setOnClickListener(null);
    tvPrimaryPhoneView = null;
  }
}
