/*
 * Binds a list of any type to rows from row_search_category by testing each item's runtime class.
 * Category, EventType and OfferType each supply a name and an image URL. On a tap the item is cast
 * to ISearch and passed to the listener. The type parameter puts no limit on the items, so the
 * instanceof chain alone decides what a row shows.
 */
package com.torroro.ishop.newSearch.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torroro.ishop.R;
import com.torroro.ishop.model.cache.EventType;
import com.torroro.ishop.model.cache.OfferType;
import com.torroro.ishop.models.cashe.realm.Category;
import com.torroro.ishop.newSearch.ISearch;

import java.util.List;

import pelveto.system.SystemController;
import pelveto.utils.Utils;

/**
 * The local categories the keyword search offers before anything is typed: store categories,
 * event types or offer types (each an ISearch). One row a category, its icon and name; a tap hands
 * the category to the listener.
 */
public class SearchAdapter<T> extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    public interface OnClickListener {
        void onItemClick(ISearch item);
    }

    private final List<T> items;
    private final Context context;
    private final OnClickListener listener;

    public SearchAdapter(List<T> items, Context context, OnClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_search_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final T item = items.get(position);
        // Items of any other class keep both values null, which gives an empty name and the
        // fallback search icon.
        String name = null;
        String icon = null;
        if (item instanceof Category) {
            name = ((Category) item).getName();
            icon = ((Category) item).getImageUrl();
        } else if (item instanceof EventType) {
            name = ((EventType) item).getName();
            icon = ((EventType) item).getImageUrl();
        } else if (item instanceof OfferType) {
            name = ((OfferType) item).getName();
            icon = ((OfferType) item).getImageUrl();
        }
        holder.tvName.setText(name);
        // The tint is set first, so it applies both to the picture loaded from the URL and to the
        // fallback drawable.
        holder.ivIcon.setColorFilter(SystemController.ICONS_COLOR);
        // Only a non-empty URL goes through Utils' cached loader; otherwise the local search
        // drawable is shown.
        if (!Utils.isNullOrEmpty(icon))
            Utils.loadImageWithCache(context, icon, holder.ivIcon, null);
        else
            holder.ivIcon.setImageResource(R.drawable.search);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast requires each item to implement ISearch, and the listener receives the
                // list's own object.
                listener.onItemClick((ISearch) item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivSearchIcon);
            tvName = itemView.findViewById(R.id.tvSearchName);
        }
    }
}
