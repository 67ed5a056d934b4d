/*
 * Lists staff members in a RecyclerView, each row with a photo, a name and a selection marker.
 * Binding reads everything from the Staff objects, including their isSelected flag, and tints the
 * marker with the theme colour from SystemController. A click hands the listener the position, the
 * holder and the staff item, so the listener can update flags or change the clicked row's views
 * directly.
 */
package com.torroro.ishop.newbooking.restaurant.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.system.SystemController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.ishop.R;
import com.torroro.ishop.model.booking.saloon.Staff;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class StaffsAdapter extends RecyclerView.Adapter<StaffsAdapter.ViewHolder>{

    private Context context;

    private ArrayList<Staff> staffs;

    private OnStaffClickListener listener;

    /**
     * The list is kept by reference, so callers change it and then notify the adapter.
     */
    public StaffsAdapter(Context context, ArrayList<Staff> staffs) {
        this.context = context;
        this.staffs = staffs;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.staffs_row,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.staffName.setText(staffs.get(position).getStaffName());

        // An empty image string is swapped for a bare scheme, because Picasso rejects an empty
        // path. Loading into the view also replaces any earlier request made for a recycled
        // holder.
        Picasso.with(context).load(staffs.get(position).getStaffImage().length() > 0 ? staffs.get(position).getStaffImage() : "http://")
                .into(holder.staffThumbnail);

        holder.selectedBackground.setSupportBackgroundTintList(ColorStateList.valueOf(SystemController.getInstance(context).COLOR_THEME));
        // INVISIBLE rather than GONE keeps the marker's space, so a row has the same size whether
        // it is selected or not.
        holder.selectedBackground.setVisibility(staffs.get(position).isSelected() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return staffs.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.staff_thumbnail)
        RoundedImageView staffThumbnail;

        @BindView(R.id.staff_name)
        AppCompatTextView staffName;

        @BindView(R.id.selected_background)
        AppCompatImageView selectedBackground;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // The position check drops clicks on rows that are being removed or are not yet laid
            // out.
            if (listener != null && position != RecyclerView.NO_POSITION){
                listener.onStaffClick(v,position,this,staffs.get(position));
            }
        }
    }

    public void setOnStaffClickListener(OnStaffClickListener listener){
        this.listener = listener;
    }

    public interface OnStaffClickListener{
        void onStaffClick(View v,int position, ViewHolder holder,Staff staff);
    }
}
