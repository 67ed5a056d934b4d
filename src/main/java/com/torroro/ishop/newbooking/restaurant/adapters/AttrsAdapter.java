/*
 * Shows restaurant attributes as selectable chip-like rows in a RecyclerView. Each bind writes the
 * attribute name and colours the row's shape background with the theme colour held by
 * SystemController. The item's own isSelected flag picks the filled or the outlined look. Clicks
 * go to an optional listener with the position and the attribute. The adapter never changes the
 * flags itself, so the caller updates them and notifies the adapter to redraw.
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
import com.torroro.ishop.model.booking.restaurant.RestaurantAttribute;

import java.util.List;

public class AttrsAdapter extends RecyclerView.Adapter<AttrsAdapter.ViewHolder>{

    private List<RestaurantAttribute> attrs;

    private Context context;

    private OnAttrsItemClickListener onAttrsItemClickListener;

    /**
     * Keeps the caller's list reference, so flag changes made on those objects show once the
     * adapter is notified.
     */
    public AttrsAdapter(Context context, List<RestaurantAttribute> attrs) {
        this.attrs = attrs;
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
        holder.attrTitle.setText(attrs.get(position).getAttributeName());
        holder.attrTitle.setTextColor(SystemController.getInstance(context).COLOR_THEME);
        // mutate() gives this row its own drawable. Without it, rows inflated from the same
        // background resource share state, and one colour change would recolour every row. The
        // cast requires the layout's background to be a shape drawable.
        GradientDrawable drawable = (GradientDrawable) holder.attrTitle.getBackground().mutate();
        drawable.setStroke(1,SystemController.getInstance(context).COLOR_THEME);
        // Reset to the unselected look first, because a recycled holder may still carry a previous
        // row's fill.
        drawable.setColor(Color.parseColor("#eeeeee"));

        if (attrs.get(position).isSelected()){
            drawable.setColor(SystemController.getInstance(context).COLOR_THEME);
            holder.attrTitle.setTextColor(SystemController.getInstance(context).COLOR_WHITE);
        }

    }

    @Override
    public int getItemCount() {
        return attrs.size();
    }

    public void setOnAttrsItemClickListener(OnAttrsItemClickListener onAttrsItemClickListener) {
        this.onAttrsItemClickListener = onAttrsItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.attr_title)
        GlobalTextView attrTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION is returned while the item is being removed or before the next layout
            // pass, so such clicks are dropped.
            if (onAttrsItemClickListener != null && position != RecyclerView.NO_POSITION){
                onAttrsItemClickListener.onClick(v,position,attrs.get(position));
            }
        }
    }

    public interface OnAttrsItemClickListener{
        void onClick(View v,int position,RestaurantAttribute attr);
    }
}
