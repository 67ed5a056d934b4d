/*
 * Stand-in for iarcuschin SimpleRatingBar (not served here): a row of five stars that keeps a
 * rating; tapping or dragging sets it to the star under the finger (rounded up to whole stars:
 * the app sets no other step), and the animation builder runs the rating up to a target; a
 * touch stops a running animation, so the rating the user picks stays.
 */
package com.iarcuschin.simpleratingbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Star count, star size and colours come only from the constructor defaults and the setters shown.
 * The AttributeSet goes to View and nothing else reads it, unlike the library, whose srb_ layout
 * attributes set these values from XML. There is also no setter for the number of stars, which
 * stays at 5.
 */
public class SimpleRatingBar extends View {

    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private int numberOfStars = 5;
    private float rating;
    private float starSize;
    private float separation;
    private OnRatingBarChangeListener listener;
    private ValueAnimator animator;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        starSize = 32 * density;
        separation = 4 * density;
        fillPaint.setColor(0xFFFFC107);
        borderPaint.setColor(Color.DKGRAY);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(rating, numberOfStars));
        invalidate();
        if (listener != null)
            listener.onRatingChanged(this, this.rating, false);
    }

    public int getNumberOfStars() {
        return numberOfStars;
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    /** The space between stars, in the given TypedValue unit (0: pixels). */
    public void setStarsSeparation(float value, int unit) {
        separation = android.util.TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
        requestLayout();
        invalidate();
    }

    public AnimationBuilder getAnimationBuilder() {
        return new AnimationBuilder();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (numberOfStars * starSize + (numberOfStars - 1) * separation) + getPaddingLeft() + getPaddingRight();
        int height = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null)
                    animator.cancel();
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // the star under x (its gap to the next counts as its own), and how far into it
                float x = event.getX() - getPaddingLeft();
                int star = (int) Math.floor(x / (starSize + separation));
                float stars = star + Math.min(1, (x - star * (starSize + separation)) / starSize);
                rating = Math.max(0, Math.min((float) Math.ceil(stars), numberOfStars));
                invalidate();
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (listener != null)
                        listener.onRatingChanged(this, rating, true);
                    performClick();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        for (int i = 0; i < numberOfStars; i++) {
            buildStar(left, top);
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                canvas.drawPath(star, fillPaint);
                canvas.restore();
            }
            canvas.drawPath(star, borderPaint);
            left += starSize + separation;
        }
    }

    private void buildStar(float left, float top) {
        star.reset();
        float cx = left + starSize / 2, cy = top + starSize / 2, outer = starSize / 2, inner = outer * 0.4f;
        for (int p = 0; p < 10; p++) {
            double angle = Math.PI / 2 + p * Math.PI / 5;
            float r = p % 2 == 0 ? outer : inner;
            float px = cx + (float) (r * Math.cos(angle)), py = cy - (float) (r * Math.sin(angle));
            if (p == 0) star.moveTo(px, py);
            else star.lineTo(px, py);
        }
        star.close();
    }

    public class AnimationBuilder {
        private long duration = 1000;
        private Interpolator interpolator = new LinearInterpolator();
        private float ratingTarget = numberOfStars;
        private int repeatCount = 0;
        private int repeatMode = ValueAnimator.RESTART;

        public AnimationBuilder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public AnimationBuilder setInterpolator(Interpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public AnimationBuilder setRatingTarget(float ratingTarget) {
            this.ratingTarget = ratingTarget;
            return this;
        }

        public AnimationBuilder setRepeatCount(int repeatCount) {
            this.repeatCount = repeatCount;
            return this;
        }

        public AnimationBuilder setRepeatMode(int repeatMode) {
            this.repeatMode = repeatMode;
            return this;
        }

        public void start() {
            animator = ValueAnimator.ofFloat(0, ratingTarget);
            animator.setDuration(duration);
            animator.setInterpolator(interpolator);
            animator.setRepeatCount(repeatCount);
            animator.setRepeatMode(repeatMode);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setRating((Float) animation.getAnimatedValue());
                }
            });
            animator.start();
        }
    }
}
