/*
 * Stand-in for nshmura SnappySmoothScroller (not served here): a smooth scroller that brings the
 * target item to the start, end or centre of the list, or just into view.
 */
package com.nshmura.snappysmoothscroller;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * The builder takes only the position, the snap type and the scroll-vector detector. The library's
 * builder also sets snap padding and seek and snap durations, so this scroller always snaps flush
 * to the edge or centre and keeps LinearSmoothScroller's own timing.
 */
public class SnappySmoothScroller extends LinearSmoothScroller {

    private final SnapType snapType;
    private final ScrollVectorDetector detector;

    private SnappySmoothScroller(Context context, SnapType snapType, ScrollVectorDetector detector) {
        super(context);
        this.snapType = snapType;
        this.detector = detector;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return detector != null ? detector.computeScrollVectorForPosition(targetPosition) : null;
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        switch (snapType) {
            case START:
                return boxStart - viewStart;
            case END:
                return boxEnd - viewEnd;
            case CENTER:
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            default:
                return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, SNAP_TO_ANY);
        }
    }

    public static class Builder {
        private int position;
        private SnapType snapType = SnapType.VISIBLE;
        private ScrollVectorDetector detector;

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setSnapType(SnapType snapType) {
            this.snapType = snapType;
            return this;
        }

        public Builder setScrollVectorDetector(ScrollVectorDetector detector) {
            this.detector = detector;
            return this;
        }

        public SnappySmoothScroller build(Context context) {
            SnappySmoothScroller scroller = new SnappySmoothScroller(context, snapType, detector);
            scroller.setTargetPosition(position);
            return scroller;
        }
    }
}
