/*
 * Builds and immediately shows a pincode prompt for redeeming the offer held in
 * ActivityOfferDetails.clsOfferDetails. Construction sizes the window relative to the screen and
 * fills in the texts. In QR mode it turns the input into a read-only bold label showing the
 * message. OK either checks the typed code against the offer's pincode or, in QR mode, skips the
 * check. On success the dialog closes and an AsyncRedeem task sends the offer and customer ids,
 * while Cancel only dismisses.
 */
package com.torroro.ishop.offers.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import pelveto.db.DBController2;
import pelveto.system.SystemController;

import com.torroro.ishop.R;
import com.torroro.ishop.offers.activity.ActivityOfferDetails;
import com.torroro.ishop.offers.async.AsyncRedeem;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogPincodeConfirmation extends Dialog implements View.OnClickListener{

    public static boolean instance = false;

    private Activity activity;
    private Dialog dialog;

    private LinearLayout llMain;

    private TextView tvTitle;
    private TextView tvError;
    private TextView tvOk;
    private TextView tvCancel;
    private EditText etPincode;

    /**
     * When true, the typed code is never checked and the input field only displays ccMsg.
     */
    private boolean isQR = false;


    private String ccMsg;
    private String ccBTN;
    private String ccTitle;
    private String cancelText;

    private AsyncTask<String, Void, JSONObject> async;

    public DialogPincodeConfirmation(Activity activity, @NonNull String ccTitle, @NonNull String ccMsg, @NonNull String ccBTN, @NonNull String cancelText) {
        super(activity);
        this.activity = activity;
        this.ccMsg = ccMsg;
        this.ccBTN = ccBTN;
        this.ccTitle = ccTitle;
        this.cancelText = cancelText;
        init();
    }

    /**
     * isQR is assigned before init because init reads it to style the input field.
     */
    public DialogPincodeConfirmation(Activity activity, @NonNull String ccTitle, @NonNull String ccMsg, @NonNull String ccBTN, @NonNull String cancelText, boolean isQR) {
        super(activity);
        this.activity = activity;
        this.ccMsg = ccMsg;
        this.ccBTN = ccBTN;
        this.ccTitle = ccTitle;
        this.cancelText = cancelText;
        this.isQR = isQR;
        init();
    }

    /**
     * Both constructors call this, and it ends by showing the dialog, so constructing one puts it
     * on screen.
     */
    void init() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialog = this;
        getWindow();
        // requestWindowFeature has to come before setContentView, or Android throws.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pincode_confirmation);
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Opening this dialog also locks the host activity to portrait.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Sizes come from the display. On a 1080 by 1920 screen, the dialog is 756 pixels wide and
        // 672 high.
        params.height = (int) (height * 0.35f);
        params.width = (int) (width * 0.7f);
        getWindow().setAttributes(params);


        llMain = (LinearLayout) findViewById(R.id.llMain);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        // The tvDesc view is where the wrong-pincode message appears.
        tvError = (TextView) findViewById(R.id.tvDesc);
        tvOk = (TextView) findViewById(R.id.tvOK);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        etPincode = (EditText) findViewById(R.id.etPincode);

        tvOk.setText(ccBTN);
        tvTitle.setText(ccTitle);
        tvCancel.setText(cancelText);
        etPincode.setHint(ccMsg);
        tvTitle.setTextColor(Color.BLACK);

        tvOk.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        GradientDrawable drawable = SystemController.getInstance(activity).setRoundedCorner(Color.WHITE, 7);
        llMain.setBackground(drawable);

        if (isQR) {
            etPincode.setEnabled(false);
            etPincode.setText(ccMsg);
            etPincode.setBackgroundColor(Color.parseColor("#00000000"));
            etPincode.setTextColor(Color.BLACK);
            etPincode.setTypeface(null, Typeface.BOLD);
            etPincode.setGravity(Gravity.CENTER);
        }

        // After show, the main panel and both buttons take their colors from SystemController.
        dialog.show();
        llMain.setBackgroundColor(SystemController.getInstance(getContext()).BACKGROUND_COLOR);
        tvCancel.setBackgroundColor(SystemController.getInstance(getContext()).COLOR_THEME);
        tvOk.setBackgroundColor(SystemController.getInstance(getContext()).COLOR_SECONDERY);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvOK:
                if (!isQR) {
                    // The typed code is trimmed before the comparison, so surrounding spaces still
                    // match. clsOfferDetails must be non-null at this point.
                    if (etPincode.getText().toString().trim().equals(ActivityOfferDetails.clsOfferDetails.getPincode())) {
                        Request();
                    } else {
                        // The dialog stays open so the user can try again.
                        tvError.setText(DBController2.getInstance().getTranslation("wrongPinCode"));
                    }
                } else {
                    Request();
                }
                break;
            case R.id.tvCancel:
                dialog.dismiss();
        }
    }

    private void Request() {
        // The dialog is dismissed first, so it closes even if building the request fails.
        dialog.dismiss();

        JSONObject request = new JSONObject();
        try {
            request.put("offerId", ActivityOfferDetails.clsOfferDetails.getOffer_id());
            request.put("customerId", ActivityOfferDetails.clsOfferDetails.getCustomer_id());
            Log.v("QR", "Success ");
            // The task runs on the shared thread pool, so it does not queue behind other
            // AsyncTasks on the serial executor.
            new AsyncRedeem(activity,request,"OFFERS").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (JSONException e) {
            // A failure is only logged. No redeem request is sent, and the dialog is already
            // closed.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
