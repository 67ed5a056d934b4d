/*
 * Stand-in for com.twinkle94:monthyearpicker (not served here). The app only declares a field of
 * this type and never builds one, so it is the type alone: a month and year picking dialog.
 */
package com.twinkle94.monthyearpicker.picker;

import android.app.Dialog;
import android.content.Context;

public class YearMonthPickerDialog extends Dialog {

    public YearMonthPickerDialog(Context context) {
        super(context);
    }
}
