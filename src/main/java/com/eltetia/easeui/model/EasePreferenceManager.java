/*
 * Persists mention state in one private preferences file: string sets of group ids keyed by the
 * caller, plus the last mentioning message's text and id.
 */
package com.eltetia.easeui.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltetia.easeui.EaseUI;

import java.util.HashSet;
import java.util.Set;

/**
 * 聊天相关的本地设置: @我的群和最近一条@我的消息
 */
public class EasePreferenceManager {
    private static final String KEY_AT_ME_MESSAGE = "AT_ME_GROUPS_MESSAGE";
    private static final String KEY_AT_ME_MESSAGE_ID = "AT_ME_MESSAGE_ID";
    private static final EasePreferenceManager instance = new EasePreferenceManager();

    public static EasePreferenceManager getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        // The context comes from EaseUI, so EaseUI.init must run before any call here or
        // getContext returns null and this throws.
        return EaseUI.getInstance().getContext().getSharedPreferences("EM_SP_AT_MESSAGE", Context.MODE_PRIVATE);
    }

    public Set<String> getAtGroups(String key) {
        // A copy is returned because the set from getStringSet must not be modified in place. An
        // absent key gives an empty set.
        return new HashSet<>(preferences().getStringSet(key, new HashSet<String>()));
    }

    public void setAtGroups(String key, Set<String> groups) {
        // apply writes asynchronously, and the in-memory value is updated at once for later reads.
        preferences().edit().putStringSet(key, groups).apply();
    }

    /** 最近一条@我的消息内容 */
    public String getAtMeAllGroupsMesage() {
        // An empty string when nothing has been stored yet.
        return preferences().getString(KEY_AT_ME_MESSAGE, "");
    }

    public void setAtMeAllGroupsMesage(String message) {
        preferences().edit().putString(KEY_AT_ME_MESSAGE, message).apply();
    }

    public String getAtMeMesageId() {
        return preferences().getString(KEY_AT_ME_MESSAGE_ID, "");
    }

    public void setAtMeMesageId(String msgId) {
        preferences().edit().putString(KEY_AT_ME_MESSAGE_ID, msgId).apply();
    }
}
