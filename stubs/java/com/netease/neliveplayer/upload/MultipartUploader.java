// Stand-in for the NetEase live player SDK (com.netease.neliveplayer.upload): the upload itself is the
// SDK's own com.netease.neliveplayer.a.a in the tree.
package com.netease.neliveplayer.upload;

import com.netease.neliveplayer.a.a;

import java.util.Map;

public class MultipartUploader {
    private final a mUploader;

    public MultipartUploader(String url, Map<String, String> params, Map<String, String> files) {
        mUploader = new a(url, params, files);
    }

    /** 服务器回 200 才算成功 */
    public boolean execute() {
        return mUploader.a();
    }
}
