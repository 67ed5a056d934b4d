/*
 * Lets nested scrolling of an AppBarLayout be switched off. After setEnabled(false),
 * onStartNestedScroll returns false, so the bar ignores scrolls started by its scrolling children.
 * While enabled, the base AppBarLayout.Behavior decides as usual.
 */
package com.torroro.ishop.newbooking;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class DisableAppBarLayoutBehavior extends AppBarLayout.Behavior {
    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public DisableAppBarLayoutBehavior (){}

    /**
     * This constructor lets the behavior be created from a layout attribute.
     */
    public DisableAppBarLayoutBehavior (Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes) {
        return mEnabled && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes);
    }

    public boolean isEnabled() {
        return mEnabled;
    }

}
