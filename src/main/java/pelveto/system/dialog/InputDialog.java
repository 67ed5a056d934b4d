/*
 * Text-entry dialog with a title, a hinted input field, and OK and Cancel buttons that pass the
 * typed text to listeners set by the caller. The constructor only prepares the window. The layout,
 * translated labels and click handling are set up in onCreate, which runs on the first show. Every
 * show clears the text and any error, and neither button dismisses the dialog by itself.
 */
package pelveto.system.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import pelveto.db.DBController2;

import com.torroro.ishop.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class InputDialog extends Dialog implements View.OnClickListener {

    private TextInputLayout input;
    private TextView title;
    private TextInputEditText inputText;
    private String sTitle;
    private TextView tvOK, tvCancel;


    public InputDialog(Context context, String sTitle) {
        super(context);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Allowed here because content is not set until onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.sTitle = sTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_dialog);
        // The views are looked up here, so they are null before the first show(), and calling
        // showError earlier would throw.
        initViews();

        title.setText(sTitle);

        // The hint and button labels are taken from DBController2 translations by key.
        input.setHint(DBController2.getInstance().getTranslation("enterPinCode"));

        tvOK.setText(DBController2.getInstance().getTranslation("oK"));
        tvCancel.setText(DBController2.getInstance().getTranslation("cancel"));
        tvOK.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        inputText.setText("");
    }

    private void initViews() {
        title = findViewById(R.id.title);
        input = findViewById(R.id.pin_code_layout);
        inputText = findViewById(R.id.input_text);
        tvOK = findViewById(R.id.tvOK);
        tvCancel = findViewById(R.id.tvCancel);
    }

    /**
     * Shows msg under the input field, and passing null clears it.
     */
    public void showError(String msg) {
        input.setError(msg);
    }


    public void setCancelListener(OnCancelClick cancelListener) {
        this.cancelListener = cancelListener;
    }

    private OnCancelClick cancelListener;

    public void setOkListener(OnOkClick okListener) {
        this.okListener = okListener;
    }

    private OnOkClick okListener;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvOK:
                // With no listener set, the tap does nothing at all, not even dismiss.
                if (okListener != null) {
                    okListener.onClicked(inputText.getText().toString());
                }break;

            case R.id.tvCancel:
                if (cancelListener != null) {
                    cancelListener.onClicked(inputText.getText().toString());
                }break;
        }

    }

    @Override
    public void show() {
        // On the first call super.show runs onCreate, so inputText and input exist by the time
        // they are cleared below.
        super.show();
        inputText.setText("");
        input.setError(null);
    }

    public interface OnCancelClick {
        public void onClicked(String input);
    }

    public interface OnOkClick {
        public void onClicked(String input);
    }
}
