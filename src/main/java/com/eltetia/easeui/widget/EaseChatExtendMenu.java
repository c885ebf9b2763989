/*
 * A four-column grid of feature cells shown under the input bar, each a caption over an icon.
 * Items live in one list that the adapter reads and the click handler indexes by position.
 * registerMenuItem changes that list only inside a task posted to the main looper, so the list and
 * the adapter notification stay on the UI thread together.
 */
package com.eltetia.easeui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入栏"+"展开的功能格子(拍照、相册、红包等)
 */
public class EaseChatExtendMenu extends GridView {
    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    /**
     * One cell: name and icon are resource ids, and id is what the listener gets back on click.
     */
    private static class Item {
        int name;
        int icon;
        int id;
        EaseChatExtendMenuItemClickListener listener;
    }

    private final List<Item> items = new ArrayList<>();
    /**
     * Main-looper handler so registration from any thread still mutates items on the UI thread the
     * adapter reads from.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView comes from this adapter, which only ever creates TextViews, so the cast
            // holds.
            TextView view = convertView == null ? new TextView(getContext()) : (TextView) convertView;
            view.setGravity(Gravity.CENTER);
            view.setText(items.get(position).name);
            // Puts the icon above the caption.
            view.setCompoundDrawablesWithIntrinsicBounds(0, items.get(position).icon, 0, 0);
            return view;
        }
    };

    public EaseChatExtendMenu(Context context) {
        super(context);
        setNumColumns(4);
        setAdapter(adapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position equals the items index because the adapter shows items in list order.
                Item item = items.get(position);
                if (item.listener != null) {
                    item.listener.onClick(item.id, view);
                }
            }
        });
    }

    /**
     * 注册一个格子, 同一个 itemId 只加一次; 可在任意线程调用
     */
    public void registerMenuItem(final int nameRes, final int drawableRes, final int itemId,
                                 final EaseChatExtendMenuItemClickListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The duplicate check runs inside the posted task, so two calls with the same
                // itemId from different threads still add one cell; the later call's name, icon
                // and listener are dropped.
                for (Item item : items) {
                    if (item.id == itemId) {
                        return;
                    }
                }
                Item item = new Item();
                item.name = nameRes;
                item.icon = drawableRes;
                item.id = itemId;
                item.listener = listener;
                items.add(item);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
