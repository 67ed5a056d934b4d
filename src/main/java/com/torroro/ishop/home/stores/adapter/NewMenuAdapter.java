/*
 * Shows menu items in a RecyclerView, one row per item, with name, price, description and a
 * Picasso-loaded image. Rows are inflated once and recycled. Each bind fills the row from the item
 * at that position and tints the price and name backgrounds with the theme color held by
 * SystemController. A row click becomes a callback with the view, position and item, sent only
 * when a listener is set.
 */
package com.torroro.ishop.home.stores.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.system.SystemController;
import pelveto.system.customview.GlobalTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.classes.MenuItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NewMenuAdapter extends RecyclerView.Adapter<NewMenuAdapter.ViewHolder> {

    private Context context;
    /**
     * The list is read by position in bind, count and click, and it is kept by reference rather
     * than copied.
     */
    private List<MenuItem> items;
    private OnItemClickListener listener;

    public NewMenuAdapter(Context context, List<MenuItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false so the row gets RecyclerView layout params
        // while the layout manager still does the attaching.
        View v = LayoutInflater.from(context).inflate(R.layout.new_menu_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.name.setText(items.get(position).getItemName());
        // The price text is the currency, a space, then the price; for example, currency EUR and
        // price 4.50 give "EUR 4.50".
        holder.price.setText(items.get(position).getItemCurrency() + " " + items.get(position).getItemPrice());
        holder.description.setText(items.get(position).getItemDescription());
        Picasso.with(context).load(items.get(position).getItemImageUrl()).into(holder.image);


        // The theme color is read from SystemController again on each bind and applied as the
        // price view's background tint.
        holder.price.setSupportBackgroundTintList(ColorStateList.valueOf(SystemController.getInstance(context).COLOR_THEME));
        // tint the name background with the theme color, whatever drawable type it uses
        Drawable background = holder.nameLayout.getBackground();
        // A background of any other drawable type, or no background at all, keeps its color.
        if (background instanceof ShapeDrawable) {
            ShapeDrawable shapeDrawable = (ShapeDrawable) background;
            shapeDrawable.getPaint().setColor(SystemController.getInstance(context).COLOR_THEME);
        } else if (background instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) background;
            gradientDrawable.setColor(SystemController.getInstance(context).COLOR_THEME);
        } else if (background instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) background;
            colorDrawable.setColor(SystemController.getInstance(context).COLOR_THEME);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.image)
        AppCompatImageView image;
        @BindView(R.id.name)
        GlobalTextView name;
        @BindView(R.id.price)
        GlobalTextView price;
        @BindView(R.id.description)
        GlobalTextView description;
        @BindView(R.id.name_layout)
        LinearLayoutCompat nameLayout;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time rather than kept from bind, so it follows moves
            // and inserts. NO_POSITION marks a row with no current adapter position, and such
            // clicks are dropped.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(v, position, items.get(position));
            }
        }
    }


    /**
     * This replaces any earlier listener; passing null stops click callbacks.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int pos, MenuItem item);
    }
}
