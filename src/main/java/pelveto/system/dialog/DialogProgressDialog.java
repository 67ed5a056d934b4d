/*
 * Transparent, title-less dialog holding a progress layout, shown as soon as it is constructed.
 * The constructor stores the activity and calls init, which sets up the window, locks the activity
 * to portrait and calls show. Nothing in this class dismisses it, so whoever holds the instance
 * has to call dismiss.
 */
package pelveto.system.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import com.torroro.ishop.R;

public class DialogProgressDialog extends Dialog {
    //--------------------------------------------------------------------------------------------------------------------------------------
    public static boolean instance;
    //--------------------------------------------------------------------------------------------------------------------------------------
    private Activity activity;
    //--------------------------------------------------------------------------------------------------------------------------------------

    public DialogProgressDialog(Activity activity) {
        super(activity);
        //----------------------------------------------------------------------------------------------------------------------------------
        this.activity = activity;
        //----------------------------------------------------------------------------------------------------------------------------------
        init();
        //----------------------------------------------------------------------------------------------------------------------------------
    }

    private void init() {

        // Any NullPointerException during setup is swallowed. If one is thrown before show, the
        // constructor still returns normally, but the dialog never appears.
        try {
            //----------------------------------------------------------------------------------------------------------------------------------
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //----------------------------------------------------------------------------------------------------------------------------------
            getWindow();
            // Must come before setContentView, or the feature request is rejected.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            //----------------------------------------------------------------------------------------------------------------------------------
            setContentView(R.layout.dialog_progressdialog_1);
            //----------------------------------------------------------------------------------------------------------------------------------
            WindowManager.LayoutParams params = getWindow().getAttributes();
            //----------------------------------------------------------------------------------------------------------------------------------
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            //----------------------------------------------------------------------------------------------------------------------------------
            getWindow().setAttributes(params);
            //----------------------------------------------------------------------------------------------------------------------------------
            show();
            //----------------------------------------------------------------------------------------------------------------------------------
        } catch (NullPointerException e) {
        }

    }
    //--------------------------------------------------------------------------------------------------------------------------------------

}
