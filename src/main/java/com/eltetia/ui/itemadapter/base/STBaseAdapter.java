/*
 * Generic list adapter base that holds a Context and a List<T>. The count and items come from that
 * list, a null list gives a count of 0, and each item's id is its position. Subclasses implement
 * getView and use getInflaterView and the resource helpers to build rows.
 */
package com.eltetia.ui.itemadapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表Adapter基类：列表按引用保存，页面原地刷新数据后notifyDataSetChanged即可。
 */
public abstract class STBaseAdapter<T> extends BaseAdapter {

    private Context context;
    private List<T> list;

    public STBaseAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        // The position is passed straight to the list, so it must lie between 0 and getCount() -
        // 1.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so the same position keeps its id even when the item there
        // changes.
        return position;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getList() {
        return list;
    }

    public View getInflaterView(int layoutId) {
        // With a null root the row gets no parent-specific layout params when inflated; the list
        // view supplies them when it adds the row.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public int getResourColor(int id) {
        return context.getResources().getColor(id);
    }

    public String getResourString(int id) {
        return context.getResources().getString(id);
    }
}
