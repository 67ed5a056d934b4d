/*
 * Fills the activity_new_offer screen from one OfferDetailsData object. The constructor maps the
 * layout's views into a 43-slot array, hands the views that have ids to the base class, keeps four
 * unnamed bound views for itself, and marks everything dirty. setOffer and invalidateAll set bits
 * in mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the same
 * lock and runs a chain of conditional steps that derive a read-only state, the limit visibility,
 * the claimed count and a claim-state key. It then writes texts, one visibility, margins and an
 * image key.
 */
package com.torroro.ishop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.system.DataBindingUtils;
import pelveto.system.customview.GlobalTextView;

import com.torroro.ishop.R;
import com.torroro.ishop.model.offer.OfferDetailsData;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import me.grantland.widget.AutofitTextView;

public class ActivityNewOfferBindingImpl extends ActivityNewOfferBinding {

    /**
     * Null tells mapBindings that there are no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindings array. Slots 9 to 42 hold the views with ids;
     * slots 0 to 8 hold the root and the views that carry expressions, which mapBindings finds
     * through their layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_bar, 9);
        sViewsWithIds.put(R.id.toolbar_layout, 10);
        sViewsWithIds.put(R.id.iv_offer_cover, 11);
        sViewsWithIds.put(R.id.cv_offer_share, 12);
        sViewsWithIds.put(R.id.iv_share, 13);
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.cv_offer_logo, 15);
        sViewsWithIds.put(R.id.iv_offer_store_logo, 16);
        sViewsWithIds.put(R.id.blur_view, 17);
        sViewsWithIds.put(R.id.pb_offer_details, 18);
        sViewsWithIds.put(R.id.ll_parent_layout, 19);
        sViewsWithIds.put(R.id.tv_offer_title, 20);
        sViewsWithIds.put(R.id.ll_branches_hours, 21);
        sViewsWithIds.put(R.id.iv_branches_icon, 22);
        sViewsWithIds.put(R.id.tv_branches, 23);
        sViewsWithIds.put(R.id.ll_opening_hours, 24);
        sViewsWithIds.put(R.id.iv_opening_icon, 25);
        sViewsWithIds.put(R.id.rv_periods, 26);
        sViewsWithIds.put(R.id.iv_description_icon, 27);
        sViewsWithIds.put(R.id.iv_description_shadow, 28);
        sViewsWithIds.put(R.id.tv_store_show_more, 29);
        sViewsWithIds.put(R.id.ll_terms, 30);
        sViewsWithIds.put(R.id.iv_terms_icon, 31);
        sViewsWithIds.put(R.id.tv_photos_label, 32);
        sViewsWithIds.put(R.id.rl_offer_gallery, 33);
        sViewsWithIds.put(R.id.rv_offer_photos, 34);
        sViewsWithIds.put(R.id.rl_qr_code, 35);
        sViewsWithIds.put(R.id.iv_qr_code, 36);
        sViewsWithIds.put(R.id.more_offers_layout, 37);
        sViewsWithIds.put(R.id.rv_more_offers, 38);
        sViewsWithIds.put(R.id.b_more_offers, 39);
        sViewsWithIds.put(R.id.rl_buttons_layout, 40);
        sViewsWithIds.put(R.id.tv_claim_offer, 41);
        sViewsWithIds.put(R.id.tv_save_offer, 42);
    }

    /**
     * Pending work: 0x1 means a new offer was set and 0x2 means a full refresh. Higher bits are
     * only ever set on the local copy inside executeBindings, where they record which branch a
     * step took. The initial -1 is replaced with 0x2 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final GlobalTextView mboundView4;
    /**
     * Like mboundView4 above, these views have no id and exist only here. mboundView4 gets the
     * margins and the claim image key, mboundView5 the limit visibility, mboundView6 the user
     * limit text and mboundView7 the expiry text.
     */
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final GlobalTextView mboundView6;
    @NonNull
    private final GlobalTextView mboundView7;

