/*
 * Stores menu items and listeners, then builds a fresh PopupWindow on every show call. The window
 * holds a horizontal row of buttons, each with its icon above its text. show measures the row and
 * places it relative to the anchor view. A button click reports the button's position and action
 * id to the listener, then dismisses the window.
 */
package com.eltetia.widget.quickaction;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息的长按菜单: 一排图标+文字, 显示在消息上方, 发出的消息右对齐, 收到的左对齐.
 * 构造和 addActionItem 可在子线程调用, view 在 show 时 (主线程) 才创建.
 */
public class QuickAction {
    private Context mContext;
    private List<ActionItem> mItems = new ArrayList<>();
    private OnActionItemClickListener mItemClickListener;
    private PopupWindow.OnDismissListener mDismissListener;
    /**
     * Replaced on every show; click handlers dismiss whichever window is current when they run.
     */
    private PopupWindow mWindow;

    public QuickAction(Context context) {
        mContext = context;
    }

    public void addActionItem(ActionItem item) {
        mItems.add(item);
    }

    public ActionItem getActionItem(int pos) {
        return mItems.get(pos);
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        // Read only inside show, so a listener set after show does not reach the window already on
        // screen.
        mDismissListener = listener;
    }

    public void show(View anchor, EMMessage.Direct direction) {
        // 8dp in pixels; each text gets twice this as horizontal padding and once as vertical
        // padding.
        int pad = (int) (8 * mContext.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(mContext);
        root.setBackgroundDrawable(new ColorDrawable(0xEE333333));
        for (int i = 0; i < mItems.size(); i++) {
            final int pos = i;
            ActionItem item = mItems.get(i);
            TextView tv = new TextView(mContext);
            tv.setText(item.getTitle());
            tv.setTextColor(Color.WHITE);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(pad * 2, pad, pad * 2, pad);
            tv.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // pos is fixed for each button, while the action id is read from mItems at
                        // click time.
                        mItemClickListener.onItemClick(QuickAction.this, pos, mItems.get(pos).getActionId());
                    }
                    mWindow.dismiss();
                }
            });
            root.addView(tv);
        }
        // A focusable window with a transparent background and outside touches enabled, so a tap
        // outside closes it.
        mWindow = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setOutsideTouchable(true);
        mWindow.setOnDismissListener(mDismissListener);

        // Measured without limits so the row's natural size is known before it is placed.
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        // Sent messages line up the popup's right edge with the anchor's right edge: an anchor at
        // x=300 that is 400 wide, with a popup 500 wide, gives x=200. Received messages use the
        // anchor's left edge.
        int x = direction == EMMessage.Direct.SEND ? loc[0] + anchor.getWidth() - root.getMeasuredWidth() : loc[0];
        int y = loc[1] - root.getMeasuredHeight();
        if (y < 0) {
            // 上方放不下时显示在下方
            y = loc[1] + anchor.getHeight();
        }
        // x is clamped at 0, so a popup wider than the space left of the anchor starts at the
        // screen edge.
        mWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), y);
    }

    public interface OnActionItemClickListener {
        void onItemClick(QuickAction source, int pos, int actionId);
    }
}
