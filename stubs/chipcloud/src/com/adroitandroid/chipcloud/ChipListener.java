/*
 * Stand-in for adroitandroid ChipCloud (not served here): hears a chip being selected or deselected.
 */
package com.adroitandroid.chipcloud;

public interface ChipListener {
    void chipSelected(int index);

    void chipDeselected(int index);
}
