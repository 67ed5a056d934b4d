/*
 * Lets the ScrollView take over a drag only when the movement so far is at least as vertical as it
 * is horizontal. setIsScrollable(false) turns off both interception and scrolling.
 */
package pelveto.system.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that takes over only vertical drags, leaving horizontal ones (pagers, horizontal
 * lists) to its children.
 */
public class VerticalScrollview extends ScrollView {

    private float startX, startY;
    private boolean scrollable = true;

    public VerticalScrollview(Context context) {
        super(context);
    }

    public VerticalScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setIsScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollable)
            return false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Passed to super so the ScrollView records the touch start for a later drag, but
                // false is returned so the child still gets the down event.
                super.onInterceptTouchEvent(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                // Example: 30 px across and 10 px down stays with the child, while equal distances
                // go to super.
                if (Math.abs(ev.getX() - startX) > Math.abs(ev.getY() - startY))
                    return false;
                return super.onInterceptTouchEvent(ev);
            default:
                return super.onInterceptTouchEvent(ev);
        }
    }
}
