/*
 * Callback for when an item on a wheel is clicked, given by index.
 */
package com.norranor.core.view.wheelview;

public interface OnWheelClickedListener {
    
    void onItemClicked(WheelView wheel, int itemIndex);
}
