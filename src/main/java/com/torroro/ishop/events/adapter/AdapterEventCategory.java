/*
 * Binds a list of event categories into a RecyclerView, with each row showing the category title
 * and a Picasso-loaded background image under a spinner. onCreateViewHolder picks a layout from
 * the view type, and onBindViewHolder fills the matching holder and sets a click handler. That
 * handler opens FragmentEvents filtered to the tapped category. The two flags given to the
 * constructor are not used for display; every click passes them on unchanged in the fragment's
 * arguments.
 */
package com.torroro.ishop.events.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import pelveto.fragmentTabs.controller.TabController;

import com.torroro.ishop.R;
import com.torroro.ishop.events.classes.EventCategoryVolleyModelSup;
import com.torroro.ishop.events.fragment.FragmentEvents;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterEventCategory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<EventCategoryVolleyModelSup> modelSups;
    /**
     * Passed on as the "isNowEvent" argument of the events fragment opened on click, as
     * isDailyEvent is passed as "isDailyEvent".
     */
    boolean isNowEvents;
    boolean isDailyEvent;

    public AdapterEventCategory(Context context, List<EventCategoryVolleyModelSup> items,boolean isNowEvent, boolean isDailyEvents) {
        this.context = context;
        this.modelSups = items;
        this.isNowEvents = isNowEvent;
        this.isDailyEvent = isDailyEvents;

    }

    /**
     * View-type codes compared in onCreateViewHolder; getItemViewType below returns ITEM_TYPE for
     * every position, so every row gets the row layout.
     */
    int HEADER_TYPE = 0;
    int ITEM_TYPE = 1;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        if (viewType == HEADER_TYPE) {
            // Inflating with a null parent means the layout root's own layout parameters are not
            // resolved against the RecyclerView.
            return new EventCategoryHeaderVH(LayoutInflater.from(context).inflate(R.layout.event_category_header_item_layout, null));
        }
        else
            return new EventCategoryItemVH(LayoutInflater.from(context).inflate(R.layout.event_category_row_item_layout, null));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The item is looked up by adapter position, so position must stay below modelSups.size(),
        // which is what getItemCount reports.
        final EventCategoryVolleyModelSup item = modelSups.get(position);
        if (holder instanceof EventCategoryHeaderVH) {
            EventCategoryHeaderVH headerVH = (EventCategoryHeaderVH) holder;
            // The spinner is shown again before each load because a recycled holder may still have
            // it hidden from an earlier row's finished load.
            headerVH.pBarHEventCategoryItem.setVisibility(View.VISIBLE);
            headerVH.tvHTitleEventCategory.setText(item.getTitle());

            // fit() scales the image to the ImageView's measured size; the callback hides the
            // spinner on both success and error, so a failing URL does not leave it spinning.
            Picasso
                    .with(context)
                    .load(item.getImage())
                    .fit()
                    .into(headerVH.ivHBackgroundEventCategory, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            EventCategoryHeaderVH holder_temp = (EventCategoryHeaderVH) holder;
                            holder_temp.pBarHEventCategoryItem.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            EventCategoryHeaderVH holder_temp = (EventCategoryHeaderVH) holder;
                            holder_temp.pBarHEventCategoryItem.setVisibility(View.GONE);
                        }
                    });

        } else if (holder instanceof EventCategoryItemVH) {
            EventCategoryItemVH itemVH = (EventCategoryItemVH) holder;
            itemVH.pBarREventCategoryItem.setVisibility(View.VISIBLE);
            itemVH.tvRTitleEventCategory.setText(item.getTitle());

            Picasso
                    .with(context)
                    .load(item.getImage())
                    .fit()
                    .into(itemVH.ivRBackgroundEventCategory, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            EventCategoryItemVH holder_temp = (EventCategoryItemVH) holder;
                            holder_temp.pBarREventCategoryItem.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            EventCategoryItemVH holder_temp = (EventCategoryItemVH) holder;
                            holder_temp.pBarREventCategoryItem.setVisibility(View.GONE);
                        }
                    });
        }

        // A new listener is set on every bind, so a click uses the item captured in this bind
        // rather than one from an earlier position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentEvents fragmentEvents = new FragmentEvents();
                // These are static fields of FragmentEvents, shared by all its instances. Each
                // click resets them to a by-type mode: isNearby and isType are true, the other
                // flags false, and the dates and store name empty.
                FragmentEvents.startDate = "";
                FragmentEvents.endDate = "";
                FragmentEvents.storeName1 = "";
                FragmentEvents.isCreated = false;
                FragmentEvents.isNearby = true;
                FragmentEvents.isMyEvents = false;
                FragmentEvents.isUpcomming = false;
                FragmentEvents.isCategory = false;
                FragmentEvents.isHome = false;
                FragmentEvents.isType = true;

                // The arguments carry the category id as a string (id 7 becomes "7"), its title
                // and the two constructor flags.
                Bundle bun = new Bundle();
                bun.putBoolean("isNowEvent",isNowEvents);
                bun.putBoolean("isDailyEvent",isDailyEvent);
                bun.putString("eventType", String.valueOf(item.getId()));
                bun.putString("eventTypeName",item.getTitle());
                fragmentEvents.setArguments(bun);
                // Pushes the fragment through the shared TabController under the
                // "BACK_STACK_ROOT_EVENTS" stack tag.
                TabController.getInstance().enterNextFragment(fragmentEvents,"BACK_STACK_ROOT_EVENTS");

            }
        });

    }

    @Override
    public int getItemCount() {
        return modelSups.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE;
    }

}
