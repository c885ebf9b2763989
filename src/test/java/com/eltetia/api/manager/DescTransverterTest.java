/*
 * Checks how server result codes turn into user-facing text under both the registration and login
 * rules. It runs under a plain Application, so only resources are used and the app's own startup
 * code does not run.
 */
package com.eltetia.api.manager;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

// 服务器返回码转为提示文字：注册与登录两套规则
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DescTransverterTest {

    @Test
    public void registerCodesBecomeTheAppsTexts() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("用户已存在", DescTransverter.transformDescFromRegisterUser(context, "USER_ALREADY_EXIST"));
        assertEquals("注册成功", DescTransverter.transformDescFromRegisterUser(context, "ok"));
        // The same code maps differently by rule: ok means registered here but means code sent in
        // the send-code rule.
        assertEquals("推荐人不存在", DescTransverter.transformDescFromRegisterUser(context, "invite_user_not_exit"));
        // 发送验证码时 ok 表示已发送
        assertEquals("发送验证码成功", DescTransverter.transformDescFromRegisterRequest(context, "ok"));
        // 未知的返回码原样给用户
        assertEquals("some_code", DescTransverter.transformDescFromRegisterRequest(context, "some_code"));
    }

    @Test
    public void loginMapsOnlyUserAlreadyExist() {
        Context context = RuntimeEnvironment.getApplication();
        // Login maps only this one code; any other code, such as mobile_invalid, is shown
        // unchanged.
        assertEquals("登录失败", DescTransverter.transformDescFromLoginRequest(context, "user_already_exist"));
        assertEquals("mobile_invalid", DescTransverter.transformDescFromLoginRequest(context, "mobile_invalid"));
    }
}
