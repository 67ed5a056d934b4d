/*
 * Stand-in for yarolegovich DiscreteScrollView (not served here): changes an item by its place, from
 * -1 (one item to the left of the centre) through 0 (centred) to 1.
 */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
