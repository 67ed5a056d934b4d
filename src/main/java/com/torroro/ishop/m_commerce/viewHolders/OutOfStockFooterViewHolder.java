/*
 * Footer row of an out-of-stock list. It shows a translated "done" label and passes a tap anywhere
 * on the row to the supplied OnItemClickListener, with the footer's adapter position.
 */
package com.torroro.ishop.m_commerce.viewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pelveto.db.DBController2;
import pelveto.interfaces.OnItemClickListener;

import com.torroro.ishop.R;

public class OutOfStockFooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView doneTextView;
    private OnItemClickListener onItemClickListener;

    public OutOfStockFooterViewHolder(View view, OnItemClickListener onItemClickListener) {
        super(view);
        this.onItemClickListener = onItemClickListener;
        init(view);
        setListeners();
        setTranslation();
    }

    private void init(View view) {
        doneTextView = view.findViewById(R.id.tv_done);
    }

    private void setListeners() {
        itemView.setOnClickListener(this);
    }

    private void setTranslation() {
        doneTextView.setText(DBController2.getInstance().getTranslation("done"));
    }

    @Override
    public void onClick(View v) {
        // The whole itemView is reported, not the tapped child, so the listener gets the same view
        // for any tap in the footer.
        onItemClickListener.onItemClick(itemView, getAdapterPosition());
    }
}
