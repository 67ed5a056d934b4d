/*
 * Lists store attributes, one row per Attribute. Each row shows an icon tinted with the theme
 * color, a translated title and a comma-joined list of translated values. The title and values are
 * keys passed through the database controller's translation lookup, and Picasso loads the icon
 * from the attribute's icon source.
 */
package com.torroro.ishop.home.stores.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.db.DBController2;
import pelveto.system.SystemController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.ishop.R;
import com.torroro.ishop.model.store.Attribute;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StoreAttributesAdapter extends RecyclerView.Adapter<StoreAttributesAdapter.ViewHolder>{
    /**
     * Read by position on every bind. The adapter keeps the caller's list reference rather than a
     * copy.
     */
    private List<Attribute> attributes;
    private Context context;

    public StoreAttributesAdapter(Context context, List<Attribute> attributes) {
        this.context = context;
        this.attributes = attributes;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.store_attributes_row, parent, false);
        return new ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The color filter is set on the view rather than on a drawable, so it also tints the
        // image Picasso places in it later.
        holder.ivAttrIcon.setColorFilter(SystemController.getInstance(context).COLOR_THEME);
        Picasso.with(context).load(attributes.get(position).getIcon()).into(holder.ivAttrIcon);
        holder.tvAttrTitle.setText(DBController2.getInstance().getTranslation(attributes.get(position).getKey()));

        // Clears tvAttrValues, then appends the translated values with commas only between
        // them. For example, three values A, B, C give "A,B,C"; an empty value list appends
        // nothing.
        holder.tvAttrValues.setText("");
        for(int i=0;i<attributes.get(position).getValue().size();i++){
            if(i < attributes.get(position).getValue().size() - 1)
                holder.tvAttrValues.setText(holder.tvAttrValues.getText().toString() + DBController2.getInstance().getTranslation(attributes.get(position).getValue().get(i).getKey()) + ",");
            else
                holder.tvAttrValues.setText(holder.tvAttrValues.getText().toString() + DBController2.getInstance().getTranslation(attributes.get(position).getValue().get(i).getKey()));
        }

        String attrValues = holder.tvAttrValues.getText().toString();
        holder.tvAttrValues.setText(attrValues.substring(0, attrValues.length()));
    }

    @Override
    public int getItemCount() {
        // One row per attribute. Each attribute's value list must also be non-null, since the bind
        // loop calls size on it.
        return attributes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_attr_icon)
        AppCompatImageView ivAttrIcon;
        @BindView(R.id.tv_attr_title)
        AppCompatTextView tvAttrTitle;
        @BindView(R.id.tv_attr_values)
        AppCompatTextView tvAttrValues;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife fills the three views here, once per holder, before any bind uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
