// Stand-in for support-v4 ActivityCompat (android.support.v4.app): only the members this app calls.
package android.support.v4.app;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

public class ActivityCompat extends ContextCompat {

    public interface OnRequestPermissionsResultCallback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    // 结果回到 Activity.onRequestPermissionsResult
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Unlike the library, which on versions before M answers through the callback without
        // asking, this always calls the platform request.
        activity.requestPermissions(permissions, requestCode);
    }
}
