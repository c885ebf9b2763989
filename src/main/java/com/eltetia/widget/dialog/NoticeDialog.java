/*
 * Full-screen notice dialog. setItem fills in the title and summary and keeps the item. The "no
 * longer remind" text stores that item's publish id in Settings before the dialog closes, and the
 * close icon only dismisses it.
 */
package com.eltetia.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetia.api.data.home.CMSListInfo;
import com.eltetia.kim.R;
import com.eltetia.utils.Settings;

/**
 * 公告弹窗: 标题 + 摘要. "不再提醒" 记下该公告 id, 以后不再弹出.
 */
public class NoticeDialog extends BaseDialog implements View.OnClickListener {
    private TextView mTvTitle;
    private TextView mTvContent;
    private CMSListInfo.CMS.CMSInfo mItem;

    public NoticeDialog(Context context) {
        super(context);
        mTvTitle = (TextView) mContentView.findViewById(R.id.tv_title);
        mTvContent = (TextView) mContentView.findViewById(R.id.tv_content);
        mContentView.findViewById(R.id.tv_no_longer_remind).setOnClickListener(this);
        mContentView.findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_notice;
    }

    @Override
    protected ViewGroup.LayoutParams getCustomLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * item must not be null, because its title and summary are read at once. Set it before show so
     * the texts are filled in when the dialog appears.
     */
    public void setItem(CMSListInfo.CMS.CMSInfo item) {
        mItem = item;
        mTvTitle.setText(item.getTitle());
        mTvContent.setText(item.getSummary());
    }

    @Override
    public void onClick(View v) {
        // Without setItem, mItem stays null, so this button only dismisses the dialog and stores
        // nothing.
        if (v.getId() == R.id.tv_no_longer_remind && mItem != null) {
            Settings.addNoticeIgnoreId(mItem.getPublishId());
        }
        dismiss();
    }
}
