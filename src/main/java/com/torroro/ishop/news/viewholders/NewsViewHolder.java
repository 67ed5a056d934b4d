/*
 * Binds one news article to a list row and passes row taps and near-end signals to the listeners
 * the adapter supplies. The constructor finds the row's views, makes this holder the row's click
 * listener and sets the translated "see more" label once. After that, each rebind only needs
 * setData. setData fills the image, title, subject, date and author, using "-" for any empty text.
 * It then compares the row's position with the list size to decide whether to ask for more items.
 */
package com.torroro.ishop.news.viewholders;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.db.DBController2;
import pelveto.interfaces.OnItemClickListener;
import pelveto.interfaces.OnLoadMoreListener;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.models.NewsObject;

public class NewsViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    private OnItemClickListener onItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    private AppCompatImageView newsImageView;
    private ProgressBar loadingProgressBar;
    private TextView titleTextView;
    private TextView authorTextView;
    private TextView dateTextView;
    private TextView subjectTextView;
    private TextView seeMoreTextView;

    /**
     * init must run before setTranslations, because setTranslations writes to seeMoreTextView,
     * which init looks up.
     */
    public NewsViewHolder(View itemView,
                          OnItemClickListener onItemClickListener, OnLoadMoreListener onLoadMoreListener) {
        super(itemView);
        this.onItemClickListener = onItemClickListener;
        this.onLoadMoreListener = onLoadMoreListener;
        init(itemView);
        setListeners(itemView);
        setTranslations();
    }

    private void init(View view) {
        newsImageView = view.findViewById(R.id.item_iv);
        loadingProgressBar = view.findViewById(R.id.pb_loading_image);
        titleTextView = view.findViewById(R.id.item_title);
        authorTextView = view.findViewById(R.id.tv_author);
        dateTextView = view.findViewById(R.id.item_date);
        subjectTextView = view.findViewById(R.id.tv_subject);
        seeMoreTextView = view.findViewById(R.id.tv_see_more);
    }


    private void setListeners(View view) {
        // The whole row is clickable, so a tap anywhere on it reaches onClick below.
        view.setOnClickListener(this);
    }

    private void setTranslations() {
        // The label is read once, when the holder is built, not on each bind.
        seeMoreTextView.setText(DBController2.getInstance().getTranslation("seeMore"));
    }

    /**
     * listSize is the adapter's item count. A null item leaves the views as they were, but the
     * load-more check below still runs.
     */
    public void setData(NewsObject.Article item, int listSize) {
        if (item != null) {
            if (!Utils.isNullOrEmpty(item.imageUrl)) {
                Utils.loadImageWithCache(newsImageView.getContext(), item.imageUrl,
                        newsImageView, loadingProgressBar);
            } else {
                Utils.loadImageWithCache(newsImageView.getContext(), "", newsImageView, loadingProgressBar);
            }
            if (!Utils.isNullOrEmpty(item.title)) {
                titleTextView.setText(item.title);
            } else {
                titleTextView.setText("-");
            }
            if (!Utils.isNullOrEmpty(item.subject)) {
                subjectTextView.setText(item.subject);
            } else {
                subjectTextView.setText("-");
            }
            if (!Utils.isNullOrEmpty(item.date)) {
                // Only a non-empty date goes through Utils.parseDate; the formatted result is
                // shown in place of the raw value.
                String date = Utils.parseDate(item.date);
                dateTextView.setText(date);
            }else {
                dateTextView.setText("-");
            }
            if (!Utils.isNullOrEmpty(item.authorName)) {
                authorTextView.setText(item.authorName);
            } else {
                authorTextView.setText("-");
            }
        }
        // Request the next page a few items before the end of the list
        if (getAdapterPosition() == (listSize - 5)) {
            // Example: with listSize 20 this fires when the row at position 15 is bound. Because
            // the test is equality, it fires again each time that same row is rebound.
            onLoadMoreListener.onLoadMore();
        }
    }


    @Override
    public void onClick(View view) {
        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) during a layout change, and
        // such a tap is ignored.
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The listener gets the row view and its current adapter position, not a position cached
        // at bind time.
        onItemClickListener.onItemClick(view, position);
    }

}
