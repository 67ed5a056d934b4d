/*
 * Shows one menu item in a dialog, reading the category name and the item's title, description,
 * price, currency and image from the static ActivityMenu.items list. The item is chosen by
 * category index and item index. The constructor styles and sizes the window, then initControl
 * binds the views, fills them and shows the dialog, so callers only construct it. The close icon
 * dismisses it.
 */
package com.torroro.ishop.home.stores.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import pelveto.system.SystemController;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.activity.ActivityMenu;

public class DialogMenuDetails extends Dialog implements View.OnClickListener {

    TextView tvCategory,tvDescription,tvPrice,tvTitle;
    /**
     * Holds this, so the anonymous close listener and initControl refer to the same dialog.
     */
    Dialog dialog;
    ImageView ivMenu,ivCloseMenu;
    LinearLayout llMain;
    public DialogMenuDetails(final Activity activity, int catIndex, int subCatIndex) {
        super(activity);
        // A transparent window background lets only the layout's own drawing show around the
        // content.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog = this;
        // requestWindowFeature must come before setContentView; Android throws if a window feature
        // is requested after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_menu_details);
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        // This locks the host activity to portrait, and nothing here restores it when the dialog
        // closes.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The window is 60% of the screen height and 90% of its width. For example, a 1080x1920
        // display gives a 972x1152 pixel dialog.
        layoutParams.height = (int) (height * 0.6F);
        layoutParams.width = (int) (width * 0.9F);
        this.getWindow().setAttributes(layoutParams);


        // Must follow setContentView, because findViewById searches the content view. The close
        // listener is attached afterwards because initControl assigns ivCloseMenu.
        initControl(activity, catIndex, subCatIndex);
        ivCloseMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Precondition: catIndex must be valid in ActivityMenu.items and subCatIndex valid in that
     * category's getArrSubCat(), or get throws IndexOutOfBoundsException.
     */
    private void initControl(final Activity activity, int catIndex, int subCatIndex) {

        ivCloseMenu = (ImageView) findViewById(R.id.ivCloseMenu);
        tvCategory = (TextView) findViewById(R.id.tvCategoryFull);
        tvDescription = (TextView) findViewById(R.id.tvDescriptionFull);
        tvPrice = (TextView) findViewById(R.id.tvPriceFull);
        tvTitle = (TextView) findViewById(R.id.tvTitleFull);
        ivMenu = (ImageView) findViewById(R.id.ivMenuFull);
        ActivityMenu.items.get(catIndex).getMenu_name();


        // Prefixing with an empty string turns the value into text, so a null description is shown
        // as "null" instead of throwing.
        tvDescription.setText(""+ActivityMenu.items.get(catIndex).getArrSubCat().get(subCatIndex).getItem_description());
        // Shows the price, a space and the currency; for example, price 12 and currency EUR
        // display as "12 EUR".
        tvPrice.setText(ActivityMenu.items.get(catIndex).getArrSubCat().get(subCatIndex).getItem_price()+" "+ActivityMenu.items.get(catIndex).getArrSubCat().get(subCatIndex).getItem_currency());
        tvTitle.setText(""+ActivityMenu.items.get(catIndex).getArrSubCat().get(subCatIndex).getItem_name());
        tvCategory.setText(ActivityMenu.items.get(catIndex).getMenu_name());

        tvTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
        tvCategory.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
        tvDescription.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
        tvPrice.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));

        Utils.loadImageWithCache(activity,ActivityMenu.items.get(catIndex).getArrSubCat().get(subCatIndex).getItem_image_url(),ivMenu, null);
        // The dialog shows itself once its views are filled, so the caller does not call show.
        dialog.show();
    }

    @Override
    public void onClick(View v) {
    }
}
