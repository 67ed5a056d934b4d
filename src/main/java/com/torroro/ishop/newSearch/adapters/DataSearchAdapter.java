/*
 * Binds a list of DataSearchDataModel results to rows inflated from row_search_data.
 * onBindViewHolder turns typeId into a translated type label and a drawable, tints the icon with
 * the app's icon colour, and sends a row tap to the OnClickListener given to the constructor. The
 * list is stored as given, not copied, so the caller changes it and notifies the adapter itself.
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
import com.torroro.ishop.newSearch.models.DataSearchDataModel;

import java.util.List;

import pelveto.db.DBController2;
import pelveto.system.SystemController;

/**
 * The server's keyword search results: stores, offers, events and categories whose name holds the
 * typed text. One row a result, its title and what it is (typeId 1 store, 2 offer, 3 event, 4 to 6
 * a category); a tap hands the result to the listener.
 */
public class DataSearchAdapter extends RecyclerView.Adapter<DataSearchAdapter.ViewHolder> {

    /**
     * Receives the tapped result unchanged; the adapter does no navigation of its own.
     */
    public interface OnClickListener {
        void onDataItemClick(DataSearchDataModel model);
    }

    private final List<DataSearchDataModel> items;
    private final Context context;
    private final OnClickListener listener;

    public DataSearchAdapter(List<DataSearchDataModel> items, Context context, OnClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_search_data, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final DataSearchDataModel model = items.get(position);
        holder.tvTitle.setText(model.getTitle());
        // A missing typeId becomes 0, and every id other than 1, 2 or 3 goes to the default case,
        // so 4, 5, 6 and null all show the category label and the search icon.
        int typeId = model.getTypeId() == null ? 0 : model.getTypeId();
        String typeKey;
        int icon;
        switch (typeId) {
            case 1:
                typeKey = "searchTypeStore";
                icon = R.drawable.ic_store_branches;
                break;
            case 2:
                typeKey = "searchTypeOffer";
                icon = R.drawable.offer_active;
                break;
            case 3:
                typeKey = "searchTypeEvent";
                icon = R.drawable.ic_calender;
                break;
            default:
                typeKey = "searchTypeCategory";
                icon = R.drawable.search;
                break;
        }
        // The chosen key is translated through DBController2 at bind time; the model carries no
        // label of its own.
        holder.tvType.setText(DBController2.getInstance().getTranslation(typeKey));
        holder.ivIcon.setImageResource(icon);
        holder.ivIcon.setColorFilter(SystemController.ICONS_COLOR);
        // A new listener is set on every bind because a recycled row is reused for other
        // positions; this one captures the current row's model.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDataItemClick(model);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return items == null ? 0 : items.size();
    }

    /**
     * Looks the three views up once per inflated row, so binding does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvType;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivSearchIcon);
            tvTitle = itemView.findViewById(R.id.tvSearchName);
            tvType = itemView.findViewById(R.id.tvSearchType);
        }
    }
}
