/*
 * Shows the details of one offer, with its texts, images and barcode, and handles the save, claim,
 * share and terms actions. All views and the offer model are held in static fields, and
 * clsOfferDetails must be set before the screen starts. onCreate looks up the views, sets fonts
 * and colours, and calls init() to load translated labels and set the save and claim buttons from
 * the offer's flags. It then overrides the claim state and wires the click handlers. Claiming runs
 * through a dialog into CheckRedeem, which opens either a pin-code dialog or the QR scanner; when
 * the camera must first be requested, onRequestPermissionsResult finishes the scanner path.
 */
package com.torroro.ishop.offers.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;
import pelveto.system.dialog.DialogConfirmation;
import pelveto.system.dialog.DialogSimple;
import pelveto.system.managers.NewPermissionsManager;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.activity.ActivityShowCover;
import com.torroro.ishop.offers.async.AsyncDeleteSavedOffer;
import com.torroro.ishop.offers.async.AsyncPostSavedOffer;
import com.torroro.ishop.offers.classes.ClassOfferDetails;
import com.torroro.ishop.offers.dialog.DialogPincodeConfirmation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field is static, so the views and model belong to whichever instance ran onCreate last;
 * the public ones can be reached from other classes without an instance.
 */
public class ActivityOfferDetails extends BaseActivity {
	private static TextView tvStoreTitle, tvOffer, tvDetails, tvValidation, tvTitle, tvClaim, tvTerms;
	public static TextView tvSave;
	private static ImageView ivOffer, ivStore;

	private static LinearLayout llBack, llShare, llClaim, llSave, toolbar, llMain, llMiddleSeparator;

	/**
	 * The offer model read by init() and by every click handler.
	 */
	public static ClassOfferDetails clsOfferDetails;
	private static String languageID;

	public static Activity activity;
	public static ImageView ivBarCode;
	/**
	 * Filled from the "offerid" intent extra, or 0 when the extra is absent; only getMyParams
	 * reads it.
	 */
	private static int storeId;

	private static ProgressBar pBar, pBarOffer;

