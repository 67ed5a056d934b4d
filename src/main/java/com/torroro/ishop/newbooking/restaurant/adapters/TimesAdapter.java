/*
 * Shows bookable time slots as chip-like rows with one highlighted entry. Unlike the attribute
 * list, the highlight comes from a single selectedPosition index held by the adapter. That index
 * starts at 0, so the first slot looks selected until a caller sets another one. A click reports
 * the position and the raw time string to the listener. The adapter does not move the highlight
 * itself, so the caller sets the index and refreshes the rows.
 */
package com.torroro.ishop.newbooking.restaurant.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.system.SystemController;
import pelveto.system.customview.GlobalTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.ishop.R;

import java.util.List;

public class TimesAdapter extends RecyclerView.Adapter<TimesAdapter.ViewHolder>{

    private List<String> times;

    private Context context;

    private int selectedPosition;

    private OnTimesItemClickListener onTimesItemClickListener;

    public TimesAdapter(Context context, List<String> times) {
        this.times = times;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v  = LayoutInflater.from(context).inflate(R.layout.attrs_row,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // The stored string is reformatted between the HH:mm and hh:mm a patterns for display
        // only; the list and the click callback keep the raw value.
        holder.timeTitle.setText(SystemController.formatDateFromString("HH:mm",
                "hh:mm a",times.get(position)));
        holder.timeTitle.setTextColor(SystemController.getInstance(context).COLOR_THEME);
        // mutate() keeps this row's colours from leaking into other rows built from the same
        // background resource.
        GradientDrawable drawable = (GradientDrawable) holder.timeTitle.getBackground().mutate();
        drawable.setStroke(1,SystemController.getInstance(context).COLOR_THEME);
        drawable.setColor(Color.parseColor("#eeeeee"));

        // Both branches set the fill and the text colour, so a recycled holder never keeps the
        // previous row's look; the unselected fill is transparent.
        if (selectedPosition == position ){
            drawable.setColor(SystemController.getInstance(context).COLOR_THEME);
            holder.timeTitle.setTextColor(SystemController.getInstance(context).COLOR_WHITE);
        }else {
            drawable.setColor(Color.TRANSPARENT);
            holder.timeTitle.setTextColor(SystemController.getInstance(context).COLOR_THEME);
        }

    }

    @Override
    public int getItemCount() {
        return times.size();
    }

    public void setOnTimesItemClickListener(OnTimesItemClickListener onTimesItemClickListener) {
        this.onTimesItemClickListener = onTimesItemClickListener;
    }

    /**
     * Stores the index only. Rows show the new highlight after they are rebound, for example after
     * notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public List<String> getTimes() {
        return times;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.attr_title)
        GlobalTextView timeTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onTimesItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION){
                onTimesItemClickListener.onClick(v,getAdapterPosition(),times.get(getAdapterPosition()));
            }
        }
    }

    public interface OnTimesItemClickListener{
        void onClick(View v,int position,String time);
    }
}
