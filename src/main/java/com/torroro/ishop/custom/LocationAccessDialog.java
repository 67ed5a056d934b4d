/*
 * Builds the location-permission explanation dialog from one layout, choosing texts and buttons by
 * the type string given at construction. onCreate picks the denied or the request variant and
 * fills every label through DBController2 translations. A click on either button closes the
 * dialog, then tells the listener which one was pressed.
 */
package com.torroro.ishop.custom;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.torroro.ishop.R;

import pelveto.db.DBController2;
import pelveto.interfaces.OnDialogButtonClickListener;
import pelveto.system.SystemController;
import pelveto.utils.Constants;

/**
 * Explains why the app asks for the location: before the system permission request
 * ("AccessLocationDialog": Allow / Not now) or after the user refused it
 * ("LocationAccessDeniedDialog": it can be turned on in the settings). A button closes the dialog
 * and tells the listener.
 */
public class LocationAccessDialog extends Dialog implements View.OnClickListener {

    private final String type;
    private final OnDialogButtonClickListener listener;

    public LocationAccessDialog(Activity activity, String type, OnDialogButtonClickListener listener) {
        super(activity);
        this.type = type;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_location_access);
        // Clears the default dialog frame so only the layout's own background shows. Skipped when
        // no window is attached.
        if (getWindow() != null)
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Calling equals on the constant lets a null type fall through to the request variant
        // instead of throwing. Any other string does the same.
        boolean denied = Constants.LocationDialogTypes.LocationAccessDeniedDialog.equals(type);
        TextView title = findViewById(R.id.tvLocationTitle);
        TextView message = findViewById(R.id.tvLocationMessage);
        TextView positive = findViewById(R.id.tvLocationPositive);
        TextView negative = findViewById(R.id.tvLocationNegative);
        title.setText(DBController2.getInstance().getTranslation(denied ? "locationAccessDeniedTitle" : "locationAccessTitle"));
        message.setText(DBController2.getInstance().getTranslation(denied ? "locationAccessDeniedMessage" : "appEnableLocation"));
        positive.setText(DBController2.getInstance().getTranslation(denied ? "oK" : "allow"));
        negative.setText(DBController2.getInstance().getTranslation("notNow"));
        // In the denied variant only the positive button shows, so a click can only reach
        // onPositiveButtonClicked.
        negative.setVisibility(denied ? View.GONE : View.VISIBLE);
        positive.setBackgroundColor(SystemController.getInstance(getContext()).COLOR_THEME);
        positive.setOnClickListener(this);
        negative.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog is already closing when the listener runs. Cancelling with back or an outside
        // touch skips onClick, so the listener gets no call then.
        dismiss();
        if (v.getId() == R.id.tvLocationPositive)
            listener.onPositiveButtonClicked();
        else
            listener.onNegativeButtonClicked();
    }
}
