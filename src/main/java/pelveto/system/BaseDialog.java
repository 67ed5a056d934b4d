/*
 * Dialog base that builds one reusable status popup for subclasses, showing success, failure or a
 * loading spinner with a title, a message and a button, tinted with the app's theme colour. The
 * constructor fetches the web service helper and the theme colour and builds the popup once. Every
 * showStateDialog call then rewrites the same views and shows the popup only if it is not already
 * visible, so a loading popup can turn into a result in place. Texts come from the translation
 * store by key.
 */
package pelveto.system;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import pelveto.db.DBController2;
import pelveto.interfaces.OnDialogClick;
import pelveto.server.WebServiceApis;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.Objects;

public class BaseDialog extends Dialog {
    private LinearLayout loadingHolderLinear;
    /**
     * Codes accepted by showStateDialog. Any other value leaves both panels as the previous call
     * set them.
     */
    protected final int State_Success = 1, State_Failure = 2, State_Loading = 3;
    private SpinKitView loadingProgressBar;
    protected AlertDialog stateDialog; //State Dialog
    private AlertDialog.Builder dialogBuilder;
    private CardView stateHolderCardView;
    private ImageView stateImageView;
    private TextView titleTextView, subjectTextView, positiveClickTextView;
    /**
     * Read once at construction from SystemController, so later changes to the theme colour do not
     * reach this dialog.
     */
    public int THEME_COLOR;
    protected WebServiceApis webServiceApis;


    public BaseDialog(Context context) {
        super(context);
        webServiceApis = WebServiceApis.getInstance(getContext());
        getSystemColors();
        setUpStateDialog();
    }
    private void getSystemColors() {
        THEME_COLOR = SystemController.getInstance(getContext()).COLOR_THEME;
    }

    private void setUpStateDialog() {
        dialogBuilder = new AlertDialog.Builder(getContext());
        // Inflated with a null parent because AlertDialog.Builder.setView attaches it. The state
        // card and the loading panel both live in this one view and are switched by visibility.
        View alertView = getLayoutInflater().inflate(R.layout.custom_general_dialog, null);
        stateHolderCardView = alertView.findViewById(R.id.rl_state_views_holder);
        loadingHolderLinear = alertView.findViewById(R.id.rl_loading_views_holder);
        stateImageView = alertView.findViewById(R.id.img_state);
        titleTextView = alertView.findViewById(R.id.tv_title);
        subjectTextView = alertView.findViewById(R.id.tv_subject);
        positiveClickTextView = alertView.findViewById(R.id.tv_positive);
        loadingProgressBar = alertView.findViewById(R.id.pb_loading);
        loadingProgressBar.setIndeterminateTintList(ColorStateList.valueOf(SystemController.getInstance(getContext()).COLOR_THEME));
        positiveClickTextView.setBackgroundColor(SystemController.getInstance(getContext()).COLOR_THEME);
        positiveClickTextView.setText(getTranslationByKey("done"));
        stateImageView.setImageTintList(ColorStateList.valueOf(SystemController.getInstance(getContext()).COLOR_THEME));
        dialogBuilder.setView(alertView);
        stateDialog = dialogBuilder.create();
        // A transparent window background leaves only the inflated layout's own backgrounds
        // visible around the card.
        Objects.requireNonNull(stateDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public String getTranslationByKey(String key) {
        return DBController2.getInstance().getTranslation(key);
    }

    public void setTintPrimaryColor(View view) {
        // The order of checks decides which property is tinted. A Button is a TextView, so its
        // text colour changes rather than its background. Views of any type not listed get a
        // background tint instead.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageTintList(ColorStateList.valueOf(THEME_COLOR));
        } else if (view instanceof TextView) {
            ((TextView) view).setTextColor(THEME_COLOR);
        } else if (view instanceof CardView) {
            ((CardView) view).setCardBackgroundColor(THEME_COLOR);
        } else {
            ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(SystemController.getInstance(view.getContext()).COLOR_THEME));
        }
    }

    public void showStateDialog(int stateStatus) {
        showStateDialog(stateStatus, null, null);
    }

    public void showStateDialog(int stateStatus, String subject) {
        showStateDialog(stateStatus, null, subject);
    }

    /**
     * The state code chooses the panel and icon, a null or empty title falls back to the
     * translated "alert", and the button only dismisses the popup.
     */
    public void showStateDialog(int stateStatus, String title, String subject) {
        switch (stateStatus) {
            case 1:
                loadingHolderLinear.setVisibility(View.INVISIBLE);
                stateHolderCardView.setVisibility(View.VISIBLE);
                stateImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_success));
                stateImageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.green2)));
                break;
            case 2:
                loadingHolderLinear.setVisibility(View.INVISIBLE);
                stateHolderCardView.setVisibility(View.VISIBLE);
                stateImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_fail));
                stateImageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red2)));
                break;
            case 3:
                loadingHolderLinear.setVisibility(View.VISIBLE);
                stateHolderCardView.setVisibility(View.INVISIBLE);
                break;
        }
        // A null or empty subject leaves the message text from the previous call in place.
        boolean titleIsExist = !Utils.isNullOrEmpty(subject), titleIsEmpty = Utils.isNullOrEmpty(title);
        if (titleIsExist) {
            subjectTextView.setText(subject);
        }
        title = titleIsEmpty ? getTranslationByKey("alert") : title;
        titleTextView.setText(title);
        positiveClickTextView.setText(getTranslationByKey("done"));
        // The listener is replaced on each call, which also drops any callback installed by the
        // five-argument overload.
        positiveClickTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stateDialog.dismiss();
            }
        });
        // A repeat call while the popup is visible only updates its content. For example, a call
        // with 3 and then with 1 turns the spinner into a success card without reopening the
        // dialog.
        if (!stateDialog.isShowing())
            stateDialog.show();
    }

    /**
     * Variant with a custom button label and callback. The button does not dismiss the popup
     * itself, so closing it is up to the callback, through stateDialog.
     */
    public void showStateDialog(int stateStatus, String title, String subject, String doneLabel, OnDialogClick onDialogClick) {
        switch (stateStatus) {
            case 1:
                loadingHolderLinear.setVisibility(View.INVISIBLE);
                stateHolderCardView.setVisibility(View.VISIBLE);
                stateImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_success));
                stateImageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.green2)));
                break;
            case 2:
                loadingHolderLinear.setVisibility(View.INVISIBLE);
                stateHolderCardView.setVisibility(View.VISIBLE);
                stateImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_fail));
                stateImageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red2)));
                break;
            case 3:
                loadingHolderLinear.setVisibility(View.VISIBLE);
                stateHolderCardView.setVisibility(View.INVISIBLE);
                break;
        }
        // Subject, title and button label each fall back when null or empty: the message to blank,
        // the title to the translated "alert", and the label to the translated "done".
        boolean titleIsExist = !Utils.isNullOrEmpty(subject);
        if (titleIsExist) {
            subjectTextView.setText(subject);
        } else {
            subjectTextView.setText("");
        }
        if (!Utils.isNullOrEmpty(title)) {
            titleTextView.setText(title);
        } else {
            titleTextView.setText(getTranslationByKey("alert"));
        }
        if (!Utils.isNullOrEmpty(doneLabel)) {
            positiveClickTextView.setText(doneLabel);
        } else {
            positiveClickTextView.setText(getTranslationByKey("done"));
        }
        if (!stateDialog.isShowing())
            stateDialog.show();
        // The listener is set after show() but in the same UI-thread step, so the first tap
        // already reaches this callback.
        positiveClickTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDialogClick.onDialogPositiveClick();
            }
        });
    }

}
