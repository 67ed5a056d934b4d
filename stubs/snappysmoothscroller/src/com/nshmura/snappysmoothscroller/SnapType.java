/*
 * Stand-in for nshmura SnappySmoothScroller (not served here): where the target item comes to rest.
 */
package com.nshmura.snappysmoothscroller;

public enum SnapType {
    START, END, CENTER, VISIBLE
}
