// Stand-in for the Bmob SDK (cn.bmob.v3): only the members this app calls.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class UploadFileListener {
    /** e 为 null 表示上传成功 */
    public abstract void done(BmobException e);
}
