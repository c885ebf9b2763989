/*
 * Holds only the click callback interface for a picture carousel. The callback receives the
 * clicked position and its view.
 */
package com.eltetia.widget.picture;

import android.view.View;

/**
 * 图片浏览 (轮播) 的点击回调.
 */
public class PictureBrowsWiget {

    public interface OnBannerItemClickListener {
        void onItemClick(int position, View view);
    }
}
