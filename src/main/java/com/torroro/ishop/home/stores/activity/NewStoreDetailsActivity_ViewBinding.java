/*
 * Connects a NewStoreDetailsActivity to the views of its inflated layout. The constructor looks up
 * each view by id under a root view and stores it in a field of the activity. For clickable views
 * it also installs a listener that calls a no-argument method on the activity. The binder keeps
 * the activity and every view that got a listener, and unbind later uses them to null the
 * activity's view fields and detach those listeners. Every lookup is required, so construction
 * must happen after the layout is in place, and unbind may run only once per binder.
 */
package com.torroro.ishop.home.stores.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import pelveto.system.customview.GlobalTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.ishop.R;
import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implementing Unbinder lets a caller release these bindings through that interface alone. One
 * instance covers one bind and unbind cycle for one activity.
 */
public class NewStoreDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in and whose methods the listeners call. unbind sets it
     * to null, and that null is how a second unbind call is detected.
     */
    private NewStoreDetailsActivity target;

    /**
     * Views that received a click listener, kept so unbind can remove each listener later. The
     * activity's own fields are nulled before these are cleared, so at that point these are the
     * binder's only handle on the clickable views. The back view has no activity field at all and
     * is reachable only through view7f0a090c.
     */
    private View view7f0a0adf;
    private View view7f0a02ca;
    private View view7f0a02de;
    private View view7f0a085d;
    private View view7f0a0aa7;
    private View view7f0a0aa6;
    private View view7f0a058c;
    private View view7f0a0599;
    private View view7f0a047f;
    private View view7f0a05ca;
    private View view7f0a0687;
    private View view7f0a027f;
    private View view7f0a00e8;
    private View view7f0a02c6;
    private View view7f0a0537;
    private View view7f0a0600;
    private View view7f0a0815;
    private View view7f0a0833;
    private View view7f0a090c;

    /**
     * Convenience form for binding against the whole window. The decor view is the top of the
     * window's view tree, so any view set as the activity's content is found beneath it.
     */
    public NewStoreDetailsActivity_ViewBinding(NewStoreDetailsActivity target) {
        // getDecorView creates the decor view if it does not exist yet. The lookups that follow
        // still need the layout already set as content, or the first required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against any root view, so a subtree can be searched instead of the whole window.
     * Lookups run top to bottom. If an id is missing or its view has the wrong class, an exception
     * leaves the constructor, fields assigned before it stay set on the activity, and no binder is
     * returned to unbind them.
     */
    public NewStoreDetailsActivity_ViewBinding(final NewStoreDetailsActivity target, View source) {
        // Set first. The listener classes below capture the final parameter, not this field, so
        // nulling this field in unbind does not by itself stop them calling the activity; removing
        // the listeners does.
        this.target = target;

        // Scratch reference reused for each view that is both stored and clicked. It holds the raw
        // View so it can be cast for the activity field and also kept uncast in one of the
        // binder's view fields.
        View view;
        // findRequiredViewAsType looks the id up under source and casts it to the given class. The
        // quoted text only labels the member in the exception message raised when the view is
        // absent or of another class.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_Layout, "field 'rootLayout'", CoordinatorLayout.class);
        target.llDescription = Utils.findRequiredViewAsType(source, R.id.ll_description, "field 'llDescription'", LinearLayout.class);
        target.llInActive = Utils.findRequiredViewAsType(source, R.id.llInActive, "field 'llInActive'", LinearLayout.class);
        target.rlLogo = Utils.findRequiredViewAsType(source, R.id.rlLogo, "field 'rlLogo'", RelativeLayout.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
        target.llRewards = Utils.findRequiredViewAsType(source, R.id.ll_rewards, "field 'llRewards'", LinearLayout.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The field name and the id differ here: mainViewProgress is filled from the view with id
        // progress. Renaming either side means editing the id here and the field in the activity
        // together; the lookup goes only by id.
        target.mainViewProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mainViewProgress'", ProgressBar.class);
        target.mainParentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'mainParentLayout'", LinearLayout.class);
        target.buttonsLayout = Utils.findRequiredViewAsType(source, R.id.buttons_layout, "field 'buttonsLayout'", LinearLayout.class);
        target.storeLogo = Utils.findRequiredViewAsType(source, R.id.store_logo, "field 'storeLogo'", CircleImageView.class);
        target.storeCover = Utils.findRequiredViewAsType(source, R.id.store_cover, "field 'storeCover'", AppCompatImageView.class);
        target.dynamicBookingCircle = Utils.findRequiredViewAsType(source, R.id.dynamic_booking_circle, "field 'dynamicBookingCircle'", AppCompatImageView.class);
        target.bookingIcon = Utils.findRequiredViewAsType(source, R.id.booking_icon, "field 'bookingIcon'", AppCompatImageView.class);
        target.dynamicadCircle = Utils.findRequiredViewAsType(source, R.id.dynamic_ad_circle, "field 'dynamicadCircle'", AppCompatImageView.class);
        target.adIcon = Utils.findRequiredViewAsType(source, R.id.ad_icon, "field 'adIcon'", AppCompatImageView.class);
        target.likes = Utils.findRequiredViewAsType(source, R.id.likes, "field 'likes'", AppCompatImageView.class);
        target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", AppCompatImageView.class);
        target.locationLabel = Utils.findRequiredViewAsType(source, R.id.get_location_label, "field 'locationLabel'", GlobalTextView.class);
        target.uberIcon = Utils.findRequiredViewAsType(source, R.id.uber_icon, "field 'uberIcon'", AppCompatImageView.class);
        target.uberLabel = Utils.findRequiredViewAsType(source, R.id.uber_label, "field 'uberLabel'", GlobalTextView.class);
        // Pattern for a view that is both a field and a click target: find it uncast, cast it for
        // the field, remember it, then attach the listener. Example: the uber row is found as a
        // View, cast to LinearLayout for target.uber, and saved in view7f0a0adf. A click then
        // calls target.uber().
        view = Utils.findRequiredView(source, R.id.uber, "field 'uber' and method 'uber'");
        // castView narrows the view already found. If a layout change makes this id something
        // other than a LinearLayout, this line throws during binding instead of failing later on a
        // click.
        target.uber = Utils.castView(view, R.id.uber, "field 'uber'", LinearLayout.class);
        view7f0a0adf = view;
        // DebouncingOnClickListener turns itself off on a click, posts a re-enable to the view,
        // then calls doClick. A click that arrives before that re-enable runs is dropped, even one
        // on a different view bound with this listener type.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view p0 is ignored. The activity method takes no arguments, so it
                // cannot tell which view was clicked. This matters where two views share a
                // handler, as like() does below.
                target.uber();
            }
        });
        target.photos = Utils.findRequiredViewAsType(source, R.id.photos, "field 'photos'", AppCompatImageView.class);
        target.storeTitle = Utils.findRequiredViewAsType(source, R.id.store_title, "field 'storeTitle'", TextView.class);
        target.storeCategory = Utils.findRequiredViewAsType(source, R.id.store_category, "field 'storeCategory'", TextView.class);
        target.storeDistance = Utils.findRequiredViewAsType(source, R.id.store_distance, "field 'storeDistance'", TextView.class);
        target.bookingLayout = Utils.findRequiredViewAsType(source, R.id.booking_layout, "field 'bookingLayout'", CardView.class);
        target.adLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'adLayout'", CardView.class);
        // The activity field getLocation and the method getLocation() share a name. Java keeps
        // fields and methods in separate namespaces, so both coexist on the activity.
        view = Utils.findRequiredView(source, R.id.get_location, "field 'getLocation' and method 'getLocation'");
        target.getLocation = Utils.castView(view, R.id.get_location, "field 'getLocation'", LinearLayout.class);
        view7f0a02ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getLocation();
            }
        });
        target.numberOfLikes = Utils.findRequiredViewAsType(source, R.id.number_of_likes, "field 'numberOfLikes'", TextView.class);
        target.externalLinksLabel = Utils.findRequiredViewAsType(source, R.id.external_links_label, "field 'externalLinksLabel'", GlobalTextView.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", GlobalTextView.class);
        target.cvPoints = Utils.findRequiredViewAsType(source, R.id.cvPoints, "field 'cvPoints'", CardView.class);
        target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tvPoints, "field 'tvPoints'", AppCompatTextView.class);
        target.likeIcon = Utils.findRequiredViewAsType(source, R.id.like_icon, "field 'likeIcon'", AppCompatImageView.class);
        target.branchesIcon = Utils.findRequiredViewAsType(source, R.id.branches_icon, "field 'branchesIcon'", AppCompatImageView.class);
        target.loyaltyIcon = Utils.findRequiredViewAsType(source, R.id.loyalty_icon, "field 'loyaltyIcon'", AppCompatImageView.class);
        target.offerIcon = Utils.findRequiredViewAsType(source, R.id.offer_icon, "field 'offerIcon'", AppCompatImageView.class);
        target.eventIcon = Utils.findRequiredViewAsType(source, R.id.event_icon, "field 'eventIcon'", AppCompatImageView.class);
        target.primaryPhoneIcon = Utils.findRequiredViewAsType(source, R.id.iv_primary_phone_icon, "field 'primaryPhoneIcon'", AppCompatImageView.class);
        target.secondaryPhoneIcon = Utils.findRequiredViewAsType(source, R.id.iv_secondary_phone_icon, "field 'secondaryPhoneIcon'", AppCompatImageView.class);
        target.likeLabel = Utils.findRequiredViewAsType(source, R.id.like_label, "field 'likeLabel'", GlobalTextView.class);
        target.branchesLabel = Utils.findRequiredViewAsType(source, R.id.branches_label, "field 'branchesLabel'", GlobalTextView.class);
        target.loyaltyLabel = Utils.findRequiredViewAsType(source, R.id.loyalty_label, "field 'loyaltyLabel'", GlobalTextView.class);
        target.offerLabel = Utils.findRequiredViewAsType(source, R.id.offer_label, "field 'offerLabel'", GlobalTextView.class);
        target.eventLabel = Utils.findRequiredViewAsType(source, R.id.event_label, "field 'eventLabel'", GlobalTextView.class);
        target.eventsCount = Utils.findRequiredViewAsType(source, R.id.events_count, "field 'eventsCount'", AppCompatTextView.class);
        target.offersCount = Utils.findRequiredViewAsType(source, R.id.offers_count, "field 'offersCount'", AppCompatTextView.class);
        target.offersCountBackground = Utils.findRequiredViewAsType(source, R.id.offers_count_background, "field 'offersCountBackground'", AppCompatTextView.class);
        target.loyaltyCountBackground = Utils.findRequiredViewAsType(source, R.id.loyalty_count_background, "field 'loyaltyCountBackground'", AppCompatTextView.class);
        target.eventsCountBackground = Utils.findRequiredViewAsType(source, R.id.events_count_background, "field 'eventsCountBackground'", AppCompatTextView.class);
        target.eventsCountCard = Utils.findRequiredViewAsType(source, R.id.events_count_card, "field 'eventsCountCard'", CardView.class);
        target.offersCountCard = Utils.findRequiredViewAsType(source, R.id.offers_count_card, "field 'offersCountCard'", CardView.class);
        target.googleLogo = Utils.findRequiredViewAsType(source, R.id.google_logo, "field 'googleLogo'", AppCompatImageView.class);
        target.ratingParentLayout = Utils.findRequiredViewAsType(source, R.id.rating_parent_layout, "field 'ratingParentLayout'", LinearLayout.class);
        // The stored field is the clickable Google rating row. The progress, bar and text views
        // bound just after it are separate fields with no listener of their own.
        view = Utils.findRequiredView(source, R.id.google_rating, "field 'googleRatingHolderLinear' and method 'googleRating'");
        target.googleRatingHolderLinear = Utils.castView(view, R.id.google_rating, "field 'googleRatingHolderLinear'", LinearLayout.class);
        view7f0a02de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.googleRating();
            }
        });
        target.ratingProgress = Utils.findRequiredViewAsType(source, R.id.rating_progress, "field 'ratingProgress'", ProgressBar.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
        target.tvRating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tvRating'", TextView.class);
        target.rootPanel = Utils.findRequiredViewAsType(source, R.id.root_panel, "field 'rootPanel'", LinearLayout.class);
        target.menuIcon = Utils.findRequiredViewAsType(source, R.id.menu_icon, "field 'menuIcon'", AppCompatImageView.class);
        target.ivOpeningIcon = Utils.findRequiredViewAsType(source, R.id.iv_opening_icon, "field 'ivOpeningIcon'", AppCompatImageView.class);
        target.ivDescriptionIcon = Utils.findRequiredViewAsType(source, R.id.iv_description_icon, "field 'ivDescriptionIcon'", AppCompatImageView.class);
        target.ivRewardsDescriptionIcon = Utils.findRequiredViewAsType(source, R.id.iv_rewards_description_icon, "field 'ivRewardsDescriptionIcon'", AppCompatImageView.class);
        target.menuLabel = Utils.findRequiredViewAsType(source, R.id.menu_label, "field 'menuLabel'", GlobalTextView.class);
        // Only references are stored here. No adapter or content is attached, so the pager and
        // lists stay empty until the activity fills them.
        target.linksPager = Utils.findRequiredViewAsType(source, R.id.external_links_pager, "field 'linksPager'", ViewPager.class);
        target.externalLinksProgress = Utils.findRequiredViewAsType(source, R.id.external_links_progress, "field 'externalLinksProgress'", ProgressBar.class);
        target.rvStoresPhotos = Utils.findRequiredViewAsType(source, R.id.rv_stores_photos, "field 'rvStoresPhotos'", RecyclerView.class);
        // Here the click target is a text view cast to GlobalTextView rather than a layout row.
        // The find, cast, store and listen pattern is the same.
        view = Utils.findRequiredView(source, R.id.store_get_direction, "field 'storeGetDirection' and method 'getDirection'");
        target.storeGetDirection = Utils.castView(view, R.id.store_get_direction, "field 'storeGetDirection'", GlobalTextView.class);
        view7f0a085d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getDirection();
            }
        });
        target.tvTypeCategories = Utils.findRequiredViewAsType(source, R.id.tv_type_categories, "field 'tvTypeCategories'", GlobalTextView.class);
        target.storeAddress = Utils.findRequiredViewAsType(source, R.id.store_address, "field 'storeAddress'", AppCompatTextView.class);
        // Plain View fields such as mapLine skip the cast entirely, so a view of any class under
        // this id satisfies the binding.
        target.mapLine = Utils.findRequiredView(source, R.id.map_line, "field 'mapLine'");
        target.rvStoreAttrs = Utils.findRequiredViewAsType(source, R.id.rv_store_attrs, "field 'rvStoreAttrs'", RecyclerView.class);
        target.rvStoreCategories = Utils.findRequiredViewAsType(source, R.id.rv_store_categories, "field 'rvStoreCategories'", RecyclerView.class);
        target.rvOpeningHours = Utils.findRequiredViewAsType(source, R.id.rv_opening_hours, "field 'rvOpeningHours'", RecyclerView.class);
        target.tvStoreDesc = Utils.findRequiredViewAsType(source, R.id.tv_store_desc, "field 'tvStoreDesc'", GlobalTextView.class);
        target.tvRewardsStoreDesc = Utils.findRequiredViewAsType(source, R.id.tv_rewards_store_desc, "field 'tvRewardsStoreDesc'", GlobalTextView.class);
        // The two show-more texts get separate handlers, showMore() and rewardsShowMore(). This
        // matches the separate description and rewards description texts, icons and shadows bound
        // around them.
        view = Utils.findRequiredView(source, R.id.tv_store_show_more, "field 'tvStoreShowMore' and method 'showMore'");
        target.tvStoreShowMore = Utils.castView(view, R.id.tv_store_show_more, "field 'tvStoreShowMore'", GlobalTextView.class);
        view7f0a0aa7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMore();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_store_rewards_show_more, "field 'tvStoreRewardsShowMore' and method 'rewardsShowMore'");
        target.tvStoreRewardsShowMore = Utils.castView(view, R.id.tv_store_rewards_show_more, "field 'tvStoreRewardsShowMore'", GlobalTextView.class);
        view7f0a0aa6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rewardsShowMore();
            }
        });
        target.ivDescriptionShadow = Utils.findRequiredViewAsType(source, R.id.iv_description_shadow, "field 'ivDescriptionShadow'", AppCompatImageView.class);
        target.ivRewardsDescriptionShadow = Utils.findRequiredViewAsType(source, R.id.iv_rewards_description_shadow, "field 'ivRewardsDescriptionShadow'", AppCompatImageView.class);
        // In each phone row only the row itself gets a handler. The number text and icon inside it
        // are separate fields, so changing what is displayed does not touch the listener.
        view = Utils.findRequiredView(source, R.id.ll_primary_phone, "field 'llPrimaryPhone' and method 'primaryPhone'");
        target.llPrimaryPhone = Utils.castView(view, R.id.ll_primary_phone, "field 'llPrimaryPhone'", LinearLayout.class);
        view7f0a058c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.primaryPhone();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_secondary_phone, "field 'llSecondaryPhone' and method 'secondaryPhone'");
        target.llSecondaryPhone = Utils.castView(view, R.id.ll_secondary_phone, "field 'llSecondaryPhone'", LinearLayout.class);
        view7f0a0599 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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
        target.loyaltyCountCard = Utils.findRequiredViewAsType(source, R.id.loyalty_count_card, "field 'loyaltyCountCard'", CardView.class);
        target.loyaltyTypeIcon = Utils.findRequiredViewAsType(source, R.id.loyaltyTypeIcon, "field 'loyaltyTypeIcon'", AppCompatImageView.class);
        target.ratingViewsHolderRelative = Utils.findRequiredViewAsType(source, R.id.rlRate, "field 'ratingViewsHolderRelative'", RelativeLayout.class);
        // MapView is only looked up here. Binding does not forward lifecycle calls to it, so those
        // stay with the activity.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
        // The id here is view while the field is ratingSeparatorLineView. It is bound as a plain
        // View, like the other separators.
        target.ratingSeparatorLineView = Utils.findRequiredView(source, R.id.view, "field 'ratingSeparatorLineView'");
        target.tripAdvisorRatingHolderLinear = Utils.findRequiredViewAsType(source, R.id.liner_trip_advisor, "field 'tripAdvisorRatingHolderLinear'", LinearLayout.class);
        target.adViewLayout = Utils.findRequiredViewAsType(source, R.id.ad_view_layout, "field 'adViewLayout'", RelativeLayout.class);
        target.ad_iv = Utils.findRequiredViewAsType(source, R.id.ad_iv, "field 'ad_iv'", AppCompatImageView.class);
        target.ad_vv = Utils.findRequiredViewAsType(source, R.id.ad_vv, "field 'ad_vv'", VideoView.class);
        target.adClose = Utils.findRequiredViewAsType(source, R.id.ad_close, "field 'adClose'", AppCompatImageView.class);
        target.llActionsHolderLinear = Utils.findRequiredViewAsType(source, R.id.ll_actions_holder, "field 'llActionsHolderLinear'", LinearLayout.class);
        // The like row is the first of two views routed to like(). The second is the alternative
        // like holder further down. Each has its own listener and its own stored view, so either
        // can trigger the same action.
        view = Utils.findRequiredView(source, R.id.like, "field 'likeHolderLinear' and method 'like'");
        target.likeHolderLinear = Utils.castView(view, R.id.like, "field 'likeHolderLinear'", LinearLayout.class);
        view7f0a047f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.like();
            }
        });
        // Loyalty, offers and events holders are cast to RelativeLayout, while like and branches
        // use LinearLayout. The cast class must match the layout or binding fails at construction.
        view = Utils.findRequiredView(source, R.id.loyalty, "field 'loyaltyHolderRelative' and method 'loyalty'");
        target.loyaltyHolderRelative = Utils.castView(view, R.id.loyalty, "field 'loyaltyHolderRelative'", RelativeLayout.class);
        view7f0a05ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loyalty();
            }
        });
        view = Utils.findRequiredView(source, R.id.offers, "field 'offersHolderRelative' and method 'offers'");
        target.offersHolderRelative = Utils.castView(view, R.id.offers, "field 'offersHolderRelative'", RelativeLayout.class);
        view7f0a0687 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.offers();
            }
        });
        view = Utils.findRequiredView(source, R.id.events, "field 'eventsHolderRelative' and method 'events'");
        target.eventsHolderRelative = Utils.castView(view, R.id.events, "field 'eventsHolderRelative'", RelativeLayout.class);
        view7f0a027f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.events();
            }
        });
        view = Utils.findRequiredView(source, R.id.branches, "field 'branchesHolderLinear' and method 'branches'");
        target.branchesHolderLinear = Utils.castView(view, R.id.branches, "field 'branchesHolderLinear'", LinearLayout.class);
        view7f0a00e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.branches();
            }
        });
        // The four action separators are bound as plain Views without handlers, so any view class
        // under these ids is accepted.
        target.actionSeparator1View = Utils.findRequiredView(source, R.id.view_separator_1, "field 'actionSeparator1View'");
        target.actionSeparator2View = Utils.findRequiredView(source, R.id.view_separator_2, "field 'actionSeparator2View'");
        target.actionSeparator3View = Utils.findRequiredView(source, R.id.view_separator_3, "field 'actionSeparator3View'");
        target.actionSeparator4View = Utils.findRequiredView(source, R.id.view_separator_4, "field 'actionSeparator4View'");
        target.headerTopHolderLinear = Utils.findRequiredViewAsType(source, R.id.ll_header_top_holder, "field 'headerTopHolderLinear'", LinearLayout.class);
        target.headerBottomHolderLinear = Utils.findRequiredViewAsType(source, R.id.ll_header_bottom_holder, "field 'headerBottomHolderLinear'", LinearLayout.class);
        // gallery() is reached only through openGalleryLinear. The photos image and the llPhotos
        // row bound earlier carry no listener.
        view = Utils.findRequiredView(source, R.id.gallery, "field 'openGalleryLinear' and method 'gallery'");
        target.openGalleryLinear = Utils.castView(view, R.id.gallery, "field 'openGalleryLinear'", LinearLayout.class);
        view7f0a02c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gallery();
            }
        });
        target.distanceHolderLinear = Utils.findRequiredViewAsType(source, R.id.ll_distance_holder, "field 'distanceHolderLinear'", LinearLayout.class);
        target.bottomLocationHolderLinear = Utils.findRequiredViewAsType(source, R.id.ll_bottom_location_holder, "field 'bottomLocationHolderLinear'", LinearLayout.class);
        // Second route into like(). A tap on ll_alternative_like_holder and a tap on the like row
        // both reach target.like(), with nothing inside that call to tell which view was used.
        view = Utils.findRequiredView(source, R.id.ll_alternative_like_holder, "field 'alternativeLikeHolderLinear' and method 'like'");
        target.alternativeLikeHolderLinear = Utils.castView(view, R.id.ll_alternative_like_holder, "field 'alternativeLikeHolderLinear'", LinearLayout.class);
        view7f0a0537 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.like();
            }
        });
        target.alternativeLikeImageView = Utils.findRequiredViewAsType(source, R.id.img_alternative_like, "field 'alternativeLikeImageView'", AppCompatImageView.class);
        // The menu, share and social rows follow the same find, cast, store and listen sequence.
        // The separators bound after them are plain Views with no handler.
        view = Utils.findRequiredView(source, R.id.menu, "field 'openMenuLinear' and method 'menu'");
        target.openMenuLinear = Utils.castView(view, R.id.menu, "field 'openMenuLinear'", LinearLayout.class);
        view7f0a0600 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.menu();
            }
        });
        view = Utils.findRequiredView(source, R.id.share, "field 'openShareLinear' and method 'share'");
        target.openShareLinear = Utils.castView(view, R.id.share, "field 'openShareLinear'", LinearLayout.class);
        view7f0a0815 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
        view = Utils.findRequiredView(source, R.id.social, "field 'socialHolderLinear' and method 'social'");
        target.socialHolderLinear = Utils.castView(view, R.id.social, "field 'socialHolderLinear'", LinearLayout.class);
        view7f0a0833 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.social();
            }
        });
        target.shareSeparatorView = Utils.findRequiredView(source, R.id.view_share_separator, "field 'shareSeparatorView'");
        target.socialSeparatorView = Utils.findRequiredView(source, R.id.view_menu_separator, "field 'socialSeparatorView'");
        // The back view is bound only for its handler. The description names just the method, no
        // activity field is assigned, and unbind has nothing to null for it beyond its listener.
        view = Utils.findRequiredView(source, R.id.tvBack, "method 'onBackClicked'");
        view7f0a090c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
    }

    /**
     * Releases everything the constructor set, in two passes. First it nulls the activity's view
     * fields, then it removes the listeners from the stored views. It may be called only once.
     */
    @Override
    public void unbind() {
        // Copied to a local so the activity fields can still be cleared after the binder's own
        // reference is dropped.
        NewStoreDetailsActivity target = this.target;
        // A second unbind finds target already null and throws here, before touching any views
        // that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field loop, so the binder is marked as unbound even if a later
        // statement throws.
        this.target = null;

        // Nulling each field drops the activity's references into the view tree. Any activity code
        // that reads these fields afterwards gets null, so such code must not run after unbind.
        target.rootLayout = null;
        target.llDescription = null;
        target.llInActive = null;
        target.rlLogo = null;
        target.scroll = null;
        target.llRewards = null;
        target.toolbarLayout = null;
        target.toolbar = null;
        target.mainViewProgress = null;
        target.mainParentLayout = null;
        target.buttonsLayout = null;
        target.storeLogo = null;
        target.storeCover = null;
        target.dynamicBookingCircle = null;
        target.bookingIcon = null;
        target.dynamicadCircle = null;
        target.adIcon = null;
        target.likes = null;
        target.location = null;
        target.locationLabel = null;
        target.uberIcon = null;
        target.uberLabel = null;
        target.uber = null;
        target.photos = null;
        target.storeTitle = null;
        target.storeCategory = null;
        target.storeDistance = null;
        target.bookingLayout = null;
        target.adLayout = null;
        target.getLocation = null;
        target.numberOfLikes = null;
        target.externalLinksLabel = null;
        target.relativeLayout = null;
        target.appBar = null;
        target.title = null;
        target.cvPoints = null;
        target.tvPoints = null;
        target.likeIcon = null;
        target.branchesIcon = null;
        target.loyaltyIcon = null;
        target.offerIcon = null;
        target.eventIcon = null;
        target.primaryPhoneIcon = null;
        target.secondaryPhoneIcon = null;
        target.likeLabel = null;
        target.branchesLabel = null;
        target.loyaltyLabel = null;
        target.offerLabel = null;
        target.eventLabel = null;
        target.eventsCount = null;
        target.offersCount = null;
        target.offersCountBackground = null;
        target.loyaltyCountBackground = null;
        target.eventsCountBackground = null;
        target.eventsCountCard = null;
        target.offersCountCard = null;
        target.googleLogo = null;
        target.ratingParentLayout = null;
        target.googleRatingHolderLinear = null;
        target.ratingProgress = null;
        target.ratingBar = null;
        target.tvRating = null;
        target.rootPanel = null;
        target.menuIcon = null;
        target.ivOpeningIcon = null;
        target.ivDescriptionIcon = null;
        target.ivRewardsDescriptionIcon = null;
        target.menuLabel = null;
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
        target.loyaltyCountCard = null;
        target.loyaltyTypeIcon = null;
        target.ratingViewsHolderRelative = null;
        target.mapView = null;
        target.ratingSeparatorLineView = null;
        target.tripAdvisorRatingHolderLinear = null;
        target.adViewLayout = null;
        target.ad_iv = null;
        target.ad_vv = null;
        target.adClose = null;
        target.llActionsHolderLinear = null;
        target.likeHolderLinear = null;
        target.loyaltyHolderRelative = null;
        target.offersHolderRelative = null;
        target.eventsHolderRelative = null;
        target.branchesHolderLinear = null;
        target.actionSeparator1View = null;
        target.actionSeparator2View = null;
        target.actionSeparator3View = null;
        target.actionSeparator4View = null;
        target.headerTopHolderLinear = null;
        target.headerBottomHolderLinear = null;
        target.openGalleryLinear = null;
        target.distanceHolderLinear = null;
        target.bottomLocationHolderLinear = null;
        target.alternativeLikeHolderLinear = null;
        target.alternativeLikeImageView = null;
        target.openMenuLinear = null;
        target.openShareLinear = null;
        target.socialHolderLinear = null;
        target.shareSeparatorView = null;
        target.socialSeparatorView = null;

        // Listeners are removed through the binder's stored views, not the activity fields,
        // because those fields are already null here and the back view never had one. Detaching
        // drops each anonymous listener, and the activity it holds, from the view.
        view7f0a0adf.setOnClickListener(null);
        view7f0a0adf = null;
        view7f0a02ca.setOnClickListener(null);
        view7f0a02ca = null;
        view7f0a02de.setOnClickListener(null);
        view7f0a02de = null;
        view7f0a085d.setOnClickListener(null);
        view7f0a085d = null;
        view7f0a0aa7.setOnClickListener(null);
        view7f0a0aa7 = null;
        view7f0a0aa6.setOnClickListener(null);
        view7f0a0aa6 = null;
        view7f0a058c.setOnClickListener(null);
        view7f0a058c = null;
        view7f0a0599.setOnClickListener(null);
        view7f0a0599 = null;
        view7f0a047f.setOnClickListener(null);
        view7f0a047f = null;
        view7f0a05ca.setOnClickListener(null);
        view7f0a05ca = null;
        view7f0a0687.setOnClickListener(null);
        view7f0a0687 = null;
        view7f0a027f.setOnClickListener(null);
        view7f0a027f = null;
        view7f0a00e8.setOnClickListener(null);
        view7f0a00e8 = null;
        view7f0a02c6.setOnClickListener(null);
        view7f0a02c6 = null;
        view7f0a0537.setOnClickListener(null);
        view7f0a0537 = null;
        view7f0a0600.setOnClickListener(null);
        view7f0a0600 = null;
        view7f0a0815.setOnClickListener(null);
        view7f0a0815 = null;
        view7f0a0833.setOnClickListener(null);
        view7f0a0833 = null;
        // This last step clears the back view. It was never an activity field, so detaching its
        // listener and dropping this reference is all the cleanup it gets.
        view7f0a090c.setOnClickListener(null);
        view7f0a090c = null;
    }
}
