/*
 * Deletes the downloaded installer named after the app from external storage when a package
 * broadcast's data equals "package:" plus this app's package name; other packages are ignored.
 */
package com.eltetia.kim;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.File;

public class AppFinishInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageNameString = intent.getDataString();//package:包名
        if (("package:" + context.getPackageName()).equals(packageNameString)) {
            File downLoadApk = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name) + ".apk");
            if (downLoadApk.exists()) {
                downLoadApk.delete();
            }
        }
    }
}
