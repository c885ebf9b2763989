package com.eltetia;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.BroadcastReceiver;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseListener;
import com.eltetia.api.request.regeistandlogin.LoginRequest;
import com.eltetia.api.request.regeistandlogin.NewSendVerifyCodeForRegisterRequest;
import com.eltetia.api.request.regeistandlogin.RegisterUser;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.stub.StubServer;
import com.eltetia.ui.mainview.MainFragmentActivity;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.Settings;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextWrapper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tests that talk to the server stand-in over HTTPS by the app's own host names. */
@RunWith(RobolectricTestRunner.class)
public abstract class StubTest {

    /**
     * Shared by all tests of one class: started before the first and stopped after the last.
     */
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.startHttps();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Each test has a new Application, as a fresh install has; but Settings keeps the preferences of the test that
     * loaded it, and ReceiverUtils its one observer registered there and the screens of earlier tests.
     */
    /** The screens a test opened and hasn't destroyed: each main screen keeps polling the server every second. */
    private final List<Activity> screens = new ArrayList<>();
    private final Application.ActivityLifecycleCallbacks tracker = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Every screen created in this Application is recorded, so @After can close it even if
            // the test dropped the reference.
            screens.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            screens.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    };

    /** Requests still unanswered don't reach the next test (Robolectric runs the main looper before the next @Before). */
    private static void cancelRequests() throws Exception {
        // Read by reflection from the static field, so renaming sQueue makes this throw
        // NoSuchFieldException. Null means no request has been sent yet in this process.
        Field queue = AsyncHttpRequest.class.getDeclaredField("sQueue");
        queue.setAccessible(true);
        if (queue.get(null) != null) ((RequestQueue) queue.get(null)).cancelAll(request -> true);
    }

    @After
    public void destroyOpenScreens() throws Exception {
        cancelRequests();
        Instrumentation instrumentation = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        // Iterates over a copy because callActivityOnDestroy reaches onActivityDestroyed, which
        // removes from screens during the loop.
        for (Activity activity : new ArrayList<>(screens)) {
            try {
                instrumentation.callActivityOnPause(activity);
                instrumentation.callActivityOnStop(activity);
            } catch (RuntimeException notResumed) {
                // 没有开到前台的页面
            }
            try {
                instrumentation.callActivityOnDestroy(activity);
            } catch (RuntimeException e) {
                // 页面自己的 onDestroy 出错与下一个测试无关
            }
        }
        // The tracker belongs to this test instance; the next test registers its own.
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(tracker);
    }

    @Before
    public void freshApp() throws Exception {
        // Registered first, before any step here or in the test can create a screen.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(tracker);
        // 上个测试的页面之后还发出的请求（定时轮询）也不送到这个测试里
        cancelRequests();
        // ButterKnife 的点击去抖在下一次主线程循环里才恢复；上个测试若在点击后就结束，这里恢复
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        // 新的进程里还没有上一个用户的持仓
        QuoteSocketServices.response = null;
        new Settings(RuntimeEnvironment.getApplication());
        ReceiverUtils.clearReceiver();
        Field field = ReceiverUtils.class.getDeclaredField("broadCast");
        field.setAccessible(true);
        // The observer is static, so it survives from whichever test loaded ReceiverUtils. It is
        // moved to this Application with the same action, and unregistering throws
        // IllegalArgumentException when it was never registered here.
        BroadcastReceiver observer = (BroadcastReceiver) field.get(null);
        try {
            RuntimeEnvironment.getApplication().unregisterReceiver(observer);
        } catch (IllegalArgumentException e) {
            // 由别的 Application 注册的
        }
        RuntimeEnvironment.getApplication().registerReceiver(observer, new IntentFilter("com.eltetia.kim.action.receiver"));
    }

    /** Runs the main looper until the condition holds (the app's answers arrive there). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 30 s of real time. Each round runs main-looper tasks due in the next 50
        // ms of looper time, then sleeps 20 ms so network threads can post answers. A condition
        // that is already true returns without idling.
        long end = System.currentTimeMillis() + 30000;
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
            // success stays false here, but setting response ends the wait in send either way.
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
        // A request whose listener is never called fails the test with "timed out" after 30 s.
        final Answer answer = new Answer();
        request.setOnResponseListener(answer);
        if (post) request.executePost(false); else request.execute(false);
        waitFor(() -> answer.response != null);
        return answer;
    }

    /** Registers a user with the SMS code the stand-in keeps, logs in and stores the token as the app does. */
    public static void registerAndLogin(String phone, String password) throws Exception {
        registerAndLogin(phone, password, "");
    }

    /** The same with an invite code (the user becomes a customer of that agent). */
    public static void registerAndLogin(String phone, String password, String inviteCode) throws Exception {
        NewSendVerifyCodeForRegisterRequest code = new NewSendVerifyCodeForRegisterRequest();
        code.setPhoneNum(phone);
        send(code, true);
        RegisterUser register = new RegisterUser();
        register.setMobile(phone);
        register.setTradePassword(password);
        // The code request above must come first; the code is then read from the server.
        register.setVerifyCode(server.smsCode(phone));
        register.setInviteCode(inviteCode);
        register.setChannel("baidu");
        // The registration answer is not checked; a failed registration shows up in the login
        // assertion below.
        send(register, true);
        login(phone, password);
    }

    /** Logs in and stores the token as the app does. */
    public static void login(String phone, String password) throws Exception {
        LoginRequest login = new LoginRequest();
        login.setLoginName(phone);
        login.setPassword(password);
        Answer answer = send(login, true);
        assertTrue(answer.response.getResponseJson(), answer.success);
        // getString throws JSONException when the answer has no access_token.
        Settings.setAccesstoken(new org.json.JSONObject(answer.response.getResponseJson()).getString("access_token"));
        Settings.setLoginFlag(true);
    }

    /** The main screen's retail tab: ShiShiNewsFragment's web page, whose WebView holds the page's "android" bridge. */
    public static WebView openRetailPage() throws Exception {
        // setup() runs create, start, resume and visible; the tracker records the screen so @After
        // destroys it.
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        main.findViewById(R.id.fragment_table_ls).performClick();
        // The tab's fragment and its WebView appear only after the main looper runs.
        waitFor(() -> main.findViewById(R.id.webview_recharge) != null);
        return (WebView) main.findViewById(R.id.webview_recharge);
    }

    /** The texts of the shown views with this id under root, in order (list rows after layout). */
    public static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        // Depth-first, parent before children, so texts come out in view-tree order; hidden views
        // are skipped.
        if (root.getId() == id && root instanceof TextView && root.isShown()) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    public static List<String> texts(Activity activity, int id) {
        return texts(activity.getWindow().getDecorView(), id);
    }

    /** The newest window on screen that holds this view (the first-trade popup may open over the one wanted). */
    @SuppressWarnings("unchecked")
    public static View shownWith(int id) {
        try {
            // WindowManagerGlobal keeps window roots in the order they were added, so the loop
            // runs backwards to find the newest. The window's root view is returned, not the view
            // with the id.
            Field views = Class.forName("android.view.WindowManagerGlobal").getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> roots = (List<View>) views.get(WindowManagerGlobal.getInstance());
            for (int i = roots.size() - 1; i >= 0; i--) {
                View view = roots.get(i).findViewById(id);
                if (view != null && view.isShown()) return roots.get(i);
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands a broadcast to the manifest receivers whose filters take it, as the system does (Robolectric doesn't). */
    public static void deliver(Intent intent) throws Exception {
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryBroadcastReceivers(intent, 0)) {
            ((BroadcastReceiver) Class.forName(info.activityInfo.name).newInstance()).onReceive(RuntimeEnvironment.getApplication(), intent);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds and shows the screen the app last started from this context (an activity or the application). */
    public static Activity startedFrom(Context from) throws Exception {
        // getNextStartedActivity removes the intent it returns. With no started activity it is
        // null, and this throws NullPointerException.
        Intent intent = ((ShadowContextWrapper) Shadow.extract(from)).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Text of the last ToastHelper toast (a custom view, so ShadowToast's own text is empty). */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast has been shown; the toast's view must hold a toast_text TextView.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }
}
