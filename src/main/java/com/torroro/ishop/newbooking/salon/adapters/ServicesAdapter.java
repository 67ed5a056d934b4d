/*
 * Shows services as outlined text chips in the app's theme colour, filling the selected chip, and
 * reports taps through an optional listener. Selection lives on each Service object: the owner
 * sets it and calls a notify method to redraw, while the adapter only reads it. The list is held
 * by reference, so changes the owner makes to it show after a notify.
 */
package com.torroro.ishop.newbooking.salon.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import pelveto.system.SystemController;
import pelveto.system.customview.GlobalTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.ishop.R;
import com.torroro.ishop.model.booking.saloon.Service;

import java.util.ArrayList;

public class ServicesAdapter extends RecyclerView.Adapter<ServicesAdapter.ViewHolder> {

    private Context context;
    private ArrayList<Service> services;
    private ServicesAdapter.OnServiceItemClickListener onServiceItemClickListener;


    public ServicesAdapter(Context context, ArrayList<Service> services) {
        this.services = services;
        this.context = context;
    }

    @Override
    public ServicesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.services_row, parent, false);
        return new ServicesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ServicesAdapter.ViewHolder holder, final int position) {
        holder.attrTitle.setText(services.get(position).getServiceName());
        holder.attrTitle.setTextColor(SystemController.getInstance(context).COLOR_THEME);


        // mutate() gives this row its own background drawable, so recolouring one chip does not
        // change others sharing the same drawable state.
        GradientDrawable background = (GradientDrawable) holder.attrTitle.getBackground().mutate();

        background.setStroke(1, SystemController.getInstance(context).COLOR_THEME);
        // Fill and text colour are reset to transparent and theme on every bind, since a recycled
        // holder may still carry the selected colours of a previous row.
        background.setColor(Color.parseColor("#00000000"));

        if (services.get(position).isSelected()){
            background.setColor(SystemController.getInstance(context).COLOR_THEME);
            holder.attrTitle.setTextColor(SystemController.getInstance(context).COLOR_WHITE);
        }

    }

    @Override
    public int getItemCount() {
        return services.size();
    }


    public void setOnServiceItemClickListener(ServicesAdapter.OnServiceItemClickListener onServiceItemClickListener) {
        this.onServiceItemClickListener = onServiceItemClickListener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        @BindView(R.id.attr_title)
        GlobalTextView attrTitle;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // Skips taps while the holder has no adapter position, such as during a layout pass
            // after its item was removed.
            if (onServiceItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onServiceItemClickListener.onClick(
                        v, position,
                        services.get(position));
            }
        }
    }

    public interface OnServiceItemClickListener {
        void onClick(View view, int position, Service service);
    }
}
