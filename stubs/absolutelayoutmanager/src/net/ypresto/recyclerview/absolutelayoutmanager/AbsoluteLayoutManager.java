/*
 * Stand-in for ypresto AbsoluteLayoutManager (not served here): a RecyclerView LayoutManager that
 * places each item at the rectangle its LayoutProvider gives, lays out only the items that meet the
 * visible area, and scrolls over the provider's content size in both directions.
 */
package net.ypresto.recyclerview.absolutelayoutmanager;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AbsoluteLayoutManager extends RecyclerView.LayoutManager {

    private final LayoutProvider layoutProvider;
    private int scrollX;
    private int scrollY;

    public AbsoluteLayoutManager(LayoutProvider layoutProvider) {
        this.layoutProvider = layoutProvider;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // the width comes from the parent; a height that is not fixed follows the content
        int width = View.MeasureSpec.getSize(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        layoutProvider.state = new State(width - getPaddingLeft() - getPaddingRight(),
                heightMode == View.MeasureSpec.UNSPECIFIED ? 0 : heightSize - getPaddingTop() - getPaddingBottom(), state.getItemCount());
        layoutProvider.prepareLayout();
        int content = layoutProvider.getScrollContentHeight() + getPaddingTop() + getPaddingBottom();
        int height = heightMode == View.MeasureSpec.EXACTLY ? heightSize
                : heightMode == View.MeasureSpec.AT_MOST ? Math.min(content, heightSize) : content;
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        layoutProvider.state = new State(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom(), state.getItemCount());
        layoutProvider.prepareLayout();
        scrollX = clamp(scrollX, maxScrollX());
        scrollY = clamp(scrollY, maxScrollY());
        fill(recycler, state);
    }

    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        State s = layoutProvider.getState();
        Rect visible = new Rect(scrollX, scrollY, scrollX + s.getLayoutSpaceWidth(), scrollY + s.getLayoutSpaceHeight());
        List<LayoutProvider.LayoutAttribute> attributes = layoutProvider.getLayoutAttributesInRect(visible);
        for (LayoutProvider.LayoutAttribute attribute : attributes) {
            if (attribute.position < 0 || attribute.position >= state.getItemCount())
                continue;
            View view = recycler.getViewForPosition(attribute.position);
            addView(view);
            Rect r = attribute.rect;
            view.measure(View.MeasureSpec.makeMeasureSpec(r.width(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(r.height(), View.MeasureSpec.EXACTLY));
            int left = getPaddingLeft() + r.left - scrollX;
            int top = getPaddingTop() + r.top - scrollY;
            layoutDecorated(view, left, top, left + r.width(), top + r.height());
        }
        for (RecyclerView.ViewHolder holder : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0]))
            recycler.recycleView(holder.itemView);
    }

    private int maxScrollX() {
        return Math.max(0, layoutProvider.getScrollContentWidth() - layoutProvider.getState().getLayoutSpaceWidth());
    }

    private int maxScrollY() {
        return Math.max(0, layoutProvider.getScrollContentHeight() - layoutProvider.getState().getLayoutSpaceHeight());
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }

    @Override
    public boolean canScrollVertically() {
        return layoutProvider.state != null && maxScrollY() > 0;
    }

    @Override
    public boolean canScrollHorizontally() {
        return layoutProvider.state != null && maxScrollX() > 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = clamp(scrollY + dy, maxScrollY());
        int consumed = target - scrollY;
        scrollY = target;
        if (consumed != 0)
            fill(recycler, state);
        return consumed;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = clamp(scrollX + dx, maxScrollX());
        int consumed = target - scrollX;
        scrollX = target;
        if (consumed != 0)
            fill(recycler, state);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        if (layoutProvider.state == null)
            return;
        Rect r = layoutProvider.getLayoutAttributeForItemAtPosition(position).rect;
        scrollX = clamp(r.left, maxScrollX());
        scrollY = clamp(r.top, maxScrollY());
        requestLayout();
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return scrollY;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return layoutProvider.state == null ? 0 : layoutProvider.getScrollContentHeight();
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return layoutProvider.state == null ? 0 : layoutProvider.getState().getLayoutSpaceHeight();
    }

    public static class State {
        private final int layoutSpaceWidth;
        private final int layoutSpaceHeight;
        private final int itemCount;

        State(int layoutSpaceWidth, int layoutSpaceHeight, int itemCount) {
            this.layoutSpaceWidth = layoutSpaceWidth;
            this.layoutSpaceHeight = layoutSpaceHeight;
            this.itemCount = itemCount;
        }

        public int getLayoutSpaceWidth() {
            return layoutSpaceWidth;
        }

        public int getLayoutSpaceHeight() {
            return layoutSpaceHeight;
        }

        public int getItemCount() {
            return itemCount;
        }
    }

    public static abstract class LayoutProvider {
        State state;

        public State getState() {
            return state;
        }

        public abstract void prepareLayout();

        public abstract int getScrollContentWidth();

        public abstract int getScrollContentHeight();

        public abstract List<LayoutAttribute> getLayoutAttributesInRect(Rect rect);

        public abstract LayoutAttribute getLayoutAttributeForItemAtPosition(int position);

        public static class LayoutAttribute {
            final int position;
            final Rect rect;

            public LayoutAttribute(int position, Rect rect) {
                this.position = position;
                this.rect = new Rect(rect);
            }

            public int getPosition() {
                return position;
            }

            public Rect copyRect() {
                return new Rect(rect);
            }

            public boolean isIntersectWithRect(Rect other) {
                return Rect.intersects(rect, other);
            }
        }
    }
}
