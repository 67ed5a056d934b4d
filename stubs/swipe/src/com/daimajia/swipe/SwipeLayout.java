/*
 * Stand-in for daimajia AndroidSwipeLayout (not served here). The last child is the surface, the
 * children before it lie underneath at the right edge; dragging the surface left (or open()) slides
 * it aside to reveal them, dragging it back (or close()) covers them again. Listeners hear of it.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The only drag direction is the surface sliding left over views at the right edge. The library
 * also offers left, top and bottom edges, set in code or by its drag_edge and show_mode layout
 * attributes, which this constructor passes to FrameLayout unread.
 */
public class SwipeLayout extends FrameLayout {

    public enum Status { Middle, Open, Close }

    public enum ShowMode { LayDown, PullOut }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private ShowMode showMode = ShowMode.PullOut;
    private boolean leftSwipeEnabled = true;
    private boolean open;
    private final int touchSlop;
    private float downX;
    private float startOffset;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // the views underneath sit at the right edge, where the surface uncovers them
        for (int i = 0; i < getChildCount() - 1; i++) {
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            if (lp.gravity == LayoutParams.UNSPECIFIED_GRAVITY)
                lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        }
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        listeners.remove(listener);
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        applyOffset(getSurfaceView() == null ? 0 : getSurfaceView().getTranslationX());
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    public void setLeftSwipeEnabled(boolean enabled) {
        leftSwipeEnabled = enabled;
    }

    public boolean isLeftSwipeEnabled() {
        return leftSwipeEnabled;
    }

    public Status getOpenStatus() {
        View surface = getSurfaceView();
        if (surface == null || surface.getTranslationX() == 0)
            return Status.Close;
        return open && surface.getTranslationX() == -revealWidth() ? Status.Open : Status.Middle;
    }

    public void open() {
        open(true);
    }

    /**
     * The smooth flag is ignored: the surface jumps to its open place at once instead of
     * animating, so onOpen comes in the same call as onStartOpen.
     */
    public void open(boolean smooth) {
        if (getSurfaceView() == null)
            return;
        if (getOpenStatus() != Status.Open)
            for (SwipeListener l : new ArrayList<>(listeners)) l.onStartOpen(this);
        open = true;
        applyOffset(-revealWidth());
        for (SwipeListener l : new ArrayList<>(listeners)) l.onOpen(this);
    }

    public void close() {
        close(true);
    }

    /**
     * As in open, smooth is ignored and the surface jumps straight back to offset 0.
     */
    public void close(boolean smooth) {
        if (getSurfaceView() == null)
            return;
        boolean wasClosed = getOpenStatus() == Status.Close;
        if (!wasClosed)
            for (SwipeListener l : new ArrayList<>(listeners)) l.onStartClose(this);
        open = false;
        applyOffset(0);
        if (!wasClosed)
            for (SwipeListener l : new ArrayList<>(listeners)) l.onClose(this);
    }

    public void toggle() {
        if (getOpenStatus() == Status.Open) close(true);
        else open(true);
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int revealWidth() {
        int width = 0;
        for (int i = 0; i < getChildCount() - 1; i++) {
            View v = getChildAt(i);
            if (v.getVisibility() != GONE)
                width = Math.max(width, v.getWidth() > 0 ? v.getWidth() : v.getMeasuredWidth());
        }
        return width;
    }

    private void applyOffset(float offset) {
        View surface = getSurfaceView();
        if (surface == null)
            return;
        surface.setTranslationX(offset);
        int reveal = revealWidth();
        for (int i = 0; i < getChildCount() - 1; i++) {
            // PullOut: the views underneath move in with the surface; LayDown: they stay put
            getChildAt(i).setTranslationX(showMode == ShowMode.PullOut ? reveal + offset : 0);
        }
        for (SwipeListener l : new ArrayList<>(listeners)) l.onUpdate(this, (int) offset, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset(open ? -revealWidth() : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || !leftSwipeEnabled)
            return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startOffset = getSurfaceView() == null ? 0 : getSurfaceView().getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!leftSwipeEnabled || getSurfaceView() == null)
            return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startOffset = getSurfaceView().getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float offset = Math.max(-revealWidth(), Math.min(0, startOffset + ev.getX() - downX));
                applyOffset(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Velocities are always reported as 0, unlike the library, which passes the
                // release speed. Open or close then rests on position alone: with a 200 px reveal,
                // 120 px opens and 90 px closes.
                for (SwipeListener l : new ArrayList<>(listeners)) l.onHandRelease(this, 0, 0);
                if (-getSurfaceView().getTranslationX() > revealWidth() / 2f) open(true);
                else close(true);
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
