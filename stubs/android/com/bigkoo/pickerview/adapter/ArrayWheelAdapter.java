/*
 * Stand-in for PickerView's list adapter (com.contrarywind:Android-PickerView), which no registry
 * here serves: one row per item of the list, written by its IPickerViewData text or else its
 * String value.
 */
package com.bigkoo.pickerview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;

import java.util.List;

public class ArrayWheelAdapter<T> extends BaseAdapter {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        T item = items.get(position);
        String text = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        if (parent instanceof WheelView) {
            ((WheelView) parent).bindRow(row, position, text);
        } else {
            row.setText(text);
        }
        return row;
    }
}
