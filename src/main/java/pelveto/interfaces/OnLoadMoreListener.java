/*
 * Single no-argument callback asking the listener to load more items.
 */
package pelveto.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
