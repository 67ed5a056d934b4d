/*
 * Backs the news RecyclerView with a list of NewsObject.Article rows inflated from row_news. Each
 * row is bound through NewsViewHolder, together with the current list size and the click and
 * load-more listeners supplied by the owner. The owner replaces or extends the list with
 * updateList. Each bind plays an entry animation whose direction depends on the previously bound
 * position.
 */
package com.torroro.ishop.news.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import pelveto.interfaces.OnItemClickListener;
import pelveto.interfaces.OnLoadMoreListener;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.models.NewsObject;
import com.torroro.ishop.news.viewholders.NewsViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsViewHolder> {

    private Context context;
    private List<NewsObject.Article> newsList;
    private OnItemClickListener onItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Position of the most recently bound row; starting at -1 makes the first bind, position 0,
     * count as scrolling down.
     */
    private int lastPosition = -1;

    public NewsAdapter(OnItemClickListener onItemClickListener, OnLoadMoreListener onLoadMoreListener) {
        this.newsList = new ArrayList<>();
        this.onItemClickListener = onItemClickListener;
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is kept so onBindViewHolder can load animations; RecyclerView
        // creates a holder before binding it.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.row_news, parent, false);
        return new NewsViewHolder(view, onItemClickListener,onLoadMoreListener);
    }

    @Override
    public void onBindViewHolder(NewsViewHolder viewHolder, int position) {
        // The holder receives the total list size alongside its article.
        viewHolder.setData(newsList.get(position), newsList.size());

        // animate from below when scrolling down, from above when scrolling up
        Animation animation = AnimationUtils.loadAnimation(context, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        viewHolder.itemView.startAnimation(animation);
        // For example, binding 7 after 6 uses up_from_bottom, then binding 2 after 7 uses
        // down_from_top.
        lastPosition = position;

    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    /**
     * With isLoadMore false, the current rows are dropped and replaced by list; with true, the
     * page is appended. Either way every row is redrawn.
     */
    public void updateList (List<NewsObject.Article> list, boolean isLoadMore) {
        if (!isLoadMore) {
            this.newsList.clear();
        }
        this.newsList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearList() {
        this.newsList.clear();
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public NewsObject.Article getNewsAtPosition (int position) {
        return newsList.get(position);
    }
}
