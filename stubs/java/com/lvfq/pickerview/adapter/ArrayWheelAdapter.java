// Stand-in for Android-PickerView (com.lvfq.pickerview): only the members this app calls.
package com.lvfq.pickerview.adapter;

import java.util.ArrayList;

/**
 * 滚轮的数据，每项显示 toString()
 */
public class ArrayWheelAdapter<T> {
    private final ArrayList<T> mItems;

    public ArrayWheelAdapter(ArrayList<T> items) {
        mItems = items;
    }

    public int getItemsCount() {
        return mItems.size();
    }

    public T getItem(int index) {
        return mItems.get(index);
    }
}
