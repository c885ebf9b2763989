/*
 * Process-wide group-chat helper: a lazily created singleton that keeps the current chat user name
 * and, once init runs, starts the EaseUI layer and builds a preference-backed model. getModel
 * returns null until init has been called, and the user name starts as an empty string. The
 * notifier is not stored here but fetched from EaseUI on each call.
 */
package com.eltetia.groupchat;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltetia.easeui.EaseUI;
import com.eltetia.easeui.model.EaseNotifier;
import com.eltetia.groupchat.domain.RobotUser;

import java.util.Collections;
import java.util.Map;

/**
 * 群聊的全局帮助类, 在 Application.onCreate 里初始化
 */
public class DemoHelper {
    private static DemoHelper instance;
    private DemoModel demoModel;
    private String username = "";

    /**
     * Synchronized so two threads racing on the first call still share a single instance.
     */
    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public void init(Context context) {
        // EaseUI is initialised before the model, so code that reads EaseUI's context later sees
        // the same Context passed here.
        EaseUI.getInstance().init(context);
        demoModel = new DemoModel(context);
    }

    public DemoModel getModel() {
        return demoModel;
    }

    /**
     * 机器人账号(本应用没有)
     */
    public Map<String, RobotUser> getRobotList() {
        // Always returns the shared immutable empty map, so callers can iterate it but must not
        // add to it.
        return Collections.emptyMap();
    }

    /**
     * 登录聊天前设置当前用户, 本地库按用户分开
     */
    public void setCurrentUserName(String username) {
        this.username = username;
    }

    public String getCurrentUserName() {
        return username;
    }

    public EaseNotifier getNotifier() {
        return EaseUI.getInstance().getNotifier();
    }

    public static class DemoModel {
        private final SharedPreferences preferences;

        /**
         * Reads the private "saveInfo" preference file; every flag read through this model comes
         * from that file.
         */
        DemoModel(Context context) {
            preferences = context.getSharedPreferences("saveInfo", Context.MODE_PRIVATE);
        }

        /**
         * 是否从服务器漫游历史消息, 默认否
         */
        public boolean isMsgRoaming() {
            return preferences.getBoolean("shared_key_msg_roaming", false);
        }
    }
}
