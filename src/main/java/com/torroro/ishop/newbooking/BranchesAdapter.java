/*
 * Shows a list of branches in a RecyclerView, one row per BranchesModel, with name, street
 * address, a call button and a selection icon. onCreateViewHolder inflates the row, ViewHolder
 * binds its widgets, and onBindViewHolder fills them on every bind. It takes the theme color from
 * SystemController and the icon path from the cached GeneralDynamic. Row taps go through
 * ViewHolder.onClick to the listener set by setOnItemClickListener, and taps on the call icon open
 * the dialer with the branch phone number.
 */
package com.torroro.ishop.newbooking;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.db.DBController2;
import pelveto.system.SystemController;
import pelveto.system.customview.GlobalTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.ishop.R;
import com.torroro.ishop.model.cache.GeneralDynamic;
import com.torroro.ishop.newbooking.models.BranchesModel;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class BranchesAdapter extends RecyclerView.Adapter<BranchesAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's list is kept by reference, and getItemCount and every bind read it directly, so
     * changes the caller makes to it show up in later binds.
     */
    private List<BranchesModel> branches;

    /**
     * Stays null until setOnItemClickListener is called, and row taps are ignored while it is
     * null.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position,BranchesModel data);
    }

    public BranchesAdapter(Context context, List<BranchesModel> branches) {
        this.context = context;
        this.branches = branches;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView adds
        // the row itself.
        View view=LayoutInflater.from(context).inflate(R.layout.branches_booking_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final GeneralDynamic generalDynamic = DBController2.getInstance().getGeneralDynamic();

        // The icon is loaded only when the cached path is set and does not end in "/", so a path
        // naming a folder rather than a file is skipped and branch_check is left as it is.
        if (generalDynamic.getSelectedBookingBranchSelectAndHistoryIcon() != null &&
                !generalDynamic.getSelectedBookingBranchSelectAndHistoryIcon().endsWith("/")) {
            Picasso.with(context).load(new File(generalDynamic.getSelectedBookingBranchSelectAndHistoryIcon())).into(holder.branch_check);

        }

        holder.branchTitle.setText(branches.get(position).getName());
        holder.branchAddress.setText(branches.get(position).getStreetAddress());
        holder.branchTitle.setTextColor(SystemController.getInstance(context).COLOR_THEME);
        holder.branchAddress.setTextColor(SystemController.getInstance(context).COLOR_THEME);
        // Expects the row background to be a GradientDrawable, and recolors its border to white
        // with width 5 on every bind.
        SystemController.changeDrawableBorderColor((GradientDrawable) holder.layout.getBackground(), 5, "#ffffff");

        // A missing or empty phone number greys the call icon with #DDDDDD and disables it.
        // Otherwise the icon takes the theme color and is enabled.
        if (branches.get(position).getPhoneNumber() != null && branches.get(position).getPhoneNumber().length() > 0) {
            holder.call.setColorFilter(SystemController.getInstance(context).COLOR_THEME);
            holder.call.setEnabled(true);
        } else {
            holder.call.setColorFilter(Color.parseColor("#DDDDDD"));
            holder.call.setEnabled(false);

        }


        holder.call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder may have moved or been removed since it was bound, so the position is
                // read at click time. NO_POSITION means the row no longer has data behind it, and
                // the click is dropped.
                int actualPosition = holder.getAdapterPosition();

                if (actualPosition != RecyclerView.NO_POSITION) {

                    // The phone check is repeated because the item now at this position may not be
                    // the one that was bound.
                    if (branches.get(actualPosition).getPhoneNumber() != null &&
                            branches.get(actualPosition).getPhoneNumber().length() > 0)

                        SystemController.getInstance(context).callDialer(branches.get(actualPosition).getPhoneNumber());

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return branches.size();
    }

    /**
     * Non-static, so a tapped row can reach the adapter's listener and branches list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.branch_title) GlobalTextView branchTitle;
        @BindView(R.id.branch_address) GlobalTextView branchAddress;
        @BindView(R.id.layout) LinearLayout layout;
        @BindView(R.id.call) AppCompatImageView call;
        @BindView(R.id.branch_check) AppCompatImageView branch_check;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is the click target, while the call icon gets its own listener in
            // onBindViewHolder.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (listener !=null && position != RecyclerView.NO_POSITION)
                listener.onItemClick(position,branches.get(position));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }

}
