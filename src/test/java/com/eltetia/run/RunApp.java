/*
 * Plays through the app under Robolectric against an HTTPS stub server. It builds the launcher
 * activity, runs the service that activity asked for, and steps past the guide pager. It then
 * registers a phone number with the code the server issued and clicks each bottom tab. follow
 * turns recorded startActivity Intents into real activities, and settle runs between steps so
 * queued main-thread work lands before the next capture. show prints each screen's visible text
 * and saves it as a PNG numbered by the shared shot counter.
 */
package com.eltetia.run;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.eltetia.stub.StubServer;
import com.eltetia.ui.mainview.AppStartActivity;
import com.eltetia.kim.R;
import com.eltetia.widget.viewpager.MPagerSlidingTabStrip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The run command (README): plays the host's part only. Starts the server stand-in, launches the app's
 * launcher activity, follows the app's own Intents to the main screen, taps each bottom tab, and prints
 * the visible text of each screen and writes it as target/screens/N-name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    /**
     * The same number is typed into the form and used to fetch the code the stub server issued, so
     * both must stay equal.
     */
    private static final String PHONE = "13800000001";

    private int shot;
    private StubServer server;

    @Test
    public void run() throws Exception {
        server = StubServer.startHttps();
        // listFiles gives null when target/screens does not exist yet, which the loop condition
        // covers; clearing old captures keeps a shorter run from leaving stale numbered files
        // behind.
        File[] old = new File("target/screens").listFiles();
        for (int i = 0; old != null && i < old.length; i++) old[i].delete();
        try {
            // setup() takes the activity through create, start and resume; startActivity and
            // startService calls made there are only recorded by Robolectric, which is why they
            // are read back below.
            Activity activity = Robolectric.buildActivity(AppStartActivity.class).setup().get();
            // 启动页开的服务（行情推送）由系统起来
            Intent service = shadowOf(activity).getNextStartedService();
            // Only the first recorded service is started: built from the Intent's class name, then
            // given one start command with flags 0 and start id 1.
            if (service != null) {
                Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service).create().startCommand(0, 1);
            }
            show(activity);
            settle(3000);
            // 第一次安装：翻过引导页，在第四页点按钮（用户的操作）
            ViewPager guide = (ViewPager) activity.findViewById(R.id.viewpager);
            if (guide != null) {
                show(activity);
                guide.setCurrentItem(3);
                settle(500);
                show(activity);
                activity.findViewById(R.id.guide_btn).performClick();
            }
            activity = follow(activity);
            // 没登录的"我的"：点头像去登录注册页，在注册页签用手机收到的验证码注册（用户的操作）
            activity.findViewById(R.id.fragment_table_me).performClick();
            settle(1000);
            show(activity);
            activity.findViewById(R.id.icon).performClick();
            Activity login = follow(activity);
            ((MPagerSlidingTabStrip) login.findViewById(R.id.tabStrip)).getTabsContainer().getChildAt(0).performClick();
            View page = (View) login.findViewById(R.id.get_verify_code_btn).getParent();
            ((EditText) page.findViewById(R.id.et_phone_num)).setText(PHONE);
            Thread.sleep(1000);
            page.findViewById(R.id.get_verify_code_btn).performClick();
            settle(1000);
            ((EditText) page.findViewById(R.id.et_msg_code)).setText(server.smsCode(PHONE));
            ((EditText) page.findViewById(R.id.et_password)).setText("abc123");
            show(login);
            page.findViewById(R.id.btn_submit).performClick();
            settle(2000);
            activity = follow(login);
            // 底栏从左到右：首页、零售、定购、群聊、我的
            int[] tabs = {R.id.fragment_table_home, R.id.fragment_table_ls, R.id.fragment_table_gwc, R.id.fragment_table_dgd, R.id.fragment_table_me};
            for (int tab : tabs) {
                View button = activity.findViewById(tab);
                // The loop stops at the first tab id missing from the layout, so later tabs are
                // not captured.
                if (button == null) break;
                button.performClick();
                settle(3000);
                show(activity);
            }
        } finally {
            server.stop();
        }
    }

    /** Builds the screens the app starts from this one, as the system does, and returns the last. */
    private Activity follow(Activity activity) throws Exception {
        Intent next;
        // An activity built here may start another during its own setup, so the chain is walked
        // until one starts nothing, capturing each; earlier ones are left running.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            settle(3000);
            show(activity);
        }
        return activity;
    }

    /** Lets the app's requests reach the stand-in and their answers arrive on the main thread. */
    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Each pass advances the main looper's clock by 100 ms and runs tasks that fall due,
            // then sleeps 50 ms of real time for background threads. settle(3000) makes up to
            // about 60 passes, moving app time forward by up to about 6 seconds.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private void show(Activity activity) throws Exception {
        // 画内容区：Robolectric 不给窗口留状态栏的位置，状态栏底色会盖住标题栏
        View root = activity.findViewById(android.R.id.content);
        // The counter is raised first, so the first capture is named 1-AppStartActivity.
        String name = (++shot) + "-" + activity.getClass().getSimpleName();
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println("== " + name + "\n" + text);
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // 窗口底色（主题的白色）由 DecorView 画，内容区本身透明
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        // EditText is a TextView, so typed values such as the phone number and password also
        // appear; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(((TextView) view).getText()).append(" | ");
        // Robolectric 的 WebView 不画网页：写出它打开的地址
        if (view instanceof WebView) out.append("[").append(((WebView) view).getUrl()).append("] | ");
        if (view instanceof ViewGroup) {
            // Children are walked depth-first in index order; a hidden parent drops its whole
            // subtree through the check above.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
