/*
 * Shows a five-box PIN entry dialog whose boxes mirror one EditText, then compares the typed
 * digits with the PIN given to the constructor. The constructor calls init, which binds the views,
 * so they exist as soon as the dialog is built. afterTextChanged copies each character of the edit
 * text into its own box, and verifyPinCode joins the boxes back into one string. On a match it
 * calls the listener and dismisses the dialog. Otherwise it clears the input, gives the boxes an
 * error border and shows a translated message. close, dismiss and onStop each ask SystemController
 * to hide the keyboard.
 */
package pelveto.system.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import pelveto.db.DBController2;
import pelveto.system.SystemController;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torroro.ishop.R;

public class PinCodeDialog extends Dialog implements TextWatcher {


    @BindView(R.id.num1)
    TextView num1;
    @BindView(R.id.num2)
    TextView num2;
    @BindView(R.id.num3)
    TextView num3;
    @BindView(R.id.num4)
    TextView num4;
    @BindView(R.id.num5)
    TextView num5;
    @BindView(R.id.tvOK)
    AppCompatTextView tvOK;
    @BindView(R.id.error)
    AppCompatTextView error;
    @BindView(R.id.editText)
    EditText editText;

    Activity activity;
    private String pinCode;
    private OnVerifyListener listener;
    /**
     * The five digit boxes in on-screen order; built in init after ButterKnife.bind, because the
     * bound fields are still null before it.
     */
    private TextView[] numbers;

    public PinCodeDialog(final Activity activity, OnVerifyListener listener,final String pinCode) {
        super(activity);
        this.activity = activity;
        this.pinCode = pinCode;
        this.listener = listener;
        init();
    }

    /**
     * The window feature is requested before setContentView, which Android requires; binding must
     * follow setContentView so the ids can be found.
     */
    public void init() {
        Window window = this.getWindow();
        if (window != null)
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pin_code);
        ButterKnife.bind(this);
        SystemController controller = SystemController.getInstance(getContext());
        tvOK.setBackgroundColor(controller.COLOR_THEME);
        numbers = new TextView[]{num1,num2,num3,num4,num5};
        editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // All boxes are cleared first, so deleting a character also empties the box it held; going
        // from "123" to "12" leaves box three blank.
        for (int i = 0; i < 5; i++){
            numbers[i].setText("");
        }
        for (int i =0; i < s.toString().length(); i++){
            numbers[i].setText(String.valueOf(s.toString().charAt(i)));
        }
    }

    @OnClick(R.id.close)
    public void close() {
        SystemController.getInstance(getContext()).hideKeyboard(this);
        this.dismiss();
    }

    @OnClick(R.id.tvOK)
    void verifyPinCode(){
        // The PIN is read back from the boxes, not from editText; typing 12345 gives "12345", and
        // an empty box contributes nothing.
        String pin = num1.getText().toString()+num2.getText().toString()+num3.getText().toString()+num4.getText().toString()+num5.getText().toString();;
        if (pin.equals(pinCode)){
            for (TextView numb : numbers) {
                numb.setBackgroundResource(R.drawable.rounded_border);
            }
            listener.verify();
            SystemController.getInstance(getContext()).hideKeyboard(this);
            this.dismiss();
        }
        else{
            // The boxes are emptied here, and clearing editText below fires afterTextChanged,
            // which empties them again, so entry restarts at the first box.
            for (TextView numb : numbers) {
                numb.setText("");
                numb.setBackgroundResource(R.drawable.rounded_err_border);
                error.setVisibility(View.VISIBLE);
                error.setTextColor(Color.RED);
                error.setText(DBController2.getInstance().getTranslation("pinAlertMessage"));
            }
            editText.requestFocus();
            editText.setText("");
        }
    }
    @Override
    public void show() {
        super.show();
        SystemController.getInstance(getContext()).showKeyboard();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SystemController.getInstance(getContext()).hideKeyboard(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        SystemController.getInstance(getContext()).hideKeyboard(this);
    }

    public interface OnVerifyListener{
        void verify();
    }

    /**
     * Input goes into editText rather than the boxes, so tapping any box only needs to bring up
     * the keyboard.
     */
    @OnClick({R.id.num1,R.id.num2,R.id.num3,R.id.num4,R.id.num5})
    public void showKeyboard(View v) {
        SystemController.getInstance(getContext()).showKeyboard(this);
    }
}
