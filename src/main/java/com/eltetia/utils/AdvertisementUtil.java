/*
 * Keeps a popup image in the internal files directory under a caller-chosen name. downloadBitmap
 * fetches the URL on a new thread into "name.tmp" and renames it to the final name only after the
 * whole body is written. getImage decodes only the final name, so it returns a finished file or
 * null.
 */
package com.eltetia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.eltetia.kim.STApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 广告弹窗图片：后台下载到应用目录，弹窗时读本地文件
 */
public class AdvertisementUtil {

    /**
     * 没有下载过时返回null
     */
    public static Bitmap getImage(String fileName) {
        File file = new File(STApplication.getContext().getFilesDir(), fileName);
        // BitmapFactory returns null if the file exists but cannot be decoded, so callers must
        // handle null in both cases.
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    public static void downloadBitmap(final Context context, final String url, final String fileName) {
        // Runs on a bare thread with no callback; until the rename happens, getImage sees no new
        // file.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(context.getFilesDir(), fileName);
                File temp = new File(context.getFilesDir(), fileName + ".tmp");
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    InputStream in = conn.getInputStream();
                    FileOutputStream out = new FileOutputStream(temp);
                    // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    out.close();
                    in.close();
                    conn.disconnect();
                    // The rename happens only after the stream is fully written and closed.
                    temp.renameTo(file);
                } catch (Exception e) {
                    // On any exception the partial temp file is deleted, and the final file is
                    // left as it was.
                    temp.delete();
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
