// Stand-in for the Easemob IM SDK (com.hyphenate): only the members this app calls.
package com.hyphenate.util;

import android.util.Log;

public class EMLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
