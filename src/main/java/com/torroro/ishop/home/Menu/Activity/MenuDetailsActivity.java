/*
 * Shows one menu item in a small portrait window, reading it from the shared ActivityMenu.items
 * list that AsyncMenu fills. The "position" extra picks a menu group and the "chiledposition"
 * extra picks an item inside it. onCreate sizes the window, binds the views through initControl
 * and fills the category, title, description and price texts. It then loads the item image through
 * Utils.loadImageWithCache and closes when the close icon is tapped.
 */
package com.torroro.ishop.home.Menu.Activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import pelveto.system.BaseActivity;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.home.Menu.classes.ClassMenu;
import com.torroro.ishop.home.stores.activity.ActivityMenu;

public class MenuDetailsActivity extends BaseActivity {
    Activity activity;
    Bundle bundle;
    TextView tvCategory,tvDescription,tvPrice,tvTitle;
    ImageView ivMenu,ivCloseMenu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_details);
        activity=this;
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The window takes 35% of the display height and 70% of its width; on a 1080x1920 display
        // that is 672 high by 756 wide, with the int cast dropping any fraction.
        lp.height = (int) (height * 0.35f);
        lp.width = (int) (width * 0.7f);
        getWindow().setAttributes(lp);
        // A key missing from the extras makes getInt return 0, so the first group or first item is
        // shown.
        bundle=getIntent().getExtras();
        int position=bundle.getInt("position");
        int chieldPosition=bundle.getInt("chiledposition");
        // Views must be looked up here, after setContentView and before the setText calls below,
        // or the fields are still null.
        initControl();
        // Concatenation turns each getter result into text, so a null value shows as the word
        // null.
        tvCategory.setText(""+ActivityMenu.items.get(position).getMenu_name());
        tvDescription.setText(""+ActivityMenu.items.get(position).getArrSubCat().get(chieldPosition).getItem_description());
        tvPrice.setText(""+ActivityMenu.items.get(position).getArrSubCat().get(chieldPosition).getItem_price());
        tvTitle.setText(""+ActivityMenu.items.get(position).getArrSubCat().get(chieldPosition).getItem_name());
        Utils.loadImageWithCache(this,ActivityMenu.items.get(position).getArrSubCat().get(chieldPosition).getItem_image_url(),ivMenu,null);
        ivCloseMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
   private void initControl(){
       ivCloseMenu=(ImageView)findViewById(R.id.ivCloseMenu);
       tvCategory=(TextView)findViewById(R.id.tvCategoryFull);
       tvDescription=(TextView)findViewById(R.id.tvDescriptionFull);
       tvPrice=(TextView)findViewById(R.id.tvPriceFull);
       tvTitle=(TextView)findViewById(R.id.tvTitleFull);
       ivMenu=(ImageView)findViewById(R.id.ivMenuFull);
   }
}
