/*
 * An immutable pair of chat id and display nickname.
 */
package com.eltetia.easeui.domain;

/**
 * 聊天用户: 用户名(环信 id)和显示的昵称
 */
public class EaseUser {
    private final String username;
    private final String nick;

    /**
     * The nickname defaults to the id.
     */
    public EaseUser(String username) {
        this(username, username);
    }

    /**
     * The nickname comes first here, the reverse of the field order.
     */
    public EaseUser(String nick, String username) {
        this.nick = nick;
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNick() {
        return nick;
    }
}
