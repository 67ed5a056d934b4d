/*
 * Scans a QR code with the camera and compares its text with the pincode of the offer held in
 * ActivityOfferDetails.clsOfferDetails. Results reach handleResult only between onResume, which
 * registers the handler and starts the camera, and onPause, which stops it. A match closes the
 * scanner and shows a redeem confirmation dialog on the details screen; a mismatch closes it and
 * builds a wrong-pincode dialog there, both using text from DBController2 translations.
 */
package com.torroro.ishop.offers.activity;

import android.app.Activity;
import android.os.Bundle;

import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.dialog.DialogSimple;

import com.torroro.ishop.offers.dialog.DialogPincodeConfirmation;
import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.json.JSONObject;

public class ActivityQR extends BaseActivity implements ZXingScannerView.ResultHandler {

    private me.dm7.barcodescanner.zxing.ZXingScannerView mScannerView;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        mScannerView = new me.dm7.barcodescanner.zxing.ZXingScannerView(this);
        setContentView(mScannerView);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Register ourselves as a handler for scan results.
        mScannerView.setResultHandler(this);
        // Start camera on resume
        mScannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stop camera on pause
        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(com.google.zxing.Result rawResult) {

        String pincode = ActivityOfferDetails.clsOfferDetails.getPincode();
        // The trimmed scanned text must equal the pincode exactly; a null pincode never matches.
        if (rawResult.toString().trim().equals(pincode)) {
            JSONObject jsDamy = new JSONObject();
            try {
                jsDamy.put("offerId", ActivityOfferDetails.clsOfferDetails.getOffer_id());
                jsDamy.put("customerId", ActivityOfferDetails.clsOfferDetails.getCustomer_id());


                // The scanner closes first, so the confirmation dialog is attached to the details
                // screen, not to this one.
                finish();
                DialogConfirmation();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            ErrorDialog(ActivityOfferDetails.activity);

        }
        // The scanner pauses its preview after each result; this resumes scanning for the next
        // code.
        mScannerView.resumeCameraPreview(this);

    }

    /**
     * Takes its text from the "offers", "wrongPinCode" and "oK" translation keys and builds the
     * dialog on the given activity after this screen finishes.
     */
    private void ErrorDialog(Activity activity) {

        String headerTitle = DBController2.getInstance().getTranslation("offers");
        String body = DBController2.getInstance().getTranslation("wrongPinCode");
        String ok = DBController2.getInstance().getTranslation("oK");
        finish();

        DialogSimple dSimple = new DialogSimple(activity, headerTitle, body, ok);
    }

    private void DialogConfirmation() {
        String headerTitle = DBController2.getInstance().getTranslation("alert");
        String body = DBController2.getInstance().getTranslation("redeemConfimrationBody");
        String negative = DBController2.getInstance().getTranslation("cancel");
        String positive = DBController2.getInstance().getTranslation("submit");

        // Built on ActivityOfferDetails.activity because the scanner activity has already
        // finished.
        DialogPincodeConfirmation dialogConfirm = new DialogPincodeConfirmation(ActivityOfferDetails.activity,
                headerTitle,
                body,
                positive,
                negative,
                true);

        dialogConfirm.show();
    }
}
