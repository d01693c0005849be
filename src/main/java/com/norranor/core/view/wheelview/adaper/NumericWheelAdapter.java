/*
 * Gives a wheel one item for each integer from minValue to maxValue, inclusive; index 0 is
 * minValue. Each item's text is the number, optionally formatted and followed by the label.
 */
package com.norranor.core.view.wheelview.adaper;

import android.content.Context;

/**
 * 数字滚轮适配器：min 到 max（含），可带格式和单位
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
    private int minValue;
    private int maxValue;
    private String format;
    private String label;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    /**
     * @param format String.format pattern such as "%02d"; null shows the plain number
     */
    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    /**
     * 数字后面的文字，如 "年"
     */
    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            // With min 1 and format "%02d", index 0 gives "01"; setting label "年" gives "01年".
            String text = format != null ? String.format(format, value) : Integer.toString(value);
            return label != null ? text + label : text;
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // Inclusive range: min 1 and max 12 give 12 items, and max equal to min - 1 gives none.
        return maxValue - minValue + 1;
    }
}
