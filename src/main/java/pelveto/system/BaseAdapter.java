/*
 * Base RecyclerView adapter that binds a list of items through subclass hooks, adds an optional
 * loading row after the last item, and asks for more data when the user scrolls near the end.
 * Attaching to a RecyclerView captures its context and layout manager and installs a scroll
 * listener. That listener calls OnLoadMoreListener once and sets a loading flag, which stays set
 * until notifyDataSetChanged(List) or setLoading(false) clears it. showProgress and hideProgress
 * add and remove the extra row at index items.size(), and holders report clicks to
 * OnItemClickListener with the item at their adapter position.
 */
package pelveto.system;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torroro.ishop.R;

import java.util.List;

public abstract class BaseAdapter<I, V extends BaseAdapter.ViewHolder> extends RecyclerView.Adapter<V> {
    /**
     * The loading row and ordinary rows get distinct view types, and subclasses receive ITEM_TYPE
     * in getViewHolder.
     */
    private static final int PROGRESS_TYPE = -50;
    private static final int ITEM_TYPE = 50;
    protected OnItemClickListener<I> clickListener;
    protected List<I> items;
    private boolean isProgressShowing;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Rows of slack before the end that trigger a load. With 20 rows and a threshold of 4,
     * reaching visible position 16 is enough, since 20 <= 16 + 4.
     */
    private int visibleThreshold = 4;
    private int lastVisibleItem, totalItemCount;
    private boolean isLoading;
    private OnLoadMoreListener onLoadMoreListener;
    protected Context mContext;
    private GridLayoutManager gridLayoutManager;

    public BaseAdapter(List<I> items) {
        this.items = items;
    }

    protected abstract void onBind(V holder, int position);

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // mContext is set here and later used to inflate the loading row, so holders can only be
        // created after attachment, which RecyclerView ensures before it creates any.
        mContext = recyclerView.getContext();
        layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            if (layoutManager instanceof GridLayoutManager)
                gridLayoutManager = (GridLayoutManager) layoutManager;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (onLoadMoreListener != null) {
                    totalItemCount = layoutManager.getItemCount();
                    if (layoutManager instanceof GridLayoutManager) {
                        lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        lastVisibleItem = ((LinearLayoutManager) layoutManager)
                                .findLastVisibleItemPosition();
                    }
                    // The count includes the loading row when it is shown. Setting the flag right
                    // after the callback stops later scroll events from requesting the same page
                    // again.
                    if (!isLoading() && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        onLoadMoreListener.onLoadMore();
                        setLoading(true);
                    }
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // The loading row sits just past the data. With 10 items and progress shown, the count is
        // 11 and position 10 is the loading row.
        if (isProgressShowing && items.size() == position)
            return PROGRESS_TYPE;
        return ITEM_TYPE;
    }

    @NonNull
    @Override
    public V onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == PROGRESS_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.row_loading, parent, false);

            // The cast is unchecked, but this holder never reaches onBind because onBindViewHolder
            // skips the loading type.
            return (V) new ProgressHolder(view);
        }
        return getViewHolder(parent, viewType);
    }

    protected abstract V getViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(@NonNull final V holder, int position) {
        if (getItemViewType(position) != PROGRESS_TYPE) {
            onBind(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return isProgressShowing ? items.size() + 1 : items.size();
    }

    protected I getItem(int position) {
        return items.get(position);
    }

    public void notifyDataSetChanged(List<I> items) {
        // Clearing the flag lets the next scroll near the end request another page. The passed
        // list is the page just appended to this adapter's items; only its size is used.
        isLoading = false;
        // Example: items grew from 20 to 25 with a page of 5, so rows 20 to 24 are announced as
        // inserted. The page must already be in this.items when this is called.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    public void setOnItemClickListener(OnItemClickListener<I> clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    private boolean isLoading() {
        return isLoading;
    }

    public void showProgress() {
        isProgressShowing = true;
        // The flag is set first so that getItemCount already counts the new row at index
        // items.size() when RecyclerView processes the insert.
        notifyItemInserted(items.size());
        if (gridLayoutManager != null)
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == items.size() && isProgressShowing)
                        return gridLayoutManager.getSpanCount();
                    return 1;
                }
            });
    }

    public void hideProgress() {
        // The flag is cleared before notifying so the count has already dropped by one when the
        // removal at index items.size() is processed. The span lookup then treats that index as a
        // normal one-span cell.
        isProgressShowing = false;
        notifyItemRemoved(items.size());
    }

    public abstract class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION is returned while the holder has no current position, for example during
            // a removal, and such clicks are ignored.
            final int index = getAdapterPosition();

            if (clickListener != null && index != RecyclerView.NO_POSITION) {
                clickListener.onItemClick(view, index, items.get(index), this);
            }
        }
    }

    private class ProgressHolder extends ViewHolder {

        private ProgressHolder(View view) {
            super(view);
            // Removes the click listener that the base constructor installed, so the loading row,
            // which has no item behind it, never reports clicks.
            view.setOnClickListener(null);
        }
    }
}
