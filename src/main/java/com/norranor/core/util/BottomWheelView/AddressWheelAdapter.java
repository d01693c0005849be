/*
 * Presents the names of a list of AddressBean entries as wheel items; out-of-range indexes yield
 * null and an entry with an empty name shows as blank text.
 */
package com.norranor.core.util.BottomWheelView;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norranor.core.bean.AddressBean;
import com.norranor.core.view.wheelview.adaper.AbstractWheelTextAdapter;

import java.util.List;

public class AddressWheelAdapter extends AbstractWheelTextAdapter {
    // Values
    public static final int DEFAULT_MAX_VALUE = 9;
    private static final int DEFAULT_MIN_VALUE = 0;
    private List<AddressBean> list;

    /**
     * Leaves the list unset, so the adapter only has data through the list constructor or a
     * subclass that fills it.
     */
    protected AddressWheelAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps the caller's list reference, so changes made to that list later show up in the wheel.
     */
    public AddressWheelAdapter(Context context, List<AddressBean> list) {
        this(context);
        this.list = list;
    }

    @Override
    public CharSequence getItemText(int index) {
        // Returns null rather than an empty string when the index is outside 0 to count minus one
        // or the name is empty.
        if (index >= 0 && index < getItemsCount() && list != null && !TextUtils.isEmpty(list.get(index).getName())) {
            return list.get(index).getName();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return list.size();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index >= 0 && index < getItemsCount()) {
            // Reuses the recycled view when the wheel passes one and inflates the item layout only
            // otherwise.
            if (convertView == null) {
                convertView = getView(itemResourceId, parent);
            }
            TextView textView = getTextView(convertView, itemTextResourceId);
            if (textView != null) {
                if (list != null && !TextUtils.isEmpty(list.get(index).getName())) {
                    textView.setText(list.get(index).getName());
                } else {
                    textView.setText("");
                }
                // no custom item layout, the plain text view is used
                if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
                    configureTextView(textView);
                    // Adds 5 pixels above and below only for the built-in text view; a custom item
                    // layout keeps its own spacing.
                    textView.setPadding(0, 5, 0, 5);
                }
            }
            return convertView;
        }
        return null;
    }
}
