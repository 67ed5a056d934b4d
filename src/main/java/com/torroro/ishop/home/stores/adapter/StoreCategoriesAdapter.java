/*
 * Shows a list of CustomerCategory items as rows, each with a theme-tinted icon loaded from the
 * item's image URL and the category name as its title. The RecyclerView asks getItemCount for the
 * list size, inflates rows in onCreateViewHolder, and calls onBindViewHolder to fill the holder's
 * bound views for one position.
 */
package com.torroro.ishop.home.stores.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.system.SystemController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.ishop.R;
import com.torroro.ishop.model.store.CustomerCategory;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StoreCategoriesAdapter extends RecyclerView.Adapter<StoreCategoriesAdapter.ViewHolder> {

    /**
     * The adapter keeps the caller's list reference, so its current size and contents decide what
     * each bind shows.
     */
    private List<CustomerCategory> attributes;
    private Context context;

    public StoreCategoriesAdapter(Context context, List<CustomerCategory> attributes) {
        this.context = context;
        this.attributes = attributes;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params but leaves
        // attaching it to the RecyclerView.
        View v = LayoutInflater.from(context).inflate(R.layout.store_categories_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The color filter is set before Picasso loads and stays on the image view, so the
        // downloaded icon is drawn in the theme color.
        holder.ivCatIcon.setColorFilter(SystemController.getInstance(context).COLOR_THEME);
        Picasso.with(context).load(attributes.get(position).getImageUrl()).into(holder.ivCatIcon);
        holder.tvCatTitle.setText(attributes.get(position).getCategoryName());
     }

    @Override
    public int getItemCount() {
        return attributes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cat_icon)
        AppCompatImageView ivCatIcon;
        @BindView(R.id.tv_cat_title)
        AppCompatTextView tvCatTitle;
        @BindView(R.id.tv_cat_values)
        AppCompatTextView tvCatValues;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
