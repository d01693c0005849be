/*
 * Base for list adapters that show the list passed in, not a copy; clearList and addList change
 * that same list, so the caller and the adapter share it.
 */
package com.norranor.core.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over the caller's own list.
 */
public abstract class BaseGenericAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> list;

    public BaseGenericAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void clearList() {
        list.clear();
    }

    public void addList(List<T> add) {
        list.addAll(add);
    }
}
