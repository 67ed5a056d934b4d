/*
 * Lists a store's menu categories, each row giving the name in the theme color and a translated
 * item count. Each ViewHolder listens for taps on its row and forwards the position and its
 * MenuData to the listener registered with setOnItemClickListener.
 */
package com.torroro.ishop.home.stores.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pelveto.db.DBController2;
import pelveto.system.SystemController;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.classes.MenuData;

import java.util.List;

/**
 * One row per menu category of a store: its name and how many items it holds. A tap reports the
 * category to the listener.
 */
public class NewMenuCategoryAdapter extends RecyclerView.Adapter<NewMenuCategoryAdapter.ViewHolder> {

    private Context context;
    /**
     * Used as given, not copied; it must not be null, since getItemCount calls size on it.
     */
    private List<MenuData> items;
    private OnItemClickListener listener;

    public NewMenuCategoryAdapter(Context context, List<MenuData> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.new_menu_category_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MenuData data = items.get(position);
        holder.name.setText(data.getMenuName());
        // A null item list counts as 0; e.g. 3 items read "3 " followed by the "items"
        // translation.
        int count = data.getItems() == null ? 0 : data.getItems().size();
        holder.count.setText(count + " " + DBController2.getInstance().getTranslation("items"));
        holder.name.setTextColor(SystemController.getInstance(context).COLOR_THEME);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView name;
        TextView count;

        public ViewHolder(View v) {
            super(v);
            name = v.findViewById(R.id.name);
            count = v.findViewById(R.id.count);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION arises when the row is removed or data changes before layout; the tap is
            // dropped then, and also while no listener is set.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onItemClick(v, getAdapterPosition(), items.get(getAdapterPosition()));
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null turns tap reporting off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped row view, its adapter position and the category at that position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, MenuData item);
    }
}
