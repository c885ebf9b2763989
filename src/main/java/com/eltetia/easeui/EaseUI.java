/*
 * Holds the process-wide chat UI state in one eagerly created instance. init stores the context,
 * builds the notifier and, for an Application, counts started minus stopped activities.
 * hasForegroundActivies reads that count. The notifier reads it to choose between vibrating and
 * posting a notification. Emoji groups are registered once and searched in insertion order by
 * identity code when a big expression has to be resolved.
 */
package com.eltetia.easeui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.eltetia.easeui.domain.EaseEmojicon;
import com.eltetia.easeui.domain.EaseEmojiconGroupEntity;
import com.eltetia.easeui.model.EaseNotifier;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 聊天界面层的入口: 保存应用 Context、通知器、已加载的表情组, 并统计前台的 Activity
 */
public class EaseUI {
    private static final EaseUI instance = new EaseUI();
    private Context appContext;
    private EaseNotifier notifier;
    /**
     * Started minus stopped activities. It is only updated when init received an Application.
     */
    private volatile int startedActivities;
    /**
     * Copy-on-write, so getEmojiconInfo can iterate while another thread adds a group.
     */
    private final List<EaseEmojiconGroupEntity> emojiconGroups = new CopyOnWriteArrayList<>();

    public static EaseUI getInstance() {
        return instance;
    }

    /**
     * 同一个 Context 只初始化一次
     */
    public synchronized void init(Context context) {
        // This is an identity comparison. Passing the same context again keeps the counter and
        // notifier; a different context resets both and registers another set of callbacks.
        if (appContext == context) {
            return;
        }
        appContext = context;
        startedActivities = 0;
        notifier = new EaseNotifier(context);
        // With a non-Application context no callbacks are registered, the count stays 0 and
        // hasForegroundActivies returns false.
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    // Example: A starts (1), B starts (2), A stops (1); the app still counts as
                    // foreground until B stops (0).
                    startedActivities++;
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    startedActivities--;
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }

    public Context getContext() {
        return appContext;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    /**
     * 是否有界面在前台
     */
    public boolean hasForegroundActivies() {
        return startedActivities > 0;
    }

    public void addEmojiconGroup(EaseEmojiconGroupEntity group) {
        // contains uses equals, which the group class does not override, so only the same group
        // object is skipped.
        if (!emojiconGroups.contains(group)) {
            emojiconGroups.add(group);
        }
    }

    /**
     * 按 identityCode 找大表情
     */
    public EaseEmojicon getEmojiconInfo(String identityCode) {
        // The first match wins across groups in registration order. identityCode must be non-null,
        // and every group needs its list set, or the loop throws. It returns null when nothing
        // matches.
        for (EaseEmojiconGroupEntity group : emojiconGroups) {
            for (EaseEmojicon emojicon : group.getEmojiconList()) {
                if (identityCode.equals(emojicon.getIdentityCode())) {
                    return emojicon;
                }
            }
        }
        return null;
    }
}
