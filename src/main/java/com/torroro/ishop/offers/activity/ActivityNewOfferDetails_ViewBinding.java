/*
 * Connects an ActivityNewOfferDetails instance to the views of its layout and wires its click
 * handlers, then undoes all of it in unbind. The constructor looks up each required view by id,
 * checks its type and stores it in the activity's field. For clickable views it also keeps the
 * view in a private field of this class, so unbind can detach the listener later. Each click goes
 * through a DebouncingOnClickListener that calls one method on the activity. unbind works only
 * once: it clears the target first and throws if the target is already cleared.
 */
package com.torroro.ishop.offers.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.system.customview.GlobalTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.ishop.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ActivityNewOfferDetails_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private ActivityNewOfferDetails target;

    /**
     * Each view field below holds a clickable view, so unbind can remove its listener. They are
     * assigned only in the two-argument constructor.
     */
    private View view7f0a05a6;

    private View view7f0a09f5;

    private View view7f0a0a8a;

    private View view7f0a0aa7;

    private View view7f0a01c1;

    private View view7f0a044a;

    private View view7f0a0a5e;

    private View view7f0a00b0;

    /**
     * Uses the window's decor view as the search root, so ids anywhere in the activity's content
     * can be found.
     */
    public ActivityNewOfferDetails_ViewBinding(ActivityNewOfferDetails target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The description strings name the field or method involved. ButterKnife uses them in the
     * error it raises when a required view is missing or has the wrong type.
     */
    public ActivityNewOfferDetails_ViewBinding(final ActivityNewOfferDetails target, View source) {
        this.target = target;

        target.rvOfferPhotos = Utils.findRequiredViewAsType(source, R.id.rv_offer_photos, "field 'rvOfferPhotos'", RecyclerView.class);
        View view;
        // A view that is both a field and a click target is fetched untyped first. castView then
        // checks its type for the field, while the untyped reference is kept for the listener.
        view = Utils.findRequiredView(source, R.id.ll_terms, "field 'llTerms' and method 'onTermsClick'");
        target.llTerms = Utils.castView(view, R.id.ll_terms, "field 'llTerms'", LinearLayout.class);
        view7f0a05a6 = view;
        // ButterKnife's DebouncingOnClickListener ignores extra taps that arrive right after one
        // it has handled, so a quick double tap calls onTermsClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTermsClick();
            }
        });
        target.rvMoreOffers = Utils.findRequiredViewAsType(source, R.id.rv_more_offers, "field 'rvMoreOffers'", RecyclerView.class);
        target.rvPeriods = Utils.findRequiredViewAsType(source, R.id.rv_periods, "field 'rvPeriods'", RecyclerView.class);
        target.moreOffersLayout = Utils.findRequiredViewAsType(source, R.id.more_offers_layout, "field 'moreOffersLayout'", LinearLayout.class);
        target.llOpeningHours = Utils.findRequiredViewAsType(source, R.id.ll_opening_hours, "field 'llOpeningHours'", LinearLayout.class);
        target.rlOfferGallery = Utils.findRequiredViewAsType(source, R.id.rl_offer_gallery, "field 'rlOfferGallery'", RelativeLayout.class);
        target.rlQrCode = Utils.findRequiredViewAsType(source, R.id.rl_qr_code, "field 'rlQrCode'", RelativeLayout.class);
        target.rlRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rlRootLayout'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The claim button follows the same pattern: typed field, kept view and a debounced call
        // to claim.
        view = Utils.findRequiredView(source, R.id.tv_claim_offer, "field 'tvClaimOffer' and method 'claim'");
        target.tvClaimOffer = Utils.castView(view, R.id.tv_claim_offer, "field 'tvClaimOffer'", GlobalTextView.class);
        view7f0a09f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.claim();
            }
        });
        target.tvStoreDesc = Utils.findRequiredViewAsType(source, R.id.tv_store_desc, "field 'tvStoreDesc'", GlobalTextView.class);
        // Tapping the save view calls saveDelete; the activity decides whether that saves or
        // deletes the offer.
        view = Utils.findRequiredView(source, R.id.tv_save_offer, "field 'tvSaveOffer' and method 'saveDelete'");
        target.tvSaveOffer = Utils.castView(view, R.id.tv_save_offer, "field 'tvSaveOffer'", GlobalTextView.class);
        view7f0a0a8a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveDelete();
            }
        });
        target.tvBranches = Utils.findRequiredViewAsType(source, R.id.tv_branches, "field 'tvBranches'", GlobalTextView.class);
        target.tvPhotosLabel = Utils.findRequiredViewAsType(source, R.id.tv_photos_label, "field 'tvPhotosLabel'", GlobalTextView.class);
        target.tvOfferTitle = Utils.findRequiredViewAsType(source, R.id.tv_offer_title, "field 'tvOfferTitle'", GlobalTextView.class);
        target.tvTotalClaimed = Utils.findRequiredViewAsType(source, R.id.tv_total_claimed, "field 'tvTotalClaimed'", GlobalTextView.class);
        // The "show more" text view is bound the same way and calls showMore.
        view = Utils.findRequiredView(source, R.id.tv_store_show_more, "field 'tvStoreShowMore' and method 'showMore'");
        target.tvStoreShowMore = Utils.castView(view, R.id.tv_store_show_more, "field 'tvStoreShowMore'", GlobalTextView.class);
        view7f0a0aa7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMore();
            }
        });
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", AppCompatImageView.class);
        target.pbOfferDetails = Utils.findRequiredViewAsType(source, R.id.pb_offer_details, "field 'pbOfferDetails'", ProgressBar.class);
        target.llParentLayout = Utils.findRequiredViewAsType(source, R.id.ll_parent_layout, "field 'llParentLayout'", LinearLayout.class);
        target.rlButtonsLayout = Utils.findRequiredViewAsType(source, R.id.rl_buttons_layout, "field 'rlButtonsLayout'", RelativeLayout.class);
        // The share card is a CardView and calls offerShare on tap.
        view = Utils.findRequiredView(source, R.id.cv_offer_share, "field 'cvOfferShare' and method 'offerShare'");
        target.cvOfferShare = Utils.castView(view, R.id.cv_offer_share, "field 'cvOfferShare'", CardView.class);
        view7f0a01c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.offerShare();
            }
        });
        target.ivBranchesIcon = Utils.findRequiredViewAsType(source, R.id.iv_branches_icon, "field 'ivBranchesIcon'", AppCompatImageView.class);
        target.ivOpeningIcon = Utils.findRequiredViewAsType(source, R.id.iv_opening_icon, "field 'ivOpeningIcon'", AppCompatImageView.class);
        target.ivTermsIcon = Utils.findRequiredViewAsType(source, R.id.iv_terms_icon, "field 'ivTermsIcon'", AppCompatImageView.class);
        target.ivDescriptionIcon = Utils.findRequiredViewAsType(source, R.id.iv_description_icon, "field 'ivDescriptionIcon'", AppCompatImageView.class);
        target.ivDescriptionShadow = Utils.findRequiredViewAsType(source, R.id.iv_description_shadow, "field 'ivDescriptionShadow'", AppCompatImageView.class);
        target.iv_offer_cover = Utils.findRequiredViewAsType(source, R.id.iv_offer_cover, "field 'iv_offer_cover'", ImageView.class);
        // The store logo and the store name (bound next) both call openStoreDetails, so either one
        // opens the store.
        view = Utils.findRequiredView(source, R.id.iv_offer_store_logo, "field 'iv_offer_store_logo' and method 'openStoreDetails'");
        target.iv_offer_store_logo = Utils.castView(view, R.id.iv_offer_store_logo, "field 'iv_offer_store_logo'", ImageView.class);
        view7f0a044a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openStoreDetails();
            }
        });
        // No activity field exists for the store name. Only the kept view here lets unbind reach
        // its listener.
        view = Utils.findRequiredView(source, R.id.tv_offer_store_name, "method 'openStoreDetails'");
        view7f0a0a5e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openStoreDetails();
            }
        });
        // The more-offers button is also bound only for its click. It calls moreOffers and has no
        // activity field.
        view = Utils.findRequiredView(source, R.id.b_more_offers, "method 'moreOffers'");
        view7f0a00b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.moreOffers();
            }
        });
    }

    /**
     * Must be called at most once per binding. The target is read and cleared before anything
     * else, so a second call fails fast instead of touching fields again.
     */
    @Override
    public void unbind() {
        ActivityNewOfferDetails target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to its views.
        target.rvOfferPhotos = null;
        target.llTerms = null;
        target.rvMoreOffers = null;
        target.rvPeriods = null;
        target.moreOffersLayout = null;
        target.llOpeningHours = null;
        target.rlOfferGallery = null;
        target.rlQrCode = null;
        target.rlRootLayout = null;
        target.toolbar = null;
        target.tvClaimOffer = null;
        target.tvStoreDesc = null;
        target.tvSaveOffer = null;
        target.tvBranches = null;
        target.tvPhotosLabel = null;
        target.tvOfferTitle = null;
        target.tvTotalClaimed = null;
        target.tvStoreShowMore = null;
        target.toolbarLayout = null;
        target.ivQrCode = null;
        target.pbOfferDetails = null;
        target.llParentLayout = null;
        target.rlButtonsLayout = null;
        target.cvOfferShare = null;
        target.ivBranchesIcon = null;
        target.ivOpeningIcon = null;
        target.ivTermsIcon = null;
        target.ivDescriptionIcon = null;
        target.ivDescriptionShadow = null;
        target.iv_offer_cover = null;
        target.iv_offer_store_logo = null;

        // The anonymous listeners capture the activity. Removing them before dropping each view
        // means a later tap can no longer call into the unbound activity.
        view7f0a05a6.setOnClickListener(null);
        view7f0a05a6 = null;
        view7f0a09f5.setOnClickListener(null);
        view7f0a09f5 = null;
        view7f0a0a8a.setOnClickListener(null);
        view7f0a0a8a = null;
        view7f0a0aa7.setOnClickListener(null);
        view7f0a0aa7 = null;
        view7f0a01c1.setOnClickListener(null);
        view7f0a01c1 = null;
        view7f0a044a.setOnClickListener(null);
        view7f0a044a = null;
        view7f0a0a5e.setOnClickListener(null);
        view7f0a0a5e = null;
        view7f0a00b0.setOnClickListener(null);
        view7f0a00b0 = null;
    }
}
