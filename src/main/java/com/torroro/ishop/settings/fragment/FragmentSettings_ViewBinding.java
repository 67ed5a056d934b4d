/*
 * Connects FragmentSettings to the views of its inflated layout. The constructor looks up each
 * required view in source, stores most of them in the fragment's fields, and gives the clickable
 * rows a listener that calls the matching fragment method. Each view that got a listener is also
 * kept in one of this class's own fields. unbind uses those fields to strip the listeners and
 * clear both the fragment's fields and its own; it must come after the constructor and can run
 * only once.
 */
package com.torroro.ishop.settings.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;

import pelveto.system.customview.GlobalTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

/**
 * Binds FragmentSettings' views and wires its rows to their click handlers; unbind reverses it.
 * The six rows FragmentSettings names by number (profile, about us, privacy policy, terms, contact us,
 * language) are bound through those same numbers, which res/values/public.xml gives to their ids.
 */
public class FragmentSettings_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. The constructor sets it and unbind clears it, and a null here is
     * what marks the bindings as already cleared.
     */
    private FragmentSettings target;

    /**
     * These fifteen fields hold the views that were given a click listener, one per fragment
     * method. They exist so unbind can remove each listener, because some of these views, such as
     * the six found by number, have no field in the fragment to reach them through.
     */
    private View viewProfile;
    private View viewMyorders;
    private View viewQrcode;
    private View viewOnshareappclicked;
    private View viewOpencalendar;
    private View viewMybooking;
    private View viewMypoints;
    private View viewMyvoucher;
    private View viewAboutus;
    private View viewPrivacypolicy;
    private View viewTerms;
    private View viewHelp;
    private View viewContactus;
    private View viewLoyaltyterms;
    private View viewLanguage;

    /**
     * Must run once source holds the fragment's layout. Every lookup is required: a missing id or
     * a view of the wrong type makes the constructor throw an IllegalStateException whose message
     * includes the quoted description, for example "field 'llCode' and method 'qrCode'". target is
     * final because the anonymous click listeners capture it.
     */
    public FragmentSettings_ViewBinding(final FragmentSettings target, View source) {
        this.target = target;

        // Reused for every row that gets both a field and a listener: it holds the found view
        // while castView stores it in the fragment, and the listener is attached to that same
        // object.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_Code, "field 'llCode' and method 'qrCode'");
        target.llCode = Utils.castView(view, R.id.ll_Code, "field 'llCode'", LinearLayout.class);
        viewQrcode = view;
        // The debouncing listener ignores taps until the main thread has run the re-enable it
        // posts after a click, so a quick double tap runs the handler once. The flag is shared by
        // all such listeners, so two rows tapped in the same moment also produce a single call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.qrCode();
            }
        });
        // Views the fragment only reads or changes, with no click handler in this class, are
        // looked up and type-checked in a single call.
        target.App_Version = Utils.findRequiredViewAsType(source, R.id.App_Version, "field 'App_Version'", GlobalTextView.class);
        target.ll_VERSION_NAME = Utils.findRequiredViewAsType(source, R.id.ll_VERSION_NAME, "field 'll_VERSION_NAME'", LinearLayout.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.ll_help, "field 'helpLinear' and method 'help'");
        target.helpLinear = Utils.castView(view, R.id.ll_help, "field 'helpLinear'", LinearLayout.class);
        viewHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.help();
            }
        });
        // The points, vouchers and bookings rows follow the same order of steps: find, cast into
        // the fragment field, keep in a view field here, then attach the listener. Keeping the
        // view is what lets unbind reach the listener later.
        view = Utils.findRequiredView(source, R.id.ll_my_points, "field 'llMyPoints' and method 'myPoints'");
        target.llMyPoints = Utils.castView(view, R.id.ll_my_points, "field 'llMyPoints'", LinearLayout.class);
        viewMypoints = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myPoints();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_voucher, "field 'llMyVouchers' and method 'myVoucher'");
        target.llMyVouchers = Utils.castView(view, R.id.ll_my_voucher, "field 'llMyVouchers'", LinearLayout.class);
        viewMyvoucher = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myVoucher();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_booking, "field 'llMyyBooking' and method 'myBooking'");
        target.llMyyBooking = Utils.castView(view, R.id.ll_my_booking, "field 'llMyyBooking'", LinearLayout.class);
        viewMybooking = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myBooking();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_loyalty_terms, "field 'llLoyaltyTerms' and method 'loyaltyTerms'");
        target.llLoyaltyTerms = Utils.castView(view, R.id.ll_loyalty_terms, "field 'llLoyaltyTerms'", LinearLayout.class);
        viewLoyaltyterms = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loyaltyTerms();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share_app, "field 'shareAppLinear' and method 'onShareAppClicked'");
        target.shareAppLinear = Utils.castView(view, R.id.ll_share_app, "field 'shareAppLinear'", LinearLayout.class);
        viewOnshareappclicked = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareAppClicked();
            }
        });
        // The wish-list row is stored as a field only; no click listener is attached to it in this
        // class.
        target.myWishListHolderLinear = Utils.findRequiredViewAsType(source, R.id.ll_my_wishlist, "field 'myWishListHolderLinear'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_my_orders, "field 'myOrdersHolderLinear' and method 'myOrders'");
        target.myOrdersHolderLinear = Utils.castView(view, R.id.ll_my_orders, "field 'myOrdersHolderLinear'", LinearLayout.class);
        viewMyorders = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOrders();
            }
        });
        target.ivCalendar = Utils.findRequiredViewAsType(source, R.id.ic_calender, "field 'ivCalendar'", ImageView.class);
        target.shareAppImageView = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'shareAppImageView'", ImageView.class);
        // The switches are stored without a change listener here, so nothing in this class reacts
        // when they are toggled.
        target.distanceSwitchCompat = Utils.findRequiredViewAsType(source, R.id.sw_distance, "field 'distanceSwitchCompat'", SwitchCompat.class);
        target.geoFencingSwitchCompat = Utils.findRequiredViewAsType(source, R.id.sw_geo_fencing, "field 'geoFencingSwitchCompat'", SwitchCompat.class);
        target.distanceIconImageView = Utils.findRequiredViewAsType(source, R.id.iv_distance_unit_icon, "field 'distanceIconImageView'", ImageView.class);
        target.distanceUnitHolder = Utils.findRequiredViewAsType(source, R.id.rl_distance_unit, "field 'distanceUnitHolder'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_calendar, "field 'llCalendar' and method 'openCalendar'");
        target.llCalendar = Utils.castView(view, R.id.ll_calendar, "field 'llCalendar'", LinearLayout.class);
        viewOpencalendar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openCalendar();
            }
        });
        target.ivMoney = Utils.findRequiredViewAsType(source, R.id.iv_money, "field 'ivMoney'", ImageView.class);
        target.iv_voucher = Utils.findRequiredViewAsType(source, R.id.iv_voucher, "field 'iv_voucher'", ImageView.class);
        target.ivQrScan = Utils.findRequiredViewAsType(source, R.id.iv_qr_scan, "field 'ivQrScan'", ImageView.class);
        target.ivMyOrders = Utils.findRequiredViewAsType(source, R.id.ivMyOrders, "field 'ivMyOrders'", ImageView.class);
        target.ivMyBooking = Utils.findRequiredViewAsType(source, R.id.ivMyBooking, "field 'ivMyBooking'", ImageView.class);
        target.ivMyWishList = Utils.findRequiredViewAsType(source, R.id.ivMyWishList, "field 'ivMyWishList'", ImageView.class);
        target.ivProfile = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'ivProfile'", ImageView.class);
        target.ivLanguage = Utils.findRequiredViewAsType(source, R.id.ivLanguage, "field 'ivLanguage'", ImageView.class);
        target.ivAboutUs = Utils.findRequiredViewAsType(source, R.id.ivAboutUs, "field 'ivAboutUs'", ImageView.class);
        target.ivTerms = Utils.findRequiredViewAsType(source, R.id.ivTerms, "field 'ivTerms'", ImageView.class);
        target.ivPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.iv_privacy_policy, "field 'ivPrivacyPolicy'", ImageView.class);
        target.ivLoyaltyTerms = Utils.findRequiredViewAsType(source, R.id.ivLoyaltyTerms, "field 'ivLoyaltyTerms'", ImageView.class);
        target.ivContactUs = Utils.findRequiredViewAsType(source, R.id.ivContactUs, "field 'ivContactUs'", ImageView.class);
        target.ivHelp = Utils.findRequiredViewAsType(source, R.id.ivHelp, "field 'ivHelp'", ImageView.class);
        target.notificationSwitchCompat = Utils.findRequiredViewAsType(source, R.id.sw_notification, "field 'notificationSwitchCompat'", SwitchCompat.class);
        target.ivnotificationicon = Utils.findRequiredViewAsType(source, R.id.iv_notification_icon, "field 'ivnotificationicon'", ImageView.class);
        target.ivgeofencingicon = Utils.findRequiredViewAsType(source, R.id.iv_geo_fencing_icon, "field 'ivgeofencingicon'", ImageView.class);
        // From here on, the rows are found by numeric id and only get a listener, with no fragment
        // field. viewProfile and the fields after it are therefore the only references to these
        // rows that unbind can use.
        view = Utils.findRequiredView(source, 2131363214, "method 'profile'");
        viewProfile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.profile();
            }
        });
        view = Utils.findRequiredView(source, 2131363123, "method 'aboutUs'");
        viewAboutus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.aboutUs();
            }
        });
        view = Utils.findRequiredView(source, 2131363213, "method 'privacyPolicy'");
        viewPrivacypolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.privacyPolicy();
            }
        });
        view = Utils.findRequiredView(source, 2131363238, "method 'terms'");
        viewTerms = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.terms();
            }
        });
        view = Utils.findRequiredView(source, 2131363143, "method 'contactUs'");
        viewContactus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.contactUs();
            }
        });
        // This is the last binding. After it, all fifteen view fields are non-null, which unbind
        // relies on when it calls setOnClickListener on each one without a null check.
        view = Utils.findRequiredView(source, 2131363177, "method 'language'");
        viewLanguage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.language();
            }
        });
    }

    /**
     * Releases the fragment's views and can be called once per binding. A second call throws
     * IllegalStateException because target is already null.
     */
    @Override
    public void unbind() {
        // Copied to a local first, so the fragment's fields can still be cleared after this.target
        // is set to null.
        FragmentSettings target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any fragment field, so even if a later step throws, a repeated call is
        // rejected rather than run again.
        this.target = null;

        // The 36 fields the constructor set on the fragment are nulled in the constructor's order,
        // so the fragment stops referencing these views. The six rows found by number set no
        // fragment field, so there is nothing of theirs to clear here.
        target.llCode = null;
        target.App_Version = null;
        target.ll_VERSION_NAME = null;
        target.scrollview = null;
        target.helpLinear = null;
        target.llMyPoints = null;
        target.llMyVouchers = null;
        target.llMyyBooking = null;
        target.llLoyaltyTerms = null;
        target.shareAppLinear = null;
        target.myWishListHolderLinear = null;
        target.myOrdersHolderLinear = null;
        target.ivCalendar = null;
        target.shareAppImageView = null;
        target.distanceSwitchCompat = null;
        target.geoFencingSwitchCompat = null;
        target.distanceIconImageView = null;
        target.distanceUnitHolder = null;
        target.llCalendar = null;
        target.ivMoney = null;
        target.iv_voucher = null;
        target.ivQrScan = null;
        target.ivMyOrders = null;
        target.ivMyBooking = null;
        target.ivMyWishList = null;
        target.ivProfile = null;
        target.ivLanguage = null;
        target.ivAboutUs = null;
        target.ivTerms = null;
        target.ivPrivacyPolicy = null;
        target.ivLoyaltyTerms = null;
        target.ivContactUs = null;
        target.ivHelp = null;
        target.notificationSwitchCompat = null;
        target.ivnotificationicon = null;
        target.ivgeofencingicon = null;

        // Removing each listener cuts the link from the view to its anonymous listener and through
        // it to the fragment, so a later tap on any of these views calls nothing. The order
        // differs from the field declarations, but all fifteen fields are cleared.
        viewProfile.setOnClickListener(null);
        viewProfile = null;
        viewMyorders.setOnClickListener(null);
        viewMyorders = null;
        viewQrcode.setOnClickListener(null);
        viewQrcode = null;
        viewOnshareappclicked.setOnClickListener(null);
        viewOnshareappclicked = null;
        viewOpencalendar.setOnClickListener(null);
        viewOpencalendar = null;
        viewMybooking.setOnClickListener(null);
        viewMybooking = null;
        viewMypoints.setOnClickListener(null);
        viewMypoints = null;
        viewMyvoucher.setOnClickListener(null);
        viewMyvoucher = null;
        viewAboutus.setOnClickListener(null);
        viewAboutus = null;
        viewPrivacypolicy.setOnClickListener(null);
        viewPrivacypolicy = null;
        viewTerms.setOnClickListener(null);
        viewTerms = null;
        viewHelp.setOnClickListener(null);
        viewHelp = null;
        viewContactus.setOnClickListener(null);
        viewContactus = null;
        viewLoyaltyterms.setOnClickListener(null);
        viewLoyaltyterms = null;
        viewLanguage.setOnClickListener(null);
        viewLanguage = null;
    }
}
