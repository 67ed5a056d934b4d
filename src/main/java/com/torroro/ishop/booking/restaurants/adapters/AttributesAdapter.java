/*
 * Binds a list of attribute models to RecyclerView rows. Each row shows the attribute name inside
 * an outlined background stroked with the app's theme color.
 */
package com.torroro.ishop.booking.restaurants.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pelveto.system.SystemController;

import com.torroro.ishop.R;
import com.torroro.ishop.booking.restaurants.models.AttributesModel;

import java.util.List;

public class AttributesAdapter extends RecyclerView.Adapter<AttributesAdapter.ViewHolder> {

    /**
     * The caller's list is stored as given, so later changes to it must be followed by notify
     * calls on the adapter.
     */
    private List<AttributesModel> attributes;
    private Context context;

    public AttributesAdapter(Context context, List<AttributesModel> attributes) {
        this.context = context;
        this.attributes = attributes;
    }

    /**
     * There is no bounds check, so an out-of-range position throws from the list.
     */
    public AttributesModel getItem(int pos) {
        return this.attributes.get(pos);
    }

    @Override
    public AttributesAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.attribute_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.title.setText(getItem(position).getAttributeName());

        // mutate() gives this row its own drawable state, so recoloring does not leak into other
        // views that share the background. The row layout's background must be a GradientDrawable
        // or the cast throws.
        GradientDrawable gradientDrawable = (GradientDrawable) holder.itemView.getBackground().mutate();
        // A 2-pixel theme-colored outline with a transparent fill.
        gradientDrawable.setStroke(2, SystemController.getInstance(context).COLOR_THEME);
        gradientDrawable.setColor(Color.TRANSPARENT);
        gradientDrawable.invalidateSelf();
    }

    @Override
    public long getItemId(int position) {
        // The model's id is reported as the row's item id.
        return attributes.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return attributes.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public ViewHolder(final View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
        }
    }
}
