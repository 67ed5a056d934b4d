/*
 * Shows a full-screen, swipeable gallery of the items held in ActivityGallery.arrItems, opening at
 * the page whose index arrives as the "POSITION" intent extra. onCreate sets up a black header
 * with a close button, then gives the ViewPager an adapter that reports the shared list's size as
 * its page count and builds one SwipeFragment per index. Each fragment reads its index back from
 * its arguments, shows that item's description and loads its logo. When a fragment becomes visible
 * it rebinds the shared header share button, so sharing acts on the page on screen. The activity
 * and several views sit in static fields that the nested static classes read.
 */
package com.torroro.ishop.home.stores.activity;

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
     * Static so the nested static fragment can reach the current activity for image loading and
     * sharing; each onCreate overwrites it.
     */
    static Activity activity;
    static TextView tvHeaderTitle;
    static FrameLayout frClose;
    /**
     * Static because the static SwipeFragment sets its click listener from setUserVisibleHint.
     */
    private static LinearLayout llShare;
    private LinearLayout llBack, llMain;
    ImageView ivBack;
    ViewPager viewPager;
    int position;
    private LinearLayout llNav;
    static String from;
    String DESC;
    ImageFragmentPagerAdapter imageFragmentPagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        setContentView(R.layout.fragment_pager);
        // When the access token is empty this starts the app's launch activity with
        // FLAG_ACTIVITY_CLEAR_TOP, and onCreate still carries on with the setup below.
        checkToken();

        tvHeaderTitle = (TextView) findViewById(R.id.tvHeaderTitle);
        llBack = (LinearLayout) findViewById(R.id.llBack);
        llMain = (LinearLayout) findViewById(R.id.llMain);
        llShare = (LinearLayout) findViewById(R.id.llShare);
        llNav = (LinearLayout) findViewById(R.id.llNav);
        ivBack = (ImageView) findViewById(R.id.ivBack);

        tvHeaderTitle.setText("");
        ivBack.setBackground(null);
        ivBack.setImageResource(R.drawable.x_white);

        llNav.setBackgroundColor(Color.BLACK);

        llBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
        Intent intent = activity.getIntent();
        // The position arrives as a string and is parsed here, so a missing extra or non-numeric
        // text throws before the pager is set up.
        position = Integer.parseInt(intent.getStringExtra("POSITION"));
        from = intent.getStringExtra("FROM");
        DESC = intent.getStringExtra("DESC");
        imageFragmentPagerAdapter = new ImageFragmentPagerAdapter(
                getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(imageFragmentPagerAdapter);
        // Called after setAdapter so the index maps to an existing page; for example "2" opens on
        // the third item.
        viewPager.setCurrentItem(position);
    }

    public static class ImageFragmentPagerAdapter extends FragmentPagerAdapter {
        public ImageFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
                // The page count follows the shared list at the moment it is asked, so there are
                // pages only while ActivityGallery.arrItems holds items.
                return ActivityGallery.arrItems.size();

        }

        @Override
        public Fragment getItem(int position) {
            return SwipeFragment.newInstance(position);
        }
    }

    public static class SwipeFragment extends Fragment {
        TextView tvDesc;
        ImageView ivIMGURL, ivLoader;
        int position;
        View swipeView;


        public SwipeFragment() {

        }

        /**
         * Keeps the index both in the field and in the argument bundle; only the bundle is kept
         * when the framework recreates the fragment through the no-argument constructor.
         */
        SwipeFragment(int position) {
            this.position = position;
            Bundle args = new Bundle();
            args.putInt("position", position);
            setArguments(args);
        }

        @SuppressWarnings("deprecation")
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Reads the index from the arguments rather than the field, which is zero after such a
            // recreation.
            position = getArguments().getInt("position");
            swipeView = inflater.inflate(
                    R.layout.dialog_indicator_with_zoom, container, false);

            ivLoader = (ImageView) swipeView.findViewById(R.id.iv);
            tvDesc = (TextView) swipeView.findViewById(R.id.tvDesc);
            ivIMGURL = (ImageView) swipeView.findViewById(R.id.ivIMGURL);

            tvDesc.setText(ActivityGallery.arrItems.get(position).getDescription());
            // The logo goes into the view found as iv, which is also the view whose drawable the
            // share button reads.
            Utils.loadImageWithCache(activity, ActivityGallery.arrItems.get(position).getLogo(), ivLoader, null);

            return swipeView;

        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            // Only the page that becomes visible rebinds the listener, so the share button acts
            // for the page most recently shown.
            if (isVisibleToUser) {
                // The shared header button always shares the page currently shown
                llShare.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        try {
                            // The cast needs a BitmapDrawable; if the image has not loaded yet or
                            // is another drawable type, the exception is caught below and nothing
                            // is shared.
                            Bitmap image = ((BitmapDrawable) ivLoader.getDrawable()).getBitmap();
                            // The item's image address is Base64-encoded by SystemController and
                            // appended as the src query parameter of the share link.
                            String url = SystemController.getInstance(activity).getBase64(ActivityGallery.arrItems.get(position).getLogo());
                            SystemController.getInstance(activity).shareIntent("", "", "https://shop-share.example/shares/clientapi/image/share?src=" + url, image);
                        } catch (Exception e) {

                        }

                    }
                });

            }

        }

        static SwipeFragment newInstance(int position) {
            return new SwipeFragment(position);
        }

    }

    public void checkToken() {
        // The restart happens only when the token constant is exactly the empty string.
        if ("".equals(API_Constants.HEADER_ACCESSTOKEN)) {
            Intent mStartActivity = context.getPackageManager()
                    .getLaunchIntentForPackage(context.getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mStartActivity);
        }
    }
}
