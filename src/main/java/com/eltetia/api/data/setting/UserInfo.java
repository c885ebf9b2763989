/*
 * Holds the user profile response under data and uses Gson to turn the profile into JSON text.
 * Only userPhoto has a setter, so the photo can be changed in place while the other fields stay as
 * first read.
 */
package com.eltetia.api.data.setting;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 用户资料: {data:{id, username, nickname, mobile, userPhoto}}
 */
public class UserInfo implements Serializable {
    private UserDataInfo data;

    public UserDataInfo getData() {
        return data;
    }

    public class UserDataInfo implements Serializable {
        private String id;
        private String username;
        private String nickname;
        private String mobile;
        private String userPhoto;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUserPhoto() {
            return userPhoto;
        }

        public void setUserPhoto(String userPhoto) {
            this.userPhoto = userPhoto;
        }

        // Settings 存的是 toString(), 再用 Gson 读回
        @Override
        public String toString() {
            // Builds a new Gson on each call and writes the fields as a JSON object; under Gson's
            // defaults null fields are left out, and reading the text back with Gson gives them
            // null again.
            return new Gson().toJson(this);
        }
    }
}
