// Stand-in for the Umeng share SDK (com.umeng.socialize): only the members this app calls.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 分享的图片：网络地址或位图
 */
public class UMImage {
    final String mUrl;
    final Bitmap mBitmap;

    public UMImage(Context context, String imageUrl) {
        mUrl = imageUrl;
        mBitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        mUrl = null;
        mBitmap = bitmap;
    }

    @Override
    public String toString() {
        return mUrl != null ? mUrl : mBitmap == null ? "null" : "bitmap " + mBitmap.getWidth() + "x" + mBitmap.getHeight();
    }
}
