/*
 * Contract a wheel uses to read its data: the item count, a view for each index that may reuse a
 * recycled convertView, a view for empty slots, and registration of observers told when the data
 * changes.
 */
package com.dorrivik.healthwealthmall.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

    public int getItemsCount();

    public View getItem(int index, View convertView, ViewGroup parent);

    public View getEmptyItem(View convertView, ViewGroup parent);

    public void registerDataSetObserver(DataSetObserver observer);

    public void unregisterDataSetObserver(DataSetObserver observer);
}
