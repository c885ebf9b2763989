// Stand-in for the NetEase live player SDK (com.netease.neliveplayer.util.storage): only the members it calls.
package com.netease.neliveplayer.util.storage;

import android.os.Environment;

import java.io.File;

public class StorageUtil {
    /** 外部存储下该类型的目录，不存在就建 */
    public static String getDirectoryByDirType(StorageType type) {
        File dir = new File(Environment.getExternalStorageDirectory(), type.mPath);
        dir.mkdirs();
        return dir.getPath();
    }
}
