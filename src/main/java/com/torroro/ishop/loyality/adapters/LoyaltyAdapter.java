/*
 * Shows a loyalty card as a RecyclerView of punch images, whose count and used portion are set
 * from outside through setNumberOfBunches and setUsedBunch. getItemViewType picks a top or bottom
 * row layout for each position, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder sizes the cell and uses the same type to choose a checked, pending or finish
 * drawable. Neither setter notifies the adapter, so the list shows new values only after the
 * caller refreshes it.
 */
package com.torroro.ishop.loyality.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.ishop.R;

public class LoyaltyAdapter extends RecyclerView.Adapter<LoyaltyAdapter.LoyalityHolder> {

    private Context context;

    private int numberOfBunches = 0;
    private int usedBunch = 0;
    private int padding;
    private int punchWidth;
    private int screenWidth;

    public LoyaltyAdapter(Context context) {
        this.context = context;
        // These pixel sizes are read once here, and onBindViewHolder uses them to decide whether
        // the punches fit across the screen.
        padding = context.getResources().getDimensionPixelSize(R.dimen.loyalty_margin);
        punchWidth = context.getResources().getDimensionPixelSize(R.dimen.loyalty);
        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getItemViewType(int position) {
        // Three or fewer punches all use the top layout. With more, even positions are top and odd
        // ones bottom, so with 6 punches position 3 gets type 0.
        if (numberOfBunches <= 3) return 1;
        if (position % 2 != 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public LoyalityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = new View(context);
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.bottom_loyalty_row, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.top_loyalty_row, parent, false);
                break;
        }
        return new LoyalityHolder(view);
    }

    @Override
    public void onBindViewHolder(LoyalityHolder holder, int position) {
        // When all punches at their normal width fit inside the screen minus both margins, each
        // cell is widened to an equal share. For example, width 1080, margin 40, punch 100 and 5
        // punches: 500 < 1000, so each cell gets 200.
        if (numberOfBunches * punchWidth < screenWidth - padding - padding) {
            int width = (screenWidth - padding - padding) / numberOfBunches;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            holder.itemView.setLayoutParams(params);
        }
        if (position < usedBunch) {
            if (getItemViewType(position) == 0) {
                holder.image.setImageResource(R.drawable.bottom_checked);
            } else {
                holder.image.setImageResource(R.drawable.top_checked);
            }
        } else {
            if (getItemViewType(position) == 0) {
                holder.image.setImageResource(R.drawable.bottom_pending);
            } else {
                holder.image.setImageResource(R.drawable.top_pending);
            }
        }
        // The last position always shows the finish drawable, replacing its checked or pending
        // image. With 5 punches and usedBunch 2, positions 0–1 are checked, 2–3 pending and 4
        // finish.
        if (position + 1 == numberOfBunches && getItemViewType(position) == 0) {
            holder.image.setImageResource(R.drawable.bottom_finish);
        } else if (position + 1 == numberOfBunches && getItemViewType(position) == 1) {
            holder.image.setImageResource(R.drawable.top_finish);
        }
    }

    @Override
    public int getItemCount() {
        return numberOfBunches;
    }

    public void setNumberOfBunches(int numberOfBunches) {
        this.numberOfBunches = numberOfBunches;
    }

    /**
     * With add set, count is added to the current total; otherwise it replaces the total.
     */
    public void setUsedBunch(int count, boolean add) {
        if (add) {
            usedBunch += count;
        } else {
            usedBunch = count;
        }
    }

    public int getUsedBunch() {
        return usedBunch;
    }

    class LoyalityHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView image;

        LoyalityHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