    /**
     * 43 is the slot count, one past the highest slot, 42, used in sViewsWithIds.
     */
    public ActivityNewOfferBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to the view type the base constructor expects, in its parameter order. A
     * slot holding a different view type would throw ClassCastException during construction.
     */
    private ActivityNewOfferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[9]
                , (pelveto.system.customview.GlobalTextView) bindings[39]
                , (android.view.View) bindings[17]
                , (androidx.cardview.widget.CardView) bindings[15]
                , (androidx.cardview.widget.CardView) bindings[12]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[16]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[30]
                , (android.widget.LinearLayout) bindings[37]
                , (android.widget.ProgressBar) bindings[18]
                , (android.widget.RelativeLayout) bindings[40]
                , (android.widget.RelativeLayout) bindings[33]
                , (android.widget.RelativeLayout) bindings[35]
                , (android.widget.RelativeLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[38]
                , (androidx.recyclerview.widget.RecyclerView) bindings[34]
                , (androidx.recyclerview.widget.RecyclerView) bindings[26]
                , (androidx.appcompat.widget.Toolbar) bindings[14]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[10]
                , (pelveto.system.customview.GlobalTextView) bindings[23]
                , (pelveto.system.customview.GlobalTextView) bindings[41]
                , (pelveto.system.customview.GlobalTextView) bindings[2]
                , (me.grantland.widget.AutofitTextView) bindings[1]
                , (pelveto.system.customview.GlobalTextView) bindings[20]
                , (pelveto.system.customview.GlobalTextView) bindings[32]
                , (pelveto.system.customview.GlobalTextView) bindings[42]
                , (pelveto.system.customview.GlobalTextView) bindings[8]
                , (pelveto.system.customview.GlobalTextView) bindings[29]
                , (pelveto.system.customview.GlobalTextView) bindings[3]
        );
        // Slots 4 to 7 have neither an id nor a base-class field, so only this class keeps them.
        this.mboundView4 = (pelveto.system.customview.GlobalTextView) bindings[4];
        // Clears the tag that marked this view for lookup now that it has been found.
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (pelveto.system.customview.GlobalTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (pelveto.system.customview.GlobalTextView) bindings[7];
        this.mboundView7.setTag(null);
        // Does the same tag clearing for the root and for the views with ids that also carry
        // expressions.
        this.rootLayout.setTag(null);
        this.tvOfferStoreCategory.setTag(null);
        this.tvOfferStoreName.setTag(null);
        this.tvStoreDesc.setTag(null);
        this.tvTotalClaimed.setTag(null);
        // Attaches this binding to the root view through its tag.
        setRootTag(root);
        // Forces the first executeBindings pass to write every view even if no offer is ever set;
        // with a null offer the read-only state is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setOffer((com.torroro.ishop.model.offer.OfferDetailsData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOffer(@Nullable com.torroro.ishop.model.offer.OfferDetailsData Offer) {
        this.mOffer = Offer;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once; every later step uses this local rather than the field.
        OfferDetailsData offer = mOffer;
        // Each step below only runs when the step before it set its dirty bit.
        long offerDirty = dirtyFlags & 0x3L;
        int offerUserLimit;
        boolean hideRedeem;
        String expireInText;
        String offerCustomerCategoryName;
        String offerCustomerName;
        String offerDetails;
        String userLimitText;
        // A null offer yields a user limit of 0, no redeem and null texts. A null expireIn unboxes
        // to 0, so both the limit text and the expiry text become "0".
        if (offerDirty != 0) {
            boolean offerShowRedeem;
            Integer offerExpireIn;
            if (offer != null) {
                offerUserLimit = offer.getUserLimit();
                offerShowRedeem = offer.isShowRedeem();
                offerCustomerCategoryName = offer.getCustomerCategoryName();
                offerCustomerName = offer.getCustomerName();
                offerExpireIn = offer.getExpireIn();
                offerDetails = offer.getDetails();
            } else {
                offerUserLimit = 0;
                offerShowRedeem = false;
                offerCustomerCategoryName = null;
                offerCustomerName = null;
                offerExpireIn = null;
                offerDetails = null;
            }
            userLimitText = String.valueOf(offerUserLimit);
            hideRedeem = !offerShowRedeem;
            int expireInValue = ViewDataBinding.safeUnbox(offerExpireIn);
            // 0x1000 is set only when redeem is shown, and that is the only case in which the pin
            // code flag is consulted next.
            if (hideRedeem) {
                dirtyFlags |= 0x2000L;
            } else {
                dirtyFlags |= 0x1000L;
            }
            expireInText = String.valueOf(expireInValue);
        } else {
            offerCustomerCategoryName = null;
            expireInText = null;
            offerCustomerName = null;
            offerDetails = null;
            offerUserLimit = 0;
            hideRedeem = false;
            userLimitText = null;
        }

        boolean readOnly;
        if ((dirtyFlags & 0x1000L) != 0) {
            // Makes the offer read-only when redeem is shown but the offer has no pin code.
            readOnly = !(offer != null ? offer.isIsPincode() : false);
        } else {
            readOnly = false;
        }
        float startMargin;
        if ((dirtyFlags & 0x3L) != 0) {
            // Hiding redeem overrides this, so overall readOnly = !showRedeem || !isPincode. For
            // example, showRedeem true with isPincode false gives true, and a null offer always
            // gives true.
            if (hideRedeem) {
                readOnly = true;
            }
            // On the editable path, 0x4, 0x40, 0x400 and 0x10000 enable the limit, redeemed and
            // count steps below.
            if (readOnly) {
                dirtyFlags |= 0x8L | 0x80L | 0x800L | 0x20000L;
            } else {
                dirtyFlags |= 0x4L | 0x40L | 0x400L | 0x10000L;
            }
            // The margin is 0 dp when read-only and 5 dp otherwise, looked up through
            // mboundView4's resources.
            startMargin = mboundView4.getResources().getDimension(readOnly ? R.dimen.common_0_dp : R.dimen.common_5_dp);
        } else {
            readOnly = false;
            startMargin = 0;
        }

        boolean offerIsUserLimited;
        boolean unlimited;
        int limitVisibility;
        boolean offerIsRedeemed;
        // Runs only on the editable path. It reads whether the offer is user limited and whether
        // it was redeemed.
        if ((dirtyFlags & 0x10404L) != 0) {
            if ((dirtyFlags & 0x10400L) != 0) {
                if (offer != null) {
                    offerIsUserLimited = offer.isIsUserLimited();
                } else {
                    offerIsUserLimited = false;
                }
                unlimited = !offerIsUserLimited;
                if ((dirtyFlags & 0x10000L) != 0) {
                    if (unlimited) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x4000L) != 0) {
                    if (unlimited) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x400L) != 0) {
                    if (unlimited) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                // For example, isUserLimited false makes unlimited true and hides the limit
                // layout, while a limited offer keeps it visible.
                if ((dirtyFlags & 0x400L) != 0 && unlimited) {
                    limitVisibility = View.GONE;
                } else {
                    limitVisibility = View.VISIBLE;
                }
            } else {
                offerIsUserLimited = false;
                unlimited = false;
                limitVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x4L) != 0) {
                if (offer != null) {
                    offerIsRedeemed = offer.isIsRedeemed();
                } else {
                    offerIsRedeemed = false;
                }
                // 0x4000 marks a not-redeemed offer and drives the count and claim-state steps
                // below; 0x8000 marks a redeemed one.
                if (offerIsRedeemed) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            } else {
                offerIsRedeemed = false;
            }
        } else {
            offerIsUserLimited = false;
            unlimited = false;
            limitVisibility = View.VISIBLE;
            offerIsRedeemed = false;
        }
        // Read-only always hides the limit layout; otherwise the layout follows limitVisibility.
        int limitLayoutVisibility = (dirtyFlags & 0x3L) != 0 ? (readOnly ? View.GONE : limitVisibility) : View.VISIBLE;

        Integer offerTotalRedeemCount;
        String totalRedeemCountText;
        // Entered when the offer is limited (0x100) or not redeemed (0x4000).
        if ((dirtyFlags & 0x4100L) != 0) {
            if ((dirtyFlags & 0x4000L) != 0) {
                // Reads isUserLimited again. Because 0x4000 is set by now, this pass also sets
                // 0x80000 or 0x40000, which the redeemed and claim-state steps test.
                unlimited = !(offer != null ? offer.isIsUserLimited() : offerIsUserLimited);
                if ((dirtyFlags & 0x10000L) != 0) {
                    if (unlimited) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x4000L) != 0) {
                    if (unlimited) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x400L) != 0) {
                    if (unlimited) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
            }
            // Only a limited offer shows its count; a null count unboxes to 0 and is shown as "0".
            if ((dirtyFlags & 0x100L) != 0) {
                if (offer != null) {
                    offerTotalRedeemCount = offer.getTotalRedeemCount();
                } else {
                    offerTotalRedeemCount = null;
                }
                totalRedeemCountText = String.valueOf(ViewDataBinding.safeUnbox(offerTotalRedeemCount));
            } else {
                offerTotalRedeemCount = null;
                totalRedeemCountText = null;
            }
        } else {
            offerTotalRedeemCount = null;
            totalRedeemCountText = null;
        }
        // An unlimited offer replaces the count with an empty string. For example, a limited
        // editable offer with count 2 shows "2", and an unlimited one shows "".
        if ((dirtyFlags & 0x10000L) != 0) {
            if (unlimited) {
                totalRedeemCountText = "";
            }
        } else {
            totalRedeemCountText = null;
        }
        String totalClaimedText = (dirtyFlags & 0x3L) != 0 ? (readOnly ? "" : totalRedeemCountText) : null;

        boolean notRedeemed;
        // 0x40000 means editable, limited and not redeemed. This step re-reads isRedeemed and sets
        // 0x20 or 0x10.
        if ((dirtyFlags & 0x40000L) != 0) {
            if (offer != null) {
                offerIsRedeemed = offer.isIsRedeemed();
            }
            if ((dirtyFlags & 0x4L) != 0) {
                if (offerIsRedeemed) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            notRedeemed = !offerIsRedeemed;
            if (notRedeemed) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }
        } else {
            notRedeemed = false;
        }

        String claimState;
        // Here the limit counts as reached only when the total redeem count equals the user limit
        // exactly. For example, count 5 with limit 5 gives "alreadyUsed", and count 4 gives
        // "claims".
        if ((dirtyFlags & 0x10L) != 0) {
            if (offer != null) {
                offerUserLimit = offer.getUserLimit();
                offerTotalRedeemCount = offer.getTotalRedeemCount();
            }
            boolean limitReached = ViewDataBinding.safeUnbox(offerTotalRedeemCount) == offerUserLimit;
            if (limitReached) {
                dirtyFlags |= 0x200000L;
            } else {
                dirtyFlags |= 0x100000L;
            }
            claimState = limitReached ? "alreadyUsed" : "claims";
        } else {
            claimState = null;
        }
        // From here on, each step may overwrite claimState, and a step whose bit is unset resets
        // it to null, so the last applicable step wins. A limited offer that is not redeemed ends
        // with "calmes", an unlimited one with "unlimited", and a redeemed one with "alreadyUsed".
        if ((dirtyFlags & 0x40000L) != 0) {
            if (notRedeemed) {
                claimState = "calmes";
            }
        } else {
            claimState = null;
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            if (unlimited) {
                claimState = "unlimited";
            }
        } else {
            claimState = null;
        }
        // A redeemed editable offer always ends as "alreadyUsed", whatever its limit.
        if ((dirtyFlags & 0x4L) != 0) {
            if (offerIsRedeemed) {
                claimState = "alreadyUsed";
            }
        } else {
            claimState = null;
        }

        // Every view write sits behind the 0x1/0x2 check, so a pass without a new offer or
        // invalidateAll changes nothing on screen.
        if ((dirtyFlags & 0x3L) != 0) {
            // Read-only takes precedence over every claim state.
            String claimImage = readOnly ? "readOnly" : claimState;
            // The same value is applied as both the left margin and the start margin.
            DataBindingUtils.setLeftMargin(this.mboundView4, startMargin);
            DataBindingUtils.setStartMargin(this.mboundView4, startMargin);
            DataBindingUtils.setImageUrl(this.mboundView4, claimImage);
            this.mboundView5.setVisibility(limitLayoutVisibility);
            // The user limit and the expiry are shown as plain decimal numbers, and as "0" when
            // missing.
            TextViewBindingAdapter.setText(this.mboundView6, userLimitText);
            TextViewBindingAdapter.setText(this.mboundView7, expireInText);
            TextViewBindingAdapter.setText(this.tvOfferStoreCategory, offerCustomerCategoryName);
            TextViewBindingAdapter.setText(this.tvOfferStoreName, offerCustomerName);
            TextViewBindingAdapter.setText(this.tvStoreDesc, offerDetails);
            TextViewBindingAdapter.setText(this.tvTotalClaimed, totalClaimedText);
        }
    }
}
