/*
 * Shows a short-lived success message. Builder collects the content, and build copies it into the
 * dialog's fields, since most of the dialog's setters are private. onCreate runs when the dialog
 * is first shown and fills the views from those fields. It sets the title in the theme color, the
 * message, an optional points row, an optional logo loaded by Picasso, and a pending hint when
 * status is 1. show then schedules one delayed callback, which can dismiss the dialog and send a
 * back press to the activity before it notifies the listener. Values must be set before the first
 * show, because onCreate reads them only when the views are created.
 */
package pelveto.system.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import pelveto.system.SystemController;
import pelveto.system.customview.GlobalTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.ishop.R;
import com.squareup.picasso.Picasso;

public class SuccessDialog extends Dialog {

    @BindView(R.id.title)
    GlobalTextView tvTitle;
    @BindView(R.id.msg)
    GlobalTextView tvMsg;
    @BindView(R.id.tvPoints)
    AppCompatTextView tvPoints;
    @BindView(R.id.status)
    GlobalTextView tvStatus;
    @BindView(R.id.logo)
    AppCompatImageView logo;
    @BindView(R.id.llPoints)
    LinearLayout llPoints;


    /**
     * Empty means no points row; onCreate calls equals on it, so it must not be null.
     */
    private String points = "";
    private Activity activity;

    private boolean autoFinish;
    private String title;
    private String message;
    /**
     * Milliseconds before the callback posted by show runs; Builder defaults it to 5000.
     */
    private int delayed;
    /**
     * Only the value 1 shows the pending hint; Builder's default of -1, like any other value,
     * hides it.
     */
    private int status;
    private String logoUrl;

    private SuccessDialog.OnSuccessDialogListener onSuccessDialogListener;

    /**
     * Private, so instances come only from Builder.build, which sets every field before the dialog
     * can be shown.
     */
    private SuccessDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        if (window != null)
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Requested before setContentView, as Android requires for window features.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_success_contact_us);
        ButterKnife.bind(this);
        SystemController controller = SystemController.getInstance(getContext());
        tvTitle.setTextColor(controller.COLOR_THEME);
        tvTitle.setText(title);
        tvMsg.setText(message);
        // The points row is made visible only for a non-empty string; otherwise this code leaves
        // its visibility untouched.
        if (!points.equals("")){
            tvPoints.setText(points);
            llPoints.setVisibility(View.VISIBLE);
        }
        // Picasso loads the image asynchronously into the logo view; a null URL leaves the view as
        // inflated.
        if (logoUrl != null) {
            Picasso.with(activity).load(logoUrl).into(logo);
        }
        // For example, status 1 shows the hint text under key pendingBookingHint, while 0 or -1
        // hides the status view.
        if (status != 1) {
            tvStatus.setVisibility(View.GONE);
        } else {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setKey("pendingBookingHint");
        }
    }

    @Override
    public void show() {
        super.show();
        // new Handler() binds to the calling thread's looper, so show must run on a looper thread,
        // normally the main one. The callback fires once after delayed ms, even if the dialog was
        // closed earlier, but does nothing once the activity is finishing or destroyed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing() || activity.isDestroyed())
                    return;
                // autoFinish dismisses the dialog first and then sends a back press, which by
                // default finishes the activity; the listener below runs in either case.
                if (isAutoFinish()) {
                    SuccessDialog.this.dismiss();
                    activity.onBackPressed();
                }

                if(onSuccessDialogListener != null) {
                    onSuccessDialogListener.onSuccessDialogFinish();
                }
            }
        }, getDelayed());

    }

    private boolean isAutoFinish() {
        return autoFinish;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    private void setAutoFinish(boolean autoFinish) {
        this.autoFinish = autoFinish;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private void setMsg(String message) {
        this.message = message;
    }

    private void setDelayed(int delayed) {
        this.delayed = delayed;
    }

    private int getDelayed() {
        return delayed;
    }

    private String getLogoUrl() {
        return logoUrl;
    }

    private void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private void setOnSuccessDialogListener(OnSuccessDialogListener onSuccessDialogListener) {
        this.onSuccessDialogListener = onSuccessDialogListener;
    }


    /**
     * Chained setters return this. Unset values keep these defaults: autoFinish false, a 5000 ms
     * delay, status -1 and empty points, with title, message, logo and listener null.
     */
    public static class Builder{
        private Activity context;
        private boolean autoFinish = false;
        private String title;
        private String msg;
        private int delayed = 5000;
        private OnSuccessDialogListener onSuccessDialogListener;
        private String logoUrl;
        private int status = -1;
        private String pts = "";



        public Builder(Activity context){
            this.context = context;
        }

        public String getMsg() {
            return msg;
        }

        public Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        /**
         * Any non-empty string, such as "120", makes onCreate show the points row.
         */
        public Builder viewPoints(String pts){
            this.pts = pts;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public boolean isAutoFinish() {
            return autoFinish;
        }

        public Builder setAutoFinish(boolean autoFinish) {
            this.autoFinish = autoFinish;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDelayed(int delayed) {
            this.delayed = delayed;
            return this;
        }

        public int getDelayed() {
            return delayed;
        }

        public Builder setOnSuccessDialogListener(OnSuccessDialogListener onSuccessDialogListener) {
            this.onSuccessDialogListener = onSuccessDialogListener;
            return this;
        }

        public Builder setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
            return this;
        }

        public int getStatus() {
            return status;
        }

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        String getPts(){
            return pts;
        }

        public OnSuccessDialogListener getOnSuccessDialogListener() {
            return onSuccessDialogListener;
        }

        /**
         * Copies each Builder value into a new dialog, so changing the Builder afterwards does not
         * affect dialogs already built.
         */
        public SuccessDialog build(){
            SuccessDialog dialog = new SuccessDialog(context);
            dialog.setMsg(getMsg());
            dialog.setTitle(getTitle());
            dialog.setPoints(getPts());
            dialog.setAutoFinish(isAutoFinish());
            dialog.setOnSuccessDialogListener(getOnSuccessDialogListener());
            dialog.setDelayed(getDelayed());
            dialog.setLogoUrl(getLogoUrl());
            dialog.setStatus(getStatus());
            return dialog;
        }


    }

    /**
     * Called once per show when the delay expires, after the auto-finish step if it is enabled.
     */
    public interface OnSuccessDialogListener{
        void onSuccessDialogFinish();
    }


}
