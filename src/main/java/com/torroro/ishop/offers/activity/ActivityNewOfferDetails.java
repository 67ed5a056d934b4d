/*
 * Shows the details of one offer and sends the user's taps to a presenter: the activity only draws
 * what NewOfferDetailsPresenter hands it through the NewOfferDetailsContract.View callbacks, and
 * forwards each click back through NewOfferDetailsContract.Actions. onCreate reads the customer
 * name and the offer and customer ids from the intent extras, themes the section icons from the
 * cached GeneralDynamic settings and builds the floating share menu. onResume then creates a
 * presenter and starts it with those ids. setData keeps the loaded offer in a field that the
 * gallery, share and Instagram paths read later, so those paths depend on it having run first. A
 * progress dialog is shown around save, claim and activity-result work and hidden by the matching
 * finished callbacks.
 */
package com.torroro.ishop.offers.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.connections.SaveImages;
import pelveto.db.DBController2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;
import pelveto.system.customview.GlobalTextView;
import pelveto.system.customview.SpringFloatingActionMenu;
import pelveto.system.dialog.DialogProgressDialog;
import pelveto.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.torroro.ishop.R;
import com.torroro.ishop.databinding.ActivityNewOfferBinding;
import com.torroro.ishop.home.stores.activity.ActivityStoreOfferList;
import com.torroro.ishop.home.stores.adapter.NewStorePhotosAdapter;
import com.torroro.ishop.m_commerce.activities.StoreDetailsActivity;
import com.torroro.ishop.model.cache.GeneralDynamic;
import com.torroro.ishop.model.gallery.NewGalleryData;
import com.torroro.ishop.model.offer.OfferDetailsData;
import com.torroro.ishop.model.offer.PeriodModel;
import com.torroro.ishop.offers.adapter.NewMoreOffersAdapter;
import com.torroro.ishop.offers.adapter.PeriodsAdapter;
import com.torroro.ishop.offers.classes.ClassOffers;
import com.torroro.ishop.offers.details.NewOfferDetailsContract;
import com.torroro.ishop.offers.details.NewOfferDetailsPresenter;
import com.torroro.ishop.offers.dialog.ClaimOfferDialog;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.melnykov.fab.FloatingActionButton;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Besides the presenter's view contract, it is the listener for ClaimOfferDialog, which reports
 * scan and redeem choices through onScanClick and onRedeemClick, and for SaveImages, whose
 * onSuccess and onError callbacks finish an Instagram share.
 */
public class ActivityNewOfferDetails extends BaseActivity implements NewOfferDetailsContract.View, ClaimOfferDialog.ClaimDialogListener, SaveImages.OnSaveListener {

