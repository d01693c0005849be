/*
 * Callbacks telling a listener when a wheel starts and finishes scrolling.
 */
package com.norranor.core.view.wheelview;

/**
 * Wheel scrolled listener interface.
 */
public interface OnWheelScrollListener {
    
    void onScrollingStarted(WheelView wheel);
    
    void onScrollingFinished(WheelView wheel);
}
