/*
 * Base for one message row in the list. The constructor calls onInflateView to add the subclass
 * layout, then looks up the shared widgets by id and calls onFindViewById; a shared widget missing
 * from that layout stays null and is skipped below. setUpView rebinds the row on each list bind:
 * header data first, then onSetUpView for content, then click handlers, then onViewUpdate for send
 * status. The previous message, read through the adapter, decides whether the time header shows.
 */
package com.eltetia.easeui.widget.chatrow;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltetia.easeui.widget.EaseChatMessageList;
import com.eltetia.kim.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 消息行的基类: 子类填入自己的布局, 这里处理时间、头像、昵称、气泡点击和发送状态控件。
 * 子类布局里没有的公共控件为 null。
 */
public abstract class EaseChatRow extends LinearLayout {
    /** 与上一条相隔超过 5 分钟才显示时间 */
    private static final long TIME_GAP = 5 * 60 * 1000;

    protected Context context;
    protected LayoutInflater inflater;
    protected EMMessage message;
    protected int position;
    protected BaseAdapter adapter;

    protected TextView timeStampView;
    protected SimpleDraweeView userAvatarView;
    protected TextView usernickView;
    protected TextView userRoleView;
    protected View bubbleLayout;
    protected ProgressBar progressBar;
    protected ImageView statusView;

    protected EaseChatMessageList.MessageListItemClickListener itemClickListener;

    /**
     * The subclass hooks run inside this constructor, before subclass field initializers, so a
     * subclass field with an initializer would overwrite what onFindViewById set.
     */
    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        inflater = LayoutInflater.from(context);
        // Must come before the lookups below, because the shared ids live in the subclass layout.
        onInflateView();
        timeStampView = (TextView) findViewById(R.id.timestamp);
        userAvatarView = (SimpleDraweeView) findViewById(R.id.iv_userhead);
        usernickView = (TextView) findViewById(R.id.tv_userid);
        userRoleView = (TextView) findViewById(R.id.tv_userrole);
        bubbleLayout = findViewById(R.id.bubble);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        statusView = (ImageView) findViewById(R.id.msg_status);
        onFindViewById();
    }

    /**
     * Called for new and recycled rows alike, so every view is reset from this message, not the
     * one given at construction.
     */
    public void setUpView(EMMessage message, int position, EaseChatMessageList.MessageListItemClickListener itemClickListener) {
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        setUpBaseView();
        onSetUpView();
        setClickListener();
        onViewUpdate(message);
    }

    private void setUpBaseView() {
        if (timeStampView != null) {
            // position must index the list the adapter serves; the first row has no previous
            // message and always shows its time.
            EMMessage prev = position > 0 ? (EMMessage) adapter.getItem(position - 1) : null;
            // Times are in milliseconds: a message 6 minutes after the previous one shows the
            // time, while one exactly 5 minutes later does not, since the test is strictly
            // greater.
            if (prev == null || message.getMsgTime() - prev.getMsgTime() > TIME_GAP) {
                // Shows month-day hour:minute without a year, using the current default locale.
                timeStampView.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(message.getMsgTime())));
                timeStampView.setVisibility(VISIBLE);
            } else {
                timeStampView.setVisibility(GONE);
            }
        }
        if (userAvatarView != null) {
            // An empty photo clears the image, so a recycled row never keeps the last sender's
            // avatar.
            String photo = message.getStringAttribute("zfuserphoto", "");
            if (!TextUtils.isEmpty(photo)) {
                userAvatarView.setImageURI(Uri.parse(photo));
            } else {
                userAvatarView.setImageURI((Uri) null);
            }
        }
        if (usernickView != null) {
            // Falls back to the sender id when the name attribute is absent.
            usernickView.setText(message.getStringAttribute("zfusername", message.getFrom()));
        }
        if (userRoleView != null) {
            // 群角色优先, 否则显示用户等级
            String role = message.getStringAttribute("zfuserrole_name", "");
            int level = message.getIntAttribute("zfuserlevel", 0);
            // Level shows only from 1 to 98: level 5 with no role gives V5, while 0 and 99 or
            // above show nothing.
            if (TextUtils.isEmpty(role) && level > 0 && level < 99) {
                role = "V" + level;
            }
            userRoleView.setText(role);
            // Hidden when both role and level are absent.
            userRoleView.setVisibility(TextUtils.isEmpty(role) ? GONE : VISIBLE);
        }
    }

    /**
     * Handlers read the fields at click time, so after a rebind they report the current message
     * and listener.
     */
    private void setClickListener() {
        if (bubbleLayout != null) {
            bubbleLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onBubbleClick(message);
                    }
                }
            });
            bubbleLayout.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onBubbleLongClick(message, v);
                    }
                    // Returns true even without a listener, so the long press is always consumed.
                    return true;
                }
            });
        }
        if (userAvatarView != null) {
            userAvatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onUserAvatarClick(message.getFrom());
                    }
                }
            });
            userAvatarView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        // Passes an empty name when the attribute is absent, unlike the nickname
                        // view, which falls back to the sender id.
                        itemClickListener.onUserAvatarLongClick(message.getFrom(), message.getStringAttribute("zfusername", ""));
                    }
                    return true;
                }
            });
        }
    }

    /**
     * 填入本行的布局
     */
    protected abstract void onInflateView();

    /**
     * 查找本行自己的控件
     */
    protected abstract void onFindViewById();

    /**
     * 按消息内容填充控件
     */
    protected abstract void onSetUpView();

    /**
     * 按消息状态刷新
     */
    protected abstract void onViewUpdate(EMMessage msg);
}
