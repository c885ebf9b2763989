// Stand-in for Android-PickerView (com.lvfq.pickerview): only the members this app calls.
package com.lvfq.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lvfq.pickerview.adapter.ArrayWheelAdapter;
import com.lvfq.pickerview.lib.WheelView;

import java.util.ArrayList;

/**
 * 底部弹出的选择框：顶上 取消 / 标题 / 确定，下面一排滚轮
 */
public abstract class BasePickerView {
    protected final Context mContext;
    private final Dialog mDialog;
    private final TextView mTitle;
    private final LinearLayout mWheels;

    protected BasePickerView(Context context) {
        mContext = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(button("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        bar.addView(mTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(button("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
                dismiss();
            }
        }));
        root.addView(bar);
        mWheels = new LinearLayout(context);
        root.addView(mWheels);
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView button(String text, View.OnClickListener listener) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setPadding(40, 30, 40, 30);
        tv.setOnClickListener(listener);
        return tv;
    }

    protected WheelView addWheel(ArrayList<?> items) {
        WheelView wheel = new WheelView(mContext);
        wheel.setAdapter(new ArrayWheelAdapter<Object>(new ArrayList<Object>(items)));
        mWheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** 点确定时回调选中的值 */
    protected abstract void onSubmit();

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }
}
