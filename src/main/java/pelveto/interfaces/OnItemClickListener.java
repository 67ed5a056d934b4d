/*
 * Reports a tap on a list item with the tapped view and its position.
 */
package pelveto.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
