// Stand-in for the Umeng share SDK (com.umeng.socialize): only the members this app calls.
package com.umeng.socialize;

import android.app.Dialog;

public class Config {
    /** 分享进行中显示的等待框 */
    public static Dialog dialog;
}
