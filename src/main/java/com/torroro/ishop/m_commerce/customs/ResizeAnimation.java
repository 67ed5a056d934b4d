/*
 * Animates a view's width from the width it had at construction to a target width, rewriting its
 * layout width on every frame.
 */
package com.torroro.ishop.m_commerce.customs;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ResizeAnimation extends Animation {


    final int targetWidth;

    View view;

    final int startWidth;


    public ResizeAnimation(View view, int targetWidth) {

        //need final variable , to know where to set and stop the animation :

        this.view = view;

        this.targetWidth = targetWidth;

        // Read only once, so the view should already be laid out; an unmeasured view starts from
        // 0.
        startWidth = view.getWidth();

    }

    @Override

    protected void applyTransformation(float interpolatedTime, Transformation t) {

        // Linear blend: from 100 to 300, an interpolatedTime of 0.5 gives 200; the int cast
        // truncates any fraction.
        int newWidth = (int) (startWidth + (targetWidth - startWidth) * interpolatedTime);

        view.getLayoutParams().width = newWidth;

        view.requestLayout();

    }

    @Override

    public void initialize(int width, int height, int parentWidth, int parentHeight) {

        super.initialize(width, height, parentWidth, parentHeight);

    }

    @Override

    public boolean willChangeBounds() {

        return true;

    }
}
