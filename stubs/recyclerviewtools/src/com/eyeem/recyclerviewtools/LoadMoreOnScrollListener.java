/*
 * Stand-in for eyeem RecyclerViewTools (not served here): asks for more rows when a scroll brings
 * the end of the list near (within the last few items).
 */
package com.eyeem.recyclerviewtools;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class LoadMoreOnScrollListener extends RecyclerView.OnScrollListener {

    public interface Listener {
        void onLoadMore(RecyclerView recyclerView);
    }

    private static final int THRESHOLD = 5;
    private final Listener listener;

    public LoadMoreOnScrollListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (lm == null || adapter == null || adapter.getItemCount() == 0)
            return;
        int last = RecyclerView.NO_POSITION;
        for (int i = 0; i < lm.getChildCount(); i++) {
            View child = lm.getChildAt(i);
            if (child != null)
                last = Math.max(last, lm.getPosition(child));
        }
        if (last != RecyclerView.NO_POSITION && last >= adapter.getItemCount() - THRESHOLD)
            listener.onLoadMore(recyclerView);
    }
}
