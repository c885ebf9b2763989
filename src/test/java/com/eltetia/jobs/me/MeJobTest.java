package com.eltetia.jobs.me;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetia.StubTest;
import com.eltetia.kim.R;
import com.eltetia.ui.mainview.MainFragmentActivity;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The me tab of the main screen, and the texts the list screens behind it show. */
abstract class MeJobTest extends StubTest {

    /** Opens the main screen on the me tab; logged in, it waits until the tab has read the user's data. */
    static View meTab(MainFragmentActivity main, boolean loggedIn) throws Exception {
        // Idle after switching tabs so the fragment's views exist before they are looked up.
        main.findViewById(R.id.fragment_table_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab's root is taken as the parent of layout_invite, and the other ids are found from
        // there.
        final View me = (View) main.findViewById(R.id.layout_invite).getParent();
        // The phone and name are filled only after the user data has arrived.
        if (loggedIn) waitFor(() -> text(me, R.id.tv_phonenum).length() > 0 && text(me, R.id.tv_name).length() > 0);
        return me;
    }

    static View meTab(boolean loggedIn) throws Exception {
        return meTab(Robolectric.buildActivity(MainFragmentActivity.class).setup().get(), loggedIn);
    }

    /**
     * Casts to TextView, so an id on any other view type throws ClassCastException.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
