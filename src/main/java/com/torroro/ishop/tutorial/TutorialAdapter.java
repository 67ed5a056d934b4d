/*
 * A pager adapter that builds a new TutorialFragment for each of eight positions and passes it a
 * translation key and a drawable id through its arguments.
 */
package com.torroro.ishop.tutorial;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

class TutorialAdapter extends FragmentPagerAdapter {

    private AppCompatActivity activity;
    private String prefix;
    private int imagesCount;

    TutorialAdapter(AppCompatActivity activity){
        super(activity.getSupportFragmentManager());
        this.activity = activity;
        prefix = "tutorial_image_";
        // A fixed page count; TutorialActivity treats index 7 as the last page.
        imagesCount = 8;
    }

    @Override
    public Fragment getItem(int position) {

        // drawables and translation keys are numbered from 1
        int id = activity.getResources().getIdentifier(prefix + (position+1), "drawable", activity.getPackageName());
        Fragment fragment = new TutorialFragment();
        Bundle bundle = new Bundle();
        String translation = "tutMessage_" + (position+1);
        bundle.putString("translation", translation);
        bundle.putInt("image_res", id);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getCount() {
        return imagesCount;
    }
}
