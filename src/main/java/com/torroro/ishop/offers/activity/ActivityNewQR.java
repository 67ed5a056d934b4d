/*
 * Shows a full-screen camera scanner and returns the scanned text to the calling activity. In
 * profile mode the first scan is returned under "data". Otherwise the scan must equal the
 * "pinCode" extra, which is then returned under "pinCode", and a mismatch shows an error dialog,
 * one at a time. The camera runs only between onResume and onPause.
 */
package com.torroro.ishop.offers.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import pelveto.db.DBController2;
import pelveto.system.BaseActivity;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ActivityNewQR extends BaseActivity implements ZXingScannerView.ResultHandler {

    private ZXingScannerView mScannerView;
    /**
     * False while the wrong-PIN dialog is open, so repeated bad scans do not stack dialogs. The
     * dialog's OK button sets it back to true.
     */
    private boolean showDialog = true;
    private String pinCode;
    boolean isProfile;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        mScannerView = new ZXingScannerView(this);   // Programmatically initialize the scanner view
        setContentView(mScannerView);
        // Both values come from the launching intent's extras; isProfile defaults to false when
        // absent.
        isProfile = getIntent().getExtras().getBoolean("isProfile", false);
        pinCode = getIntent().getExtras().getString("pinCode");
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
    public void handleResult(Result rawResult) {
        if (isProfile) {
            Intent intent = new Intent();
            // The result text is trimmed of surrounding whitespace before it is returned or
            // compared.
            intent.putExtra("data", rawResult.toString().trim());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // If the "pinCode" extra was absent, pinCode is null and String.equals always returns
            // false, so no scan can match.
            if (rawResult.toString().trim().equals(pinCode)) {
                Intent intent = new Intent();
                intent.putExtra("pinCode", pinCode);
                setResult(RESULT_OK, intent);
                finish();
            } else if (showDialog) {
                errorDialog();
                showDialog = false;
            }
        }
        // Runs on every path, so the scanner keeps decoding after a mismatch without the user
        // restarting it.
        mScannerView.resumeCameraPreview(this);

    }

    private void errorDialog() {
        String ccOffers, ccWrongPinCode, ccOk;
        ccOffers = DBController2.getInstance().getTranslation("offers");
        ccWrongPinCode = DBController2.getInstance().getTranslation("wrongPinCode");
        ccOk = DBController2.getInstance().getTranslation("oK");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(ccOffers);
        builder.setMessage(ccWrongPinCode);
        // The dialog cannot be dismissed by back or an outside tap, so OK is the only way to reset
        // showDialog.
        builder.setCancelable(false);
        builder.setPositiveButton(ccOk, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showDialog = true;
            }
        });
        builder.show();
    }

}
