/*
 * Copies the views of a TicketFragment layout into the fragment's fields and clears them again.
 * bind looks up each id in the given source through the ButterKnife Finder, casts the view to the
 * field's type and stores it on the target. The submit button is the one view that also gets a
 * click listener, which forwards to the fragment's onClick. unbind sets each of those fields back
 * to null; TicketFragment calls it through ButterKnife.unbind in onDestroyView, so between that
 * call and the next bind the fields must not be read.
 */
package com.eltetia.groupchat.ui.redpacket;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltetia.kim.R;
import com.eltetia.widget.titlebar.NavigationView;

/**
 * The type parameter lets the same binder fill a TicketFragment or any subclass, because it only
 * touches fields declared on TicketFragment.
 */
public class TicketFragment$$ViewBinder<T extends TicketFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each view is read from it right after the
    // lookup and before the next one replaces it.
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the source,
    // so a layout without any of these ids cannot be bound half-way unnoticed; the description
    // only feeds that error text.
    view = finder.findRequiredView(source, R.id.navigation_view, "field 'mNavigationView'");
    // castView reports the same description if the found view is not the field's type, e.g. if
    // navigation_view were a plain View instead of a NavigationView.
    target.mNavigationView = (NavigationView) finder.castView(view, R.id.navigation_view, "field 'mNavigationView'");
    // The description names both the field and the method because this one view is stored and also
    // wired to a click handler.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = (Button) finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // target is a final parameter, which lets the anonymous listener capture it; the click
        // goes to the fragment's onClick with the button as its argument.
        target.onClick(view);
      }
    });
    // The three buttons below are looked up before their group; TicketFragment later asks this
    // group which of them is checked to choose the sum.
    view = finder.findRequiredView(source, R.id.dinggou_radio_20, "field 'mDinggouRadio20'");
    target.mDinggouRadio20 = (RadioButton) finder.castView(view, R.id.dinggou_radio_20, "field 'mDinggouRadio20'");
    view = finder.findRequiredView(source, R.id.dinggou_radio_300, "field 'mDinggouRadio300'");
    target.mDinggouRadio300 = (RadioButton) finder.castView(view, R.id.dinggou_radio_300, "field 'mDinggouRadio300'");
    view = finder.findRequiredView(source, R.id.dinggou_radio_1000, "field 'mDinggouRadio1000'");
    target.mDinggouRadio1000 = (RadioButton) finder.castView(view, R.id.dinggou_radio_1000, "field 'mDinggouRadio1000'");
    // This group, not the single buttons, is what the fragment reads when it builds the request
    // body.
    view = finder.findRequiredView(source, R.id.dinggou_radioGroup, "field 'mDinggouRadioGroup'");
    target.mDinggouRadioGroup = (RadioGroup) finder.castView(view, R.id.dinggou_radioGroup, "field 'mDinggouRadioGroup'");
    view = finder.findRequiredView(source, R.id.dinggou_ed_number, "field 'mDinggouEdNumber'");
    target.mDinggouEdNumber = (EditText) finder.castView(view, R.id.dinggou_ed_number, "field 'mDinggouEdNumber'");
    view = finder.findRequiredView(source, R.id.dinggou_ed_youxiaoqi, "field 'mDinggouEdYouxiaoqi'");
    target.mDinggouEdYouxiaoqi = (EditText) finder.castView(view, R.id.dinggou_ed_youxiaoqi, "field 'mDinggouEdYouxiaoqi'");
    // The four buttons from here belong with the zhekou_radioGroup_guige group bound after them,
    // and the three after that with zhekou_radioGroup.
    view = finder.findRequiredView(source, R.id.zhekou_radio_all, "field 'mZhekouRadioAll'");
    target.mZhekouRadioAll = (RadioButton) finder.castView(view, R.id.zhekou_radio_all, "field 'mZhekouRadioAll'");
    view = finder.findRequiredView(source, R.id.zhekou_radio_20, "field 'mZhekouRadio20'");
    target.mZhekouRadio20 = (RadioButton) finder.castView(view, R.id.zhekou_radio_20, "field 'mZhekouRadio20'");
    view = finder.findRequiredView(source, R.id.zhekou_radio_300, "field 'mZhekouRadio300'");
    target.mZhekouRadio300 = (RadioButton) finder.castView(view, R.id.zhekou_radio_300, "field 'mZhekouRadio300'");
    view = finder.findRequiredView(source, R.id.zhekou_radio_1000, "field 'mZhekouRadio1000'");
    target.mZhekouRadio1000 = (RadioButton) finder.castView(view, R.id.zhekou_radio_1000, "field 'mZhekouRadio1000'");
    // The fragment reads this group for the sum and the separate zhekou_radioGroup for the
    // discount, so both must be bound.
    view = finder.findRequiredView(source, R.id.zhekou_radioGroup_guige, "field 'mZhekouRadioGroupGuige'");
    target.mZhekouRadioGroupGuige = (RadioGroup) finder.castView(view, R.id.zhekou_radioGroup_guige, "field 'mZhekouRadioGroupGuige'");
    view = finder.findRequiredView(source, R.id.zhekou_radio_7, "field 'mZhekouRadio7'");
    target.mZhekouRadio7 = (RadioButton) finder.castView(view, R.id.zhekou_radio_7, "field 'mZhekouRadio7'");
    view = finder.findRequiredView(source, R.id.zhekou_radio_8, "field 'mZhekouRadio8'");
    target.mZhekouRadio8 = (RadioButton) finder.castView(view, R.id.zhekou_radio_8, "field 'mZhekouRadio8'");
    view = finder.findRequiredView(source, R.id.zhekou_radio_9, "field 'mZhekouRadio9'");
    target.mZhekouRadio9 = (RadioButton) finder.castView(view, R.id.zhekou_radio_9, "field 'mZhekouRadio9'");
    view = finder.findRequiredView(source, R.id.zhekou_radioGroup, "field 'mZhekouRadioGroup'");
    target.mZhekouRadioGroup = (RadioGroup) finder.castView(view, R.id.zhekou_radioGroup, "field 'mZhekouRadioGroup'");
    view = finder.findRequiredView(source, R.id.zhekou_ed_number, "field 'mZhekouEdNumber'");
    target.mZhekouEdNumber = (EditText) finder.castView(view, R.id.zhekou_ed_number, "field 'mZhekouEdNumber'");
    view = finder.findRequiredView(source, R.id.zhekou_ed_youxiaoqi, "field 'mZhekouEdYouxiaoqi'");
    target.mZhekouEdYouxiaoqi = (EditText) finder.castView(view, R.id.zhekou_ed_youxiaoqi, "field 'mZhekouEdYouxiaoqi'");
    // These two inputs are checked for emptiness before the password dialog opens for the tihuo
    // kind.
    view = finder.findRequiredView(source, R.id.tihuo_ed_number, "field 'mTihuoEdNumber'");
    target.mTihuoEdNumber = (EditText) finder.castView(view, R.id.tihuo_ed_number, "field 'mTihuoEdNumber'");
    view = finder.findRequiredView(source, R.id.tihuo_ed_youxiaoqi, "field 'mTihuoEdYouxiaoqi'");
    target.mTihuoEdYouxiaoqi = (EditText) finder.castView(view, R.id.tihuo_ed_youxiaoqi, "field 'mTihuoEdYouxiaoqi'");
    view = finder.findRequiredView(source, R.id.AppWidget, "field 'mAppWidget'");
    target.mAppWidget = (LinearLayout) finder.castView(view, R.id.AppWidget, "field 'mAppWidget'");
    // The four buttons of the type group; their ids are the cases the fragment switches on when
    // the checked type changes.
    view = finder.findRequiredView(source, R.id.rb_dinggou, "field 'mRbDinggou'");
    target.mRbDinggou = (RadioButton) finder.castView(view, R.id.rb_dinggou, "field 'mRbDinggou'");
    view = finder.findRequiredView(source, R.id.rb_dazhe, "field 'mRbDazhe'");
    target.mRbDazhe = (RadioButton) finder.castView(view, R.id.rb_dazhe, "field 'mRbDazhe'");
    view = finder.findRequiredView(source, R.id.rb_tihuo, "field 'mRbTihuo'");
    target.mRbTihuo = (RadioButton) finder.castView(view, R.id.rb_tihuo, "field 'mRbTihuo'");
    view = finder.findRequiredView(source, R.id.rb_jifen, "field 'mRbJifen'");
    target.mRbJifen = (RadioButton) finder.castView(view, R.id.rb_jifen, "field 'mRbJifen'");
    // The fragment attaches its checked-change listener to this group, which decides which section
    // is visible and which branch submit takes.
    view = finder.findRequiredView(source, R.id.radioGroup_type, "field 'mRadioGroupType'");
    target.mRadioGroupType = (RadioGroup) finder.castView(view, R.id.radioGroup_type, "field 'mRadioGroupType'");
    view = finder.findRequiredView(source, R.id.layout_type, "field 'mLayoutType'");
    target.mLayoutType = (LinearLayout) finder.castView(view, R.id.layout_type, "field 'mLayoutType'");
    view = finder.findRequiredView(source, R.id.layout_zhouqi, "field 'mLayoutZhouqi'");
    target.mLayoutZhouqi = (LinearLayout) finder.castView(view, R.id.layout_zhouqi, "field 'mLayoutZhouqi'");
    // The four section layouts bound from here to layout_jifen are the ones the type listener
    // shows one at a time.
    view = finder.findRequiredView(source, R.id.layout_dinggouquan, "field 'mLayoutDinggouquan'");
    target.mLayoutDinggouquan = (LinearLayout) finder.castView(view, R.id.layout_dinggouquan, "field 'mLayoutDinggouquan'");
    view = finder.findRequiredView(source, R.id.layout_dazhequan, "field 'mLayoutDazhequan'");
    target.mLayoutDazhequan = (LinearLayout) finder.castView(view, R.id.layout_dazhequan, "field 'mLayoutDazhequan'");
    view = finder.findRequiredView(source, R.id.layout_tihuoquan, "field 'mLayoutTihuoquan'");
    target.mLayoutTihuoquan = (LinearLayout) finder.castView(view, R.id.layout_tihuoquan, "field 'mLayoutTihuoquan'");
    // The fragment attaches listeners to these eight buttons in onActivityCreated, so they must be
    // bound before that call.
    view = finder.findRequiredView(source, R.id.tihuo_radio_10, "field 'mTihuoRadio10'");
    target.mTihuoRadio10 = (RadioButton) finder.castView(view, R.id.tihuo_radio_10, "field 'mTihuoRadio10'");
    view = finder.findRequiredView(source, R.id.tihuo_radio_20, "field 'mTihuoRadio20'");
    target.mTihuoRadio20 = (RadioButton) finder.castView(view, R.id.tihuo_radio_20, "field 'mTihuoRadio20'");
    view = finder.findRequiredView(source, R.id.tihuo_radio_30, "field 'mTihuoRadio30'");
    target.mTihuoRadio30 = (RadioButton) finder.castView(view, R.id.tihuo_radio_30, "field 'mTihuoRadio30'");
    view = finder.findRequiredView(source, R.id.tihuo_radio_50, "field 'mTihuoRadio50'");
    target.mTihuoRadio50 = (RadioButton) finder.castView(view, R.id.tihuo_radio_50, "field 'mTihuoRadio50'");
    // The fragment reads the checked id of this group and of tihuo_radioGroup2 in turn when it
    // fills the sum.
    view = finder.findRequiredView(source, R.id.tihuo_radioGroup1, "field 'mTihuoRadioGroup1'");
    target.mTihuoRadioGroup1 = (RadioGroup) finder.castView(view, R.id.tihuo_radioGroup1, "field 'mTihuoRadioGroup1'");
    view = finder.findRequiredView(source, R.id.tihuo_radio_100, "field 'mTihuoRadio100'");
    target.mTihuoRadio100 = (RadioButton) finder.castView(view, R.id.tihuo_radio_100, "field 'mTihuoRadio100'");
    view = finder.findRequiredView(source, R.id.tihuo_radio_300, "field 'mTihuoRadio300'");
    target.mTihuoRadio300 = (RadioButton) finder.castView(view, R.id.tihuo_radio_300, "field 'mTihuoRadio300'");
    view = finder.findRequiredView(source, R.id.tihuo_radio_400, "field 'mTihuoRadio400'");
    target.mTihuoRadio400 = (RadioButton) finder.castView(view, R.id.tihuo_radio_400, "field 'mTihuoRadio400'");
    view = finder.findRequiredView(source, R.id.tihuo_radio_500, "field 'mTihuoRadio500'");
    target.mTihuoRadio500 = (RadioButton) finder.castView(view, R.id.tihuo_radio_500, "field 'mTihuoRadio500'");
    view = finder.findRequiredView(source, R.id.tihuo_radioGroup2, "field 'mTihuoRadioGroup2'");
    target.mTihuoRadioGroup2 = (RadioGroup) finder.castView(view, R.id.tihuo_radioGroup2, "field 'mTihuoRadioGroup2'");
    // The jifen section's two inputs; both must be non-empty before its password dialog is shown.
    view = finder.findRequiredView(source, R.id.jifen_ed_total, "field 'mJifenEdTotal'");
    target.mJifenEdTotal = (EditText) finder.castView(view, R.id.jifen_ed_total, "field 'mJifenEdTotal'");
    view = finder.findRequiredView(source, R.id.jifen_ed_number, "field 'mJifenEdNumber'");
    target.mJifenEdNumber = (EditText) finder.castView(view, R.id.jifen_ed_number, "field 'mJifenEdNumber'");
    // Last lookup; once bind returns, every annotated field of the fragment holds its view.
    view = finder.findRequiredView(source, R.id.layout_jifen, "field 'mLayoutJifen'");
    target.mLayoutJifen = (LinearLayout) finder.castView(view, R.id.layout_jifen, "field 'mLayoutJifen'");
  }

  @Override
  public void unbind(T target) {
    // After this, any fragment code that reads a view field gets null until the next bind.
    target.mNavigationView = null;
    target.mBtnSubmit = null;
    target.mDinggouRadio20 = null;
    target.mDinggouRadio300 = null;
    target.mDinggouRadio1000 = null;
    target.mDinggouRadioGroup = null;
    target.mDinggouEdNumber = null;
    target.mDinggouEdYouxiaoqi = null;
    target.mZhekouRadioAll = null;
    target.mZhekouRadio20 = null;
    target.mZhekouRadio300 = null;
    target.mZhekouRadio1000 = null;
    target.mZhekouRadioGroupGuige = null;
    target.mZhekouRadio7 = null;
    target.mZhekouRadio8 = null;
    target.mZhekouRadio9 = null;
    target.mZhekouRadioGroup = null;
    target.mZhekouEdNumber = null;
    target.mZhekouEdYouxiaoqi = null;
    target.mTihuoEdNumber = null;
    target.mTihuoEdYouxiaoqi = null;
    target.mAppWidget = null;
    target.mRbDinggou = null;
    target.mRbDazhe = null;
    target.mRbTihuo = null;
    target.mRbJifen = null;
    target.mRadioGroupType = null;
    target.mLayoutType = null;
    target.mLayoutZhouqi = null;
    target.mLayoutDinggouquan = null;
    target.mLayoutDazhequan = null;
    target.mLayoutTihuoquan = null;
    target.mTihuoRadio10 = null;
    target.mTihuoRadio20 = null;
    target.mTihuoRadio30 = null;
    target.mTihuoRadio50 = null;
    target.mTihuoRadioGroup1 = null;
    target.mTihuoRadio100 = null;
    target.mTihuoRadio300 = null;
    target.mTihuoRadio400 = null;
    target.mTihuoRadio500 = null;
    target.mTihuoRadioGroup2 = null;
    target.mJifenEdTotal = null;
    target.mJifenEdNumber = null;
    // A field added to bind must also be cleared here, or the fragment keeps a reference to a view
    // from a destroyed layout.
    target.mLayoutJifen = null;
  }
}
