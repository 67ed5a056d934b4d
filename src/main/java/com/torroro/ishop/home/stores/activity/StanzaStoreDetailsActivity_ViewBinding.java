/*
 * Connects the views of the store details screen to fields of StanzaStoreDetailsActivity, and
 * routes taps on thirteen views to the activity's handler methods using ButterKnife's helpers. The
 * constructor looks up every view by resource ID under a source view and casts it to the field's
 * declared type. For each clickable view it keeps the view in a private field and attaches a
 * debouncing listener that calls one activity method. unbind reverses this: it clears the
 * activity's view fields, detaches every listener and drops the kept views, and it may succeed
 * only once per binding.
 */
package com.torroro.ishop.home.stores.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import pelveto.system.customview.GlobalTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.ishop.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ButterKnife's Unbinder, so the activity can hold this object and call unbind when its
 * views are no longer needed.
 */
public class StanzaStoreDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields receive the views. It is non-null from construction until unbind,
   * and unbind treats null here as the sign that the bindings were already cleared.
   */
  private StanzaStoreDetailsActivity target;

  /**
   * Each View field from here down keeps a clickable view found in the constructor, so that unbind
   * can later remove its click listener. Each is written once in the constructor and nulled in
   * unbind.
   */
  private View galleryView;

  private View uberView;

  private View getDirectionView;

  private View showMoreView;

  private View rewardsShowMoreView;

  private View primaryPhoneView;

  private View secondaryPhoneView;

  private View poemsShowMoreView;

  private View eventsView;

  private View socialView;

  /**
   * likeView, branchView and shareView have no matching field on the activity, so these private
   * fields are the only references this binding keeps to them.
   */
  private View likeView;

  private View branchView;

  private View shareView;

  /**
   * Binds against the activity's whole window by searching from its decor view. The content layout
   * must already be set when this runs; otherwise the required lookups find nothing and throw.
   */
  public StanzaStoreDetailsActivity_ViewBinding(StanzaStoreDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each view under source in a fixed sequence and assigns the activity fields as it
   * goes. If any required ID is absent or its view has the wrong type, the constructor throws
   * partway: fields bound so far stay assigned, and the later views get no listeners.
   */
  public StanzaStoreDetailsActivity_ViewBinding(final StanzaStoreDetailsActivity target,
      View source) {
    this.target = target;

    // Scratch reference reused for every view that needs a click listener, whether or not it also
    // fills an activity field.
    View view;
    // findRequiredViewAsType finds the view by ID and casts it in one step. The quoted text names
    // the field, so a failed lookup or cast reports which binding broke.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_Layout, "field 'rootLayout'", CoordinatorLayout.class);
    target.llDescription = Utils.findRequiredViewAsType(source, R.id.ll_description, "field 'llDescription'", LinearLayout.class);
    target.llRewards = Utils.findRequiredViewAsType(source, R.id.ll_rewards, "field 'llRewards'", LinearLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    // For views that are both a field and a click target, there are three steps: the view is
    // looked up untyped, cast for the field, then stored in galleryView so unbind can clear the
    // listener. The description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.gallery, "field 'gallery' and method 'gallery'");
    target.gallery = Utils.castView(view, R.id.gallery, "field 'gallery'", LinearLayout.class);
    galleryView = view;
    // DebouncingOnClickListener uses one flag shared by all such listeners and re-enables it only
    // after a posted reset runs on the main thread. A second tap on any bound view before then is
    // dropped, and the handler runs from doClick rather than onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gallery();
      }
    });
    target.buttonsLayout = Utils.findRequiredViewAsType(source, R.id.buttons_layout, "field 'buttonsLayout'", LinearLayout.class);
    target.storeLogo = Utils.findRequiredViewAsType(source, R.id.store_logo, "field 'storeLogo'", CircleImageView.class);
    target.storeCover = Utils.findRequiredViewAsType(source, R.id.store_cover, "field 'storeCover'", AppCompatImageView.class);
    target.likes = Utils.findRequiredViewAsType(source, R.id.likes, "field 'likes'", AppCompatImageView.class);
    target.uberIcon = Utils.findRequiredViewAsType(source, R.id.uber_icon, "field 'uberIcon'", AppCompatImageView.class);
    target.uberLabel = Utils.findRequiredViewAsType(source, R.id.uber_label, "field 'uberLabel'", GlobalTextView.class);
    view = Utils.findRequiredView(source, R.id.uber, "field 'uber' and method 'uber'");
    target.uber = Utils.castView(view, R.id.uber, "field 'uber'", LinearLayout.class);
    uberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uber();
      }
    });
    target.photos = Utils.findRequiredViewAsType(source, R.id.photos, "field 'photos'", AppCompatImageView.class);
    target.storeTitle = Utils.findRequiredViewAsType(source, R.id.store_title, "field 'storeTitle'", TextView.class);
    target.storeCategory = Utils.findRequiredViewAsType(source, R.id.store_category, "field 'storeCategory'", TextView.class);
    target.storeDistance = Utils.findRequiredViewAsType(source, R.id.store_distance, "field 'storeDistance'", TextView.class);
    target.numberOfLikes = Utils.findRequiredViewAsType(source, R.id.number_of_likes, "field 'numberOfLikes'", TextView.class);
    target.externalLinksLabel = Utils.findRequiredViewAsType(source, R.id.external_links_label, "field 'externalLinksLabel'", GlobalTextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", GlobalTextView.class);
    target.primaryPhoneIcon = Utils.findRequiredViewAsType(source, R.id.iv_primary_phone_icon, "field 'primaryPhoneIcon'", AppCompatImageView.class);
    target.secondaryPhoneIcon = Utils.findRequiredViewAsType(source, R.id.iv_secondary_phone_icon, "field 'secondaryPhoneIcon'", AppCompatImageView.class);
    target.rootPanel = Utils.findRequiredViewAsType(source, R.id.root_panel, "field 'rootPanel'", LinearLayout.class);
    target.ivOpeningIcon = Utils.findRequiredViewAsType(source, R.id.iv_opening_icon, "field 'ivOpeningIcon'", AppCompatImageView.class);
    target.ivDescriptionIcon = Utils.findRequiredViewAsType(source, R.id.iv_description_icon, "field 'ivDescriptionIcon'", AppCompatImageView.class);
    target.linksPager = Utils.findRequiredViewAsType(source, R.id.external_links_pager, "field 'linksPager'", ViewPager.class);
    target.externalLinksProgress = Utils.findRequiredViewAsType(source, R.id.external_links_progress, "field 'externalLinksProgress'", ProgressBar.class);
    target.rvStoresPhotos = Utils.findRequiredViewAsType(source, R.id.rv_stores_photos, "field 'rvStoresPhotos'", RecyclerView.class);
    // The field here is a GlobalTextView, and taps go to getDirection. If the layout changed this
    // view to an unrelated type, castView would throw at bind time rather than at the first tap.
    view = Utils.findRequiredView(source, R.id.store_get_direction, "field 'storeGetDirection' and method 'getDirection'");
    target.storeGetDirection = Utils.castView(view, R.id.store_get_direction, "field 'storeGetDirection'", GlobalTextView.class);
    getDirectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getDirection();
      }
    });
    target.tvTypeCategories = Utils.findRequiredViewAsType(source, R.id.tv_type_categories, "field 'tvTypeCategories'", GlobalTextView.class);
    target.storeAddress = Utils.findRequiredViewAsType(source, R.id.store_address, "field 'storeAddress'", AppCompatTextView.class);
    // mapLine is bound with findRequiredView and no cast, so any view type under this ID satisfies
    // the binding.
    target.mapLine = Utils.findRequiredView(source, R.id.map_line, "field 'mapLine'");
    target.rvStoreAttrs = Utils.findRequiredViewAsType(source, R.id.rv_store_attrs, "field 'rvStoreAttrs'", RecyclerView.class);
    target.rvStoreCategories = Utils.findRequiredViewAsType(source, R.id.rv_store_categories, "field 'rvStoreCategories'", RecyclerView.class);
    target.rvOpeningHours = Utils.findRequiredViewAsType(source, R.id.rv_opening_hours, "field 'rvOpeningHours'", RecyclerView.class);
    target.tvStoreDesc = Utils.findRequiredViewAsType(source, R.id.tv_store_desc, "field 'tvStoreDesc'", GlobalTextView.class);
    target.tvRewardsStoreDesc = Utils.findRequiredViewAsType(source, R.id.tv_rewards_store_desc, "field 'tvRewardsStoreDesc'", GlobalTextView.class);
    // The same view is assigned to tvStoreShowMore and kept in showMoreView. The activity can
    // therefore change its text or visibility while taps still reach showMore.
    view = Utils.findRequiredView(source, R.id.tv_store_show_more, "field 'tvStoreShowMore' and method 'showMore'");
    target.tvStoreShowMore = Utils.castView(view, R.id.tv_store_show_more, "field 'tvStoreShowMore'", GlobalTextView.class);
    showMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMore();
      }
    });
    // The rewards description has its own show-more trigger and shadow image, parallel to the
    // store description above. Its taps go to rewardsShowMore, independent of showMore.
    view = Utils.findRequiredView(source, R.id.tv_store_rewards_show_more, "field 'tvStoreRewardsShowMore' and method 'rewardsShowMore'");
    target.tvStoreRewardsShowMore = Utils.castView(view, R.id.tv_store_rewards_show_more, "field 'tvStoreRewardsShowMore'", GlobalTextView.class);
    rewardsShowMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardsShowMore();
      }
    });
    target.ivDescriptionShadow = Utils.findRequiredViewAsType(source, R.id.iv_description_shadow, "field 'ivDescriptionShadow'", AppCompatImageView.class);
    target.ivRewardsDescriptionShadow = Utils.findRequiredViewAsType(source, R.id.iv_rewards_description_shadow, "field 'ivRewardsDescriptionShadow'", AppCompatImageView.class);
    // The phone rows are the click targets, not the phone text views bound further down. Tapping
    // either row calls primaryPhone or secondaryPhone, respectively.
    view = Utils.findRequiredView(source, R.id.ll_primary_phone, "field 'llPrimaryPhone' and method 'primaryPhone'");
    target.llPrimaryPhone = Utils.castView(view, R.id.ll_primary_phone, "field 'llPrimaryPhone'", LinearLayout.class);
    primaryPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.primaryPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_secondary_phone, "field 'llSecondaryPhone' and method 'secondaryPhone'");
    target.llSecondaryPhone = Utils.castView(view, R.id.ll_secondary_phone, "field 'llSecondaryPhone'", LinearLayout.class);
    secondaryPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.secondaryPhone();
      }
    });
    target.llOpeningHours = Utils.findRequiredViewAsType(source, R.id.ll_opening_hours, "field 'llOpeningHours'", LinearLayout.class);
    target.tvPrimaryPhone = Utils.findRequiredViewAsType(source, R.id.tv_primary_phone, "field 'tvPrimaryPhone'", AppCompatTextView.class);
    target.tvSecondaryPhone = Utils.findRequiredViewAsType(source, R.id.tv_secondary_phone, "field 'tvSecondaryPhone'", AppCompatTextView.class);
    target.ivTypeIcon = Utils.findRequiredViewAsType(source, R.id.iv_type_icon, "field 'ivTypeIcon'", AppCompatImageView.class);
    target.tvTypeDescription = Utils.findRequiredViewAsType(source, R.id.tv_type_description, "field 'tvTypeDescription'", AppCompatTextView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", AppCompatTextView.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    target.llPhotos = Utils.findRequiredViewAsType(source, R.id.llPhotos, "field 'llPhotos'", LinearLayout.class);
    target.events = Utils.findRequiredViewAsType(source, R.id.events, "field 'events'", AppCompatImageView.class);
    target.tvReadIt = Utils.findRequiredViewAsType(source, R.id.tvReadIt, "field 'tvReadIt'", GlobalTextView.class);
    target.tvBranchName = Utils.findRequiredViewAsType(source, R.id.tvBranchName, "field 'tvBranchName'", AppCompatTextView.class);
    target.ivPoetry = Utils.findRequiredViewAsType(source, R.id.ivPoetry, "field 'ivPoetry'", AppCompatImageView.class);
    target.ivPublicationDate = Utils.findRequiredViewAsType(source, R.id.ivPublicationDate, "field 'ivPublicationDate'", AppCompatImageView.class);
    target.tvPublicationDate = Utils.findRequiredViewAsType(source, R.id.tvPublicationDate, "field 'tvPublicationDate'", AppCompatTextView.class);
    target.llPoems = Utils.findRequiredViewAsType(source, R.id.ll_poems, "field 'llPoems'", LinearLayout.class);
    target.ivPoems = Utils.findRequiredViewAsType(source, R.id.iv_poems, "field 'ivPoems'", AppCompatImageView.class);
    target.ivAbout = Utils.findRequiredViewAsType(source, R.id.iv_about, "field 'ivAbout'", AppCompatImageView.class);
    target.ivPoemsDescriptionShadow = Utils.findRequiredViewAsType(source, R.id.iv_poems_description_shadow, "field 'ivPoemsDescriptionShadow'", AppCompatImageView.class);
    target.tvPoemsStoreDesc = Utils.findRequiredViewAsType(source, R.id.tv_poems_store_desc, "field 'tvPoemsStoreDesc'", AppCompatTextView.class);
    // The poems description follows the same show-more pattern, with taps routed to poemsShowMore.
    view = Utils.findRequiredView(source, R.id.tv_store_poems_show_more, "field 'tvStorePoemsShowMore' and method 'poemsShowMore'");
    target.tvStorePoemsShowMore = Utils.castView(view, R.id.tv_store_poems_show_more, "field 'tvStorePoemsShowMore'", GlobalTextView.class);
    poemsShowMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.poemsShowMore();
      }
    });
    target.tvPoemsLabel = Utils.findRequiredViewAsType(source, R.id.poems_label, "field 'tvPoemsLabel'", GlobalTextView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tvAbout, "field 'tvAbout'", AppCompatTextView.class);
    target.llPublicationDate = Utils.findRequiredViewAsType(source, R.id.llPublicationDate, "field 'llPublicationDate'", LinearLayout.class);
    // The getEvents row is the click target for the activity's events method. The events field
    // bound earlier is a separate image view, so the field and the method of that name refer to
    // different views.
    view = Utils.findRequiredView(source, R.id.getEvents, "field 'getEvents' and method 'events'");
    target.getEvents = Utils.castView(view, R.id.getEvents, "field 'getEvents'", LinearLayout.class);
    eventsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.events();
      }
    });
    target.text_share = Utils.findRequiredViewAsType(source, R.id.text_share, "field 'text_share'", GlobalTextView.class);
    target.menu_label = Utils.findRequiredViewAsType(source, R.id.menu_label, "field 'menu_label'", GlobalTextView.class);
    target.text_social = Utils.findRequiredViewAsType(source, R.id.text_social, "field 'text_social'", GlobalTextView.class);
    // The social view is both the field and the click target for the method of the same name. Its
    // icon, iv_social, is bound separately just after.
    view = Utils.findRequiredView(source, R.id.social, "field 'social' and method 'social'");
    target.social = Utils.castView(view, R.id.social, "field 'social'", LinearLayout.class);
    socialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.social();
      }
    });
    target.iv_social = Utils.findRequiredViewAsType(source, R.id.iv_social, "field 'iv_social'", AppCompatImageView.class);
    // This view is bound only for clicks: the description names just the method, nothing is
    // assigned on the activity, and the lookup still throws if the ID is missing.
    view = Utils.findRequiredView(source, R.id.like, "method 'like'");
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.like();
      }
    });
    // The branch view's handler is branches, so the method name does not follow the ID.
    view = Utils.findRequiredView(source, R.id.branch, "method 'branches'");
    branchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.branches();
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
  }

  /**
   * Releases the binding. Activity fields and kept views are nulled so this object no longer holds
   * them, and listeners are removed so later taps reach no handler.
   */
  @Override
  public void unbind() {
    StanzaStoreDetailsActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind at most once per
    // constructed binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so from this point on the binding counts as released.
    this.target = null;

    // Nulls exactly the activity fields the constructor assigned. The like, branch and share views
    // have no activity field, so they appear only in the listener cleanup below.
    target.rootLayout = null;
    target.llDescription = null;
    target.llRewards = null;
    target.toolbarLayout = null;
    target.toolbar = null;
    target.progress = null;
    target.parentLayout = null;
    target.gallery = null;
    target.buttonsLayout = null;
    target.storeLogo = null;
    target.storeCover = null;
    target.likes = null;
    target.uberIcon = null;
    target.uberLabel = null;
    target.uber = null;
    target.photos = null;
    target.storeTitle = null;
    target.storeCategory = null;
    target.storeDistance = null;
    target.numberOfLikes = null;
    target.externalLinksLabel = null;
    target.relativeLayout = null;
    target.appBar = null;
    target.title = null;
    target.primaryPhoneIcon = null;
    target.secondaryPhoneIcon = null;
    target.rootPanel = null;
    target.ivOpeningIcon = null;
    target.ivDescriptionIcon = null;
    target.linksPager = null;
    target.externalLinksProgress = null;
    target.rvStoresPhotos = null;
    target.storeGetDirection = null;
    target.tvTypeCategories = null;
    target.storeAddress = null;
    target.mapLine = null;
    target.rvStoreAttrs = null;
    target.rvStoreCategories = null;
    target.rvOpeningHours = null;
    target.tvStoreDesc = null;
    target.tvRewardsStoreDesc = null;
    target.tvStoreShowMore = null;
    target.tvStoreRewardsShowMore = null;
    target.ivDescriptionShadow = null;
    target.ivRewardsDescriptionShadow = null;
    target.llPrimaryPhone = null;
    target.llSecondaryPhone = null;
    target.llOpeningHours = null;
    target.tvPrimaryPhone = null;
    target.tvSecondaryPhone = null;
    target.ivTypeIcon = null;
    target.tvTypeDescription = null;
    target.tvTypeName = null;
    target.llType = null;
    target.llPhotos = null;
    target.events = null;
    target.tvReadIt = null;
    target.tvBranchName = null;
    target.ivPoetry = null;
    target.ivPublicationDate = null;
    target.tvPublicationDate = null;
    target.llPoems = null;
    target.ivPoems = null;
    target.ivAbout = null;
    target.ivPoemsDescriptionShadow = null;
    target.tvPoemsStoreDesc = null;
    target.tvStorePoemsShowMore = null;
    target.tvPoemsLabel = null;
    target.tvAbout = null;
    target.llPublicationDate = null;
    target.getEvents = null;
    target.text_share = null;
    target.menu_label = null;
    target.text_social = null;
    target.social = null;
    target.iv_social = null;

    // Each kept view loses its listener before its reference is dropped. The anonymous listeners
    // capture target, so removing them stops the views from keeping the activity reachable through
    // this binding.
    galleryView.setOnClickListener(null);
    galleryView = null;
    uberView.setOnClickListener(null);
    uberView = null;
    getDirectionView.setOnClickListener(null);
    getDirectionView = null;
    showMoreView.setOnClickListener(null);
    showMoreView = null;
    rewardsShowMoreView.setOnClickListener(null);
    rewardsShowMoreView = null;
    primaryPhoneView.setOnClickListener(null);
    primaryPhoneView = null;
    secondaryPhoneView.setOnClickListener(null);
    secondaryPhoneView = null;
    poemsShowMoreView.setOnClickListener(null);
    poemsShowMoreView = null;
    eventsView.setOnClickListener(null);
    eventsView = null;
    socialView.setOnClickListener(null);
    socialView = null;
    // The three click-only views are cleaned up the same way, since their listeners also capture
    // the activity.
    likeView.setOnClickListener(null);
    likeView = null;
    branchView.setOnClickListener(null);
    branchView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
