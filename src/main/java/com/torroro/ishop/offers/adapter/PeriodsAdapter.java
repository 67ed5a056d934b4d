/*
 * Shows opening hours with one row per period: the day label, then that period's time ranges, one
 * per line. The day span and each time range use the translated "schDash" text as their separator.
 * Each falls back to its start value alone when the end is null or empty. The holder's views are
 * bound by Butter Knife.
 */
package com.torroro.ishop.offers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import pelveto.db.DBController2;
import pelveto.system.customview.GlobalTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.ishop.R;
import com.torroro.ishop.model.offer.PeriodModel;

import java.util.List;

public class PeriodsAdapter extends RecyclerView.Adapter<PeriodsAdapter.ViewHolder> {

    private Context context;
    private List<PeriodModel> periods;

    public PeriodsAdapter(Context context, List<PeriodModel> periods) {
        this.context = context;
        this.periods = periods;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.opening_hours_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A day span reads fromDay, the dash, then toDay, e.g. "Mon" plus the dash plus "Fri";
        // with no toDay only "Mon" is shown.
        if(periods.get(position).getToDay()!=null&&periods.get(position).getToDay().length()>0){
            holder.tvDayName.setText(periods.get(position).getFromDay() +" "+DBController2.getInstance().getTranslation("schDash")+" "+periods.get(position).getToDay());
        }else{
            holder.tvDayName.setText(periods.get(position).getFromDay());
        }

        // The text is cleared first because the loop below appends to it, and a recycled holder
        // still holds the last row's hours.
        holder.tvHours.setText("");
        // getToTime must hold at least as many entries as getFromTime.
        for(int i=0;i<periods.get(position).getFromTime().size();i++ ){
            // With fromTime ["09:00","14:00"] and toTime ["12:00",""], the text becomes "09:00",
            // the dash and "12:00", then a line break, then "14:00"; an empty fromTime list leaves
            // the text blank.
            String fromTime = periods.get(position).getFromTime().get(i);
            String toTime = periods.get(position).getToTime().get(i);

            // Every time range but the last ends with a line break
            if(i<periods.get(position).getFromTime().size()-1){
                if(toTime!=null && toTime.length()>0)
                    holder.tvHours.setText(holder.tvHours.getText().toString()+fromTime +" "+DBController2.getInstance().getTranslation("schDash")+" "+toTime+"\n");
                else
                    holder.tvHours.setText(holder.tvHours.getText().toString() +fromTime+"\n");
            }else{
                if(toTime!=null && toTime.length()>0)
                 holder.tvHours.setText(holder.tvHours.getText().toString()+fromTime +" "+DBController2.getInstance().getTranslation("schDash")+" "+toTime);
                else
                    holder.tvHours.setText(holder.tvHours.getText().toString() +fromTime);
            }
        }
    }

    @Override
    public int getItemCount() {
        return periods.size();
    }

    /**
     * The fields stay package-private so the generated PeriodsAdapter$ViewHolder_ViewBinding can
     * assign them, and ButterKnife.bind runs that binding for the inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_day_name)
        GlobalTextView tvDayName;
        @BindView(R.id.tv_hours)
        GlobalTextView tvHours;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
