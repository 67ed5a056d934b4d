/*
 * Callback asking the owner to fetch and append the next page.
 */
package pelveto.system;

public interface OnLoadMoreListener {

    void onLoadMore();
}
