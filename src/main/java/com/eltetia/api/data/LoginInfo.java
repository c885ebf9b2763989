/*
 * Holds the access and refresh tokens from a login reply. It has no setters, so a field-level JSON
 * mapper fills it.
 */
package com.eltetia.api.data;

/**
 * 登录（OAuth token）返回
 */
public class LoginInfo {

    private String access_token;
    private String refresh_token;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
