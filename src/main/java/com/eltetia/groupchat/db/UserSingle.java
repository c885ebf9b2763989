/*
 * Immutable value for one private-chat contact, holding the id, nickname and photo URL that are
 * written to and read from the local user table.
 */
package com.eltetia.groupchat.db;

/**
 * 私聊对象
 */
public class UserSingle {
    private final String userId;
    private final String nickname;
    private final String photoUrl;

    public UserSingle(String userId, String nickname, String photoUrl) {
        this.userId = userId;
        this.nickname = nickname;
        this.photoUrl = photoUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
