/*
 * Shows a dialog with a transparent window background that offers two ways to claim an offer, scan
 * or redeem, plus cancel. onCreate inflates the layout, reads the current GeneralDynamic record
 * from DBController2 to choose each button icon, then binds the click handlers through
 * ButterKnife. Scan and redeem first notify the listener and then dismiss.
 */
package com.torroro.ishop.offers.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;

import pelveto.db.DBController2;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torroro.ishop.R;
import com.torroro.ishop.model.cache.GeneralDynamic;
import com.bumptech.glide.Glide;

public class ClaimOfferDialog extends AppCompatDialog {

    private ImageView scanImageView;
    private ImageView redeemImageView;

    /**
     * Receives the scan or redeem choice. It is used without a null check, so callers must pass
     * one.
     */
    private ClaimDialogListener listener;



    public ClaimOfferDialog(Context context, ClaimDialogListener listener) {
        super(context);
        this.listener = listener;
    }

    GeneralDynamic generalDynamic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_claim_offer);
        redeemImageView = findViewById(R.id.iv_redeem);
        scanImageView = findViewById(R.id.iv_scan);
        // Must be read before the two icon loads below, which dereference it.
        generalDynamic=DBController2.getInstance().getGeneralDynamic();
        loadRedeemIcon();
        loadScanIcon();
        // Wires the three @OnClick methods to their buttons, which can only be found after
        // setContentView.
        ButterKnife.bind(this);
    }

    private void loadScanIcon() {
        // A configured remote icon is loaded with Glide, and the bundled QR icon shows until it
        // arrives. With none configured, the bundled icon is set directly.
        if(generalDynamic.getSelectedOfferScanIcon()!=null){
            Glide.with(getContext()).load(generalDynamic.getSelectedOfferScanIcon()).placeholder(R.drawable.ic_qr_scan).into(scanImageView);

        }else scanImageView.setImageResource(R.drawable.ic_qr_scan);


    }

    private void loadRedeemIcon() {
        if(generalDynamic.getSelectedOfferRedeemIcon()!=null){
            Glide.with(getContext()).load(generalDynamic.getSelectedOfferRedeemIcon()).placeholder(R.drawable.ic_redeem).into(redeemImageView);

        }else redeemImageView.setImageResource(R.drawable.ic_redeem);



    }

    @OnClick(R.id.b_cancel)
    void onCancelClick() {
        dismiss();
    }

    @OnClick(R.id.b_scan)
    void onScanClick() {
        listener.onScanClick();
        onCancelClick();
    }

    @OnClick(R.id.b_redeem)
    void onRedeemClick() {
        listener.onRedeemClick();
        onCancelClick();
    }


    public interface ClaimDialogListener {

        void onScanClick();
        void onRedeemClick();
    }
}
