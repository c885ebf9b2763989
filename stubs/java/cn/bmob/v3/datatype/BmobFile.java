// Stand-in for the Bmob SDK (cn.bmob.v3): only the members this app calls.
package cn.bmob.v3.datatype;

import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UploadFileListener;

/**
 * 没有 Bmob 服务器：upload 把文件复制到本机的 bmob 目录保存，url 是这份副本的 file:// 地址
 */
public class BmobFile {
    private final File mFile;
    private String mUrl;

    public BmobFile(File file) {
        mFile = file;
    }

    public void upload(final UploadFileListener listener) {
        new Thread("BmobUpload") {
            @Override
            public void run() {
                BmobException error = null;
                try {
                    File dir = new File(Environment.getExternalStorageDirectory(), "bmob");
                    dir.mkdirs();
                    File copy = new File(dir, UUID.randomUUID().toString().replace("-", "") + "_" + mFile.getName());
                    InputStream in = new FileInputStream(mFile);
                    OutputStream out = new FileOutputStream(copy);
                    try {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                        }
                    } finally {
                        in.close();
                        out.close();
                    }
                    mUrl = Uri.fromFile(copy).toString();
                } catch (IOException e) {
                    error = new BmobException(e.getMessage());
                }
                // done is called on this worker thread, while the Bmob SDK delivers its callbacks
                // on the main thread.
                listener.done(error);
            }
        }.start();
    }

    public String getFileUrl() {
        return mUrl;
    }
}
