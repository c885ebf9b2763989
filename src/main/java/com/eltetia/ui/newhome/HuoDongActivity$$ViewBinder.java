/*
 * Wires HuoDongActivity's seven annotated fields to views in its inflated layout and attaches the
 * login button's tap handler, while unbind clears the same seven fields. bind must run after the
 * activity's layout is set, because every lookup is required and ButterKnife throws when an id is
 * missing, naming the field in the message.
 */
package com.eltetia.ui.newhome;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltetia.kim.R;
import com.eltetia.widget.titlebar.NavigationView;

/**
 * The bound T extends HuoDongActivity so the binder, sitting in the same package, can assign the
 * activity's package-private fields directly.
 */
public class HuoDongActivity$$ViewBinder<T extends HuoDongActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of calls finds the view by id and then casts it to the field's declared type.
        // The description string is only used in the error raised when the lookup or cast fails.
        view = finder.findRequiredView(source, R.id.navigation_view, "field 'mNavigationView'");
        target.mNavigationView = finder.castView(view, R.id.navigation_view, "field 'mNavigationView'");
        view = finder.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onClick'");
        target.mLoginBtn = finder.castView(view, R.id.login_btn, "field 'mLoginBtn'");
        // The debouncing listener forwards taps to target.onClick(), so the login button's
        // behaviour lives in the activity. ButterKnife drops repeat taps that fall inside its
        // debounce window.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.webview_recharge, "field 'mWebviewRecharge'");
        target.mWebviewRecharge = finder.castView(view, R.id.webview_recharge, "field 'mWebviewRecharge'");
        view = finder.findRequiredView(source, R.id.AppWidget, "field 'mAppWidget'");
        target.mAppWidget = finder.castView(view, R.id.AppWidget, "field 'mAppWidget'");
        view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'");
        target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
        view = finder.findRequiredView(source, R.id.icon_pic, "field 'icon_pic'");
        target.icon_pic = finder.castView(view, R.id.icon_pic, "field 'icon_pic'");
        view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom'");
        target.layout_bottom = finder.castView(view, R.id.layout_bottom, "field 'layout_bottom'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every bound field so the activity stops holding its views. The login click
        // listener set in bind stays on the view itself.
        target.mNavigationView = null;
        target.mLoginBtn = null;
        target.mWebviewRecharge = null;
        target.mAppWidget = null;
        target.ib_back = null;
        target.icon_pic = null;
        target.layout_bottom = null;
    }
}
