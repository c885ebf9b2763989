/*
 * Connects the three views of a HomeNewFragment's layout to its fields through ButterKnife and
 * later clears them. bind finds each id in the source as a required view, casts it to the field's
 * type and assigns it. unbind sets the same three fields back to null.
 */
package com.eltetia.ui.newhome;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.eltetia.kim.R;
import com.eltetia.ui.home.header.HeaderHomeView;
import com.eltetia.ui.home.header.HomeGJZXView;

public class HomeNewFragment$$ViewBinder<T extends HomeNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so a
        // layout without any of these ids stops binding at that view.
        view = finder.findRequiredView(source, R.id.headerhomeview, "field 'mHeaderHomeView'");
        target.mHeaderHomeView = finder.castView(view, R.id.headerhomeview, "field 'mHeaderHomeView'");
        view = finder.findRequiredView(source, R.id.gjzxView, "field 'mHomeGJZXView'");
        target.mHomeGJZXView = finder.castView(view, R.id.gjzxView, "field 'mHomeGJZXView'");
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // These are the same three fields that bind fills, so after unbind the fragment holds no
        // reference to them.
        target.mHeaderHomeView = null;
        target.mHomeGJZXView = null;
        target.swipeRefreshLayout = null;
    }
}
