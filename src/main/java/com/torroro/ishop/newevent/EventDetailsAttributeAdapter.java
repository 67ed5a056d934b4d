/*
 * Shows a list of event attributes with one row per entry: an icon, a translated title and one
 * line of translated values. onCreateViewHolder inflates a row and its ViewHolder binds the views
 * through ButterKnife. onBindViewHolder then fills the row from the entry at that position in the
 * list given to the constructor. The adapter keeps that list reference and does not copy it, and
 * getItemCount reads its current size.
 */
package com.torroro.ishop.newevent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.db.DBController2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.ishop.R;
import com.torroro.ishop.model.events.EventDetailsAttribute;
import com.torroro.ishop.model.events.EventDetailsAttributeValue;
import com.squareup.picasso.Picasso;

import java.util.List;

class EventDetailsAttributeAdapter extends RecyclerView.Adapter<EventDetailsAttributeAdapter.ViewHolder> {
    private Context mContext;
    private List<EventDetailsAttribute> attributes;

    EventDetailsAttributeAdapter(Context context, List<EventDetailsAttribute> attributes) {
        this.mContext = context;
        this.attributes = attributes;
    }


    @Override
    public EventDetailsAttributeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_event_attribute, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EventDetailsAttributeAdapter.ViewHolder holder, int position) {
        // The icon string is passed straight to Picasso, which loads the image asynchronously into
        // the row's image view.
        Picasso.with(mContext).load(attributes.get(position).getIcon()).into(holder.ivAttrIcon);
        // The attribute's key is not shown as it is; the DBController2 singleton looks up its
        // translation.
        holder.tvAttrTitle.setText(DBController2.getInstance().getTranslation(attributes.get(position).getKey()));
        // Each value's translation is appended, followed by a comma.
        holder.tvAttrValues.setText("");
        for (EventDetailsAttributeValue value : attributes.get(position).getValue()) {
            holder.tvAttrValues.setText(holder.tvAttrValues.getText().toString() + DBController2.getInstance().getTranslation(value.getKey()) + ",");
        }
        // For example, translations "Red" and "Blue" build "Red,Blue," and the trim below leaves
        // "Red,Blue". An empty value list leaves "", and the check skips substring, which would
        // otherwise be called with an end of -1.
        String text = holder.tvAttrValues.getText().toString();
        // Drop the trailing separator
        if (!text.isEmpty()) {
            holder.tvAttrValues.setText(text.substring(0, text.length() - 1));
        }
    }

    @Override
    public int getItemCount() {
        return attributes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_attr_icon)
        AppCompatImageView ivAttrIcon;
        @BindView(R.id.tv_attr_title)
        AppCompatTextView tvAttrTitle;
        @BindView(R.id.tv_attr_values)
        AppCompatTextView tvAttrValues;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
