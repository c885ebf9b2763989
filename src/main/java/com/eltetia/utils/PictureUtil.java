package com.eltetia.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.eltetia.kim.STApplication;

import java.io.File;

/**
 * 头像图片：相册返回的Uri、应用在存储卡上的目录
 */
public class PictureUtil {

    /**
     * Returns the Uri carried by a picker result, or null when the result has no intent.
     */
    public static Uri getImageUri(Activity activity, Intent data) {
        return data == null ? null : data.getData();
    }

    public static File getMyPetRootDirectory() {
        // The external app directory can be null when external storage is unavailable; the
        // internal files directory is used instead and created if missing.
        File root = STApplication.getContext().getExternalFilesDir(null);
        if (root == null) {
            root = STApplication.getContext().getFilesDir();
        }
        if (!root.exists()) {
            root.mkdirs();
        }
        return root;
    }
}
