/*
 * Connects the group detail layout to the activity's fields and click handlers. bind finds each
 * view by id in the source and casts it into the matching field of the target. It also gives the
 * clickable views debounced listeners that forward to the target's onClick methods. unbind sets
 * the same fields back to null.
 */
package com.eltetia.groupchat.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltetia.kim.R;
import com.eltetia.widget.titlebar.NavigationView;

public class GroupMemberDetailActivity$$ViewBinder<T extends com.eltetia.groupchat.ui.GroupMemberDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so every id bound here must exist in activity_group_detail.
    view = finder.findRequiredView(source, R.id.navigation_view, "field 'navigationView'");
    target.navigationView = finder.castView(view, R.id.navigation_view, "field 'navigationView'");
    view = finder.findRequiredView(source, R.id.tv_groupnumber, "field 'mTvGroupnumber'");
    target.mTvGroupnumber = finder.castView(view, R.id.tv_groupnumber, "field 'mTvGroupnumber'");
    view = finder.findRequiredView(source, R.id.gv_index, "field 'mGvIndex'");
    target.mGvIndex = finder.castView(view, R.id.gv_index, "field 'mGvIndex'");
    view = finder.findRequiredView(source, R.id.tv_groupname, "field 'mTvGroupname'");
    target.mTvGroupname = finder.castView(view, R.id.tv_groupname, "field 'mTvGroupname'");
    view = finder.findRequiredView(source, R.id.tv_groupnotice, "field 'mTvGroupnotice'");
    target.mTvGroupnotice = finder.castView(view, R.id.tv_groupnotice, "field 'mTvGroupnotice'");
    // The tap is forwarded to onClick(View), which tells btn_submit, layout_shenhe and layout_more
    // apart by view id.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    // DebouncingOnClickListener collapses rapid repeated taps into one, so a double tap does not
    // open two exit popups or two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_groupshenhe, "field 'tv_groupshenhe'");
    target.tv_groupshenhe = finder.castView(view, R.id.tv_groupshenhe, "field 'tv_groupshenhe'");
    view = finder.findRequiredView(source, R.id.layout_shenhe, "field 'layout_shenhe' and method 'onClick'");
    target.layout_shenhe = finder.castView(view, R.id.layout_shenhe, "field 'layout_shenhe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_record, "field 'mLayoutRecord' and method 'onClick'");
    target.mLayoutRecord = finder.castView(view, R.id.layout_record, "field 'mLayoutRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // layout_record uses the no-argument onClick overload, so the view is not passed on.
        target.onClick();
      }
    });
    // layout_more is bound only for its click handler and has no field, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });;
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.navigationView = null;
    target.mTvGroupnumber = null;
    target.mGvIndex = null;
    target.mTvGroupname = null;
    target.mTvGroupnotice = null;
    target.mBtnSubmit = null;
    target.tv_groupshenhe = null;
    target.layout_shenhe = null;
    target.mLayoutRecord = null;
  }
}
