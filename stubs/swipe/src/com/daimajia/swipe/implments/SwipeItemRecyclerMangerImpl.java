/*
 * Stand-in for daimajia AndroidSwipeLayout (not served here): keeps one row of a swipe adapter open
 * at a time. bindView hooks the row's SwipeLayout; opening one row closes the others.
 */
package com.daimajia.swipe.implments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import java.util.HashSet;
import java.util.Set;

/**
 * Opening a row closes the others, as in the library's Single mode. There is no Multiple mode or
 * setMode here, so rows cannot be kept open side by side.
 */
public class SwipeItemRecyclerMangerImpl {

    public static final int INVALID_POSITION = -1;

    private final RecyclerView.Adapter<?> adapter;
    private final Set<SwipeLayout> shownLayouts = new HashSet<>();
    private int openPosition = INVALID_POSITION;

    public SwipeItemRecyclerMangerImpl(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    public void bindView(View view, int position) {
        int resId = adapter instanceof RecyclerSwipeAdapter
                ? ((RecyclerSwipeAdapter<?>) adapter).getSwipeLayoutResourceId(position) : View.NO_ID;
        View found = view.findViewById(resId);
        if (!(found instanceof SwipeLayout))
            return;
        final SwipeLayout layout = (SwipeLayout) found;
        Object tag = layout.getTag(resId);
        PositionListener listener;
        if (tag instanceof PositionListener) {
            listener = (PositionListener) tag;
        } else {
            listener = new PositionListener();
            layout.addSwipeListener(listener);
            layout.setTag(resId, listener);
        }
        listener.position = position;
        shownLayouts.add(layout);
        if (position == openPosition) layout.open(false);
        else if (layout.getOpenStatus() != SwipeLayout.Status.Close) layout.close(false);
    }

    public void closeAllItems() {
        openPosition = INVALID_POSITION;
        for (SwipeLayout layout : new HashSet<>(shownLayouts))
            layout.close();
    }

    public void closeAllExcept(SwipeLayout keep) {
        for (SwipeLayout layout : new HashSet<>(shownLayouts))
            if (layout != keep) layout.close();
    }

    public void removeShownLayouts(SwipeLayout layout) {
        shownLayouts.remove(layout);
    }

    public boolean isOpen(int position) {
        return openPosition == position;
    }

    private class PositionListener extends SimpleSwipeListener {
        int position;

        @Override
        public void onStartOpen(SwipeLayout layout) {
            closeAllExcept(layout);
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            openPosition = position;
        }

        @Override
        public void onClose(SwipeLayout layout) {
            if (openPosition == position)
                openPosition = INVALID_POSITION;
        }
    }
}
