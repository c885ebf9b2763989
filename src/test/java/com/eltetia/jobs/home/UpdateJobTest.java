/*
 * Checks the version check the main screen runs on start: with a newer version published on the
 * test server, an alert offers it, and accepting opens its download link in a view intent.
 */
package com.eltetia.jobs.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.eltetia.ui.mainview.MainFragmentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

// 作业22：启动主界面时检查新版本（这个类的服务端发了比本机3.1.0新的版本）
public class UpdateJobTest extends HomeJobTest {

    /**
     * Other dialogs may show at start, so this returns only a showing AlertDialog whose title
     * starts with the new-version prefix; null lets waitFor poll.
     */
    private static AlertDialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && String.valueOf(shadowOf((AlertDialog) dialog).getTitle()).startsWith("发现新版本")) return (AlertDialog) dialog;
        }
        return null;
    }

    @Test
    public void newerVersionIsOfferedForDownload() throws Exception {
        // Published before the screen is built, since the check runs at startup.
        server.publishVersion("android", "3.2.0", "https://app.h5.market.example/download/kim.apk", "修复已知问题");
        MainFragmentActivity main = show(MainFragmentActivity.class);
        waitFor(() -> updateDialog() != null);
        AlertDialog dialog = updateDialog();
        assertEquals("发现新版本3.2.0", shadowOf(dialog).getTitle().toString());
        assertEquals("修复已知问题", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the positive button's handler start the download view intent before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://app.h5.market.example/download/kim.apk", download.getDataString());
    }
}
