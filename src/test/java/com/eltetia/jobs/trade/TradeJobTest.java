package com.eltetia.jobs.trade;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltetia.StubTest;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.ui.mainview.AppStartActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** What the trade job tests share: opening the screens the app starts, finding shown views and popups. */
abstract class TradeJobTest extends StubTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the quote service as the launcher does; its websocket fills QuoteSocketServices.quoteMap. */
    static void startQuotes() throws Exception {
        Activity start = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        Robolectric.buildService(QuoteSocketServices.class, shadowOf(start).getNextStartedService()).create().startCommand(0, 1);
        waitFor(() -> QuoteSocketServices.quoteMap.size() == 4);
    }

    /** Runs the activity of an Intent the app built. */
    static <T extends Activity> T open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next activity the app asked for (from any context). */
    static Intent started() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The first view with this id that the user can see. */
    static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = shown(((ViewGroup) root).getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }

    static View shown(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    static String text(Activity activity, int id) {
        return ((TextView) shown(activity, id)).getText().toString();
    }

    /** The popup that is open now, or null. */
    static View popup() {
        PopupWindow p = shadowOf(app()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p.getContentView() : null;
    }
}
