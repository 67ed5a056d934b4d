package com.torroro.ishop.m_commerce.viewPagers;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.torroro.ishop.R;

/**
 * Parallax for pager pages: the logo inside a page moves at half the page's speed.
 */
public class CustomPageTransformer implements ViewPager.PageTransformer {

    private ImageView storePictureImageView;

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        // The transformer is shared by all pages, so the logo is looked up again on each page it
        // is given.
        init(page);
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setAlpha(1);

        } else if (position <= 1) { // [-1,1]
            // With a page width of 1080 and position 0.5, translationX is -270. pageWidth / 2 is
            // integer division, so a width of 1081 also gives 540.
            storePictureImageView.setTranslationX(-position * (pageWidth / 2)); //Half the normal speed

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setAlpha(1);
        }
    }

    private void init(View page) {
        storePictureImageView = page.findViewById(R.id.img_logo);
    }
}
