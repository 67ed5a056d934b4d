/*
 * Shows a store's action buttons, one StoreActionViewHolder per StoreActionObject, each bound with
 * the shared click listener and given an entry animation. The list is replaced or cleared as a
 * whole, and getMenuTitle searches it for the action typed as a menu.
 */
package com.torroro.ishop.m_commerce.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import pelveto.interfaces.OnItemClickListener;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.models.StoreActionObject;
import com.torroro.ishop.m_commerce.models.StoreActionObject.ActionsTypes;
import com.torroro.ishop.m_commerce.viewHolders.StoreActionViewHolder;

import java.util.ArrayList;
import java.util.List;

public class StoreActionsAdapter extends RecyclerView.Adapter<StoreActionViewHolder> {

    /**
     * Supplied by the constructor and used both for inflating rows and for loading animations,
     * rather than being taken from the parent view.
     */
    private Context context;
    private List<StoreActionObject> actionsList;
    private OnItemClickListener onItemClickListener;
    private int lastPosition;

    public StoreActionsAdapter(Context context, OnItemClickListener onItemClickListener){
        this.context = context;
        actionsList = new ArrayList<>();
        lastPosition = -1;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public StoreActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_store_action, parent, false);
        return new StoreActionViewHolder(view, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(StoreActionViewHolder holder, int position) {
        holder.setData(actionsList.get(position));
        // Rows past the last bound one slide up from the bottom and the others drop down from the
        // top: with lastPosition 2, binding 3 slides up and binding 0 drops down.
        Animation animation = AnimationUtils.loadAnimation(context, (position > lastPosition)? R.anim.up_from_bottom : R.anim.down_from_top);
        holder.itemView.startAnimation(animation);
        lastPosition = position;
    }

    @Override
    public int getItemCount() {
        return actionsList.size();
    }

    public void clearList() {
        actionsList.clear();
        notifyDataSetChanged();
    }

    public void updateList(List<StoreActionObject> actionsList) {
        this.actionsList.clear();
        this.actionsList.addAll(actionsList);
        notifyDataSetChanged();
    }

    /**
     * Scans in list order and returns the title of the first action whose type is
     * ActionsTypes.Menu, or "" when no action matches, including on an empty list.
     */
    public String getMenuTitle() {
        for (int i = 0; i < actionsList.size(); i++){
            if (actionsList.get(i).actionType == ActionsTypes.Menu)
                return actionsList.get(i).actionTitle;
        }
        return "";
    }
}
