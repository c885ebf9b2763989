/*
 * Asks the server for the newest release and, when its version is higher than the installed
 * versionName, shows a dialog whose confirm button opens the returned download URL. checkUpdate
 * stores the activity and fires the shared request with this singleton as listener. A response
 * uses whichever activity was stored last and clears it, so a later response does nothing until
 * checkUpdate runs again. Versions are compared numerically segment by segment.
 */
package com.eltetia.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseListener;
import com.eltetia.api.request.home.CheckUpdateRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查新版本：服务器返回 data:{version, url, content}，版本比当前高时提示去下载
 */
public class SystemUpdateUtil implements OnResponseListener {

    /**
     * One shared instance, so the request object and the stored activity are shared by every
     * caller.
     */
    private static final SystemUpdateUtil INSTANCE = new SystemUpdateUtil();
    private CheckUpdateRequest mCheckUpdateRequest = new CheckUpdateRequest();
    private Activity mActivity;

    public static SystemUpdateUtil getInstance() {
        return INSTANCE;
    }

    public void checkUpdate(Activity activity) {
        mActivity = activity;
        // The listener is set again on each call, before execute, so the response always comes
        // back to this singleton.
        mCheckUpdateRequest.setOnResponseListener(this);
        mCheckUpdateRequest.execute(false);
    }

    @Override
    public void onStart(BaseResponse response) {
    }

    @Override
    public void onFailure(BaseResponse response) {
        // The activity reference is dropped on failure as well.
        mActivity = null;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Reading and clearing the activity in one step means a second callback finds null and
        // returns.
        final Activity activity = mActivity;
        mActivity = null;
        // A finishing activity cannot host the dialog.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        try {
            // A missing "data" object gives null here, and the check below returns with no dialog.
            JSONObject data = new JSONObject(response.getResponseJson()).optJSONObject("data");
            String current = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            // A missing "version" reads as "", which parses to 0. For example "" against "1.0"
            // gives 0 - 1 < 0, so no dialog.
            if (data == null || compareVersion(data.optString("version"), current) <= 0) {
                return;
            }
            final String url = data.optString("url");
            new AlertDialog.Builder(activity)
                    .setTitle("发现新版本" + data.optString("version"))
                    .setMessage(data.optString("content"))
                    .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The URL is handed to any app that handles ACTION_VIEW for it.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                    })
                    .setNegativeButton("以后再说", null)
                    .show();
        } catch (JSONException e) {
            // A malformed response or a failed package lookup is only logged, and no dialog
            // appears.
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    // "1.10.0" 比 "1.9.2" 新
    private static int compareVersion(String v1, String v2) {
        // Missing trailing segments count as 0, so "1.0" equals "1.0.0". For "1.10.0" against
        // "1.9.2" the second segment gives 10 - 9 = 1 > 0. Only the sign of the result is
        // meaningful.
        String[] a = v1.split("\\.");
        // A null installed versionName is compared as "".
        String[] b = (v2 == null ? "" : v2).split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x - y;
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            // Surrounding spaces are trimmed. A non-numeric segment such as "2-beta" counts as 0.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
