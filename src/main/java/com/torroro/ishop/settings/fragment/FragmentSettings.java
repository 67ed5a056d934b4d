/*
 * Builds the settings tab, a scrolling list of account, loyalty, booking and information rows
 * whose icons, switches and click targets are set up when the view is created. onCreateView
 * inflates and binds the layout once, reads the cached dynamic config and a location, restores the
 * distance-unit switch, then loads every row icon from a config URL or from a tinted bundled
 * drawable. onViewCreated restores the notification and geo-fencing switches and then attaches
 * their handlers, which write default SharedPreferences keys and send start or stop actions to
 * GeoFencingService. Most row taps check login before opening another activity. The QR row
 * launches a scanner, posts its result with the location as a "QrScan" request, and shows the
 * reply from onSuccess or onFailed.
 */
package com.torroro.ishop.settings.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import pelveto.connections.GlobalConnection;
import pelveto.db.DBController2;
import pelveto.fragmentTabs.BaseFragment;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.SharedData;
import pelveto.system.SystemController;
import pelveto.system.customview.GlobalTextView;
import pelveto.system.dialog.DialogProgressDialog;
import pelveto.system.dialog.SuccessDialog;
import pelveto.system.loacationAndMap.SystemLocationManager;
import pelveto.system.managers.MyPermissionsManager;
import pelveto.utils.TranslationsKeys;
import pelveto.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.torroro.ishop.R;
import com.torroro.ishop.calendar.EventsBookingCalendarActivity;
import com.torroro.ishop.m_commerce.activities.OrdersHistoryActivity;
import com.torroro.ishop.m_commerce.activities.WishListActivity;
import com.torroro.ishop.model.cache.GeneralDynamic;
import com.torroro.ishop.newLoyalty.activitys.ActivityLoyalityPoints;
import com.torroro.ishop.newLoyalty.activitys.LoyaltyMyVouchersActivity;
import com.torroro.ishop.newbooking.history.BookingHistoryActivity;
import com.torroro.ishop.offers.activity.ActivityNewQR;
import com.torroro.ishop.services.GeoFencingService;
import com.torroro.ishop.settings.activity.ActivityContactUS;
import com.torroro.ishop.settings.activity.ActivityLanguage;
import com.torroro.ishop.settings.activity.ActivityMyProfile;
import com.torroro.ishop.settings.activity.NewAboutUsActivity;
import com.torroro.ishop.settings.activity.NewHelpActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;

import java.util.Objects;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.json.JSONObject;

