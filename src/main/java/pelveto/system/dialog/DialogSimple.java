/*
 * One-button message dialog that is themed and shown as soon as it is constructed. init inflates
 * the layout, binds the annotated views, fills the title, message and button text, and colors the
 * background with the theme color before showing. Tapping the OK button dismisses it.
 */
package pelveto.system.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import pelveto.system.SystemController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.ishop.R;

public class DialogSimple
        extends AppCompatDialog implements View.OnClickListener {
    public static boolean instance;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvOK)
    TextView tvOk;
    @BindView(R.id.tvDesc)
    TextView tvDetails;
    @BindView(R.id.rlParent)
    RelativeLayout rlParent;
    private Activity activity;
    private String ccMsg = "";
    private String ccBTN = "";
    private String ccTitle = "";

    public DialogSimple(Activity activity, String ccTitle, String ccMsg,
                        String ccBTN) {
        super(activity, R.style.AppTheme_McnDialog);
        this.activity = activity;
        this.ccMsg = ccMsg;
        this.ccBTN = ccBTN;
        this.ccTitle = ccTitle;
        init();
    }

    private void init() {
        Window window = getWindow();
        // getWindow can return null, so the background is changed only when a window exists.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_simple);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        tvDetails.setText(ccMsg);
        tvOk.setText(ccBTN);
        tvTitle.setText(ccTitle);
        tvOk.setOnClickListener(this);
        rlParent.setBackgroundColor(SystemController.getInstance(activity).COLOR_THEME);
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvOK:
                dismiss();
                break;
            // Only the OK button has this listener attached, so other ids fall through with no
            // effect.
            default:
                break;
        }
    }
}
