/*
 * Gives typed access to the views of the activity_new_event_details layout and holds three
 * bindable values: an EventDetailsData, a DBController2 and a SystemController. A view tree is
 * attached either by inflating the layout through one of the static inflate overloads or by
 * wrapping an existing view with bind. Each of these ends in a ViewDataBinding call that is passed
 * R.layout.activity_new_event_details. The constructor stores every view reference once, and the
 * bindable values are read back through the getters after a subclass's setters have run.
 */
package com.torroro.ishop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.db.DBController2;
import pelveto.system.SystemController;
import pelveto.system.customview.GlobalTextView;

import com.torroro.ishop.R;
import com.torroro.ishop.model.events.EventDetailsData;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Abstract because the three setters are declared without bodies, so only a concrete subclass that
 * implements them can be instantiated; the static factories return it typed as this class.
 */
public abstract class ActivityNewEventDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CardView cvEventShare;

  @NonNull
  public final CardView cvOfferLogo;

  @NonNull
  public final AppCompatTextView eventAddress;

  @NonNull
  public final GlobalTextView eventGetDirection;

  @NonNull
  public final AppCompatImageView ivDescriptionIcon;

  @NonNull
  public final AppCompatImageView ivDescriptionShadow;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final AppCompatImageView ivEventUrl;

  @NonNull
  public final AppCompatImageView ivGetaride;

  @NonNull
  public final AppCompatImageView ivGoing;

  @NonNull
  public final AppCompatImageView ivHosted;

  @NonNull
  public final AppCompatImageView ivInterested;

  @NonNull
  public final AppCompatImageView ivLocations;

  @NonNull
  public final AppCompatImageView ivMaybe;

  @NonNull
  public final AppCompatImageView ivNotInterested;

  @NonNull
  public final ImageView ivOfferCover;

  @NonNull
  public final ImageView ivOfferEventLogo;

  @NonNull
  public final AppCompatImageView ivOpeningIcon;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final AppCompatImageView ivPrimaryPhoneIcon;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivWebsite;

  @NonNull
  public final LinearLayout llEventStatus;

  @NonNull
  public final LinearLayout llExternalLinks;

  @NonNull
  public final LinearLayout llGetARide;

  @NonNull
  public final LinearLayout llGoing;

  @NonNull
  public final LinearLayout llInterested;

  @NonNull
  public final LinearLayout llLocations;

  @NonNull
  public final LinearLayout llMaybe;

  @NonNull
  public final LinearLayout llNotInterested;

  @NonNull
  public final LinearLayout llOpeningHours;

  @NonNull
  public final LinearLayout llPhotos;

  @NonNull
  public final LinearLayout llPhotosBtn;

  @NonNull
  public final LinearLayout llPrimaryPhone;

  @NonNull
  public final LinearLayout llWebsite;

  @NonNull
  public final View mapLine;

  @NonNull
  public final GlobalTextView photosLabel;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final RecyclerView rvEventAttrs;

  @NonNull
  public final RecyclerView rvEventCustomTabs;

  @NonNull
  public final RecyclerView rvEventPhotos;

  @NonNull
  public final RecyclerView rvPeriods;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final GlobalTextView tvAttrTitle;

  @NonNull
  public final AppCompatTextView tvDistance;

  @NonNull
  public final GlobalTextView tvEmail;

  @NonNull
  public final GlobalTextView tvEventDesc;

  @NonNull
  public final GlobalTextView tvEventShowMore;

  @NonNull
  public final GlobalTextView tvEventUrl;

  @NonNull
  public final GlobalTextView tvFromDate;

  @NonNull
  public final GlobalTextView tvFromTime;

  @NonNull
  public final GlobalTextView tvPrimaryPhone;

  @NonNull
  public final GlobalTextView tvToDate;

  @NonNull
  public final GlobalTextView tvToTime;

  @NonNull
  public final GlobalTextView tvWebsite;

  @Bindable
  protected EventDetailsData mEvent;

  @Bindable
  protected DBController2 mDb;

  @Bindable
  protected SystemController mSystemController;

  /**
   * The argument order must match the field list exactly, because every parameter is assigned
   * positionally to its same-named field; swapping two arguments of the same type, such as two
   * GlobalTextView values, would compile but bind the wrong views.
   */
  protected ActivityNewEventDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CardView cvEventShare, CardView cvOfferLogo, AppCompatTextView eventAddress,
      GlobalTextView eventGetDirection, AppCompatImageView ivDescriptionIcon,
      AppCompatImageView ivDescriptionShadow, ImageView ivEmail, AppCompatImageView ivEventUrl,
      AppCompatImageView ivGetaride, AppCompatImageView ivGoing, AppCompatImageView ivHosted,
      AppCompatImageView ivInterested, AppCompatImageView ivLocations, AppCompatImageView ivMaybe,
      AppCompatImageView ivNotInterested, ImageView ivOfferCover, ImageView ivOfferEventLogo,
      AppCompatImageView ivOpeningIcon, AppCompatImageView ivPhoto,
      AppCompatImageView ivPrimaryPhoneIcon, AppCompatImageView ivShare,
      AppCompatImageView ivWebsite, LinearLayout llEventStatus, LinearLayout llExternalLinks,
      LinearLayout llGetARide, LinearLayout llGoing, LinearLayout llInterested,
      LinearLayout llLocations, LinearLayout llMaybe, LinearLayout llNotInterested,
      LinearLayout llOpeningHours, LinearLayout llPhotos, LinearLayout llPhotosBtn,
      LinearLayout llPrimaryPhone, LinearLayout llWebsite, View mapLine, GlobalTextView photosLabel,
      CoordinatorLayout rootLayout, RecyclerView rvEventAttrs, RecyclerView rvEventCustomTabs,
      RecyclerView rvEventPhotos, RecyclerView rvPeriods, Toolbar toolbar,
      CollapsingToolbarLayout toolbarLayout, GlobalTextView tvAttrTitle, AppCompatTextView tvDistance,
      GlobalTextView tvEmail, GlobalTextView tvEventDesc, GlobalTextView tvEventShowMore,
      GlobalTextView tvEventUrl, GlobalTextView tvFromDate, GlobalTextView tvFromTime,
      GlobalTextView tvPrimaryPhone, GlobalTextView tvToDate, GlobalTextView tvToTime,
      GlobalTextView tvWebsite) {
    // The binding component, root view and local field count go to ViewDataBinding before any
    // field is set, since Java requires the super call first; the view assignments that follow
    // therefore happen after the base state exists.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.cvEventShare = cvEventShare;
    this.cvOfferLogo = cvOfferLogo;
    this.eventAddress = eventAddress;
    this.eventGetDirection = eventGetDirection;
    this.ivDescriptionIcon = ivDescriptionIcon;
    this.ivDescriptionShadow = ivDescriptionShadow;
    this.ivEmail = ivEmail;
    this.ivEventUrl = ivEventUrl;
    this.ivGetaride = ivGetaride;
    this.ivGoing = ivGoing;
    this.ivHosted = ivHosted;
    this.ivInterested = ivInterested;
    this.ivLocations = ivLocations;
    this.ivMaybe = ivMaybe;
    this.ivNotInterested = ivNotInterested;
    this.ivOfferCover = ivOfferCover;
    this.ivOfferEventLogo = ivOfferEventLogo;
    this.ivOpeningIcon = ivOpeningIcon;
    this.ivPhoto = ivPhoto;
    this.ivPrimaryPhoneIcon = ivPrimaryPhoneIcon;
    this.ivShare = ivShare;
    this.ivWebsite = ivWebsite;
    this.llEventStatus = llEventStatus;
    this.llExternalLinks = llExternalLinks;
    this.llGetARide = llGetARide;
    this.llGoing = llGoing;
    this.llInterested = llInterested;
    this.llLocations = llLocations;
    this.llMaybe = llMaybe;
    this.llNotInterested = llNotInterested;
    this.llOpeningHours = llOpeningHours;
    this.llPhotos = llPhotos;
    this.llPhotosBtn = llPhotosBtn;
    this.llPrimaryPhone = llPrimaryPhone;
    this.llWebsite = llWebsite;
    this.mapLine = mapLine;
    this.photosLabel = photosLabel;
    this.rootLayout = rootLayout;
    this.rvEventAttrs = rvEventAttrs;
    this.rvEventCustomTabs = rvEventCustomTabs;
    this.rvEventPhotos = rvEventPhotos;
    this.rvPeriods = rvPeriods;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvAttrTitle = tvAttrTitle;
    this.tvDistance = tvDistance;
    this.tvEmail = tvEmail;
    this.tvEventDesc = tvEventDesc;
    this.tvEventShowMore = tvEventShowMore;
    this.tvEventUrl = tvEventUrl;
    this.tvFromDate = tvFromDate;
    this.tvFromTime = tvFromTime;
    this.tvPrimaryPhone = tvPrimaryPhone;
    this.tvToDate = tvToDate;
    this.tvToTime = tvToTime;
    this.tvWebsite = tvWebsite;
  }

  /**
   * Declared without a body; the subclass decides how the event is stored and whether views
   * refresh, and null is an accepted value.
   */
  public abstract void setEvent(@Nullable EventDetailsData event);

  @Nullable
  public EventDetailsData getEvent() {
    return mEvent;
  }

  /**
   * Same contract as setEvent, applied to the DBController2 value.
   */
  public abstract void setDb(@Nullable DBController2 db);

  @Nullable
  public DBController2 getDb() {
    return mDb;
  }

  /**
   * Same contract as setEvent, applied to the SystemController value.
   */
  public abstract void setSystemController(@Nullable SystemController systemController);

  @Nullable
  public SystemController getSystemController() {
    return mSystemController;
  }

  /**
   * Uses root and attachToRoot with the usual LayoutInflater meaning: with a non-null root, the
   * root element's layout parameters come from that parent, and with attachToRoot true the
   * inflated view is also added to it.
   */
  @NonNull
  public static ActivityNewEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component from DataBindingUtil and delegates to the
    // four-argument overload, so both paths inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityNewEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here; the generic type argument makes inflateInternal return this
    // binding type without a cast.
    return ViewDataBinding.<ActivityNewEventDetailsBinding>inflateInternal(inflater, R.layout.activity_new_event_details, root, attachToRoot, component);
  }

  /**
   * Convenience form for the case where no parent is known; it resolves to the two-argument
   * overload below with the default component.
   */
  @NonNull
  public static ActivityNewEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityNewEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachToRoot, so the inflated view is detached and, per
    // LayoutInflater rules, the layout attributes of its root element are not applied until a
    // parent is supplied.
    return ViewDataBinding.<ActivityNewEventDetailsBinding>inflateInternal(inflater, R.layout.activity_new_event_details, null, false, component);
  }

  /**
   * Wraps a view that already exists instead of inflating a new one, again with the default
   * binding component.
   */
  @NonNull
  public static ActivityNewEventDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityNewEventDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast to this class; the layout
    // id passed tells the base class which layout the view is expected to come from.
    return (ActivityNewEventDetailsBinding)bind(component, view, R.layout.activity_new_event_details);
  }
}
