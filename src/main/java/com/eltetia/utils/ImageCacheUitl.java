/*
 * Saves a Bitmap as a quality-100 JPEG into the directory PictureUtil provides, through one shared
 * instance. It returns false for a null bitmap or an I/O error and true once the stream is closed.
 */
package com.eltetia.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把图片存到存储卡上的应用目录
 */
public class ImageCacheUitl {

    /**
     * Created eagerly when the class loads and returned by getInstetn.
     */
    private static final ImageCacheUitl INSTANCE = new ImageCacheUitl();

    public static ImageCacheUitl getInstetn() {
        return INSTANCE;
    }

    public String getSDCarPath() {
        // The trailing "/" lets a file name be appended directly.
        return PictureUtil.getMyPetRootDirectory().getPath() + "/";
    }

    public Boolean savaImage(String fileName, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        try {
            // FileOutputStream truncates an existing file, so saving under the same name replaces
            // the old image.
            FileOutputStream out = new FileOutputStream(new File(getSDCarPath() + fileName));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
