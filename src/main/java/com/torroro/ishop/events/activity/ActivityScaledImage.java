/*
 * Shows a swipeable full-screen gallery of event images, opened at the index passed in the
 * launching intent. The activity stores itself, the source mode and the share button in static
 * fields so that the nested static fragment and adapter classes can reach them. The source mode
 * decides whether pages read the ActivityEventDetails lists or ActivityEventGalleryImage.arrItems.
 * Each page is a SwipeFragment that loads its picture by index, and whichever page becomes visible
 * takes over the single share button.
 */
package com.torroro.ishop.events.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import pelveto.api.classes.API_Constants;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;
import pelveto.utils.Utils;

import com.torroro.ishop.R;

public class ActivityScaledImage extends BaseActivity {
    /**
     * Static so the nested fragments can pass it to image loading and sharing; it is set in
     * onCreate before the adapter creates any page.
     */
    static Activity activity;
    static FrameLayout frClose;
    private LinearLayout llNav, llBack;
    static TextView tvHeaderTitle;
    private static LinearLayout llMain, llShare;
    ViewPager viewPager;
    ImageFragmentPagerAdapter imageFragmentPagerAdapter;
    int position;
    /**
     * "LIST" means pages come from ActivityEventDetails, and any other value means
     * ActivityEventGalleryImage.arrItems; getCount, onCreateView and the share handler all read
     * it.
     */
    static String from;
    ImageView ivBack;
    String DESC;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.fragment_pager);
        tvHeaderTitle = findViewById(R.id.tvHeaderTitle);
        llBack = findViewById(R.id.llBack);
        llShare = findViewById(R.id.llShare);
        llMain = findViewById(R.id.llMain);
        llNav = findViewById(R.id.llNav);
        ivBack = findViewById(R.id.ivBack);

        tvHeaderTitle.setText("");
        checkToken();
        ivBack.setBackground(null);
        ivBack.setImageResource(R.drawable.x_white);
        llNav.setBackgroundColor(Color.BLACK);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        Intent intent=activity.getIntent();
        // The extra arrives as a string, and Integer.parseInt throws NumberFormatException if it
        // is missing or not numeric; for example "3" opens the fourth page.
        position=Integer.parseInt(intent.getStringExtra("POSITION"));
        // Must be assigned before setAdapter below, because the adapter's getCount reads this
        // static field as soon as it is attached.
        from=intent.getStringExtra("FROM");
        DESC=intent.getStringExtra("DESC");

        imageFragmentPagerAdapter=new ImageFragmentPagerAdapter(getSupportFragmentManager());
        viewPager=findViewById(R.id.pager);
        viewPager.setAdapter(imageFragmentPagerAdapter);

        // Called after setAdapter so that the requested index is checked against the adapter's
        // page count.
        viewPager.setCurrentItem(position);

        llMain.setBackgroundColor(SystemController.getInstance(this).BACKGROUND_COLOR);
    }

    public static class SwipeFragment extends Fragment {
        View swipeView;
        ImageView ivLoader,ivIMGURL;
        TextView tvDesc;
        int position;


        /**
         * The empty public constructor lets the fragment manager recreate the page after a
         * configuration change; the index then comes only from the arguments bundle.
         */
        public SwipeFragment() {
        }

        SwipeFragment( int position) {
            this.position = position;
            Bundle args = new Bundle();
            args.putInt("position", position);
            setArguments(args);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Reads the index from the arguments rather than the field, so a fragment recreated
            // through the empty constructor still shows the right page.
            position = getArguments().getInt("position");

            swipeView = inflater.inflate(R.layout.dialog_indicator_with_zoom, container, false);
            ivLoader = swipeView.findViewById(R.id.iv);
            tvDesc=swipeView.findViewById(R.id.tvDesc);
            ivIMGURL=swipeView.findViewById(R.id.ivIMGURL);
            // In "LIST" mode the caption comes from the event's gallery list while the picture
            // comes from arrorizantal, both read at the same position.
            if (from.equals("LIST")) {
                tvDesc.setText(ActivityEventDetails.objEventDetails.getArrGallery().get(position).getDescription());
                Utils.loadImageWithCache(activity, ActivityEventDetails.arrorizantal.get(position).getLogo(), ivLoader, null);
            } else {
                tvDesc.setText(ActivityEventGalleryImage.arrItems.get(position).getDescription());
                Utils.loadImageWithCache(activity, ActivityEventGalleryImage.arrItems.get(position).getLogo(), ivLoader, null);
            }
                // The second image view shows the event's logo on every page, whatever the source
                // mode.
                Utils.loadImageWithCache(activity, ActivityEventDetails.objEventDetails.getLogo(),ivIMGURL, null);
            return swipeView;
        }

        static SwipeFragment newInstance( int position) {
            return new SwipeFragment(position);
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            // Only the page that becomes visible rebinds the shared button, so a tap shares the
            // picture on screen rather than a preloaded neighbouring page.
            if (isVisibleToUser) {
                llShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (from.equals("LIST")) {
                                // Reuses the bitmap already displayed; if the image has not loaded
                                // or is not a BitmapDrawable, the exception is caught below and
                                // the tap does nothing.
                                Bitmap img = ((BitmapDrawable) ivLoader.getDrawable()).getBitmap();
                                // The image URL is Base64-encoded through SystemController and
                                // appended as the src query parameter of the shared link.
                                final String encodedImg = SystemController.getInstance(activity).getBase64(ActivityEventDetails.arrorizantal.get(position).getLogo());
                                SystemController.getInstance(activity).shareIntent("", "","https://images.example/shares/clientapi/image/share?src=" + encodedImg, img);

                            } else {
                                Bitmap img = ((BitmapDrawable) ivLoader.getDrawable()).getBitmap();
                                final String encodedImg = SystemController.getInstance(activity).getBase64(ActivityEventGalleryImage.arrItems.get(position).getLogo());
                                SystemController.getInstance(activity).shareIntent("", "", "https://images.example/shares/clientapi/image/share?src=" + encodedImg, img);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }
    }

    public static class ImageFragmentPagerAdapter extends FragmentPagerAdapter {
        public ImageFragmentPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // Follows the same source choice as onCreateView, so every index handed to getItem
            // exists in the list that page reads.
            if (from.equals("LIST"))
                return ActivityEventDetails.arrorizantal.size();
            else
                return ActivityEventGalleryImage.arrItems.size();
        }

        @Override
        public Fragment getItem(int position) {
            // A page is built from its index alone; the fragment looks up its data only when its
            // view is created.
            return SwipeFragment.newInstance(position);
        }
    }

    public void checkToken() {
        // When the access token is an empty string, the app's launcher activity is started with
        // FLAG_ACTIVITY_CLEAR_TOP; this activity is not finished here, and onCreate carries on.
        if ("".equals(API_Constants.HEADER_ACCESSTOKEN)) {
            Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mStartActivity);
        }
    }
}
