/*
 * Lets the user choose the number of people for a booking between a minimum and a maximum. Minus
 * and plus step the count by one, and each change is shown, flipped vertically and broadcast as
 * CHANGE_TAB_DATA with type 0 and the count under "persons". Starting values come from the
 * fragment arguments, and an UPDATE_PEOPLES broadcast can replace all three later. After every
 * change, enableDisableViews sets each button's enabled state and transparency from the current
 * count.
 */
package com.torroro.ishop.newbooking.fragments;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import pelveto.fragmentTabs.BaseFragment;
import pelveto.system.SystemController;
import pelveto.system.customview.GlobalTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torroro.ishop.R;

public class PeoplesFragment extends BaseFragment {

    private View view;
    /**
     * defaultPeoples holds the current count, and minPeoplesCount and maxPeoplesCount bound it.
     */
    private int defaultPeoples,maxPeoplesCount,minPeoplesCount;

    @BindView(R.id.peoples_count) GlobalTextView tvPeoplesCount;
    @BindView(R.id.minus) AppCompatImageView minus;
    @BindView(R.id.plus) AppCompatImageView plus;

    public PeoplesFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflating and binding before onCreateView makes the widgets ready while the arguments
        // are applied below, and onCreateView only returns this view.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_peoples,null);
        ButterKnife.bind(this,view);

        defaultPeoples = getArguments().getInt("defaultPeoples");
        maxPeoplesCount = getArguments().getInt("maxPeoplesCount");
        minPeoplesCount = getArguments().getInt("minPeoplesCount");
        tvPeoplesCount.setText(String.valueOf(defaultPeoples));
        // The starting count is broadcast at once, so listeners have a value even if no button is
        // ever pressed.
        dataChange();
        tvPeoplesCount.setSupportBackgroundTintList(ColorStateList.valueOf(SystemController.getInstance(getContext()).COLOR_THEME));
        minus.setSupportBackgroundTintList(ColorStateList.valueOf(SystemController.getInstance(getContext()).COLOR_THEME));
        plus.setSupportBackgroundTintList(ColorStateList.valueOf(SystemController.getInstance(getContext()).COLOR_THEME));

        enableDisableViews();

        // Registered here and unregistered in onDestroy. The two must stay paired, because
        // unregistering a receiver that was never registered throws.
        ContextCompat.registerReceiver(getActivity(), UPDATE_PEOPLES, new IntentFilter("UPDATE_PEOPLES"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(UPDATE_PEOPLES);
    }

    @OnClick(R.id.minus)
    public void minus(){
        // At the minimum the count stays, with nothing broadcast or animated, but the buttons are
        // still refreshed.
        if (defaultPeoples > minPeoplesCount){
            defaultPeoples--;
            tvPeoplesCount.setText(String.valueOf(defaultPeoples));
            dataChange();
            flipView();
        }
        enableDisableViews();
    }

    @OnClick(R.id.plus)
    public void plus(){
        if (defaultPeoples < maxPeoplesCount){
            defaultPeoples++;
            tvPeoplesCount.setText(String.valueOf(defaultPeoples));
            dataChange();
            flipView();
        }
        enableDisableViews();
    }

    public void enableDisableViews(){
        // With min 1, max 4 and count 4, minus is enabled at full opacity and plus is disabled at
        // half. When min equals max, both buttons are disabled.
        minus.setAlpha((defaultPeoples > minPeoplesCount) ? 1.0f : 0.5f);
        minus.setEnabled(defaultPeoples > minPeoplesCount);

        // ">=" for alpha and "<" for enabled express the same condition, so plus is dimmed exactly
        // when it is disabled.
        plus.setAlpha((defaultPeoples >= maxPeoplesCount) ? 0.5f : 1.0f);
        plus.setEnabled(defaultPeoples < maxPeoplesCount);
    }

    public void dataChange(){
        Intent intent = new Intent("CHANGE_TAB_DATA");
        intent.putExtra("type", 0);
        intent.putExtra("persons",defaultPeoples);
        getActivity().sendBroadcast(intent);
    }

    public void flipView(){
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(),
                R.animator.in_vertical_flip_animation);
        set.setTarget(tvPeoplesCount);
        set.start();
    }

    private BroadcastReceiver UPDATE_PEOPLES = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Missing extras read as 0. The new values are shown, broadcast and applied to the
            // buttons without the flip animation.
            defaultPeoples = intent.getExtras().getInt("defaultPeoples");
            maxPeoplesCount = intent.getExtras().getInt("maxPeoplesCount");
            minPeoplesCount = intent.getExtras().getInt("minPeoplesCount");

            tvPeoplesCount.setText(String.valueOf(defaultPeoples));
            dataChange();
            enableDisableViews();
        }
    };
}
