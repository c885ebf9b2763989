package com.eltetia;

import android.os.Looper;

import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseListener;
import com.eltetia.api.request.regeistandlogin.LoginRequest;
import com.eltetia.api.request.regeistandlogin.NewSendVerifyCodeForRegisterRequest;
import com.eltetia.api.request.regeistandlogin.RegisterUser;
import com.eltetia.stub.StubServer;
import com.eltetia.utils.Settings;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tests that talk to the server stand-in over HTTPS by the app's own host names. */
@RunWith(RobolectricTestRunner.class)
public abstract class StubTest {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.startHttps();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (the app's answers arrive there). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** What a request's listener heard. */
    public static class Answer implements OnResponseListener {
        public BaseResponse response;
        public boolean success;

        @Override
        public void onStart(BaseResponse response) {
        }

        @Override
        public void onFailure(BaseResponse response) {
            this.response = response;
        }

        @Override
        public void onSuccess(BaseResponse response) {
            this.response = response;
            success = true;
        }
    }

    /** Sends the request as its callers do (GET, or POST when post) and waits for the answer. */
    public static Answer send(AsyncHttpRequest request, boolean post) throws Exception {
        final Answer answer = new Answer();
        request.setOnResponseListener(answer);
        if (post) request.executePost(false); else request.execute(false);
        waitFor(() -> answer.response != null);
        return answer;
    }

    /** Registers a user with the SMS code the stand-in keeps, logs in and stores the token as the app does. */
    public static void registerAndLogin(String phone, String password) throws Exception {
        NewSendVerifyCodeForRegisterRequest code = new NewSendVerifyCodeForRegisterRequest();
        code.setPhoneNum(phone);
        send(code, true);
        RegisterUser register = new RegisterUser();
        register.setMobile(phone);
        register.setTradePassword(password);
        register.setVerifyCode(server.smsCode(phone));
        register.setInviteCode("");
        register.setChannel("baidu");
        send(register, true);
        LoginRequest login = new LoginRequest();
        login.setLoginName(phone);
        login.setPassword(password);
        Answer answer = send(login, true);
        Settings.setAccesstoken(new org.json.JSONObject(answer.response.getResponseJson()).getString("access_token"));
        Settings.setLoginFlag(true);
    }
}
