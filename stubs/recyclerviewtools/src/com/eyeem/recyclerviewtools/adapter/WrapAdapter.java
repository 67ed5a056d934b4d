/*
 * Stand-in for eyeem RecyclerViewTools (not served here): wraps an adapter, adds footer views after
 * its rows, passes its change notices on, and reports taps on its rows with their own positions.
 */
package com.eyeem.recyclerviewtools.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eyeem.recyclerviewtools.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class WrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int FOOTER_TYPE_BASE = Integer.MIN_VALUE / 2;

    private final RecyclerView.Adapter wrapped;
    private final List<View> footers = new ArrayList<>();
    private RecyclerView clickParent;
    private OnItemClickListener clickListener;

    public WrapAdapter(RecyclerView.Adapter adapter) {
        this.wrapped = adapter;
        setHasStableIds(adapter.hasStableIds());
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                for (int i = 0; i < itemCount; i++)
                    notifyItemMoved(fromPosition + i, toPosition + i);
            }
        });
    }

    public RecyclerView.Adapter getWrapped() {
        return wrapped;
    }

    public void addFooter(View footer) {
        if (footers.contains(footer))
            return;
        footers.add(footer);
        notifyItemInserted(wrapped.getItemCount() + footers.size() - 1);
    }

    public void removeFooter(View footer, boolean refresh) {
        int index = footers.indexOf(footer);
        if (index < 0)
            return;
        footers.remove(index);
        if (refresh)
            notifyDataSetChanged();
        else
            notifyItemRemoved(wrapped.getItemCount() + index);
    }

    public int getFooterCount() {
        return footers.size();
    }

    public void setOnItemClickListener(RecyclerView parent, OnItemClickListener listener) {
        clickParent = parent;
        clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return wrapped.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        int count = wrapped.getItemCount();
        if (position >= count)
            return FOOTER_TYPE_BASE + (position - count);
        return wrapped.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        int count = wrapped.getItemCount();
        return position < count ? wrapped.getItemId(position) : RecyclerView.NO_ID;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int footerIndex = viewType - FOOTER_TYPE_BASE;
        if (footerIndex >= 0 && footerIndex < footers.size()) {
            FrameLayout holderView = new FrameLayout(parent.getContext());
            holderView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FooterHolder(holderView);
        }
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        int count = wrapped.getItemCount();
        if (holder instanceof FooterHolder) {
            FrameLayout frame = (FrameLayout) holder.itemView;
            View footer = footers.get(position - count);
            frame.removeAllViews();
            if (footer.getParent() instanceof ViewGroup)
                ((ViewGroup) footer.getParent()).removeView(footer);
            frame.addView(footer);
            return;
        }
        wrapped.onBindViewHolder(holder, position);
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int p = holder.getBindingAdapterPosition();
                    if (p != RecyclerView.NO_POSITION && p < wrapped.getItemCount())
                        clickListener.onItemClick(clickParent, v, p, getItemId(p), holder);
                }
            });
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FooterHolder))
            wrapped.onViewRecycled(holder);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        wrapped.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        wrapped.onDetachedFromRecyclerView(recyclerView);
    }

    private static class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
