/*
 * Declares the typed view holder for the activity_new_offer layout, with one public final
 * reference per view that has an id plus the bindable offer that feeds the layout's expressions.
 * Every inflate and bind factory ends in the data binding library with
 * R.layout.activity_new_offer. The protected constructor only stores views that the subclass has
 * already located. Callers inflate or bind first and then call setOffer; until then getOffer
 * returns null. Of these fields, only store category, store name, store description and total
 * claimed are written by binding expressions.
 */
package com.torroro.ishop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.system.customview.GlobalTextView;

import com.torroro.ishop.R;
import com.torroro.ishop.model.offer.OfferDetailsData;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import me.grantland.widget.AutofitTextView;

/**
 * Abstract so that the dirty-flag bookkeeping behind setOffer lives in
 * ActivityNewOfferBindingImpl, which is the class that reads the offer and writes the views.
 */
public abstract class ActivityNewOfferBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final GlobalTextView bMoreOffers;

    @NonNull
    public final View blurView;

    @NonNull
    public final CardView cvOfferLogo;

    @NonNull
    public final CardView cvOfferShare;

    @NonNull
    public final AppCompatImageView ivBranchesIcon;

    @NonNull
    public final AppCompatImageView ivDescriptionIcon;

    @NonNull
    public final AppCompatImageView ivDescriptionShadow;

    @NonNull
    public final ImageView ivOfferCover;

    @NonNull
    public final ImageView ivOfferStoreLogo;

    @NonNull
    public final AppCompatImageView ivOpeningIcon;

    @NonNull
    public final AppCompatImageView ivQrCode;

    @NonNull
    public final AppCompatImageView ivShare;

    @NonNull
    public final AppCompatImageView ivTermsIcon;

    @NonNull
    public final LinearLayout llBranchesHours;

    @NonNull
    public final LinearLayout llOpeningHours;

    @NonNull
    public final LinearLayout llParentLayout;

    @NonNull
    public final LinearLayout llTerms;

    @NonNull
    public final LinearLayout moreOffersLayout;

    @NonNull
    public final ProgressBar pbOfferDetails;

    @NonNull
    public final RelativeLayout rlButtonsLayout;

    @NonNull
    public final RelativeLayout rlOfferGallery;

    @NonNull
    public final RelativeLayout rlQrCode;

    /**
     * Filled from slot 0 of the mapped views array, the slot that holds the layout's root element.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RecyclerView rvMoreOffers;

    @NonNull
    public final RecyclerView rvOfferPhotos;

    @NonNull
    public final RecyclerView rvPeriods;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;

    @NonNull
    public final GlobalTextView tvBranches;

    @NonNull
    public final GlobalTextView tvClaimOffer;

    @NonNull
    public final GlobalTextView tvOfferStoreCategory;

    /**
     * The only AutofitTextView here; the binding writes the offer's customer name into it.
     */
    @NonNull
    public final AutofitTextView tvOfferStoreName;

    @NonNull
    public final GlobalTextView tvOfferTitle;

    @NonNull
    public final GlobalTextView tvPhotosLabel;

    @NonNull
    public final GlobalTextView tvSaveOffer;

    @NonNull
    public final GlobalTextView tvStoreDesc;

    @NonNull
    public final GlobalTextView tvStoreShowMore;

    /**
     * Receives the redeem count as text, or an empty string when the offer is read-only or not
     * user limited, as derived in executeBindings.
     */
    @NonNull
    public final GlobalTextView tvTotalClaimed;

    /**
     * Backing field for the offer variable. Only setOffer in the subclass both writes it and marks
     * it dirty, so assigning the field directly would not refresh any view.
     */
    @Bindable
    protected OfferDetailsData mOffer;

    /**
     * Stores views already looked up and cast by the subclass, in the same order as its parameter
     * list. _localFieldCount is the number of observable fields tracked, which
     * ActivityNewOfferBindingImpl passes as 0.
     */
    protected ActivityNewOfferBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      AppBarLayout appBar, GlobalTextView bMoreOffers, View blurView,
                                      CardView cvOfferLogo, CardView cvOfferShare, AppCompatImageView ivBranchesIcon,
                                      AppCompatImageView ivDescriptionIcon, AppCompatImageView ivDescriptionShadow,
                                      ImageView ivOfferCover, ImageView ivOfferStoreLogo, AppCompatImageView ivOpeningIcon,
                                      AppCompatImageView ivQrCode, AppCompatImageView ivShare, AppCompatImageView ivTermsIcon,
                                      LinearLayout llBranchesHours, LinearLayout llOpeningHours, LinearLayout llParentLayout,
                                      LinearLayout llTerms, LinearLayout moreOffersLayout, ProgressBar pbOfferDetails,
                                      RelativeLayout rlButtonsLayout, RelativeLayout rlOfferGallery, RelativeLayout rlQrCode,
                                      RelativeLayout rootLayout, RecyclerView rvMoreOffers, RecyclerView rvOfferPhotos,
                                      RecyclerView rvPeriods, Toolbar toolbar, CollapsingToolbarLayout toolbarLayout,
                                      GlobalTextView tvBranches, GlobalTextView tvClaimOffer, GlobalTextView tvOfferStoreCategory,
                                      AutofitTextView tvOfferStoreName, GlobalTextView tvOfferTitle, GlobalTextView tvPhotosLabel,
                                      GlobalTextView tvSaveOffer, GlobalTextView tvStoreDesc, GlobalTextView tvStoreShowMore,
                                      GlobalTextView tvTotalClaimed) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.bMoreOffers = bMoreOffers;
        this.blurView = blurView;
        this.cvOfferLogo = cvOfferLogo;
        this.cvOfferShare = cvOfferShare;
        this.ivBranchesIcon = ivBranchesIcon;
        this.ivDescriptionIcon = ivDescriptionIcon;
        this.ivDescriptionShadow = ivDescriptionShadow;
        this.ivOfferCover = ivOfferCover;
        this.ivOfferStoreLogo = ivOfferStoreLogo;
        this.ivOpeningIcon = ivOpeningIcon;
        this.ivQrCode = ivQrCode;
        this.ivShare = ivShare;
        this.ivTermsIcon = ivTermsIcon;
        this.llBranchesHours = llBranchesHours;
        this.llOpeningHours = llOpeningHours;
        this.llParentLayout = llParentLayout;
        this.llTerms = llTerms;
        this.moreOffersLayout = moreOffersLayout;
        this.pbOfferDetails = pbOfferDetails;
        this.rlButtonsLayout = rlButtonsLayout;
        this.rlOfferGallery = rlOfferGallery;
        this.rlQrCode = rlQrCode;
        this.rootLayout = rootLayout;
        this.rvMoreOffers = rvMoreOffers;
        this.rvOfferPhotos = rvOfferPhotos;
        this.rvPeriods = rvPeriods;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        this.tvBranches = tvBranches;
        this.tvClaimOffer = tvClaimOffer;
        this.tvOfferStoreCategory = tvOfferStoreCategory;
        this.tvOfferStoreName = tvOfferStoreName;
        this.tvOfferTitle = tvOfferTitle;
        this.tvPhotosLabel = tvPhotosLabel;
        this.tvSaveOffer = tvSaveOffer;
        this.tvStoreDesc = tvStoreDesc;
        this.tvStoreShowMore = tvStoreShowMore;
        this.tvTotalClaimed = tvTotalClaimed;
    }

    /**
     * The implementation stores the value, flags it dirty and schedules a rebind. Null is
     * accepted: the screen then shows its read-only state and clears the bound texts.
     */
    public abstract void setOffer(@Nullable OfferDetailsData offer);

    @Nullable
    public OfferDetailsData getOffer() {
        return mOffer;
    }

    @NonNull
    public static ActivityNewOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNewOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                 @Nullable Object component) {
        return ActivityNewOfferBinding.inflateInternal(inflater, R.layout.activity_new_offer, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityNewOfferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNewOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ActivityNewOfferBinding.inflateInternal(inflater, R.layout.activity_new_offer, null, false, component);
    }

    @NonNull
    public static ActivityNewOfferBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNewOfferBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityNewOfferBinding)bind(component, view, R.layout.activity_new_offer);
    }
}
