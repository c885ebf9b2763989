// Stand-in for support-v4 ContextCompat (android.support.v4.content): only the members this app calls.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    // 平台自 API 23 起自带运行时权限检查
    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) {
            throw new IllegalArgumentException("permission is null");
        }
        // Needs API 23, unlike ContextCompat.
        return context.checkSelfPermission(permission);
    }
}
