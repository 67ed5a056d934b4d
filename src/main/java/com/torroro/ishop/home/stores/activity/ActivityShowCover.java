/*
 * Shows one image full screen, with its address taken from the "url" intent extra, under a black
 * header that has a close button and a share button. Picasso loads the image into the view without
 * blocking. The share handler later reads whatever bitmap that view holds and a Base64 form of the
 * same address to build the share.
 */
package com.torroro.ishop.home.stores.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import pelveto.api.classes.API_Constants;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;

import com.torroro.ishop.R;
import com.squareup.picasso.Picasso;

public class ActivityShowCover extends BaseActivity {

    @SuppressLint("NewApi") @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_cover);

        final TextView tvHeaderTitle = (TextView) findViewById(R.id.tvHeaderTitle);
        final LinearLayout llBack = (LinearLayout) findViewById(R.id.llBack);
        LinearLayout llShare = (LinearLayout) findViewById(R.id.llShare);
        LinearLayout llNav = (LinearLayout) findViewById(R.id.llNav);
        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        final ImageView ivImage = (ImageView) findViewById(R.id.image);

        tvHeaderTitle.setText("");
        // Starts the app's launch activity when the access token is empty; the rest of onCreate
        // still runs afterwards.
        checkToken();

        ivBack.setBackground(null);
        ivBack.setImageResource(R.drawable.x_white);

        llNav.setBackgroundColor(Color.BLACK);
        llBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ActivityShowCover.this.finish();
            }
        });

        // The image loads in the background, so the view can stay empty for a while after onCreate
        // returns.
        Picasso.with(this).load(getIntent().getExtras().getString("url"))
                .into(ivImage);

        llShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try{
                // Throws if share is pressed before Picasso has set a BitmapDrawable, and the
                // catch below swallows it, so nothing is shared.
                Bitmap image = ((BitmapDrawable) ivImage.getDrawable()).getBitmap();
                // Reads the same "url" extra again, so the shared link points at the image that
                // was loaded.
                String url = SystemController.getInstance(ActivityShowCover.this).getBase64(ActivityShowCover.this.getIntent().getExtras().getString("url"));
                SystemController.getInstance(ActivityShowCover.this).shareIntent("","","https://shop-share.example/shares/clientapi/image/share?src="+url, image);
                }catch(Exception e){
                }
            }
        });

    }

    public void checkToken() {
        if ("".equals(API_Constants.HEADER_ACCESSTOKEN)) {
            Intent mStartActivity = context.getPackageManager()
                    .getLaunchIntentForPackage(context.getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mStartActivity);
        }
    }

}
