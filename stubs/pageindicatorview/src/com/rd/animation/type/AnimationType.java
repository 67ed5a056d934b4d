/*
 * Stand-in for romandanylyk PageIndicatorView (not served here): how the selected dot moves.
 */
package com.rd.animation.type;

public enum AnimationType {
    NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN
}
