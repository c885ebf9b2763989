// Stand-in for the Easemob IM SDK (com.hyphenate): only the members this app calls.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * IM 客户端: 不连服务器, 任何账号登录都成功, 连接不会断开。
 */
public class EMClient {
    private static final EMClient instance = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private volatile String currentUser = "";
    private volatile boolean loggedInBefore;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /**
     * Does nothing and never throws; the SDK registers the account on the server and throws when
     * that fails.
     */
    public void createAccount(String username, String password) throws HyphenateException {
    }

    /**
     * Any credentials succeed here, with no server round trip.
     */
    public void login(String username, String password, EMCallBack callback) {
        setLogin(username);
        callback.onSuccess();
    }

    void setLogin(String username) {
        currentUser = username;
        loggedInBefore = username != null && !username.isEmpty();
    }

    boolean isLoggedInBefore() {
        return loggedInBefore;
    }

    public String getCurrentUser() {
        return currentUser;
    }
}
