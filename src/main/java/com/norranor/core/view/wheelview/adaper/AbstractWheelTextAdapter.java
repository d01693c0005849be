package com.norranor.core.view.wheelview.adaper;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 文字滚轮适配器基类
 * itemResourceId -1: no custom item layout, a plain TextView is created for each item.
 * itemTextResourceId -1: the item view itself is the TextView.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    /** 没有自定义布局时使用的 TextView */
    public static final int TEXT_VIEW_ITEM_RESOURCE = -1;

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
        this.itemResourceId = TEXT_VIEW_ITEM_RESOURCE;
        this.itemTextResourceId = TEXT_VIEW_ITEM_RESOURCE;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Text shown for the item at index; null shows empty text.
     */
    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index >= 0 && index < getItemsCount()) {
            if (convertView == null) {
                convertView = getView(itemResourceId, parent);
            }
            TextView textView = getTextView(convertView, itemTextResourceId);
            if (textView != null) {
                CharSequence text = getItemText(index);
                textView.setText(text == null ? "" : text);
                if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
                    configureTextView(textView);
                }
            }
            return convertView;
        }
        return null;
    }

    /**
     * 空白项（非循环滚轮两端），和普通项一样高
     */
    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getView(itemResourceId, parent);
        }
        TextView textView = getTextView(convertView, itemTextResourceId);
        if (textView != null) {
            textView.setText("");
            if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
                configureTextView(textView);
            }
        }
        return convertView;
    }

    /**
     * 默认文字样式
     */
    protected void configureTextView(TextView view) {
        view.setTextColor(Color.parseColor("#333333"));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setLines(1);
    }

    /**
     * The view itself when textResource is -1 and it is a TextView, else the child with that id.
     */
    protected TextView getTextView(View view, int textResource) {
        if (textResource == TEXT_VIEW_ITEM_RESOURCE && view instanceof TextView) {
            return (TextView) view;
        } else if (textResource != TEXT_VIEW_ITEM_RESOURCE) {
            return (TextView) view.findViewById(textResource);
        }
        return null;
    }

    /**
     * -1 gives a new TextView, any other value is inflated as a layout.
     */
    protected View getView(int resource, ViewGroup parent) {
        if (resource == TEXT_VIEW_ITEM_RESOURCE) {
            return new TextView(context);
        }
        return inflater.inflate(resource, parent, false);
    }

    /**
     * The items don't change under a wheel: new items come with a new adapter (setViewAdapter).
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }
}
