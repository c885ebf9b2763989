// Stand-in for Fresco's ImagePipeline (com.facebook.imagepipeline.core): only the members this app calls.
package com.facebook.imagepipeline.core;

import android.net.Uri;

/**
 * 这里的 SimpleDraweeView 不下载也不缓存网络图片，没有可清的缓存
 */
public class ImagePipeline {
    public void evictFromMemoryCache(Uri uri) {
    }

    public void evictFromDiskCache(Uri uri) {
    }

    public void evictFromCache(Uri uri) {
    }
}