public class FragmentSettings extends BaseFragment implements GlobalConnection.OnConnectionListener, View.OnClickListener {
    /**
     * Holds the last scanned code; onActivityResult sets it just before getBode copies it into the
     * request body.
     */
    String qrCode;
    /**
     * Captured once, on the first inflate, through getLocationOrDefault and never refreshed on
     * later visits; onActivityResult refuses to send a scan while it is null, and getBode reads
     * its coordinates.
     */
    Location location;
    String msg;
    /**
     * These views are bound by ButterKnife in onCreateView, and binding runs only on the first
     * inflate, so the references stay tied to the cached rootView for the fragment's lifetime.
     */
    @BindView(R.id.ll_Code)
    LinearLayout llCode;
    @BindView(R.id.App_Version)
    GlobalTextView App_Version;
    @BindView(R.id.ll_VERSION_NAME)
    LinearLayout ll_VERSION_NAME;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.ll_help)
    LinearLayout helpLinear;
    @BindView(R.id.ll_my_points)
    LinearLayout llMyPoints;
    @BindView(R.id.ll_my_voucher)
    LinearLayout llMyVouchers;
    @BindView(R.id.ll_my_booking)
    LinearLayout llMyyBooking;
    @BindView(R.id.ll_loyalty_terms)
    LinearLayout llLoyaltyTerms;
    @BindView(R.id.ll_share_app)
    LinearLayout shareAppLinear;
    @BindView(R.id.ll_my_wishlist)
    LinearLayout myWishListHolderLinear;
    @BindView(R.id.ll_my_orders)
    LinearLayout myOrdersHolderLinear;
    @BindView(R.id.ic_calender)
    ImageView ivCalendar;
    @BindView(R.id.img_share)
    ImageView shareAppImageView;
    @BindView(R.id.sw_distance)
    SwitchCompat distanceSwitchCompat;
    @BindView(R.id.sw_geo_fencing)
    SwitchCompat geoFencingSwitchCompat;
    @BindView(R.id.iv_distance_unit_icon)
    ImageView distanceIconImageView;
    @BindView(R.id.rl_distance_unit)
    RelativeLayout distanceUnitHolder;
    @BindView(R.id.ll_calendar)
    LinearLayout llCalendar;
    @BindView(R.id.iv_money)
    ImageView ivMoney;
    @BindView(R.id.iv_voucher)
    ImageView iv_voucher;
    @BindView(R.id.iv_qr_scan)
    ImageView ivQrScan;
    @BindView(R.id.ivMyOrders)
    ImageView ivMyOrders;
    @BindView(R.id.ivMyBooking)
    ImageView ivMyBooking;
    @BindView(R.id.ivMyWishList)
    ImageView ivMyWishList;
    @BindView(R.id.ivProfile)
    ImageView ivProfile;
    @BindView(R.id.ivLanguage)
    ImageView ivLanguage;
    @BindView(R.id.ivAboutUs)
    ImageView ivAboutUs;
    @BindView(R.id.ivTerms)
    ImageView ivTerms;
    @BindView(R.id.iv_privacy_policy)
    ImageView ivPrivacyPolicy;
    @BindView(R.id.ivLoyaltyTerms)
    ImageView ivLoyaltyTerms;
    @BindView(R.id.ivContactUs)
    ImageView ivContactUs;
    @BindView(R.id.ivHelp)
    ImageView ivHelp;
    @BindView(R.id.sw_notification)
    SwitchCompat notificationSwitchCompat;
    @BindView(R.id.iv_notification_icon)
    ImageView ivnotificationicon;
    @BindView(R.id.iv_geo_fencing_icon)
    ImageView ivgeofencingicon;
    /**
     * Dynamic config read once from DBController2; each icon loader takes its URL from here and
     * falls back to a bundled drawable when the getter returns null.
     */
    private GeneralDynamic generalDynamic;
    /**
     * Cached inflated view. When it is non-null, onCreateView reuses it instead of inflating and
     * binding again, so row and switch state survive re-creation of the fragment's view.
     */
    private View rootView;
    LinearLayout myWishlistLinearLayout;
    private SharedPreferences sharedPreferences;
    /**
     * One editor field shared by the geo-fencing switch handler and onRequestPermissionsResult;
     * each fills it and calls apply once per change.
     */
    private SharedPreferences.Editor editor;
    private FirebaseAuth firebaseAuth;
    private Uri mInvitationUrl;
    String title;
    /**
     * Preference key for the master notification switch; a missing value means enabled, because
     * setUpView reads it with default true.
     */
    private String notificationTag = "push_notification";
    /**
     * Created only after a QR request is accepted for sending; onSuccess and onFailed dismiss it
     * when the request ends.
     */
    private DialogProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating, binding and the one-time reads happen only while rootView is null; on a later
        // call the cached view is returned after the steps below this block rerun.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_settings, container, false);
            ButterKnife.bind(this, rootView);
            generalDynamic = DBController2.getInstance().getGeneralDynamic();
            title = DBController2.getInstance().getTranslation("notification");
            msg = DBController2.getInstance().getTranslation("qrScanSuccess");
            location = new SystemLocationManager(getActivity()).getLocationOrDefault();
            SystemController.getInstance(getContext()).hideKeyboard(getActivity());
            // This is the same view as myWishListHolderLinear; it gets a plain click listener
            // because onClick, not a ButterKnife @OnClick method, handles it.
            myWishlistLinearLayout = rootView.findViewById(R.id.ll_my_wishlist);
            myWishlistLinearLayout.setOnClickListener(this);
        }

        // These rows, and those in handleViewsVisibility, are forced visible on every call,
        // whatever the layout declares.
        myOrdersHolderLinear.setVisibility(View.VISIBLE);
        myWishListHolderLinear.setVisibility(View.VISIBLE);
        OverScrollDecoratorHelper.setUpOverScroll(scrollview);
        // The default preferences: "SelectedDistanceUnit" and "push_notification" are read there by
        // the store, event and landing screens and by the push notifications.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        setUpIconsColor();
        // The label comes from the translation table, and a fixed version literal is appended
        // after a space.
        App_Version.setText(DBController2.getInstance().getTranslation("appVersion:") + " 3.0.12");
        handleViewsVisibility();
        // Any stored value other than "km" counts as miles: "km" leaves the switch off, and "mi"
        // or anything else turns it on. The state is set before the listener below is attached, so
        // restoring it on first creation does not write the preference back.
        String selectedDistanceUnit = sharedPreferences.getString("SelectedDistanceUnit", "km");
        if (Objects.requireNonNull(selectedDistanceUnit).equals("km")) {
            distanceSwitchCompat.setChecked(false);
        } else {
            distanceSwitchCompat.setChecked(true);
        }

        // Toggling on stores "mi" and toggling off stores "km"; each toggle also resets
        // isDistanceUnitChanged to false, in a separate apply.
        distanceSwitchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                sharedPreferences.edit().putString("SelectedDistanceUnit", "mi").apply();
            } else {
                sharedPreferences.edit().putString("SelectedDistanceUnit", "km").apply();
            }
            sharedPreferences.edit().putBoolean("isDistanceUnitChanged", false).apply();
        });
        // Runs last, so every bound ImageView exists and generalDynamic is already loaded.
        loadicons();
        return rootView;
    }

    /**
     * Every icon loader in this class follows this pattern. With a config URL, Glide loads it into
     * the view. If loading fails, the listener tints the view with the theme colour and returns
     * false, so Glide still shows the error drawable, giving a tinted bundled icon. On success the
     * listener also returns false, so Glide sets the remote image untinted. With no URL, the
     * bundled drawable is set and tinted directly, so both fallback paths look the same.
     */
    void loadprofileimage() {
        if (generalDynamic.getSelectedAccountIcon() != null) {
            Glide.with(getActivity()).load(generalDynamic.getSelectedAccountIcon()).listener(new RequestListener<Drawable>() {

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    ivProfile.setColorFilter(SystemController.getInstance(getActivity()).COLOR_THEME);

                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).error(R.drawable.profile).into(ivProfile);
        } else {
            ivProfile.setImageResource(R.drawable.profile);
            ivProfile.setColorFilter(SystemController.getInstance(getActivity()).COLOR_THEME);
        }
    }

    /**
     * Wish-list row icon; a missing or failed URL ends on the tinted ic_love drawable.
     */
    void loadMyWishListimage() {
        if (generalDynamic.getSelectedWishlistIcon() != null) {
            Glide.with(getActivity()).load(generalDynamic.getSelectedWishlistIcon()).listener(new RequestListener<Drawable>() {

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    ivMyWishList.setColorFilter(SystemController.getInstance(getActivity()).COLOR_THEME);

                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).error(R.drawable.ic_love).into(ivMyWishList);
        } else {
            ivMyWishList.setImageResource(R.drawable.ic_love);
            ivMyWishList.setColorFilter(SystemController.getInstance(getActivity()).COLOR_THEME);
        }
    }

    /**
     * My-orders row icon, falling back to ic_my_orders.
     */
    void loadmyorderimage() {
        if (generalDynamic.getSelectedMyOrdersIcon() != null) {
            Glide.with(getActivity()).load(generalDynamic.getSelectedMyOrdersIcon()).listener(new RequestListener<Drawable>() {

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    ivMyOrders.setColorFilter(SystemController.getInstance(getActivity()).COLOR_THEME);

                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).error(R.drawable.ic_my_orders).into(ivMyOrders);
        } else {
            ivMyOrders.setImageResource(R.drawable.ic_my_orders);
            ivMyOrders.setColorFilter(SystemController.getInstance(getActivity()).COLOR_THEME);
        }
    }

    /**
     * Booking row icon, falling back to ic_booking.
     */
    void loadMyBookingimage() {
        if (generalDynamic.getSelectedMyBookingIcon() != null) {
            Glide.with(getActivity()).load(generalDynamic.getSelectedMyBookingIcon()).listener(new RequestListener<Drawable>() {

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    ivMyBooking.setColorFilter(SystemController.getInstance(getActivity()).COLOR_THEME);

                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).error(R.drawable.ic_booking).into(ivMyBooking);
        } else {
            ivMyBooking.setImageResource(R.drawable.ic_booking);
            ivMyBooking.setColorFilter(SystemController.getInstance(getActivity()).COLOR_THEME);
        }
    }

    /**
     * Points row icon, shown in ivMoney, falling back to ic_settings_money.
     */
    void loadpointimage() {
        if (generalDynamic.getSelectedMyPointsIcon() != null) {
            Glide.with(getActivity()).load(generalDynamic.getSelectedMyPointsIcon()).listener(new RequestListener<Drawable>() {

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    ivMoney.setColorFilter(SystemController.getInstance(getActivity()).COLOR_THEME);

                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).error(R.drawable.ic_settings_money).into(ivMoney);
        } else {
            ivMoney.setImageResource(R.drawable.ic_settings_money);
            ivMoney.setColorFilter(SystemController.getInstance(getActivity()).COLOR_THEME);
        }
    }

    /**
     * Vouchers row icon, falling back to voucher_icon.
     */
    void loadMyVouchersIcon() {
        if (generalDynamic.getSelectedMyVouchersIcon() != null) {
            Glide.with(getActivity()).load(generalDynamic.getSelectedMyVouchersIcon()).listener(new RequestListener<Drawable>() {

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    iv_voucher.setColorFilter(SystemController.getInstance(getActivity()).COLOR_THEME);

                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).error(R.drawable.voucher_icon).into(iv_voucher);
        } else {
            iv_voucher.setImageResource(R.drawable.voucher_icon);
            iv_voucher.setColorFilter(SystemController.getInstance(getActivity()).COLOR_THEME);
        }
    }

    /**
     * QR-scan row icon, falling back to ic_settings_qr_scan.
     */
    void loadQrCodeScanIcon() {
        if (generalDynamic.getSelectedQrCodeScanIcon() != null) {
            Glide.with(getActivity()).load(generalDynamic.getSelectedQrCodeScanIcon()).listener(new RequestListener<Drawable>() {

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    ivQrScan.setColorFilter(SystemController.getInstance(getActivity()).COLOR_THEME);

                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).error(R.drawable.ic_settings_qr_scan).into(ivQrScan);
        } else {
            ivQrScan.setImageResource(R.drawable.ic_settings_qr_scan);
            ivQrScan.setColorFilter(SystemController.getInstance(getActivity()).COLOR_THEME);
        }
    }

    /**
     * Share row icon, falling back to ic_share_app.
     */
    void loadShareAppIcon() {
        if (generalDynamic.getSelectedShareAppIcon() != null) {
            Glide.with(getActivity()).load(generalDynamic.getSelectedShareAppIcon()).listener(new RequestListener<Drawable>() {

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    shareAppImageView.setColorFilter(SystemController.getInstance(getActivity()).COLOR_THEME);

                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).error(R.drawable.ic_share_app).into(shareAppImageView);
        } else {
            shareAppImageView.setImageResource(R.drawable.ic_share_app);
            shareAppImageView.setColorFilter(SystemController.getInstance(getActivity()).COLOR_THEME);
        }
    }

    /**
     * Notification switch row icon, falling back to alerter_ic_notifications.
     */
    void loadNotificationIcon() {
        if (generalDynamic.getSelectedNotificationIcon() != null) {
            Glide.with(getActivity()).load(generalDynamic.getSelectedNotificationIcon()).listener(new RequestListener<Drawable>() {

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    ivnotificationicon.setColorFilter(SystemController.getInstance(getActivity()).COLOR_THEME);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).error(R.drawable.alerter_ic_notifications).into(ivnotificationicon);
        } else {
            ivnotificationicon.setImageResource(R.drawable.alerter_ic_notifications);
            ivnotificationicon.setColorFilter(SystemController.getInstance(getActivity()).COLOR_THEME);
        }
    }

    /**
     * Geo-fencing row icon; its fallback is the generic ic_placeholder drawable, and setUpView
     * hides the whole row anyway.
     */
    void loadgetSelectedGeofencingIcon() {
        if (generalDynamic.getSelectedGeofencingIcon() != null) {
            Glide.with(getActivity()).load(generalDynamic.getSelectedGeofencingIcon()).listener(new RequestListener<Drawable>() {

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    ivgeofencingicon.setColorFilter(SystemController.getInstance(getActivity()).COLOR_THEME);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).error(R.drawable.ic_placeholder).into(ivgeofencingicon);
        } else {
            ivgeofencingicon.setImageResource(R.drawable.ic_placeholder);
            ivgeofencingicon.setColorFilter(SystemController.getInstance(getActivity()).COLOR_THEME);
        }
    }

    /**
     * Language row icon, falling back to the bundled language drawable.
     */
    void loadLanguageIcon() {
        if (generalDynamic.getSelectedLanguageIcon() != null) {
            Glide.with(getActivity()).load(generalDynamic.getSelectedLanguageIcon()).listener(new RequestListener<Drawable>() {

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    ivLanguage.setColorFilter(SystemController.getInstance(getActivity()).COLOR_THEME);

                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).error(R.drawable.language).into(ivLanguage);
        } else {
            ivLanguage.setImageResource(R.drawable.language);
            ivLanguage.setColorFilter(SystemController.getInstance(getActivity()).COLOR_THEME);
        }
    }

    /**
     * Distance-unit row icon, falling back to ic_distance.
     */
    void loadDistanceUnitIcon() {
        if (generalDynamic.getSelectedDistanceUnitIcon() != null) {
            Glide.with(getActivity()).load(generalDynamic.getSelectedDistanceUnitIcon()).listener(new RequestListener<Drawable>() {

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    distanceIconImageView.setColorFilter(SystemController.getInstance(getActivity()).COLOR_THEME);

                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).error(R.drawable.ic_distance).into(distanceIconImageView);
        } else {
            distanceIconImageView.setImageResource(R.drawable.ic_distance);
            distanceIconImageView.setColorFilter(SystemController.getInstance(getActivity()).COLOR_THEME);
        }
    }

    /**
     * About-us row icon; its fallback is ic_new_users.
     */
    void loadAboutUsIcon() {
        if (generalDynamic.getSelectedAboutUsIcon() != null) {
            Glide.with(getActivity()).load(generalDynamic.getSelectedAboutUsIcon()).listener(new RequestListener<Drawable>() {

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    ivAboutUs.setColorFilter(SystemController.getInstance(getActivity()).COLOR_THEME);

                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).error(R.drawable.ic_new_users).into(ivAboutUs);
        } else {
            ivAboutUs.setImageResource(R.drawable.ic_new_users);
            ivAboutUs.setColorFilter(SystemController.getInstance(getActivity()).COLOR_THEME);
        }
    }

    /**
     * Terms row icon, falling back to ic_terms.
     */
    void loadTermsAndConditionsIcon() {
        if (generalDynamic.getSelectedTermsAndConditionsIcon() != null) {
            Glide.with(getActivity()).load(generalDynamic.getSelectedTermsAndConditionsIcon()).listener(new RequestListener<Drawable>() {

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    ivTerms.setColorFilter(SystemController.getInstance(getActivity()).COLOR_THEME);

                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).error(R.drawable.ic_terms).into(ivTerms);
        } else {
            ivTerms.setImageResource(R.drawable.ic_terms);
            ivTerms.setColorFilter(SystemController.getInstance(getActivity()).COLOR_THEME);
        }
    }

    /**
     * Loyalty-terms row icon, falling back to ic_loyalty_terms_icon.
     */
    void loadLoyaltyTermsAndConditionsIcon() {
        if (generalDynamic.getSelectedLoyaltyTermsAndConditionsIcon() != null) {
            Glide.with(getActivity()).load(generalDynamic.getSelectedLoyaltyTermsAndConditionsIcon()).listener(new RequestListener<Drawable>() {

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    ivLoyaltyTerms.setColorFilter(SystemController.getInstance(getActivity()).COLOR_THEME);

                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).error(R.drawable.ic_loyalty_terms_icon).into(ivLoyaltyTerms);
        } else {
            ivLoyaltyTerms.setImageResource(R.drawable.ic_loyalty_terms_icon);
            ivLoyaltyTerms.setColorFilter(SystemController.getInstance(getActivity()).COLOR_THEME);
        }
    }

    /**
     * Help row icon, falling back to ic_help.
     */
    void loadHelpIcon() {
        if (generalDynamic.getSelectedHelpIcon() != null) {
            Glide.with(getActivity()).load(generalDynamic.getSelectedHelpIcon()).listener(new RequestListener<Drawable>() {

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    ivHelp.setColorFilter(SystemController.getInstance(getActivity()).COLOR_THEME);

                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).error(R.drawable.ic_help).into(ivHelp);
        } else {
            ivHelp.setImageResource(R.drawable.ic_help);
            ivHelp.setColorFilter(SystemController.getInstance(getActivity()).COLOR_THEME);
        }
    }

    /**
     * Contact-us row icon, falling back to ic_contact_us.
     */
    void loadContactUsIcon() {
        if (generalDynamic.getSelectedContactUsIcon() != null) {
            Glide.with(getActivity()).load(generalDynamic.getSelectedContactUsIcon()).listener(new RequestListener<Drawable>() {

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    ivContactUs.setColorFilter(SystemController.getInstance(getActivity()).COLOR_THEME);

                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).error(R.drawable.ic_contact_us).into(ivContactUs);
        } else {
            ivContactUs.setImageResource(R.drawable.ic_contact_us);
            ivContactUs.setColorFilter(SystemController.getInstance(getActivity()).COLOR_THEME);
        }
    }

    private void setUpIconsColor() {

    }

    /**
     * Calls each icon loader once. The loaders are independent, so the order only decides which
     * Glide requests start first. Each loader needs generalDynamic and the bound views from
     * onCreateView.
     */
    private void loadicons() {
        loadprofileimage();
        loadMyWishListimage();
        loadmyorderimage();
        loadMyBookingimage();
        loadpointimage();
        loadMyVouchersIcon();
        loadQrCodeScanIcon();
        loadShareAppIcon();
        loadNotificationIcon();
        loadgetSelectedGeofencingIcon();
        loadLanguageIcon();
        loadDistanceUnitIcon();
        loadAboutUsIcon();
        loadTermsAndConditionsIcon();
        loadPrivacyPolicy();
        loadCalendar();
        loadLoyaltyTermsAndConditionsIcon();
        loadHelpIcon();
        loadContactUsIcon();
    }

    /**
     * Privacy-policy row icon; it shares the ic_terms fallback with the terms row.
     */
    private void loadPrivacyPolicy() {
        if (generalDynamic.getSelectedPrivacyPolicyIcon() != null) {
            Glide.with(getActivity()).load(generalDynamic.getSelectedPrivacyPolicyIcon()).listener(new RequestListener<Drawable>() {

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    ivPrivacyPolicy.setColorFilter(SystemController.getInstance(getActivity()).COLOR_THEME);

                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).error(R.drawable.ic_terms).into(ivPrivacyPolicy);
        } else {
            ivPrivacyPolicy.setImageResource(R.drawable.ic_terms);
            ivPrivacyPolicy.setColorFilter(SystemController.getInstance(getActivity()).COLOR_THEME);
        }
    }

    /**
     * Calendar row icon, falling back to ic_calendar_new.
     */
    private void loadCalendar() {
        if (generalDynamic.getSelectedCalendarIcon() != null) {
            Glide.with(getActivity()).load(generalDynamic.getSelectedCalendarIcon()).listener(new RequestListener<Drawable>() {

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    ivCalendar.setColorFilter(SystemController.getInstance(getActivity()).COLOR_THEME);

                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).error(R.drawable.ic_calendar_new).into(ivCalendar);
        } else {
            ivCalendar.setImageResource(R.drawable.ic_calendar_new);
            ivCalendar.setColorFilter(SystemController.getInstance(getActivity()).COLOR_THEME);
        }
    }

    /**
     * setUpView runs before setUpListener so that, on the first pass, the switches are restored
     * while no handler is attached; reversing the order would make the restore write preferences
     * and send service actions.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpView();
        setUpListener();
    }

    private void setUpView() {
        // The switch titles come from the translation table each time the view is created.
        TextView notificationTv = rootView.findViewById(R.id.tv_notification_title);
        notificationTv.setText(DBController2.getInstance().getTranslation("stopNotification"));
        TextView tvGeo = rootView.findViewById(R.id.tv_geo_fencing_title);
        tvGeo.setText(DBController2.getInstance().getTranslation("stopGeo"));
        Drawable mDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_alarm);
        mDrawable.setTint(SystemController.getInstance(getContext()).COLOR_THEME);
        Drawable mDrawable2 = ContextCompat.getDrawable(getContext(), R.drawable.ic_placeholder);
        mDrawable2.setTint(SystemController.getInstance(getContext()).COLOR_THEME);
        // geo_notification defaults to false, so geo-fencing starts off until the user turns it
        // on.
        if (sharedPreferences.getBoolean("geo_notification", false)) {
            geoFencingSwitchCompat.setChecked(true);
        } else {
            geoFencingSwitchCompat.setChecked(false);
        }
        // With notifications off, the geo switch is also disabled, matching what the notification
        // handler does when it is switched off.
        boolean notificationState = sharedPreferences.getBoolean(notificationTag, true);
        if (!notificationState) {
            notificationSwitchCompat.setChecked(false);
            geoFencingSwitchCompat.setEnabled(false);
        } else {
            notificationSwitchCompat.setChecked(true);
        }
        // The geo-fencing row is always hidden here, so its switch is normally out of reach; its
        // state is still restored and kept in step by the notification handler.
        RelativeLayout relativeLayout = rootView.findViewById(R.id.rl_geo_fencing_holder);
        relativeLayout.setVisibility(View.GONE);
    }

    private void setUpListener() {
        // Turning notifications off clears both preferences, disables and unchecks the geo switch,
        // and sends STOP_FOREGROUND to GeoFencingService; if the geo switch was checked,
        // unchecking it also fires its own handler. Turning notifications on only re-enables the
        // geo switch and stores true, so geo-fencing stays off until that switch is turned on
        // again.
        notificationSwitchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                geoFencingSwitchCompat.setEnabled(false);
                sharedPreferences.edit().putBoolean(notificationTag, false).apply();
                sharedPreferences.edit().putBoolean("geo_notification", false).apply();
                geoFencingSwitchCompat.setChecked(false);
                Intent stopIntent = new Intent(getContext(), GeoFencingService.class);
                stopIntent.setAction("STOP_FOREGROUND");
                getActivity().startService(stopIntent);
            } else {
                geoFencingSwitchCompat.setEnabled(true);
                sharedPreferences.edit().putBoolean(notificationTag, true).apply();
            }
        });

        geoFencingSwitchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Needs fine or coarse location. With neither granted, it asks for fine location under
            // request code 99 and leaves the preference untouched, and onRequestPermissionsResult
            // finishes the change from the switch's current state.
            if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 99);
            } else {
                // The preference and the service action follow the new state: off stores false and
                // sends STOP_FOREGROUND, on stores true and calls startGeoFencing, and apply runs
                // after either branch.
                editor = sharedPreferences.edit();
                if (!isChecked) {
                    editor.putBoolean("geo_notification", false);
                    Intent stopIntent = new Intent(getContext(), GeoFencingService.class);
                    stopIntent.setAction("STOP_FOREGROUND");
                    getActivity().startService(stopIntent);
                } else {
                    editor.putBoolean("geo_notification", true);
                    startGeoFencing();
                }
                editor.apply();
            }
        });
    }

    /**
     * Sends START_FOREGROUND only when DBController2 returns geo-fencing admin data; without it,
     * the preference can read true while no service start is requested.
     */
    private void startGeoFencing() {
        if (DBController2.getInstance().getGeofencingAdmin() != null) {
            Intent serviceIntent = new Intent(getActivity(), GeoFencingService.class);
            serviceIntent.setAction("START_FOREGROUND");
            getActivity().startService(serviceIntent);
        }
    }

    /**
     * Forces these rows visible on every onCreateView, independent of the layout's defaults.
     */
    private void handleViewsVisibility() {
        helpLinear.setVisibility(View.VISIBLE);
        llMyPoints.setVisibility(View.VISIBLE);
        llMyVouchers.setVisibility(View.VISIBLE);
        llLoyaltyTerms.setVisibility(View.VISIBLE);
        llCode.setVisibility(View.VISIBLE);
        llMyyBooking.setVisibility(View.VISIBLE);
        llCalendar.setVisibility(View.VISIBLE);
        distanceUnitHolder.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ll_profile)
    void profile() {
        // The account rows share this gate: when checkLogin returns false, nothing is started
        // here.
        if (SystemController.getInstance(getActivity()).checkLogin()) {
            Intent myProfileIntent = new Intent(getActivity(), ActivityMyProfile.class);
            getActivity().startActivity(myProfileIntent);
        }
    }

    @OnClick(R.id.ll_my_orders)
    void myOrders() {
        if (SystemController.getInstance(getActivity()).checkLogin()) {
            Intent ordersHistoryIntent = new Intent(getActivity(), OrdersHistoryActivity.class);
            getActivity().startActivity(ordersHistoryIntent);
        }
    }

    @OnClick(R.id.ll_Code)
    void qrCode() {
        // Needs login and camera permission. With permission, the scanner opens from the host
        // activity with isProfile set and request code 100, so the result reaches the activity
        // first and onActivityResult matches 100. Without permission, the fragment requests CAMERA
        // under code 1, and onRequestPermissionsResult opens the scanner once it is granted.
        if (SystemController.getInstance(getActivity()).checkLogin()) {
            if (SystemController.getInstance(getActivity()).checkPermission(Manifest.permission.CAMERA, getActivity())) {
                Intent qrIntent = new Intent(getContext(), ActivityNewQR.class);
                qrIntent.putExtra("isProfile", true);
                getActivity().startActivityForResult(qrIntent, 100);
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
            }
        }
    }

    @OnClick(R.id.ll_share_app)
    void onShareAppClicked() {
       // Sharing is handed entirely to Utils.shareApp; requireContext throws if the fragment is no
       // longer attached.
       Utils.shareApp(requireContext());
    }

    private void share2() {
        String email = "user@mail.example";
        String pw = "YOUR_FIREBASE_PASSWORD";
        firebaseAuth = FirebaseAuth.getInstance();
        firebaseAuth.createUserWithEmailAndPassword(email, pw)
                .addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                    @Override
                    public void onSuccess(AuthResult authResult) {
                        loginUser(email, pw);
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                String errorCode = ((FirebaseAuthUserCollisionException) e).getErrorCode();
                if (errorCode.equals("ERROR_EMAIL_ALREADY_IN_USE")) {
                    loginUser(email, pw);
                }
            }
        });
    }

    private void loginUser(String email, String pw) {

    }

    /**
     * Shares the translated share text and the invitation link, separated by a newline, as plain
     * text through a chooser titled from the translation table; mInvitationUrl must be set first
     * because toString is called on it.
     */
    public void sendInvitation() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, DBController2.getInstance().getTranslation(TranslationsKeys.ShareText) + "\n" + mInvitationUrl.toString());
        startActivity(Intent.createChooser(intent, DBController2.getInstance().getTranslation(TranslationsKeys.ShareUsing)));

    }

    private void askForSharePermission() {
        MyPermissionsManager.getInstance().checkAndAskForPermissionsIfNeed(getActivity(), new MyPermissionsManager.GrantPermissionCallback() {
            @Override
            public void onGrantPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
                if (MyPermissionsManager.isGranted(grantResults))
                    Utils.shareApp(requireContext());
            }
        }, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});

    }


    @OnClick(R.id.ll_calendar)
    void openCalendar() {
        if (SystemController.getInstance(getActivity()).checkLogin()) {
            startActivity(new Intent(getActivity(), EventsBookingCalendarActivity.class));
        }
    }

    @OnClick(R.id.ll_my_booking)
    void myBooking() {
        if (SystemController.getInstance(getActivity()).checkLogin()) {
            Intent bookingHistoryIntent = new Intent(getActivity(), BookingHistoryActivity.class);
            // The history screen receives historyType "myBooking" as an extra.
            bookingHistoryIntent.putExtra("historyType", "myBooking");
            getActivity().startActivity(bookingHistoryIntent);
        }
    }

    @OnClick(R.id.ll_my_points)
    void myPoints() {
        if (SystemController.getInstance(getActivity()).checkLogin()) {
            Intent loyaltyPointsIntent = new Intent(getActivity(), ActivityLoyalityPoints.class);
            getActivity().startActivity(loyaltyPointsIntent);
        }
    }

    @OnClick(R.id.ll_my_voucher)
    void myVoucher() {
        if (SystemController.getInstance(getActivity()).checkLogin()) {
            Intent myVoucherIntent = new Intent(getActivity(), LoyaltyMyVouchersActivity.class);
            getActivity().startActivity(myVoucherIntent);
        }
    }

    @OnClick(R.id.ll_about_us)
    void aboutUs() {
        // Pushes an analytics event through SystemController.gtmPush before opening; the activity
        // receives the API path and the translated title as extras.
        SystemController.getInstance(getActivity()).gtmPush(getActivity(), "Aboutus");
        Intent newAboutUsIntent = new Intent(getActivity(), NewAboutUsActivity.class);
        newAboutUsIntent.putExtra("apiname", "appAccount/settings/aboutus");
        newAboutUsIntent.putExtra("title", DBController2.getInstance().getTranslation("aboutUs"));
        getActivity().startActivity(newAboutUsIntent);
    }

    @OnClick(R.id.ll_privacy_policy)
    void privacyPolicy() {
        // Opens an external page through SystemController.openWebsite; unlike the terms row, no
        // event is pushed first.
        SystemController.getInstance(getActivity()).openWebsite("https://www.vendor.example/wl-privacy/client/PrivacyPolicy.html");

    }

    @OnClick(R.id.ll_terms)
    void terms() {
        // The event is pushed before the page opens, so it is recorded even if the browser cannot
        // be reached.
        SystemController.getInstance(getActivity()).gtmPush(getActivity(), "Terms&Conditions");
        SystemController.getInstance(getActivity()).openWebsite("http://vendor.example/wl-privacy/client/terms.html");
    }

    @OnClick(R.id.ll_help)
    void help() {
        // Opens with the translated title and, like about-us and language, without a login check.
        Intent newHelpIntent = new Intent(getActivity(), NewHelpActivity.class);
        newHelpIntent.putExtra("title", DBController2.getInstance().getTranslation("help"));
        startActivity(newHelpIntent);
    }

    @OnClick(R.id.ll_contact_us)
    void contactUs() {
        // Pushes a "ContactUs" event, then opens the contact screen.
        SystemController.getInstance(getActivity()).gtmPush(getActivity(), "ContactUs");
        startActivity(new Intent(getActivity(), ActivityContactUS.class));
    }

    @OnClick(R.id.ll_loyalty_terms)
    void loyaltyTerms() {
        SystemController.getInstance(getActivity()).openWebsite("http://company.example/wl-privacy/client/loyalityTerms.html");
    }

    @OnClick(R.id.ll_language)
    void language() {
        startActivity(new Intent(getActivity(), ActivityLanguage.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the camera request from qrCode: a grant opens the scanner exactly as qrCode
        // does, and a denial does nothing.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(getContext(), ActivityNewQR.class);
                intent.putExtra("isProfile", true);
                getActivity().startActivityForResult(intent, 100);
            }
        } else if (requestCode == 99) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Requires fine location specifically, so a coarse-only grant skips the update and
                // leaves the preference as it was.
                if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                    editor = sharedPreferences.edit();
                    // The switch already shows the user's choice, so its checked state decides
                    // between storing true and starting, or storing false and stopping.
                    if (!geoFencingSwitchCompat.isChecked()) {
                        editor.putBoolean("geo_notification", false);
                        Intent stopIntent = new Intent(getContext(), GeoFencingService.class);
                        stopIntent.setAction("STOP_FOREGROUND");
                        getActivity().startService(stopIntent);
                    } else {
                        editor.putBoolean("geo_notification", true);
                        startGeoFencing();
                    }
                    editor.apply();
                }
            } else {
                // On denial, the switch is reverted to off.
                geoFencingSwitchCompat.setChecked(false);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 100 is handled. The scan is posted only while
        // a location is known; otherwise a translated failure toast is shown.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                if (location != null) {
                    // The scanner returns the code in the "data" extra; storing it in qrCode lets
                    // getBode include it.
                    qrCode = data.getExtras().getString("data");
                    GlobalConnection globalConnection = new GlobalConnection(getActivity(), this);
                    // Posts getBode's JSON with SystemController's headers under the tag "QrScan",
                    // which onSuccess switches on; the progress dialog is created only when
                    // actionInternetConnection accepts the start result.
                    if (actionInternetConnection((globalConnection.start("https://client-new.company.example/mobileapis/clientapi/loyaltyNew/qrScan", Request.Method.POST, getBode(), SystemController.getHeader(), "QrScan")))) {
                        progressDialog = new DialogProgressDialog(TabActivityMainHolder.activity);
                    }
                } else {

                    Toast.makeText(getContext(), DBController2.getInstance().getTranslation("failedGetLocation"), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Builds the scan body. Latitude and longitude are sent as decimal strings, for example
     * 25.2048 becomes "25.2048". It needs location to be non-null, which onActivityResult checks.
     * If a put throws, the exception is swallowed and the partly filled object is returned.
     */
    public JSONObject getBode() {

        String latitude = String.valueOf(location.getLatitude());
        String longitude = String.valueOf(location.getLongitude());

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("qrCode", qrCode);
            jsonObject.put("longitude", longitude);
            jsonObject.put("latitude", latitude);
            jsonObject.put("password", "");
            jsonObject.put("customerId", "");
        } catch (Exception ignored) {

        }
        return jsonObject;
    }

    @Override
    public void onSuccess(String TAG, String result) {
        // The dialog is dismissed before the tag is examined, so it closes for every reply.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Only "QrScan" has a case; a reply under any other tag does nothing beyond the dismissal.
        switch (TAG) {
            case "QrScan":
                try {

                    JSONObject json = new JSONObject(result);
                    // org.json getters throw when a key is missing or the inner array is empty, so
                    // those replies reach the catch and show the same failure alert as the else
                    // branch. For example,
                    // {"data":{"data":[{"customerName":"Cafe","logo":"l.png","Point":40}]}} gives
                    // a success dialog titled Cafe showing points "40".
                    if (json.getJSONObject("data") != null && json.getJSONObject("data").has("data") && json.getJSONObject("data").getJSONArray("data") != null && json.getJSONObject("data").getJSONArray("data").getJSONObject(0) != null) {
                        // The dialog uses the static TabActivityMainHolder.activity as its context
                        // and finishes by itself; when it finishes, the loyalty points screen is
                        // opened.
                        new SuccessDialog.Builder(TabActivityMainHolder.activity).setMsg(DBController2.getInstance().getTranslation("qrScanSuccess")).setTitle(json.getJSONObject("data").getJSONArray("data").getJSONObject(0).getString("customerName")).setLogoUrl(json.getJSONObject("data").getJSONArray("data").getJSONObject(0).getString("logo")).setAutoFinish(true).viewPoints(String.valueOf(json.getJSONObject("data").getJSONArray("data").getJSONObject(0).getInt("Point"))).setOnSuccessDialogListener(new SuccessDialog.OnSuccessDialogListener() {
                            @Override
                            public void onSuccessDialogFinish() {
                                Intent intent = new Intent(TabActivityMainHolder.activity, ActivityLoyalityPoints.class);
                                TabActivityMainHolder.activity.startActivity(intent);
                            }
                        }).build().show();
                    } else {

                        // A reply without a usable first entry gets a translated notification
                        // title, the qrFailMSG text and an OK button that only closes the alert.
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(TabActivityMainHolder.activity).setTitle(DBController2.getInstance().getTranslation("notification")).setMessage(DBController2.getInstance().getTranslation("qrFailMSG")).setPositiveButton(DBController2.getInstance().getTranslation("oK"), null);
                        alertDialog.show();

                    }


                } catch (Exception e) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(TabActivityMainHolder.activity).setTitle(DBController2.getInstance().getTranslation("notification")).setMessage(DBController2.getInstance().getTranslation("qrFailMSG")).setPositiveButton(DBController2.getInstance().getTranslation("oK"), null);
                    alertDialog.show();

                }
        }

    }

    @Override
    public void onFailed(String TAG, VolleyError error) {
        // Any failed request ends the progress dialog and shows the translated noConnection toast,
        // whatever the tag or error.
        progressDialog.dismiss();
        Toast.makeText(getContext(), DBController2.getInstance().getTranslation("noConnection"), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this tab resets the shared header: the title becomes
        // SharedData.ccSettings, and the more button and search bar are hidden.
        TabActivityMainHolder.tvTitle.setText(SharedData.ccSettings);
        TabActivityMainHolder.llMore.setVisibility(View.GONE);
        TabActivityMainHolder.llSearchBar.setVisibility(View.GONE);
        // Hides the keyboard through both the base fragment's method and SystemController.
        hideKeyboard();
        SystemController.getInstance(getContext()).hideKeyboard(getActivity());
    }

    @Override
    public void onClick(View view) {
        // Only the wish-list row is routed here; it opens WishListActivity after the login check,
        // and any other id is ignored.
        int id = view.getId();
        if (id == R.id.ll_my_wishlist) {
            if (SystemController.getInstance(getActivity()).checkLogin()) {
                startActivity(
                        new Intent(getActivity(), WishListActivity.class)
                );
            }
        }
    }
}
