/*
 * Confirmation dialog with a title, a message, an OK button and an optional cancel button, which
 * shows itself as soon as it is constructed. init sizes the window from the display, locks the
 * host activity to portrait, fills the texts and applies theme colors from SystemController before
 * showing. Tapping OK dismisses the dialog and then starts the supplied AsyncTask, but only if one
 * was given and SystemController reports a connection. The cancel button and the close area only
 * dismiss.
 */
package pelveto.system.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import pelveto.db.DBController2;
import pelveto.system.SystemController;

import com.torroro.ishop.R;

import org.json.JSONObject;

public class DialogConfirmation extends Dialog implements View.OnClickListener {

    public static boolean instance;
    /**
     * Holds this instance; onClick dismisses through it.
     */
    private Dialog dialog;
    // *************************************************************************************************************************
    private Activity activity;
    private TextView tvTitle;
    private TextView tvDetails;
    private TextView tvOk;
    private TextView tvCancel;
    private LinearLayout llClose;
    private LinearLayout llMain;
    // *************************************************************************************************************************
    private String ccMsg = "";
    private String ccBTN = "";
    private String ccTitle = "";
    /**
     * Besides its label, this text decides whether the cancel button appears at all (see init).
     */
    private String cancelText = "";
    // *************************************************************************************************************************
    private AsyncTask<String, Void, JSONObject> async = null;
    // *************************************************************************************************************************

    public DialogConfirmation(Activity activity, String ccTitle, String ccMsg,
                              String ccBTN, String cancelText, AsyncTask<String, Void, JSONObject> async) {
        // Every field is assigned before init, because init reads them and shows the dialog right
        // away.
        super(activity);
        //------------------------------------------------------------------------------------------------------------------------------
        this.activity = activity;
        //------------------------------------------------------------------------------------------------------------------------------
        this.ccMsg = ccMsg;
        //------------------------------------------------------------------------------------------------------------------------------
        this.ccBTN = ccBTN;
        //------------------------------------------------------------------------------------------------------------------------------
        this.ccTitle = ccTitle;
        //------------------------------------------------------------------------------------------------------------------------------
        this.async = async;
        //------------------------------------------------------------------------------------------------------------------------------
        this.cancelText = cancelText;
        //------------------------------------------------------------------------------------------------------------------------------
        init();
        //------------------------------------------------------------------------------------------------------------------------------
    }


    /**
     * Running this a second time on the same instance would throw, since requestWindowFeature is
     * rejected once content has been set.
     */
    void init() {
        //----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog = this;
        //----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
        getWindow();
        // Must come before setContentView, or the feature request is rejected.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
        setContentView(R.layout.dialog_confirmation);
        //----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        //----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
        params.height = (int) (height * 0.35f);
        params.width = (int) (width * 0.7f);
        //------------------------------------------------------------------------------------------------------------------------------
        getWindow().setAttributes(params);
        //------------------------------------------------------------------------------------------------------------------------------
        llMain = (LinearLayout) findViewById(R.id.llMain);
        llClose = (LinearLayout) findViewById(R.id.llClose);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvDetails = (TextView) findViewById(R.id.tvDesc);
        tvOk = (TextView) findViewById(R.id.tvOK);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        //------------------------------------------------------------------------------------------------------------------------------
        tvDetails.setText(ccMsg);
        tvOk.setText(ccBTN);
        tvTitle.setText(ccTitle);
        tvCancel.setText(cancelText);
        //------------------------------------------------------------------------------------------------------------------------------
        if (cancelText.equals(DBController2.getInstance().getTranslation("cancel"))) {
            tvCancel.setVisibility(View.GONE);
        }
        //------------------------------------------------------------------------------------------------------------------------------
        tvDetails.setTextColor(Color.BLACK);
        tvTitle.setTextColor(Color.BLACK);
        //------------------------------------------------------------------------------------------------------------------------------
        tvOk.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        llClose.setOnClickListener(this);
        //------------------------------------------------------------------------------------------------------------------------------
        llMain.setBackgroundColor(SystemController.getInstance(DialogConfirmation.this.getContext()).BACKGROUND_COLOR);
        tvCancel.setBackgroundColor(SystemController.getInstance(DialogConfirmation.this.getContext()).COLOR_THEME);
        tvOk.setBackgroundColor(SystemController.getInstance(DialogConfirmation.this.getContext()).COLOR_SECONDERY);
        //------------------------------------------------------------------------------------------------------------------------------
        dialog.show();
        //----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    }

    // ------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvOK:
                // Dismissed before the task starts, so the dialog closes whether or not the task
                // runs.
                dialog.dismiss();
                // With no task, or with no connection, OK only closes the dialog and gives no
                // message.
                if (async != null)
                    if (SystemController.getInstance(getContext()).isInternetAvailable(getContext())) {
                        // An AsyncTask can be executed only once, so the task passed in must not
                        // have been started elsewhere.
                        async.execute();
                    }
                break;
            case R.id.tvCancel:
                dialog.dismiss();
                break;
            // Tapping the close area behaves the same as tapping cancel.
            case R.id.llClose:
                dialog.dismiss();
                break;
        }

    }
}
