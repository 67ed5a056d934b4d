/*
 * Shows a full-screen, swipeable pager of item images with their descriptions, opened at a
 * position given in the intent. onCreate reads the start position, the FROM source and the item
 * list from the intent into static fields, and the static nested adapter and page fragments read
 * those fields directly. When FROM is "LIST" they use the list from the intent, otherwise
 * ActivityGallery.arrItems. Each page loads its own item's image and text, and the page the pager
 * marks visible takes over the single share button. The back button closes the activity.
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
import com.torroro.ishop.home.stores.classes.MenuGalleryItem;

import java.util.List;

public class ActivityNewScaledImage extends BaseActivity {

    /**
     * These fields are static so the static nested adapter and fragments can reach the activity,
     * views and data; each onCreate overwrites them with the newest instance's values.
     */
    static Activity activity;
    static TextView tvHeaderTitle;
    static String from;
    int position;
    /**
     * Item list from the intent; it is read only when from is "LIST".
     */
    private static List<MenuGalleryItem> arrItems;
    private LinearLayout llBack, llMain;
    private static LinearLayout llShare;
    private LinearLayout llNav;
    static FrameLayout frClose;
    ImageFragmentPagerAdapter imageFragmentPagerAdapter;
    ViewPager viewPager;
    ImageView ivBack;
    String DESC;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must be set before any page is created, because pages load images and build shares
        // through this static reference.
        activity = this;
        setContentView(R.layout.fragment_pager);
        tvHeaderTitle = findViewById(R.id.tvHeaderTitle);
        llBack = findViewById(R.id.llBack);
        llMain = findViewById(R.id.llMain);
        llShare = findViewById(R.id.llShare);
        llNav = findViewById(R.id.llNav);
        ivBack = findViewById(R.id.ivBack);
        // Restyles the header as a dark viewer bar with no title, a white close icon and a black
        // background.
        tvHeaderTitle.setText("");
        ivBack.setBackground(null);
        ivBack.setImageResource(R.drawable.x_white);
        llNav.setBackgroundColor(Color.BLACK);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        checkToken();

        Intent intent = activity.getIntent();
        // POSITION arrives as a string; parseInt throws NumberFormatException if it is missing or
        // not a number.
        position = Integer.parseInt(intent.getStringExtra("POSITION"));
        // FROM must be present, since getCount and every page call from.equals and would fail on
        // null.
        from = intent.getStringExtra("FROM");
        DESC = intent.getStringExtra("DESC");
        // The pager asks for the item count as soon as the current item is set
        arrItems = getIntent().getParcelableArrayListExtra("arrItems");

        // The adapter is set before setCurrentItem, so the start position is checked against a
        // known item count.
        imageFragmentPagerAdapter = new ImageFragmentPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(imageFragmentPagerAdapter);
        viewPager.setCurrentItem(position);
    }

    /**
     * Creates one SwipeFragment per index, and takes its count from the same source the pages
     * read, so each index falls inside that list.
     */
    public static class ImageFragmentPagerAdapter extends FragmentPagerAdapter {

        public ImageFragmentPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            if (from.equals("LIST")) {
                return arrItems.size();
            } else {
                return ActivityGallery.arrItems.size();
            }
        }

        @Override
        public Fragment getItem(int position) {
            return SwipeFragment.newInstance(position);
        }
    }

    /**
     * One page of the pager. It shows the description and image (a list item's large one) of the
     * item at its position.
     */
    public static class SwipeFragment extends Fragment {

        View swipeView;
        TextView tvDesc;
        ImageView ivIMGURL, ivLoader;
        int position;

        /**
         * The fragment framework needs this empty constructor to re-create a page; the position
         * then comes back from the arguments bundle.
         */
        public SwipeFragment() {
        }

        /**
         * Stores the position both in the field and in the arguments, which onCreateView reads
         * back, so the position survives re-creation.
         */
        SwipeFragment(int position) {
            this.position = position;
            Bundle args = new Bundle();
            args.putInt("position", position);
            setArguments(args);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            position = getArguments().getInt("position");
            swipeView = inflater.inflate(R.layout.dialog_indicator_with_zoom, container, false);
            ivLoader = swipeView.findViewById(R.id.iv);
            tvDesc = swipeView.findViewById(R.id.tvDesc);
            ivIMGURL = swipeView.findViewById(R.id.ivIMGURL);
            // The "LIST" source shows the large logo and the other source shows the regular logo;
            // either way the image goes into ivLoader, not ivIMGURL.
            if (from.equals("LIST")) {
                tvDesc.setText(arrItems.get(position).getDescription());

                Utils.loadImageWithCache(activity, arrItems.get(position).getLogoLarge(), ivLoader, null);
            } else {
                tvDesc.setText(ActivityGallery.arrItems.get(position).getDescription());

                Utils.loadImageWithCache(activity, ActivityGallery.arrItems.get(position).getLogo(), ivLoader, null);
            }

            return swipeView;
        }

        /**
         * Called with true when the pager makes this page current; the page then points the shared
         * share button at its own item, so sharing follows the page on screen.
         */
        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            if (isVisibleToUser) {

                llShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            if (from.equals("LIST")) {
                                // The share bitmap is whatever ivLoader shows at the moment of the
                                // tap; a null or non-bitmap drawable throws, the catch below
                                // absorbs it, and nothing is shared.
                                Bitmap bitmap = ((BitmapDrawable) ivLoader.getDrawable()).getBitmap();
                                // The link's src parameter is getBase64 of the item's regular logo
                                // URL, and it is sent together with the bitmap shown on the page.
                                String path = SystemController.getInstance(activity).getBase64(arrItems.get(position).getLogo());
                                SystemController.getInstance(activity).shareIntent("", "", "https://app.example/shares/clientapi/image/share?src=" + path, bitmap);
                            } else {
                                Bitmap bitmap = ((BitmapDrawable) ivLoader.getDrawable()).getBitmap();
                                String path = SystemController.getInstance(activity).getBase64(ActivityGallery.arrItems.get(position).getLogo());
                                SystemController.getInstance(activity).shareIntent("", "", "https://app.example/shares/clientapi/image/share?src=" + path, bitmap);
                            }

                        } catch (Exception e) {

                        }
                    }
                });

            }
        }

        /**
         * Factory the adapter uses; the arguments bundle is filled inside the constructor.
         */
        static SwipeFragment newInstance(int position) {
            return new SwipeFragment(position);
        }

    }

    /**
     * When the access token header is empty, this starts the app's launch activity with
     * FLAG_ACTIVITY_CLEAR_TOP; it does not finish this activity, so onCreate goes on reading the
     * intent.
     */
    public void checkToken() {

        if ("".equals(API_Constants.HEADER_ACCESSTOKEN)) {
            Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mStartActivity);
        }


    }
}
