/*
 * Lists opening-hours schedules, one row per Schedule, each showing a day or a day range and its
 * time ranges. onBindViewHolder turns the schedule's day ids into names through the shared system
 * controller and builds the hours text from the schedule's Time entries. Rows are bound by
 * position straight from the list passed to the constructor.
 */
package com.torroro.ishop.home.stores.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.torroro.ishop.model.store.Schedule;
import com.torroro.ishop.model.store.Time;

import java.util.List;

public class OpeningHoursAdapter extends RecyclerView.Adapter<OpeningHoursAdapter.ViewHolder> {
    private Context context;
    private List<Schedule> schedules;

    public OpeningHoursAdapter(Context context, List<Schedule> schedules) {
        this.schedules = schedules;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.opening_hours_row, viewGroup, false);
        return new ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Both ids are turned into names. A null or empty end-day name marks a single day, giving
        // for example "Monday:" instead of "Monday - Friday:".
        String dayFromName = SystemController.getInstance(context).getDayName(schedules.get(i).getDayIdFrom());
        String dayToName = SystemController.getInstance(context).getDayName(schedules.get(i).getDayIdTo());
        if (dayToName != null && dayToName.length() > 0)
            viewHolder.tvDayName.setText(dayFromName + " - " + dayToName + ":");
        else
            viewHolder.tvDayName.setText(dayFromName + ":");
        // Clears tvHours, then appends each time range to it, separated by newlines, with
        // no newline after the last. For example, 09:00–13:00 and 15:00–19:00 give "09:00 -
        // 13:00\n15:00 - 19:00".
        viewHolder.tvHours.setText("");
        for (int j = 0; j < schedules.get(i).getTimes().size(); j++) {
            Time timeObj = schedules.get(i).getTimes().get(j);
            viewHolder.tvHours.setText(viewHolder.tvHours.getText().toString() + timeObj.getFrom() + " - " + timeObj.getTo() + (schedules.get(i).getTimes().size() - 1 == j ? "" : "\n"));
        }
    }

    @Override
    public int getItemCount() {
        // One row per schedule. The list is the caller's own reference, so it must be non-null,
        // and changes to it only show after the adapter is notified.
        return schedules.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_day_name)
        GlobalTextView tvDayName;
        @BindView(R.id.tv_hours)
        GlobalTextView tvHours;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The two text views are filled here, once per holder, before any onBindViewHolder
            // reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