	/**
	 * Translated labels filled by init(). The claim block and the click handlers in onCreate read
	 * ccClaim, ccClaimed, ccScan, ccRedeem, ccTerms and ccShareStore, so they depend on init()
	 * having run first.
	 */
	private static String ccFrom, ccTo, ccShareStore, ccShare, ccRedeem, ccTerms, ccIntrestingOffer, ccDaysLeft, ccScan, ccClaim, ccSave, ccClaimed, ccSaved;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_offerdetails);
		// Set before anything else, because the SystemController calls and the static init() all
		// use this field as their context.
		activity = this;

		storeId = getIntent().getIntExtra("offerid", 0);
		ivStore = (ImageView) findViewById(R.id.ivIMGURL);
		ivOffer = (ImageView) findViewById(R.id.ivOffer);
		tvStoreTitle = (TextView) findViewById(R.id.tvStoreTitle);
		tvOffer = (TextView) findViewById(R.id.tvOffer);
		tvDetails = (TextView) findViewById(R.id.tvDesc);
		tvClaim = (TextView) findViewById(R.id.tvClaim);

		tvValidation = (TextView) findViewById(R.id.tvValidation);
		tvTerms = (TextView) findViewById(R.id.tvTerms);

		tvTitle = (TextView) findViewById(R.id.tvHeaderTitle);

		llBack = (LinearLayout) findViewById(R.id.llBack);
		llShare = (LinearLayout) findViewById(R.id.llShare);
		llClaim = (LinearLayout) findViewById(R.id.llClaim);
		llSave = (LinearLayout) findViewById(R.id.llSave);
		toolbar = (LinearLayout) findViewById(R.id.toolbar);
		llMain = (LinearLayout) findViewById(R.id.fragment_mainLayout);
		llMiddleSeparator = (LinearLayout) findViewById(R.id.llMiddleSeparator);
		tvSave = (TextView) findViewById(R.id.tvSave);
		ivBarCode = (ImageView) findViewById(R.id.ivBarCode);
		pBar = (ProgressBar) findViewById(R.id.pBar);
		pBarOffer = (ProgressBar) findViewById(R.id.pBarOffer);

		tvTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
		tvStoreTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
		tvOffer.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
		tvDetails.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));

		tvValidation.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
		tvTerms.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));

		tvSave.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));

		// clsOfferDetails must be assigned before this activity starts; without it the screen
		// closes at once. The code below and every click handler read it without a null check.
		if (clsOfferDetails != null) {
			// Theme colours are applied only once the model is known to be present, just before
			// init() fills the views.
			toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
			llClaim.setBackgroundColor(SystemController.getInstance(this).COLOR_SECONDERY);
			llSave.setBackgroundColor(SystemController.getInstance(this).COLOR_SECONDERY);
			llMain.setBackgroundColor(SystemController.getInstance(this).BACKGROUND_COLOR);

			init();
		} else {
			finish();
			return;
		}

		llBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closes with the slide-back animation, the reverse of the slide used when the
				// terms screen opens.
				activity.finish();
				activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		});

		llShare.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {

					if (SystemController.getInstance(activity).isInternetAvailable(activity)) {
						// This assumes ivOffer holds a BitmapDrawable. Any exception, including
						// one from a non-bitmap or missing image, is logged by the catch below,
						// and the tap does nothing else.
						Bitmap image = ((BitmapDrawable) ivOffer.getDrawable()).getBitmap();
						SystemController.getInstance(activity).shareIntent(ccShareStore + " " + clsOfferDetails.getTitle(), clsOfferDetails.getDetails(),
								"https://shop.example/shares/clientapi/user/offer/share?languageId=1&id=" + clsOfferDetails.getOffer_id(), image);
					} else {
						// When offline, the no-connection panel is shown (true) and its try-again
						// button hides the panel and replays the share tap, which checks
						// connectivity again.
						SystemController.getInstance(activity).showNoconnectionError(llMain, null, true, 0.08f, 1f);
						TextView tvTryAgain = (TextView) llMain.findViewById(R.id.tvTryAgain);
						tvTryAgain.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								SystemController.getInstance(activity).showNoconnectionError(llMain, null, false, 0.08f, 1f);
								llShare.performClick();
							}
						});
					}

				} catch (Exception e) {
					Log.e("ActivityOfferDetails", "Share failed", e);
				}

			}
		});

		// This runs after init(), so its claim colour, text and enabled state replace the ones
		// init() set. An unredeemed pin-code offer stays claimable and shows a placeholder
		// barcode. Every other offer loads the real barcode image and, unless it is a redeemed
		// multi-use offer, is disabled.
		if (clsOfferDetails.isPincode() && !clsOfferDetails.isIs_redeemed()) {
			llClaim.setBackgroundColor(SystemController.getInstance(activity).COLOR_SECONDERY);
			tvClaim.setText(ccClaim);
			llClaim.setEnabled(true);
			// Offer barcode
			if (clsOfferDetails.isBarcode()) {
				ivBarCode.setVisibility(View.VISIBLE);
				try {
					// The second call replaces the drawable set by the first, so the view ends up
					// showing the blurred placeholder resource. Any exception is only logged.
					ivBarCode.setImageDrawable(SystemController.getInstance(activity).getRoundedDrawableCudtomBGColor(Color.WHITE));
					ivBarCode.setImageResource(R.drawable.blurebarcode);
				} catch (Exception e) {
					Log.v("<<<Crach>>", "Volley exception");
				}
			}
		} else {
			// Worked case: a non-pincode offer that is redeemed and multi-use fails this test, so
			// it keeps init()'s secondary colour and "claimed" label and stays enabled. A
			// non-pincode offer that is not redeemed is greyed out and disabled.
			if (!(clsOfferDetails.isIs_redeemed() && clsOfferDetails.isMultiuse())) {
				llClaim.setBackgroundColor(SystemController.getInstance(activity).COLOR_DISABLED);
				tvClaim.setText(ccClaimed);
				llClaim.setEnabled(false);
			}
			// Offer barcode
			if (clsOfferDetails.isBarcode()) {
				ivBarCode.setVisibility(View.VISIBLE);
				Utils.loadImageWithCache(activity, clsOfferDetails.getBarcodeImageUrl(), ivBarCode, null);
			}
		}

		llSave.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (SystemController.getInstance(activity).isInternetAvailable(activity)) {
					// With a connection present, any earlier no-connection panel is hidden first.
					// When checkLogin() returns false, this handler does nothing more.
					SystemController.getInstance(activity).showNoconnectionError(llMain, null, false, 0.08f, 1f);
					if (SystemController.getInstance(activity).checkLogin()) {
						JSONObject jPostParams = new JSONObject();
						try {
							// A JSONException here is only printed, and the post below still goes
							// out with whatever the object holds.
							jPostParams.put("offerId", clsOfferDetails.getOffer_id());
						} catch (JSONException e) {
							e.printStackTrace();
						}

						// isSaved() decides the toggle: a saved offer is deleted by its id as a
						// string, any other offer is posted as JSON. Both tasks carry the
						// "OFFERDETAILS" tag and are handed to checkInternetConnection.
						if (clsOfferDetails.isSaved()) {
							checkInternetConnection(new AsyncDeleteSavedOffer(activity, clsOfferDetails.getOffer_id() + "", "OFFERDETAILS"));
						} else {
							checkInternetConnection(new AsyncPostSavedOffer(activity, jPostParams, "OFFERDETAILS"));
						}
					}
				} else {
					SystemController.getInstance(activity).showNoconnectionError(llMain, null, true, 0.08f, 1f);
					TextView tvTryAgain = (TextView) llMain.findViewById(R.id.tvTryAgain);

					tvTryAgain.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							// This retry does not hide the panel itself. The replayed tap hides it
							// once the connection is back.
							llSave.performClick();
						}
					});
				}
			}
		});

		llClaim.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (SystemController.getInstance(activity).isInternetAvailable(activity)) {
					SystemController.getInstance(activity).showNoconnectionError(llMain, null, false, 0.08f, 1f);
					// The dialog has a translated title and an empty message. The close area is
					// made visible so the user can dismiss it without choosing either path.
					String title = DBController2.getInstance().getTranslation("claimOffer");
					String msg = "";
					String btn1 = ccScan;
					String btn2 = ccRedeem;
					final DialogConfirmation dialog = new DialogConfirmation(activity, title, msg, btn1, btn2, null);
					dialog.show();

					// tvCancel's tap leads to CheckRedeem(true), the pin-code path, and tvOK's tap
					// leads to CheckRedeem(false), the scanner path. The local names do not match
					// these roles.
					final TextView btnYes = (TextView) dialog.findViewById(R.id.tvCancel);
					final TextView btnNo = (TextView) dialog.findViewById(R.id.tvOK);
					final LinearLayout llClose = (LinearLayout) dialog.findViewById(R.id.llClose);

					llClose.setVisibility(View.VISIBLE);

					btnYes.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							dialog.dismiss();
							CheckRedeem(true);
						}
					});

					llClose.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							dialog.dismiss();
						}
					});

					btnNo.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							dialog.dismiss();
							CheckRedeem(false);
						}
					});
				} else {
					SystemController.getInstance(activity).showNoconnectionError(llMain, null, true, 0.08f, 1f);
					TextView tvTryAgain = (TextView) llMain.findViewById(R.id.tvTryAgain);
					tvTryAgain.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							llClaim.performClick();
						}
					});
				}
			}
		});

		tvTerms.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intTerms = new Intent(activity, ActivityTerms.class);
				intTerms.putExtra("title", ccTerms);
				intTerms.putExtra("desc", clsOfferDetails.getTerms_and_conditions());
				activity.startActivity(intTerms);
				activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

				SystemController.getInstance(activity).gtmPushEvent(activity, "Offers Terms&Conditions", "T&C", "Offer Details", "", 0);
			}
		});

		SystemController.getInstance(activity).gtmPush(activity, "Offer Details");
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * v selects the path: true opens the pin-code dialog, false opens the barcode scanner. Nothing
	 * happens unless checkLogin() passes. When online, a redeemed single-use offer only gets an
	 * "already redeemed" notice; a multi-use or unredeemed offer goes on to the chosen path.
	 */
	private void CheckRedeem(final boolean v) { // Barcode & Pincode
		if (SystemController.getInstance(activity).checkLogin()) {
			if (SystemController.getInstance(activity).isInternetAvailable(activity)) {
				SystemController.getInstance(activity).showNoconnectionError(llMain, null, false, 0.08f, 1f);
				if (clsOfferDetails.isIs_redeemed() && !clsOfferDetails.isMultiuse()) {
					String title = DBController2.getInstance().getTranslation("redeemConfimrationTitle");
					String msg = DBController2.getInstance().getTranslation("alreadyRedeemed");
					String btn2 = DBController2.getInstance().getTranslation("oK");
					DialogSimple dSimple = new DialogSimple(activity, title, msg, btn2);
					dSimple.show();
				} else {
					if (v) {
						String title = DBController2.getInstance().getTranslation("alert");
						String msg = DBController2.getInstance().getTranslation("enterPinCode");
						String msg_Cancel = DBController2.getInstance().getTranslation("cancel");
						String msg_Submit = DBController2.getInstance().getTranslation("submit");

						DialogPincodeConfirmation dPincode = new DialogPincodeConfirmation(activity, title, msg, msg_Submit, msg_Cancel);
						dPincode.show();
					} else { // Barcode
						// Request code 10014 is used both for the check and for the request. If
						// the camera is already granted, the scanner starts at once with
						// screen=OFFERS. Otherwise the system prompt is shown, and
						// onRequestPermissionsResult starts the scanner after a grant.
						if (NewPermissionsManager.getInstance().isPermissionsGranted(context, 10014, Manifest.permission.CAMERA)) {
							Intent intScan = new Intent(activity, ActivityQR.class);
							intScan.putExtra("screen", "OFFERS");
							startActivity(intScan);
						} else {
							NewPermissionsManager.getInstance().askForPermissions(this, 10014, Manifest.permission.CAMERA);
						}
					}
				}
			} else {
				SystemController.getInstance(activity).showNoconnectionError(llMain, null, true, 0.08f, 1f);
				TextView tvTryAgain = (TextView) llMain.findViewById(R.id.tvTryAgain);

				// Retrying after a lost connection re-enters with the same v, so the path first
				// chosen is kept.
				tvTryAgain.setOnClickListener(new OnClickListener() {
					public void onClick(View arg0) {
						CheckRedeem(v);
					}
				});
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Every request code is handled alike: if the first permission is granted, the same
		// scanner intent as in CheckRedeem is started. An empty or denied result does nothing.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			Intent intScan = new Intent(activity, ActivityQR.class);
			intScan.putExtra("screen", "OFFERS");
			startActivity(intScan);
		}
	}

	/**
	 * Static, so it needs the view lookups from onCreate and a non-null clsOfferDetails. The
	 * labels are loaded first because the setText calls below use them, and so does onCreate after
	 * this returns.
	 */
	public static void init() {
		ccFrom = DBController2.getInstance().getTranslation("From");
		ccTo = DBController2.getInstance().getTranslation("To");
		ccShareStore = DBController2.getInstance().getTranslation("shareStore");
		ccShare = DBController2.getInstance().getTranslation("share");
		ccRedeem = DBController2.getInstance().getTranslation("redeem");
		ccTerms = DBController2.getInstance().getTranslation("termsAndConditions");
		ccIntrestingOffer = DBController2.getInstance().getTranslation("intrestingOffer");
		ccDaysLeft = DBController2.getInstance().getTranslation("daysLeft");
		ccScan = DBController2.getInstance().getTranslation("scan");
		ccClaim = DBController2.getInstance().getTranslation("claimOffer");
		ccSave = DBController2.getInstance().getTranslation("saveForLater");
		ccClaimed = DBController2.getInstance().getTranslation("offerClaimed");
		ccSaved = DBController2.getInstance().getTranslation("offerSaved");

		tvStoreTitle.setText(clsOfferDetails.getCustomer_name());
		tvOffer.setText(clsOfferDetails.getTitle());
		tvDetails.setText(clsOfferDetails.getDetails());

		tvTitle.setText(clsOfferDetails.getCustomer_name());
		// For example, getExpire_in() of 5 gives "5 " followed by the daysLeft translation.
		tvValidation.setText(clsOfferDetails.getExpire_in() + " " + ccDaysLeft);
		tvTerms.setText(ccTerms);
		tvClaim.setText(ccClaim);
		tvSave.setText(ccSave);

		// Each image loads through SystemController with its own progress bar: the logo into
		// ivStore and the offer image into ivOffer.
		SystemController.getInstance(activity).volleyImageLoader(ivStore, pBar, clsOfferDetails.getLogo(), true);
		SystemController.getInstance(activity).volleyImageLoader(ivOffer, pBarOffer, clsOfferDetails.getImageUrl(), true);

		// The four branches cover the (redeemed, saved) pairs in turn: (yes, no), (no, yes), (yes,
		// yes) and (no, no). Inside each branch, multiuse or pincode picks the claim button's
		// look. Only the saved, unredeemed, non-pincode branch disables claim here.
		if (clsOfferDetails.isIs_redeemed() && !clsOfferDetails.isSaved()) { // Already claimed
			llSave.setBackgroundColor(SystemController.getInstance(activity).COLOR_SECONDERY);
			tvSave.setText(ccSave);

			if (clsOfferDetails.isMultiuse()) { // Claim again
				llClaim.setBackgroundColor(SystemController.getInstance(activity).COLOR_SECONDERY);
				tvClaim.setText(ccClaimed);
				llMiddleSeparator.setVisibility(View.VISIBLE);
			} else {
				llClaim.setBackgroundColor(SystemController.getInstance(activity).COLOR_SELECTED);
				tvClaim.setText(ccClaimed);
				llMiddleSeparator.setVisibility(View.INVISIBLE);
			}
			// This call runs after either inner branch, so in this case the separator always ends
			// up invisible.
			llMiddleSeparator.setVisibility(View.INVISIBLE);
		} else if (!clsOfferDetails.isIs_redeemed() && clsOfferDetails.isSaved()) { // Saved
			llSave.setBackgroundColor(SystemController.getInstance(activity).COLOR_SELECTED);
			tvSave.setText(ccSaved);
			if (clsOfferDetails.isPincode()) { // Claim & saved
				llClaim.setBackgroundColor(SystemController.getInstance(activity).COLOR_SECONDERY);
				tvClaim.setText(ccClaim);
				llMiddleSeparator.setVisibility(View.INVISIBLE);

			} else {
				// for ref claim disable
				llClaim.setBackgroundColor(SystemController.getInstance(activity).COLOR_SELECTED);
				tvClaim.setText(ccClaimed);
				llClaim.setEnabled(false);
				llMiddleSeparator.setVisibility(View.VISIBLE);
			}
		} else if (clsOfferDetails.isIs_redeemed() && clsOfferDetails.isSaved()) {
			llSave.setBackgroundColor(SystemController.getInstance(activity).COLOR_SELECTED);
			// In this case the save button takes the selected colour but keeps the ccSave label
			// rather than ccSaved.
			tvSave.setText(ccSave);
			if (clsOfferDetails.isMultiuse()) { // Claim again
				llClaim.setBackgroundColor(SystemController.getInstance(activity).COLOR_SECONDERY);
				tvClaim.setText(ccClaimed);
				llMiddleSeparator.setVisibility(View.VISIBLE);
			} else {
				llClaim.setBackgroundColor(SystemController.getInstance(activity).COLOR_SELECTED);
				tvClaim.setText(ccClaimed);
				llMiddleSeparator.setVisibility(View.VISIBLE);
			}
		} else {
			// Neither redeemed nor saved: the save button is always active, and pincode decides
			// whether claim reads "claim" in the secondary colour or "claimed" in the selected
			// colour.
			if (clsOfferDetails.isPincode()) { // PinCode
				llSave.setBackgroundColor(SystemController.getInstance(activity).COLOR_SECONDERY);
				tvSave.setText(ccSave);

				llClaim.setBackgroundColor(SystemController.getInstance(activity).COLOR_SECONDERY);
				tvClaim.setText(ccClaim);
				llMiddleSeparator.setVisibility(View.VISIBLE);
			} else { // ref
				llSave.setBackgroundColor(SystemController.getInstance(activity).COLOR_SECONDERY);
				tvSave.setText(ccSave);

				llClaim.setBackgroundColor(SystemController.getInstance(activity).COLOR_SELECTED);
				tvClaim.setText(ccClaimed);
				llMiddleSeparator.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Builds a path and query from storeId and the current language, which is refreshed on each
	 * call. For example, storeId 42 and language "1" give "/42?languageId=1".
	 */
	public static String getMyParams(String id) {
		languageID = SystemController.getInstance(activity).getLanguageID();
		return "/" + storeId + "?languageId=" + languageID;
	}

	@Override
	public void onBackPressed() {
		// The back key goes through llBack's handler, so it closes with the same slide animation.
		llBack.performClick();
	}

	/**
	 * Opens the cover screen, passing the offer's image URL and logo URL as extras.
	 */
	public void ivCover(View view) {
		startActivity(new Intent(this, ActivityShowCover.class)
				.putExtra("url", clsOfferDetails.getImageUrl())
				.putExtra("logo", clsOfferDetails.getLogo()));
	}
}
