/*
 * Asks the user for the store's pincode before a loyalty stamp is sent. Constructing the dialog
 * lays it out and shows it at once. Tapping OK compares the entered code with the pin held in
 * ActivityLoyality.objLoyality. On a match the dialog closes and starts AsyncPutBunch with the
 * customer id and code, passing on whether this is the last stamp. A mismatch keeps it open and
 * writes a translated error into the description view, and Cancel only closes it.
 */
package com.torroro.ishop.loyality1.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import pelveto.db.DBController2;
import pelveto.system.SystemController;

import com.torroro.ishop.R;
import com.torroro.ishop.loyality1.activity.ActivityLoyality;
import com.torroro.ishop.loyality1.async.AsyncPutBunch;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogPincodeConfirmation extends Dialog implements android.view.View.OnClickListener {

    public static boolean instance = false;
    private Activity activity;
    private Dialog dialog;

    private TextView tvTitle, tvOk, tvCancel, tvError;
    private LinearLayout llMain;
    private String ccTitle;
    private String ccMsg;
    private String ccBTN;
    private String cancelText;
    private EditText etPincode;

    private AsyncTask<String, Void, JSONObject> async;
    /**
     * Passed unchanged to AsyncPutBunch, which shows the free-gift dialog when it is true.
     */
    private boolean isLastItem=false;

    /**
     * construct Dialog
     */
    public DialogPincodeConfirmation(Activity act, String title, String msg, String btnTxt,String cancelTxt,boolean isLast) {
        super(act);
        this.activity = act;
        this.ccMsg = msg;
        this.ccBTN = btnTxt;
        this.ccTitle = title;
        this.cancelText=cancelTxt;
        this.isLastItem=isLast;
        init();
    }

    void init() {
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog = this;
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pincode_confirmation);
        int width = activity.getWindowManager().getDefaultDisplay().getWidth(); //gets width in px
        int height = activity.getWindowManager().getDefaultDisplay().getHeight(); //gets height in px
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Sizes the window from the display in pixels: on a 1080x1920 screen it becomes 756 wide
        // and 960 tall.
        lp.height = (int) (height * 0.5f);
        lp.width = (int) (width * 0.70f);

        this.getWindow().setAttributes(lp);

        // initiating views 
        llMain            = (LinearLayout) findViewById(R.id.llMain);
        tvTitle           = (TextView) findViewById(R.id.tvTitle);
        // The layout's tvDesc view holds the wrong-pin message; this class writes nothing else to
        // it.
        tvError           = (TextView) findViewById(R.id.tvDesc);
        tvOk              = (TextView) findViewById(R.id.tvOK);
        tvCancel          = (TextView) findViewById(R.id.tvCancel);
        etPincode         = (EditText) findViewById(R.id.etPincode);

        tvOk.setText(ccBTN);
        tvTitle.setText(ccTitle);
        tvCancel.setText(cancelText);
        // The caller's message is shown as the input hint rather than as body text.
        etPincode.setHint(ccMsg);
        tvTitle.setTextColor(Color.BLACK);

        //listeners
        tvOk.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        // Theme colors from SystemController are applied after show().
        dialog.show();

        llMain.setBackgroundColor(SystemController.getInstance(getContext()).BACKGROUND_COLOR);
        tvCancel.setBackgroundColor(SystemController.getInstance(getContext()).COLOR_THEME);
        tvOk.setBackgroundColor(SystemController.getInstance(getContext()).COLOR_SECONDERY);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //if user clicked on OK button
            case R.id.tvOK:
                // The comparison trims the typed code, but the JSON below carries the text as
                // typed. So " 1234 " matches a pin of 1234 but is sent with its spaces. This reads
                // objLoyality, so AsyncGetLoyality must have filled it first.
                if (etPincode.getText().toString().trim().equals(ActivityLoyality.objLoyality.getPinCode())) {
                    dialog.dismiss();
                    JSONObject jsonObject=new JSONObject();
                    try {
                        jsonObject.put("customerId",ActivityLoyality.objLoyality.getCustomerId());
                        jsonObject.put("pincode", etPincode.getText().toString());
                        // Runs on the thread pool executor so it does not queue behind other
                        // AsyncTasks on the default serial executor.
                        new AsyncPutBunch(activity, jsonObject,isLastItem).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    String wrong=DBController2.getInstance().getTranslation("wrongPinCode");
                    tvError.setText(wrong);
                }
                break;
            //if user clicked on Cancel button
            case R.id.tvCancel:
                dialog.dismiss();
                break;
        }
    }
}
