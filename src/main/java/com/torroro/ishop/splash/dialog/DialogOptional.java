/*
 * A second-chance update dialog, built and shown by its own constructor, with a confirmation
 * layout sized to 70% of display width and 35% of height, and portrait locked. Cancel, back and
 * outside taps all lead to ActivitySplash.normalLogin. OK only launches the store page, so the
 * user can come back and still see the choice. The host activity must be an ActivitySplash,
 * because both cancel paths cast it.
 */
package com.torroro.ishop.splash.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import pelveto.system.SystemController;

import com.torroro.ishop.R;
import com.torroro.ishop.splash.activity.ActivitySplash;

/**
 * Two-button dialog. Cancel (or back, or a tap outside) dismisses and continues the splash login,
 * and OK opens a store page while leaving the dialog showing.
 */
public class DialogOptional extends Dialog implements
        android.view.View.OnClickListener {
    /**
     * Holds this instance; onClick dismisses through it.
     */
    private Dialog dialog;
    private Activity activity;
    public static boolean instance = false;
    private TextView tvTitle, tvDetails, tvOk, tvCancel;
    private LinearLayout llMain;
    private String ccMsg;
    private String ccBTN, cancelText;
    private String ccTitle;

    public DialogOptional(Activity activity, String title, String msg, String btn, String cancel) {
        super(activity);
        this.activity = activity;
        this.ccMsg = msg;
        this.ccBTN = btn;
        this.ccTitle = title;
        this.cancelText = cancel;
        init();
    }


    /**
     * Order matters: the window feature comes before setContentView, views are looked up after it,
     * and the drawable colour is set only after show().
     */
    void init() {
        getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        dialog = this;
        getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // dialog_confirmation must hold llMain, tvTitle, tvDesc, tvOK and tvCancel, since init
        // dereferences each lookup.
        setContentView(R.layout.dialog_confirmation);
        // h is the display width and v the height; a 720 by 1280 screen gives a dialog 504 wide
        // and 448 tall.
        int h = activity.getWindowManager().getDefaultDisplay().getWidth();
        int v = activity.getWindowManager().getDefaultDisplay().getHeight();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        activity.setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The int casts truncate both sizes to whole pixels.
        params.height = (int) (v * 0.35f);
        params.width = (int) (h * 0.7f);
        getWindow().setAttributes(params);
        llMain = (LinearLayout) findViewById(R.id.llMain);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvDetails = (TextView) findViewById(R.id.tvDesc);
        tvOk = (TextView) findViewById(R.id.tvOK);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvDetails.setText(ccMsg);
        tvOk.setText(ccBTN);
        tvTitle.setText(ccTitle);
        tvCancel.setText(cancelText);
        tvDetails.setTextColor(Color.BLACK);
        tvOk.setTextColor(Color.BLACK);
        tvTitle.setTextColor(Color.BLACK);
        tvOk.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // Back or a tap outside goes on as "later" does.
        setOnCancelListener(d -> ((ActivitySplash) activity).normalLogin());
        GradientDrawable gd = SystemController.getInstance(activity).setRoundedCorner(Color.WHITE,40);
        llMain.setBackground(gd);
        // show() runs inside the constructor. After it, the background colour is applied to this
        // GradientDrawable, which keeps its rounded corners.
        dialog.show();
        gd.setColor(SystemController.getInstance(getContext()).BACKGROUND_COLOR);
        tvCancel.setBackgroundColor(SystemController.getInstance(getContext()).COLOR_THEME);
        tvOk.setBackgroundColor(SystemController.getInstance(getContext()).COLOR_SECONDERY);
    }


    /**
     * Handles the two buttons wired in init; any other view id does nothing.
     */
    public void onClick(View v) {
        int id = v.getId();
        // dismiss() does not fire the cancel listener, so normalLogin runs only once on this path;
        // cancel() here would call it twice.
        if (id == R.id.tvCancel) {
            dialog.dismiss();
            ((ActivitySplash) activity).normalLogin();
        } else if (id == R.id.tvOK) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The store page opens over the splash without dismissing the dialog, so the dialog is
            // still there when the user returns.
            String url = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        }
    }
}
