/*
 * Emoji panel: a fixed-height grid for the current group above a scrollable row with one tab per
 * group. addEmojiconGroup appends the group, registers it with EaseUI and adds a tab, and the
 * first group added is shown at once. showGroup swaps the list that both the adapter and the click
 * handler read, so grid positions index current.
 */
package com.eltetia.easeui.widget.emojicon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eltetia.easeui.EaseUI;
import com.eltetia.easeui.domain.EaseEmojicon;
import com.eltetia.easeui.domain.EaseEmojiconGroupEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 表情面板: 上面是当前组的表情格子, 下面每组一个标签
 */
public class EaseEmojiconMenu extends LinearLayout {
    public interface EaseEmojiconMenuListener {
        void onExpressionClicked(EaseEmojicon emojicon);
    }

    private final List<EaseEmojiconGroupEntity> groups = new ArrayList<>();
    /**
     * Empty until the first group is added, so the grid shows nothing before then.
     */
    private List<EaseEmojicon> current = Collections.emptyList();
    private final GridView gridView;
    private final LinearLayout tabBar;
    private EaseEmojiconMenuListener listener;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return current.size();
        }

        @Override
        public Object getItem(int position) {
            return current.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
            // Params are set on every bind because a recycled cell may come from the other kind:
            // big expressions are 64dp tall, others 36dp.
            view.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(current.get(position).getType()
                    == EaseEmojicon.Type.BIG_EXPRESSION ? 64 : 36)));
            view.setImageResource(current.get(position).getIcon());
            return view;
        }
    };

    public EaseEmojiconMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);
        gridView = new GridView(context);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onExpressionClicked(current.get(position));
                }
            }
        });
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(180)));
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        tabBar = new LinearLayout(context);
        scrollView.addView(tabBar);
        addView(scrollView);
    }

    private int dp(int value) {
        // Truncates toward zero: 36dp at density 1.5 gives 54 pixels, and 25dp at 1.5 gives 37,
        // not 37.5.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setEmojiconMenuListener(EaseEmojiconMenuListener listener) {
        this.listener = listener;
    }

    public void addEmojiconGroup(EaseEmojiconGroupEntity group) {
        groups.add(group);
        EaseUI.getInstance().addEmojiconGroup(group);
        // Captured at add time; groups only grows here, so the tab's index stays valid.
        final int index = groups.size() - 1;
        ImageView tab = new ImageView(getContext());
        tab.setImageResource(group.getIcon());
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showGroup(index);
            }
        });
        tabBar.addView(tab, new LayoutParams(dp(48), dp(40)));
        // Only the first group is shown by itself; later groups wait for a tab tap.
        if (index == 0) {
            showGroup(0);
        }
    }

    private void showGroup(int index) {
        EaseEmojiconGroupEntity group = groups.get(index);
        // The grid shows the group's list as it stands when the adapter is notified.
        current = group.getEmojiconList();
        // Big-expression groups get 4 columns, normal emoji 7.
        gridView.setNumColumns(group.getType() == EaseEmojicon.Type.BIG_EXPRESSION ? 4 : 7);
        adapter.notifyDataSetChanged();
    }
}
