/*
 * Shows an already decoded bitmap in a full-screen dialog from the shared dialog base. Tapping the
 * image opens the CMS entry given to setScrollInfo. Any other registered tap, here the close icon,
 * stores the last advertisement id from Settings as ignored. Every tap then dismisses the dialog.
 */
package com.eltetia.widget.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eltetia.api.data.home.CMSListInfo;
import com.eltetia.kim.R;
import com.eltetia.utils.Settings;
import com.eltetia.utils.UISkipUtils;

/**
 * 活动广告弹窗: 显示已下载的大图, 点图进入活动, 关闭后该活动不再弹出.
 */
public class AdvertisementDialog extends BaseDialog implements View.OnClickListener {
    private CMSListInfo.CMS.CMSInfo mInfo;

    public AdvertisementDialog(Context context, Bitmap bitmap) {
        super(context, bitmap);
        // mContentView is read right after super returns, so the base constructor has already
        // inflated the layout named by getLayoutID.
        ImageView image = (ImageView) mContentView.findViewById(R.id.ad_image);
        image.setImageBitmap(bitmap);
        image.setOnClickListener(this);
        mContentView.findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_advertisement;
    }

    @Override
    protected ViewGroup.LayoutParams getCustomLayoutParams(Bitmap bitmap) {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setScrollInfo(CMSListInfo.CMS.CMSInfo info) {
        mInfo = info;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ad_image) {
            // If setScrollInfo was never called, tapping the image only dismisses the dialog.
            if (mInfo != null) {
                UISkipUtils.startCMS(mContext, mInfo);
            }
        } else {
            // The id is read from Settings, not from mInfo, so it is stored even when no info was
            // set.
            Settings.addAdvertisementIgnoreId(Settings.getLastAdvertisementId());
        }
        dismiss();
    }
}
