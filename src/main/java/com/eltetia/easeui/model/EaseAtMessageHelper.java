/*
 * Tracks group mentions in both directions. On send, addAtUser collects id-to-nickname pairs, and
 * takeAtList turns those whose @nickname still appears in the text into a mention attribute, then
 * clears them. On receive, parseMessages adds group ids to two persisted sets, one for mentions of
 * the current user and one for mentions of everyone. It also stores the last matching message's
 * text and id. All reads and writes of those sets go through EasePreferenceManager.
 */
package com.eltetia.easeui.model;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 群聊@功能: 发送时记下要@的人, 收到时记下@了我(或@所有成员)的群
 */
public class EaseAtMessageHelper {
    private static final String KEY_AT_ME = "AT_ME_GROUPS";
    private static final String KEY_AT_ALL = "AT_ME_ALL_GROUPS";
    private static final String AT_ALL = "@所有成员";
    private static final EaseAtMessageHelper instance = new EaseAtMessageHelper();
    /** 待发送的@: id -> 昵称 */
    private final Map<String, String> toAtUsers = new LinkedHashMap<>();

    public static EaseAtMessageHelper get() {
        return instance;
    }

    /**
     * The same id added twice keeps only the latest nickname.
     */
    public synchronized void addAtUser(String username, String nick) {
        toAtUsers.put(username, nick);
    }

    /**
     * 取出这条消息的@列表并清空待@的人: 含"@所有成员"为 ALL, 否则为被@的 id 的 JSON 数组, 没有@返回 null
     */
    public synchronized String takeAtList(String content) {
        String atList = null;
        // "@所有成员" anywhere in the text wins and ignores individual mentions.
        if (content.contains(AT_ALL)) {
            atList = "ALL";
        } else {
            JSONArray array = new JSONArray();
            for (Map.Entry<String, String> entry : toAtUsers.entrySet()) {
                // Example: pending {u1:"Tom", u2:"Ann"} and the text "hi @Tom" give ["u1"]. If
                // Ann's mention was deleted from the text, she is dropped.
                if (content.contains("@" + entry.getValue())) {
                    array.put(entry.getKey());
                }
            }
            if (array.length() > 0) {
                atList = array.toString();
            }
        }
        // The pending list is cleared even when nothing matched, so leftovers never leak into the
        // next message.
        toAtUsers.clear();
        return atList;
    }

    /**
     * 检查收到的群消息是否@了我
     */
    public synchronized void parseMessages(List<EMMessage> messages) {
        EasePreferenceManager preferences = EasePreferenceManager.getInstance();
        // These are copies. Changes only persist through the setAtGroups calls after the loop.
        Set<String> atMeGroups = preferences.getAtGroups(KEY_AT_ME);
        Set<String> atMeAllGroups = preferences.getAtGroups(KEY_AT_ALL);
        for (EMMessage message : messages) {
            String atList = message.getStringAttribute("em_at_list", null);
            // Only group messages that carry a mention list are considered.
            if (message.getChatType() != EMMessage.ChatType.GroupChat || atList == null) {
                continue;
            }
            if ("ALL".equals(atList)) {
                // For group messages getTo is the group id.
                atMeAllGroups.add(message.getTo());
            } else if (isAtMe(atList)) {
                atMeGroups.add(message.getTo());
            } else {
                // Messages that mention other people change no state.
                continue;
            }
            if (message.getBody() instanceof EMTextMessageBody) {
                // This is overwritten for each matching message, so the last match in the batch is
                // what stays stored.
                preferences.setAtMeAllGroupsMesage(((EMTextMessageBody) message.getBody()).getMessage());
            }
            preferences.setAtMeMesageId(message.getMsgId());
        }
        preferences.setAtGroups(KEY_AT_ME, atMeGroups);
        preferences.setAtGroups(KEY_AT_ALL, atMeAllGroups);
    }

    private boolean isAtMe(String atList) {
        try {
            // Malformed JSON is logged and treated as not mentioning the current user.
            JSONArray array = new JSONArray(atList);
            for (int i = 0; i < array.length(); i++) {
                if (EMClient.getInstance().getCurrentUser().equals(array.getString(i))) {
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * This reads storage on each call, so it sees the latest writes from parseMessages.
     */
    public boolean hasAtMeMsg(String groupId) {
        return EasePreferenceManager.getInstance().getAtGroups(KEY_AT_ME).contains(groupId);
    }

    public boolean hasAtMeAllMsg(String groupId) {
        return EasePreferenceManager.getInstance().getAtGroups(KEY_AT_ALL).contains(groupId);
    }

    /**
     * 进入群聊后清掉该群的@提醒
     */
    public synchronized void removeAtMeGroup(String groupId) {
        // Both sets are cleared for the group, whichever kind of mention it had.
        EasePreferenceManager preferences = EasePreferenceManager.getInstance();
        Set<String> atMeGroups = preferences.getAtGroups(KEY_AT_ME);
        Set<String> atMeAllGroups = preferences.getAtGroups(KEY_AT_ALL);
        atMeGroups.remove(groupId);
        atMeAllGroups.remove(groupId);
        preferences.setAtGroups(KEY_AT_ME, atMeGroups);
        preferences.setAtGroups(KEY_AT_ALL, atMeAllGroups);
    }

    /**
     * 清掉所有@提醒
     */
    public synchronized void cleanAtUserList() {
        EasePreferenceManager.getInstance().setAtGroups(KEY_AT_ME, new HashSet<String>());
        EasePreferenceManager.getInstance().setAtGroups(KEY_AT_ALL, new HashSet<String>());
    }
}
