/*
 * A voucher variant of SuccessDialog that keeps its title, points, logo and status handling.
 * onCreate also renders the message string twice, as a 500 by 500 QR image and as a CODE_128
 * barcode, and hides the message text itself. Builder has the same defaults and flow as
 * SuccessDialog.Builder, but build also changes how the dialog may be closed. The delayed callback
 * is posted through a Handler and Runnable kept in fields, so onDetachedFromWindow can remove it.
 */
package pelveto.system.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.squareup.picasso.Picasso;

import java.util.Arrays;

public class SuccessDialogLoyalty extends Dialog {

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
    @BindView(R.id.voucher_qr)
    AppCompatImageView voucherQR;
    @BindView(R.id.voucher_barcode)
    AppCompatImageView voucherBarcode;


    private String points = "";
    private Activity activity;

    private boolean autoFinish;
    private String title;
    private String message;
    private int delayed;
    private int status;
    private String logoUrl;

    private SuccessDialogLoyalty.OnSuccessDialogListener onSuccessDialogListener;

    /**
     * Created as the dialog is constructed, so it uses the looper of the constructing thread; the
     * post in show and the removal on detach both go through this instance.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the runnable posted by show so it can be removed by identity; null until show runs.
     */
    private Runnable finishRunnable;

    private SuccessDialogLoyalty(Activity activity) {
        super(activity);
        this.activity = activity;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        if (window != null)
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_success_voucher_use);
        ButterKnife.bind(this);
        SystemController controller = SystemController.getInstance(getContext());
        tvTitle.setTextColor(controller.COLOR_THEME);
        tvTitle.setText(title);
        tvMsg.setText(message);
        // The message text is hidden because the same string is shown below as the QR code and the
        // barcode.
        tvMsg.setVisibility(View.GONE);


        QRCodeWriter writer = new QRCodeWriter();
        // Each code has its own try, so a message that cannot be encoded leaves only that image
        // unset while the rest of onCreate still runs.
        try {
            BitMatrix bitMatrix = writer.encode(message, BarcodeFormat.QR_CODE, 500, 500);
            // The size is read from the matrix rather than assumed to be the requested 500.
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // RGB_565 is enough because only black and white are written; each set matrix cell
            // becomes a black pixel at the same x and y.
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            for (int i = 0; i < width; i++) {
                for (int j = 0; j < height; j++) {
                    bmp.setPixel(i, j, bitMatrix.get(i, j) ? Color.BLACK : Color.WHITE);
                }
            }
            voucherQR.setImageBitmap(bmp);

        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        try {
            // The barcode is requested 500 wide and drawn 100 tall; see createBarcodeBitmap.
            voucherBarcode.setImageBitmap(createBarcodeBitmap(message, 500, 100));
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (!points.equals("")){
            tvPoints.setText(points);
            llPoints.setVisibility(View.VISIBLE);
        }
        if (logoUrl != null) {
            Picasso.with(activity).load(logoUrl).into(logo);
        }
        // As in SuccessDialog, only status 1 shows the pendingBookingHint text.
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
        // Same delayed finish as SuccessDialog: it fires once after delayed ms and calls the
        // listener whether or not autoFinish is set. It is dropped if the dialog leaves its window
        // first, as when the activity is destroyed.
        handler.postDelayed(finishRunnable = new Runnable() {
            @Override
            public void run() {
                // With autoFinish the dialog is dismissed and the activity gets a back press.
                // Without it, the dialog stays open after the delay unless the listener or other
                // code dismisses it, because build makes it non-cancelable.
                if (isAutoFinish()) {
                    SuccessDialogLoyalty.this.dismiss();
                    activity.onBackPressed();
                }

                if(onSuccessDialogListener != null) {
                    onSuccessDialogListener.onSuccessDialogFinish();
                }
            }
        }, getDelayed());

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // removeCallbacks matches by identity, so only the runnable stored in finishRunnable is
        // removed.
        handler.removeCallbacks(finishRunnable);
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
     * Same defaults, chaining and copy semantics as SuccessDialog.Builder.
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

        public SuccessDialogLoyalty build(){
            SuccessDialogLoyalty dialog = new SuccessDialogLoyalty(context);
            dialog.setMsg(getMsg());
            dialog.setTitle(getTitle());
            dialog.setPoints(getPts());
            dialog.setAutoFinish(isAutoFinish());
            dialog.setOnSuccessDialogListener(getOnSuccessDialogListener());
            dialog.setDelayed(getDelayed());
            dialog.setLogoUrl(getLogoUrl());
            dialog.setStatus(getStatus());
            // Both calls together mean neither an outside touch nor the back key closes the
            // dialog, so it ends only through dismiss, whether from the autoFinish callback, the
            // listener or the caller.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            return dialog;
        }


    }

    public interface OnSuccessDialogListener{
        void onSuccessDialogFinish();
    }

    // Encodes a one-pixel-high CODE_128 row and stretches each column to the requested height.
    private Bitmap createBarcodeBitmap(String data, int width, int height) throws WriterException {
        MultiFormatWriter writer = new MultiFormatWriter();
        // Uri.encode percent-encodes characters outside its unreserved set, so the barcode carries
        // the encoded text; a space becomes %20, and a scanner reads that form rather than the raw
        // message.
        String finalData = Uri.encode(data);
        BitMatrix bm = writer.encode(finalData, BarcodeFormat.CODE_128, width, 1);
        // The bitmap takes the matrix width, which can exceed the requested 500 when the code
        // needs more modules than that.
        Bitmap imageBitmap = Bitmap.createBitmap(bm.getWidth(), height, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < bm.getWidth(); i++) {
            // A fresh array per column is filled with one color, then written as a one-pixel-wide
            // column at x = i; with height 100, each dark module becomes a 1 by 100 black bar.
            int[] column = new int[height];
            Arrays.fill(column, bm.get(i, 0) ? Color.BLACK : Color.WHITE);
            imageBitmap.setPixels(column, 0, 1, i, 0, 1, height);
        }
        return imageBitmap;
    }
}
