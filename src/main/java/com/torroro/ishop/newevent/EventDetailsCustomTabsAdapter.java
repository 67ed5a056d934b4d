/*
 * Lists an event's custom tabs, one row per tab, and shows only each tab's name. Rows are inflated
 * from row_event_custom_tab, and the holder binds its single text view through ButterKnife. Each
 * bind reads the tab at that position from the list passed to the constructor, which the adapter
 * keeps without copying.
 */
package com.torroro.ishop.newevent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.ishop.R;
import com.torroro.ishop.model.events.EventCustomTab;

import java.util.List;

public class EventDetailsCustomTabsAdapter extends RecyclerView.Adapter<EventDetailsCustomTabsAdapter.ViewHolder> {
    private Context context;
    private List<EventCustomTab> customTabList;

    public EventDetailsCustomTabsAdapter(Context context, List<EventCustomTab> customTabList) {
        this.context = context;
        this.customTabList = customTabList;
    }


    @Override
    public EventDetailsCustomTabsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row's layout parameters be resolved
        // against the RecyclerView, while leaving the RecyclerView to add the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_event_custom_tab, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EventDetailsCustomTabsAdapter.ViewHolder holder, int position) {
        holder.name.setText(customTabList.get(position).getTabName());
    }

    @Override
    public int getItemCount() {
        return customTabList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        AppCompatTextView name;

        /**
         * ButterKnife.bind fills name here, so the field is set before the first onBindViewHolder
         * uses it.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
