/*
 * Shows a titled message with one button, sized to part of the screen and drawn with rounded
 * corners. The constructor stores the texts and calls init, which builds and shows the window, so
 * creating the dialog is enough to display it. Both the OK text and the close area dismiss it, and
 * nothing else happens on close.
 */
package com.torroro.ishop.loyality1.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import pelveto.system.SystemController;

import com.torroro.ishop.R;

public class DialogSimple extends Dialog implements android.view.View.OnClickListener {

    public static boolean instance = false;
    private Activity activity;
    private Dialog dialog;

    private TextView tvDetails, tvOk, tvTitle;
    private LinearLayout llClose, llMain;
    private String ccTitle;
    private String ccMsg;
    private String ccBTN;

    /**
     * construct Dialog
     */
    public DialogSimple(Activity act, String title, String msg, String btnTxt) {
        super(act);
        this.activity = act;
        this.ccMsg = msg;
        this.ccBTN = btnTxt;
        this.ccTitle = title;
        init();
    }

    void init() {
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog = this;
        // Requested before setContentView, as Android requires for window features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_simple);
        int width = activity.getWindowManager().getDefaultDisplay().getWidth(); //gets width in px
        int height = activity.getWindowManager().getDefaultDisplay().getHeight(); //gets height in px
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Half the screen height and 70% of its width, in pixels; a 720x1280 display gives 504
        // wide by 640 tall.
        lp.height = (int) (height * 0.5f);
        lp.width = (int) (width * 0.70f);

        this.getWindow().setAttributes(lp);

        // initiating views 
        llMain = (LinearLayout) findViewById(R.id.llMain);
        llClose = (LinearLayout) findViewById(R.id.llClose);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvDetails = (TextView) findViewById(R.id.tvDesc);
        tvOk = (TextView) findViewById(R.id.tvOK);

        tvDetails.setText(ccMsg);
        tvOk.setText(ccBTN);
        tvTitle.setText(ccTitle);
        tvDetails.setTextColor(Color.BLACK);
        tvOk.setTextColor(Color.BLACK);
        tvTitle.setTextColor(Color.BLACK);


        //listeners
        tvOk.setOnClickListener(this);
        llClose.setOnClickListener(this);

        //round corner
        GradientDrawable shape = SystemController.getInstance(activity).setRoundedCorner(android.graphics.Color.WHITE, 40);
        llMain.setBackground(shape);

        dialog.show();

        // Replaces the white fill with the theme background color; the corner radius of 40 set
        // above stays.
        shape.setColor(SystemController.getInstance(getContext()).BACKGROUND_COLOR);
        tvOk.setBackgroundColor(SystemController.getInstance(getContext()).COLOR_SECONDERY);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //if user clicked on OK button
            case R.id.tvOK:
                dialog.dismiss();
                break;
            //if user clicked on X close button
            case R.id.llClose:
                dialog.dismiss();
                break;
        }
    }
}
