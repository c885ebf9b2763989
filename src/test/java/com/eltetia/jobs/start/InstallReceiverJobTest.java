/*
 * Puts an empty apk named after the app into external storage and delivers two package broadcasts
 * through deliver. It checks that the file survives an install of another package but not the
 * replacement of this app's own package.
 */
package com.eltetia.jobs.start;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.eltetia.StubTest;
import com.eltetia.kim.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** After the update installs, AppFinishInstallReceiver deletes the downloaded apk. */
public class InstallReceiverJobTest extends StubTest {

    @Test
    public void installOfThisAppDeletesTheDownloadedApk() throws Exception {
        // mkdirs makes sure the storage directory exists. createNewFile returns false for an
        // existing file, so the assertTrue also fails the test when an apk is left over from an
        // earlier run.
        File apk = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name) + ".apk");
        apk.getParentFile().mkdirs();
        assertTrue(apk.createNewFile());
        // 别的应用装好了：留着
        deliver(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.other.app")));
        assertTrue(apk.exists());
        // 本应用更新装好了：删掉下载的安装包
        deliver(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:" + RuntimeEnvironment.getApplication().getPackageName())));
        assertFalse(apk.exists());
    }
}
