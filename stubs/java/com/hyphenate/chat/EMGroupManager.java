// Stand-in for the Easemob IM SDK (com.hyphenate): only the members this app calls.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 群组存在内存里: 聊天服务器上的群 (服务器替身在成员变动时存进来, 也推给本机) 和本机的群。
 * 服务器上没有的群当场建一个 (群主为空, 无管理员, 1 人)。退群只删本机的, 服务器上的成员由后台改。
 */
public class EMGroupManager {
    private final Map<String, EMGroup> server = new ConcurrentHashMap<>();
    private final Map<String, EMGroup> groups = new ConcurrentHashMap<>();

    EMGroupManager() {
    }

    /** 聊天服务器那边的群变了 (服务器替身在成员变动时调用) */
    public void saveGroup(EMGroup group) {
        server.put(group.getGroupId(), group);
        groups.put(group.getGroupId(), group);
    }

    /**
     * Empty body, unlike the SDK, which loads saved groups from local storage.
     */
    public void loadAllGroups() {
    }

    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        EMGroup group = server.get(groupId);
        if (group == null) {
            group = new EMGroup(groupId, groupId, "", Collections.<String>emptyList(), 1);
            server.put(groupId, group);
        }
        groups.put(groupId, group);
        return group;
    }

    public EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    public void fetchGroupMembers(String groupId, String cursor, int pageSize) throws HyphenateException {
        getGroupFromServer(groupId);
    }

    /**
     * Only local state changes, unlike the SDK, which asks the server.
     */
    public void leaveGroup(String groupId) throws HyphenateException {
        groups.remove(groupId);
        EMClient.getInstance().chatManager().deleteConversation(groupId);
    }
}
