/*
 * Looks up each of the ten views that NEVideoPlayerActivity needs by id, casts it to its field's
 * type and stores it on the target. Four of them (navigation_icon, ib_change, tv_pingcang,
 * tv_jiancang) also get a click listener that forwards to target.onClick. unbind clears the same
 * ten fields so the activity stops holding the views. bind must run after the activity's layout is
 * set, because findRequiredView fails when an id is missing, and the description string names the
 * field or method that needed it.
 */
package com.eltetia.live;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.kim.R;
import com.eltetia.widget.textview.MarqueeTextView;

public class NEVideoPlayerActivity$$ViewBinder<T extends NEVideoPlayerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation_icon, "field 'navigation_icon' and method 'onClick'");
    target.navigation_icon = finder.castView(view, R.id.navigation_icon, "field 'navigation_icon'");
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // double tap reaches onClick only once. All four listeners call the same onClick, which tells
    // the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_change, "field 'ib_change' and method 'onClick'");
    target.ib_change = finder.castView(view, R.id.ib_change, "field 'ib_change'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pingcang, "field 'tv_pingcang' and method 'onClick'");
    target.tv_pingcang = finder.castView(view, R.id.tv_pingcang, "field 'tv_pingcang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jiancang, "field 'tv_jiancang' and method 'onClick'");
    target.tv_jiancang = finder.castView(view, R.id.tv_jiancang, "field 'tv_jiancang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining six views are only assigned to fields and get no listener.
    view = finder.findRequiredView(source, R.id.tv_paomadeng, "field 'tv_paomadeng'");
    target.tv_paomadeng = finder.castView(view, R.id.tv_paomadeng, "field 'tv_paomadeng'");
    view = finder.findRequiredView(source, R.id.icon_pic, "field 'icon_pic'");
    target.icon_pic = finder.castView(view, R.id.icon_pic, "field 'icon_pic'");
    view = finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
    target.layout_top = finder.castView(view, R.id.layout_top, "field 'layout_top'");
    view = finder.findRequiredView(source, R.id.refresh_lv, "field 'refresh_lv'");
    target.refresh_lv = finder.castView(view, R.id.refresh_lv, "field 'refresh_lv'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.layout_caozuo, "field 'layout_caozuo'");
    target.layout_caozuo = finder.castView(view, R.id.layout_caozuo, "field 'layout_caozuo'");
  }

  /**
   * Nulls every field that bind assigned. The click listeners are not removed and stay attached to
   * the views themselves.
   */
  @Override public void unbind(T target) {
    target.navigation_icon = null;
    target.ib_change = null;
    target.tv_pingcang = null;
    target.tv_jiancang = null;
    target.tv_paomadeng = null;
    target.icon_pic = null;
    target.layout_top = null;
    target.refresh_lv = null;
    target.swipeRefreshLayout = null;
    target.layout_caozuo = null;
  }
}
