/*
 * Sets up libraries once at process start and exposes the instance and application context through
 * static fields. onCreate installs MultiDex, stores self and the context, then initializes image
 * loading, analytics, push, customer-service preferences and the IM helper before calling
 * super.onCreate. Share platform keys are registered last, and any failure there is only printed.
 * getSQLHelper creates its SQLHelper lazily on first call.
 */
package com.eltetia.kim;

import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.eltetia.analytics.UMAnalyticsManager;
import com.eltetia.groupchat.DemoHelper;
import com.eltetia.ui.itemadapter.myselect.SQLHelper;
import com.eltetia.ui.kefu.Preferences;
import com.eltetia.utils.Logger;
import com.umeng.socialize.PlatformConfig;

import java.util.List;

public class STApplication extends MultiDexApplication {
    private static Context context;
    public static STApplication self;

    @Override
    public void onCreate() {
        MultiDex.install(this);
        // self is set before the helpers below because DemoHelper is given it and getSQLHelper
        // builds from it.
        self = this;
        Fresco.initialize(this);
        context = getApplicationContext();

        // umeng分析初始化
        UMAnalyticsManager.initialize(this);
        Logger.setCanWriteLog(false);
        //极光推送
        JPushInterface.init(this);

        //聊天客服
        Preferences.init(this);
        //im聊天
        DemoHelper.getInstance().init(self);
        super.onCreate();
        try {
            initUmengShareSDK();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initUmengShareSDK() {
        //各个平台的配置
        PlatformConfig.setWeixin(getString(R.string.wx_app_id), getString(R.string.wx_app_secret));
        PlatformConfig.setSinaWeibo(getString(R.string.sina_app_key), getString(R.string.sina_app_secret));
        PlatformConfig.setQQZone(getString(R.string.qq_app_id), getString(R.string.qq_app_key));
    }

    private boolean isRunningChat(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(100);
        boolean isRun = false;
        for (ActivityManager.RunningTaskInfo task : tasksInfo) {
            if (task.topActivity.getPackageName().equals(context.getPackageName()) &&
                    task.baseActivity.getPackageName().equals(context.getPackageName())) {
                isRun = true;
            }
        }
        return isRun;
    }

    /**
     * 数据库操作助手
     */
    private SQLHelper sqlHelper;

    public SQLHelper getSQLHelper() {
        // Built on the first request and kept in the field for every later call.
        if (sqlHelper == null) {
            sqlHelper = new SQLHelper(self);
        }
        return sqlHelper;
    }

    /**
     * 获取全局应用
     */
    public static STApplication getApp() {
        // Null until onCreate has run, since the field is assigned there.
        return self;
    }

    /**
     * Returns null until onCreate has stored the application context.
     */
    public static Context getContext() {
        return context;
    }
}
