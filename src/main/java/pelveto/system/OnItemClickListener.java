/*
 * Callback receiving a clicked row's view, adapter position, item and holder.
 */
package pelveto.system;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemClickListener<I> {

    void onItemClick(View view, int position, I item, RecyclerView.ViewHolder holder);
}