    /**
     * The collapsing toolbar's content scrim is tinted with the theme colour in onCreate, so the
     * collapsed bar matches the rest of the themed controls.
     */
    @BindView(R.id.toolbar_layout) CollapsingToolbarLayout toolbarLayout;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.pb_offer_details) ProgressBar pbOfferDetails;
    @BindView(R.id.iv_offer_cover) ImageView iv_offer_cover;
    @BindView(R.id.iv_offer_store_logo) ImageView iv_offer_store_logo;
    @BindView(R.id.rv_periods) RecyclerView rvPeriods;
    @BindView(R.id.tv_store_desc) GlobalTextView tvStoreDesc;
    @BindView(R.id.tv_store_show_more) GlobalTextView tvStoreShowMore;
    @BindView(R.id.cv_offer_share) CardView cvOfferShare;
    @BindView(R.id.tv_total_claimed) GlobalTextView tvTotalClaimed;
    @BindView(R.id.tv_claim_offer) GlobalTextView tvClaimOffer;
    @BindView(R.id.tv_save_offer) GlobalTextView tvSaveOffer;
    @BindView(R.id.iv_qr_code) AppCompatImageView ivQrCode;
    @BindView(R.id.rl_qr_code) RelativeLayout rlQrCode;
    @BindView(R.id.tv_offer_title) GlobalTextView tvOfferTitle;
    @BindView(R.id.rl_buttons_layout) RelativeLayout rlButtonsLayout;
    @BindView(R.id.tv_branches) GlobalTextView tvBranches;
    @BindView(R.id.ll_opening_hours) LinearLayout llOpeningHours;
    @BindView(R.id.ll_terms) LinearLayout llTerms;
    @BindView(R.id.ll_parent_layout) LinearLayout llParentLayout;
    @BindView(R.id.iv_description_shadow) AppCompatImageView ivDescriptionShadow;
    @BindView(R.id.rv_offer_photos) RecyclerView rvOfferPhotos;
    @BindView(R.id.tv_photos_label) GlobalTextView tvPhotosLabel;
    @BindView(R.id.rl_offer_gallery) RelativeLayout rlOfferGallery;
    @BindView(R.id.more_offers_layout)
    LinearLayout moreOffersLayout;
    @BindView(R.id.rv_more_offers)
    RecyclerView rvMoreOffers;
    @BindView(R.id.root_layout)
    RelativeLayout rlRootLayout;
    @BindView(R.id.iv_description_icon)
    AppCompatImageView ivDescriptionIcon;
    @BindView(R.id.iv_branches_icon)
    AppCompatImageView ivBranchesIcon;
    @BindView(R.id.iv_opening_icon)
    AppCompatImageView ivOpeningIcon;
    @BindView(R.id.iv_terms_icon)
    AppCompatImageView ivTermsIcon;
    /**
     * Not bound by ButterKnife; it is looked up with findViewById in onCreate, before
     * loadShareIcon draws into it.
     */
    private ImageView shareImageView;

    /**
     * The presenter; it is replaced on every onResume, so every forwarding method depends on
     * onResume having run at least once.
     */
    private NewOfferDetailsContract.Actions actions;
    private ActivityNewOfferBinding binding;
    private int offerId;
    private int customerId;
    /**
     * Null until the presenter calls setData; setGallery, share and both Instagram paths
     * dereference it.
     */
    private OfferDetailsData offer;
    private SpringFloatingActionMenu shareMenu;

    /**
     * Cached settings read once in onCreate; each of its selected icon getters returns either a
     * remote icon source or null, which selects the bundled drawable.
     */
    GeneralDynamic generalDynamic;

    /**
     * Progress dialog shared by save, claim, activity-result and Instagram flows; onDestroy
     * dismisses it.
     */
    private DialogProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated through data binding so that setData can push the whole offer
        // into it with binding.setOffer, while ButterKnife binds the same views for direct access.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_offer);
        ButterKnife.bind(this);

        shareImageView = (ImageView) findViewById(R.id.iv_share);
        toolbarLayout.setContentScrimColor(SystemController.getInstance(this).COLOR_THEME);
        cvOfferShare.setCardBackgroundColor(SystemController.getInstance(this).COLOR_THEME);

        // Must be read before the load*Icon calls below, since each of them dereferences
        // generalDynamic.
        generalDynamic = DBController2.getInstance().getGeneralDynamic();

        loadBranchIcon();
        loadOpeningIcon();
        loadTermsIcon();
        loadDescription();
        loadShareIcon();

        tvBranches.setTextColor(SystemController.getInstance(this).COLOR_THEME);

        // getExtras() is used without a null check here and below, so the starting intent must
        // always carry extras; a missing "customerName" just leaves the title null.
        toolbar.setTitle(getIntent().getExtras().getString("customerName"));
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        dialog = new DialogProgressDialog(ActivityNewOfferDetails.this);
        dialog.hide();


        // getInt returns 0 when the key is absent, so an intent without "offerid" or "customerId"
        // hands the presenter an id of 0.
        offerId = getIntent().getExtras().getInt("offerid");
        customerId = getIntent().getExtras().getInt("customerId");


        // Builds shareMenu; it must run in onCreate because onBackPressed and offerShare both read
        // the menu.
        initBottomView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new presenter is created and started with the same ids each time the screen resumes,
        // not only on first launch, so returning from another screen starts the presenter again.
        actions = new NewOfferDetailsPresenter(this);
        actions.onCreate(this, offerId, customerId);
    }

    /**
     * Remote icons are loaded with Glide and show the bundled share drawable until the load
     * completes; without a configured icon the bundled drawable is set directly.
     */
    private void loadShareIcon() {
        if (generalDynamic.getSelectedOfferShareIcon() != null ) {
            Glide.with(this)
                    .load(generalDynamic.getSelectedOfferShareIcon())
                    .placeholder(R.drawable.ic_offer_share)
                    .into(shareImageView);
        } else {
            shareImageView.setImageResource(R.drawable.ic_offer_share);
        }
    }

    /**
     * Unlike the share icon, the bundled fallback is tinted with the theme colour, while a
     * remotely configured icon is drawn untinted as it arrives.
     */
    private void loadDescription() {
        if (generalDynamic.getSelectedOfferDescriptionIcon() != null ) {
            Glide.with(this)
                    .load(generalDynamic.getSelectedOfferDescriptionIcon())
                    .placeholder(R.drawable.ic_description)
                    .into(ivDescriptionIcon);
        } else {
            ivDescriptionIcon.setImageResource(R.drawable.ic_description);
            ivDescriptionIcon.setColorFilter( SystemController.getInstance(this).COLOR_THEME);
        }
    }

    /**
     * Same pattern as loadDescription: remote terms icon via Glide, else the bundled drawable
     * tinted with the theme colour.
     */
    private void loadTermsIcon() {
        if (generalDynamic.getSelectedOfferTermsIcon() != null ) {
            Glide.with(this)
                    .load(generalDynamic.getSelectedOfferTermsIcon())
                    .placeholder(R.drawable.ic_offer_terms)
                    .into(ivTermsIcon);
        } else {
            ivTermsIcon.setImageResource(R.drawable.ic_offer_terms);
            ivTermsIcon.setColorFilter(SystemController.getInstance(this).COLOR_THEME);
        }
    }

    /**
     * Same pattern for the opening-hours icon: remote via Glide with the schedule drawable as
     * placeholder, else the tinted bundled drawable.
     */
    private void loadOpeningIcon() {
        if (generalDynamic.getSelectedOfferHoursIcon() != null ) {
            Glide.with(this)
                    .load(generalDynamic.getSelectedOfferHoursIcon())
                    .placeholder(R.drawable.ic_schedule)
                    .into(ivOpeningIcon);
        } else {
            ivOpeningIcon.setImageResource(R.drawable.ic_schedule);
            ivOpeningIcon.setColorFilter(SystemController.getInstance(this).COLOR_THEME);
        }
    }

    /**
     * Same pattern for the branches icon, except that the fallback tint comes from THEME_COLOR
     * rather than from SystemController.
     */
    private void loadBranchIcon() {
        if (generalDynamic.getSelectedOfferBranchesIcon() != null ) {
            Glide.with(this)
                    .load(generalDynamic.getSelectedOfferBranchesIcon())
                    .placeholder(R.drawable.ic_store_branches)
                    .into(ivBranchesIcon);
        } else {
            ivBranchesIcon.setImageResource(R.drawable.ic_store_branches);
            ivBranchesIcon.setColorFilter(THEME_COLOR);
        }
    }

    @OnClick({
            R.id.iv_logo_layout,
            R.id.tv_store_name
    })
    void openStoreDetails() {
        // Any exception thrown by the presenter call is caught and ignored, so a failing tap on
        // the logo or store name simply does nothing.
        try {
            actions.onOpenStoreDetailsClick();

        } catch (Exception e) {

        }
    }

    @OnClick(R.id.ll_terms)
    void onTermsClick() {
        actions.onTermsClicked();
    }

    @OnClick(R.id.tv_save_offer)
    public void saveDelete() {
        // checkLogin gates the action; when it returns false nothing is shown and the presenter is
        // not called. The progress dialog shown here is hidden again in onSaveFinished.
        if (SystemController.getInstance(this).checkLogin()) {
            dialog.show();
            actions.onSaveClick();
        }
    }

    @OnClick(R.id.cv_offer_share)
    public void offerShare() {
        // The floating action button created in initBottomView is hidden, so this card is the
        // visible way to open the share menu.
        shareMenu.showMenu();
    }

    @OnClick(R.id.tv_claim_offer)
    public void claim() {
        // Only logged-in users reach the presenter; it may answer with startClaimDialog,
        // disableClaimButton or showClaimedDialog.
        if (SystemController.getInstance(this).checkLogin()) {
            actions.onClaimClick();
        }
    }

    @OnClick(R.id.more_offers_layout)
    public void moreOffers() {
        actions.onMoreOffersClick();
    }


    @OnClick(R.id.tv_store_show_more)
    public void showMore() {
        // Toggles between a collapsed limit of 5 lines and an effectively unlimited 1000; the next
        // two lines read the new value, so the order matters. Example: at 5 lines the limit
        // becomes 1000, the label key becomes "showLess" and the fade shadow is hidden; tapping
        // again restores 5, "showMore" and the shadow.
        tvStoreDesc.setMaxLines(tvStoreDesc.getMaxLines() == 1000 ? 5 : 1000);
        tvStoreShowMore.setKey(tvStoreDesc.getMaxLines() == 1000 ? "showLess" : "showMore");
        ivDescriptionShadow.setVisibility(tvStoreDesc.getMaxLines() == 1000 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setData(OfferDetailsData offer) {
        this.offer = offer;
        // The cover is loaded with caching and the store logo is cropped to a circle; the
        // remaining fields are filled by the data-binding layout.
        Utils.loadImageWithCache(context, offer.getImageUrl(), iv_offer_cover, null);
        Utils.loadImageAsCircle(context, offer.getLogo(), iv_offer_store_logo, null);
        binding.setOffer(offer);

        // The check runs one second later so the bound description has been laid out; getLineCount
        // only reflects a completed layout. A description of 5 lines or fewer needs no expand
        // control, so the shadow and the "show more" label are hidden.
        tvStoreDesc.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tvStoreDesc.getLineCount() <= 5) {
                    ivDescriptionShadow.setVisibility(View.GONE);
                    tvStoreShowMore.setVisibility(View.GONE);
                }
            }
        }, 1000);

    }

    @Override
    public void setGallery(NewGalleryData gallery) {
        // Nested scrolling is turned off so the list scrolls with the enclosing page instead of on
        // its own; the periods and more-offers lists do the same.
        rvOfferPhotos.setNestedScrollingEnabled(false);
        rvOfferPhotos.setLayoutManager(new LinearLayoutManager(this));
        // Reads offer.getOfferId(), so setData must have been called before the gallery arrives;
        // the offer id is passed to the adapter as a string along with the value 3.
        rvOfferPhotos.setAdapter(new NewStorePhotosAdapter(this, gallery, String.valueOf(offer.getOfferId()), 3));
    }

    @Override
    public void hideGallery() {
        // The list, its container and its label are all hidden so no empty gallery section
        // remains.
        rvOfferPhotos.setVisibility(View.GONE);
        rlOfferGallery.setVisibility(View.GONE);
        tvPhotosLabel.setVisibility(View.GONE);
    }

    @Override
    public void setSaveButtonText(String key) {
        // GlobalTextView takes a key rather than literal text, as with the claim button below.
        tvSaveOffer.setKey(key);
    }

    @Override
    public void setClaimButtonText(String key) {
        tvClaimOffer.setKey(key);
    }

    @Override
    public void disableClaimButton() {
        // Only disables the claim button; its text is changed separately through
        // setClaimButtonText.
        tvClaimOffer.setEnabled(false);
    }

    @Override
    public void onSaveFinished() {
        // Closes the progress dialog opened by saveDelete.
        dialog.hide();
    }

    @Override
    public void onClaimFinished() {
        dialog.hide();
    }

    @Override
    public void startClaimDialog() {
        // This local variable shadows the progress-dialog field, so the progress dialog is left
        // untouched while the claim dialog is shown.
        ClaimOfferDialog dialog = new ClaimOfferDialog(this, this);
        dialog.show();
    }


    @Override
    public void showProgress() {
        dialog.show();
    }

    @Override
    public void hideMoreOffers() {
        moreOffersLayout.setVisibility(View.GONE);
    }

    @Override
    public void setMoreOffers(List<ClassOffers> offers) {
        rvMoreOffers.setNestedScrollingEnabled(false);
        rvMoreOffers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Offers scroll horizontally; the "showLabel" extra defaults to true when the starting
        // intent does not set it.
        rvMoreOffers.setAdapter(new NewMoreOffersAdapter(this, offers, getIntent().getExtras().getBoolean("showLabel", true)));
    }

    @Override
    public void startOffersActivity(String title) {
        Intent intent = new Intent(this, ActivityStoreOfferList.class);
        // The store id is passed as a string built from the customer id read at launch; the title
        // comes from the presenter.
        intent.putExtra("storeid", String.valueOf(customerId));
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    public void setOfferTitle(Spannable offerTitle) {
        tvOfferTitle.setText(offerTitle);
    }

    @Override
    public void hideQrCode() {
        rlQrCode.setVisibility(View.GONE);
    }

    @Override
    public void showClaimedDialog() {
        // The title, message and button label are translation lookups; the OK button has no
        // listener, so it only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(DBController2.getInstance().getTranslation("alert"));
        builder.setMessage(DBController2.getInstance().getTranslation("successfulyRedeemed"));
        builder.setPositiveButton(DBController2.getInstance().getTranslation("oK"), null);
        builder.show();
    }

    @Override
    public void onCountIncreasedSuccess(Object success) {

    }

    @Override
    public void loadQrCode(String qrCodeUrl) {
        // Picasso fetches the QR image straight into the view; hideQrCode removes the whole QR
        // block instead when there is none to show.
        Picasso.with(this).load(qrCodeUrl).into(ivQrCode);
    }

    @Override
    public void setTotalRedeemCount(Integer totalRedeemCount) {
        // String.valueOf on a null Integer yields the text "null" rather than throwing.
        tvTotalClaimed.setText(String.valueOf(totalRedeemCount));
    }

    @Override
    public void setPeriodsAdapter(List<PeriodModel> periods) {
        rvPeriods.setNestedScrollingEnabled(false);
        rvPeriods.setLayoutManager(new LinearLayoutManager(this));
        rvPeriods.setAdapter(new PeriodsAdapter(this, periods));
    }

    @Override
    public void hideProgress() {
        // Replaces the loading spinner with the content and the action buttons, which stay hidden
        // until the presenter calls this.
        pbOfferDetails.setVisibility(View.GONE);
        llParentLayout.setVisibility(View.VISIBLE);
        rlButtonsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void moreShare() {
        // A null package lets the system offer every app that accepts plain text.
        share(null);
    }

    @Override
    public void facebookShare() {
        // Tries the main Facebook app, then the lite app, and opens its store page only if both
        // launches fail.
        if (!share("com.facebook.katana")) {
            if (!share("com.facebook.lite")) {
                // share returns false when startActivity throws, typically because the target
                // package is not installed, so this store page is the last fallback.
                SystemController.getInstance(this).openWebsite("https://play.google.com/store/apps/details?id=" + "com.facebook.katana");
            }
        }
    }

    @Override
    public void weChatShare() {
        // WeChat has no alternate package, so a failed launch goes straight to its store page.
        if (!share("com.tencent.mm")) {
            SystemController.getInstance(this).openWebsite("https://play.google.com/store/apps/details?id=" + "com.tencent.mm");
        }
    }

    @Override
    public void telegramShare() {
        // The second package is tried when the first Telegram app cannot be launched; the store
        // page is for the first package only.
        if (!share("org.telegram.messenger")) {
            if (!share("org.thunderdog.challegram")) {
                SystemController.getInstance(this).openWebsite("https://play.google.com/store/apps/details?id=" + "org.telegram.messenger");
            }
        }
    }

    @Override
    public void twitterShare() {
        // Same pattern as WeChat: one package, then its store page.
        if (!share("com.twitter.android")) {
            SystemController.getInstance(this).openWebsite("https://play.google.com/store/apps/details?id=" + "com.twitter.android");
        }
    }

    @Override
    public void linkedInShare() {
        if (!share("com.linkedin.android")) {
            SystemController.getInstance(this).openWebsite("https://play.google.com/store/apps/details?id=" + "com.linkedin.android");
        }
    }

    @Override
    public void googlePlusShare() {
        // Same pattern: one package, then its store page.
        if (!share("com.google.android.apps.plus")) {
            SystemController.getInstance(this).openWebsite("https://play.google.com/store/apps/details?id=" + "com.google.android.apps.plus");
        }
    }

    @Override
    public void instagramShare() {
        // Unlike the other targets this shares the offer image, not a text link; the result
        // arrives through onSuccess or onError.
        shareToInstagram(offer.getImageUrl(), this);
    }

    @Override
    public void whatsappShare() {
        // Same pattern: one package, then its store page.
        if (!share("com.whatsapp")) {
            SystemController.getInstance(this).openWebsite("https://play.google.com/store/apps/details?id=" + "com.whatsapp");
        }
    }

    @Override
    public void setBranches(String branches) {
        tvBranches.setText(branches);
    }

    @Override
    public void hidePeriods() {
        // The opening-hours header and its list are hidden together so no empty section remains.
        llOpeningHours.setVisibility(View.GONE);
        rvPeriods.setVisibility(View.GONE);
    }

    @Override
    public void startStoreDetailsActivity(String customerId) {
        Intent intent = new Intent(this, StoreDetailsActivity.class);
        intent.putExtra("storeid", customerId);
        startActivity(intent);
    }

    @Override
    public void showConnectionError(final Request request, String failureMsg) {
        // LENGTH_INDEFINITE keeps the message on screen until the user acts, and the retry action
        // hands the failed request back to the presenter unchanged.
        Snackbar.make(rlRootLayout, failureMsg, Snackbar.LENGTH_INDEFINITE)
                .setAction(DBController2.getInstance().getTranslation("retry"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actions.onRetryClicked(request);
                    }
                }).show();
    }

    @Override
    public void showNotFoundOffer() {
        new AlertDialog.Builder(this)
                .setTitle(DBController2.getInstance().getTranslation("alert"))
                .setMessage(DBController2.getInstance().getTranslation("offerNotFound"))
                .setPositiveButton(DBController2.getInstance().getTranslation("oK"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Confirming the not-found alert closes this screen, since there is no
                        // offer to show.
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void showTermsAndConditionsView() {
        llTerms.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTermsAndConditionsView() {
        llTerms.setVisibility(View.GONE);
    }

    @Override
    public void startTermsActivity(String termsAndConditions) {
        // The terms text is handed over in full as an intent extra.
        startActivity(new Intent(this, OfferTermsActivity.class)
                .putExtra("terms", termsAndConditions));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, not only the home arrow, ends the activity with its shared-element exit
        // transition.
        supportFinishAfterTransition();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onScanClick() {
        // Called by ClaimOfferDialog through ClaimDialogListener; the choice is forwarded to the
        // presenter, as is the redeem choice below.
        actions.onScanClick();
    }

    @Override
    public void onRedeemClick() {
        actions.onRedeemClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing after super.onDestroy closes the progress dialog together with the activity,
        // whatever state the flows left it in.
        dialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 250 returning RESULT_OK reaches the presenter, with the progress
        // dialog shown first; every other result is ignored here.
        if (requestCode == 250 && resultCode == RESULT_OK) {
            dialog.show();
            actions.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onBackPressed() {
        // An open share menu takes the back press for itself and closes, so the screen stays.
        if(shareMenu != null) {
            if (shareMenu.isMenuOpen()) {
                shareMenu.hideMenu();
                return;
            }
        }
        // getBoolean returns false when "notification" is absent. When it is set, the activity
        // finishes and opens the main tab holder instead of returning to whatever is below it.
        if (getIntent().getExtras().getBoolean("notification")) {
            finish();
            startActivity(new Intent(this, TabActivityMainHolder.class));
        } else {
            super.onBackPressed();
        }

    }

    public void initBottomView()
    {
        // Replaces the progress dialog created in onCreate with a new hidden one.
        dialog = new DialogProgressDialog(ActivityNewOfferDetails.this);
        dialog.hide();
        FloatingActionButton actionButton = new FloatingActionButton(this);
        actionButton.setType(FloatingActionButton.TYPE_NORMAL);
        actionButton.setImageResource(R.drawable.like2);
        actionButton.setColorPressedResId(R.color.COLOR_THEME);
        actionButton.setColorNormalResId(R.color.COLOR_THEME);
        actionButton.setColorRippleResId(R.color.COLOR_THEME);
        actionButton.setShadow(true);

        // The items are added in the order they appear in the menu; the first has no icon, the
        // label "share" and an empty click handler, so it only titles the menu.
        shareMenu = new SpringFloatingActionMenu.Builder(this)
                .fab(actionButton)
                .addMenuItem(SystemController.getInstance(this).COLOR_THEME,0, "share", R.color.COLOR_WHITE, false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .addMenuItem(R.color.black, R.drawable.social_add, "", R.color.COLOR_WHITE, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each network item follows the same order: hand the click to the
                        // presenter, which answers with the matching *Share view method, then
                        // close the menu.
                        actions.onMoreShareClick();
                        shareMenu.hideMenu();
                    }
                })
                .addMenuItem(R.color.black, R.drawable.social_facebook, "", R.color.COLOR_WHITE, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actions.onFacebookShareClick();
                        shareMenu.hideMenu();
                    }
                })
                .addMenuItem(R.color.black, R.drawable.social_twitter1, "", R.color.COLOR_WHITE, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actions.onTwitterShareClick();
                        shareMenu.hideMenu();
                    }
                })
                .addMenuItem(R.color.black, R.drawable.social_linkedin_logo, "", R.color.COLOR_WHITE, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actions.onLinkedInShareClick();
                        shareMenu.hideMenu();
                    }
                })
                .addMenuItem(R.color.black, R.drawable.social_wechat, "", R.color.COLOR_WHITE, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actions.onWeChatShareClick();
                        shareMenu.hideMenu();
                    }
                })
                .addMenuItem(R.color.black, R.drawable.social_instagram_logo, "", R.color.COLOR_WHITE, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The Instagram item does not go through the presenter; it starts the
                        // image share directly, as instagramShare does.
                        shareToInstagram(offer.getImageUrl(),ActivityNewOfferDetails.this);
                        shareMenu.hideMenu();
                    }
                })
                .addMenuItem(R.color.black, R.drawable.social_telegram, "", R.color.COLOR_WHITE, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actions.onTelegramShareClick();
                        shareMenu.hideMenu();
                    }
                })
                .addMenuItem(R.color.black, R.drawable.social_whatsapp, "", R.color.COLOR_WHITE, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actions.onWhatsappShareClick();
                        shareMenu.hideMenu();
                    }
                })
                .animationType(1)
                .revealColor(R.color.REVEAL_COLOR)
                .gravity(Gravity.BOTTOM|Gravity.RIGHT)
                .enableFollowAnimation(true)
                .build();
        // The button only anchors the menu; it stays hidden and the menu is opened from
        // cvOfferShare instead.
        actionButton.setVisibility(View.GONE);
    }

    // Returns the file:// URI for a local bitmap saved to the app's pictures directory
    private Uri getLocalBitmapUri(Bitmap bmp) {
        // Stays null when the file cannot be opened for writing, so callers must handle a null
        // result.
        Uri bmpUri = null;

        // The timestamp in the name gives each shared image its own file in the app's external
        // pictures folder, rather than overwriting the previous one.
        File file =  new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The URI is built only after the stream has been closed, so the file is complete when
            // it is shared.
            bmpUri = Uri.fromFile(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return bmpUri;
    }

    /**
     * Returns true when the share intent was started and false when startActivity threw, which the
     * per-network methods use to try another package or fall back to the store page.
     */
    public boolean share(String packageTitle)
    {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            if(packageTitle != null) {
                shareIntent.setPackage(packageTitle);
            }
            shareIntent.setType("text/plain");
            // The shared text is the offer link with the offer's id appended; an offer with id 42,
            // for example, produces a link ending in "id=42". This reads the offer field, so
            // setData must have run.
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://offers.example/shares/clientapi/user/offer/share?languageId=1&id=" + offer.getOfferId());
            startActivity(shareIntent);
            return true;
        }catch(Exception ex){
            return false;
        }
    }

    @Override
    public void onSuccess(String imagePath) {
        // SaveImages callback: imagePath is the saved copy of the offer image, which is sent as a
        // file URI to Instagram through a chooser titled with the app name.
        dialog.hide();
        try {
            Intent instagramIntent = new Intent(Intent.ACTION_SEND);
            instagramIntent.setType("image/*");
            instagramIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
            instagramIntent.setPackage("com.instagram.android");

            startActivity(Intent.createChooser(instagramIntent, getResources().getString(R.string.app_name)));
        } catch (Exception ex){
            // If Instagram cannot be started, the user is sent to its store page instead.
            SystemController.getInstance(this).openWebsite("https://play.google.com/store/apps/details?id=" + "com.instagram.android");
        }
    }

    @Override
    public void onError() {
        // A failed image save ends the Instagram flow with a translated toast after closing the
        // progress dialog.
        dialog.hide();
        Toast.makeText(this, DBController2.getInstance().getTranslation("failedShareInstagram"), Toast.LENGTH_SHORT).show();
    }
}
