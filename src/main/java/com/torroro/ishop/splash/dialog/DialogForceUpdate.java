/*
 * A one-button dialog whose constructor builds, sizes and shows it, so creating it is enough to
 * display it. Its OK button opens the app's own store page through an ACTION_VIEW intent and
 * leaves the dialog up. Unlike DialogOptional, nothing here dismisses it or sets a cancel
 * listener. Creating it also locks the host activity to portrait.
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

public class DialogForceUpdate extends Dialog implements
        android.view.View.OnClickListener {
    /**
     * Holds this instance.
     */
    private Dialog dialog;
    private Activity activity;
    public static boolean instance = false;
    private TextView tvTitle, tvDetails, tvOk;
    private LinearLayout llMain;
    private String ccMsg;
    private String ccBTN;
    private String ccTitle;

    public DialogForceUpdate(Activity activity, String title, String msg, String btn) {
        super(activity);
        this.activity = activity;
        this.ccMsg = msg;
        this.ccBTN = btn;
        this.ccTitle = title;
        init();
    }


    void init() {
        // Transparent window background, so only the rounded llMain background is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        dialog = this;
        getWindow();
        // Must come before setContentView, since Android rejects window features requested after
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_simple);
        // h takes the display width and v the height; on a 1080 by 1920 display the dialog becomes
        // 756 wide and 672 tall.
        int h = activity.getWindowManager().getDefaultDisplay().getWidth();
        int v = activity.getWindowManager().getDefaultDisplay().getHeight();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The orientation lock is set on the activity and stays after the dialog closes.
        activity.setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        params.height = (int) (v * 0.35f);
        params.width = (int) (h * 0.7f);
        getWindow().setAttributes(params);
        llMain = (LinearLayout) findViewById(R.id.llMain);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvDetails = (TextView) findViewById(R.id.tvDesc);
        tvOk = (TextView) findViewById(R.id.tvOK);
        tvDetails.setText(ccMsg);
        tvOk.setText(ccBTN);
        tvTitle.setText(ccTitle);
        tvDetails.setTextColor(Color.BLACK);
        tvOk.setTextColor(Color.BLACK);
        tvTitle.setTextColor(Color.BLACK);
        tvOk.setOnClickListener(this);
        // After show(), the background colour is applied to this GradientDrawable, which keeps
        // its rounded corners.
        GradientDrawable gd = SystemController.getInstance(activity).setRoundedCorner(Color.WHITE,40);
        llMain.setBackground(gd);
        dialog.show();
        gd.setColor(SystemController.getInstance(getContext()).BACKGROUND_COLOR);
        tvOk.setBackgroundColor(SystemController.getInstance(getContext()).COLOR_SECONDERY);
    }


    /**
     * tvOK is the only view given this listener in init; the dialog keeps showing after the store
     * opens.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvOK) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Built from the running package name, so each build points at its own store listing.
            String url = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        }
    }
}
