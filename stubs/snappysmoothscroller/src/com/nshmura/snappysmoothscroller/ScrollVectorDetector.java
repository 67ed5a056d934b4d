/*
 * Stand-in for nshmura SnappySmoothScroller (not served here): tells which way to scroll to reach a
 * position.
 */
package com.nshmura.snappysmoothscroller;

import android.graphics.PointF;

public interface ScrollVectorDetector {
    PointF computeScrollVectorForPosition(int targetPosition);
}
