/*
 * Connects AgentSpaceActivity's layout to its fields. bind looks up each view by resource id,
 * casts it to the field's declared type and stores it on the target. For eight ids (seven stored
 * fields plus iv_back) it also attaches a debouncing click listener that forwards to the
 * activity's single onClick. unbind clears the same fields again so the activity stops holding
 * view references. Every lookup is required, so bind only succeeds once the layout containing all
 * these ids has been set.
 */
package com.eltetia.ui.agent;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.kim.R;
import com.eltetia.widget.badge.BadgeWidget;

/**
 * The type parameter is bounded by AgentSpaceActivity so the binder can write that activity's
 * package-private fields directly, and a subclass of the activity is bound by the same code.
 */
public class AgentSpaceActivity$$ViewBinder<T extends AgentSpaceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in; for an activity bound with
   * ButterKnife.bind(this) that is the activity itself. target is final because the anonymous
   * listeners below capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent and uses the quoted description in its
    // message. A layout change that drops any of these ids therefore fails here at bind time, not
    // later as a NullPointerException in the activity.
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    // castView casts to the field's declared type, here SimpleDraweeView. A layout that puts a
    // different view class under this id fails at this step.
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'mTv1'");
    target.mTv1 = finder.castView(view, R.id.tv_1, "field 'mTv1'");
    view = finder.findRequiredView(source, R.id.tv_agentnumber, "field 'mTvAgentnumber'");
    target.mTvAgentnumber = finder.castView(view, R.id.tv_agentnumber, "field 'mTvAgentnumber'");
    view = finder.findRequiredView(source, R.id.tv_dongjie_question, "field 'mTvDongjieQuestion'");
    target.mTvDongjieQuestion = finder.castView(view, R.id.tv_dongjie_question, "field 'mTvDongjieQuestion'");
    view = finder.findRequiredView(source, R.id.tv_dongjie, "field 'mTvDongjie'");
    target.mTvDongjie = finder.castView(view, R.id.tv_dongjie, "field 'mTvDongjie'");
    view = finder.findRequiredView(source, R.id.bw_newcustmor, "field 'mBwNewcustmor'");
    target.mBwNewcustmor = finder.castView(view, R.id.bw_newcustmor, "field 'mBwNewcustmor'");
    view = finder.findRequiredView(source, R.id.tv_attention, "field 'mTvAttention'");
    target.mTvAttention = finder.castView(view, R.id.tv_attention, "field 'mTvAttention'");
    // The description names both the field and onClick because this view is used twice: it is
    // stored in mLayoutJifen and also given a click listener.
    view = finder.findRequiredView(source, R.id.layout_jifen, "field 'mLayoutJifen' and method 'onClick'");
    target.mLayoutJifen = finder.castView(view, R.id.layout_jifen, "field 'mLayoutJifen'");
    // DebouncingOnClickListener suppresses a second click that arrives before the first one has
    // been handled, so a quick double tap yields one onClick call. Every listener in this method
    // passes the clicked view to target.onClick, which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_youhuiquan, "field 'mTvYouhuiquan'");
    target.mTvYouhuiquan = finder.castView(view, R.id.tv_youhuiquan, "field 'mTvYouhuiquan'");
    view = finder.findRequiredView(source, R.id.tv_kehu, "field 'mTvKehu'");
    target.mTvKehu = finder.castView(view, R.id.tv_kehu, "field 'mTvKehu'");
    view = finder.findRequiredView(source, R.id.bw_youhuiquan, "field 'mBwYouhuiquan'");
    target.mBwYouhuiquan = finder.castView(view, R.id.bw_youhuiquan, "field 'mBwYouhuiquan'");
    view = finder.findRequiredView(source, R.id.layout_youhuiquan, "field 'mLayoutYouhuiquan' and method 'onClick'");
    target.mLayoutYouhuiquan = finder.castView(view, R.id.layout_youhuiquan, "field 'mLayoutYouhuiquan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id layout_agent_history is stored under the differently named field mLayoutAgent.
    // Renaming either side must keep this pairing in both bind and unbind.
    view = finder.findRequiredView(source, R.id.layout_agent_history, "field 'mLayoutAgent' and method 'onClick'");
    target.mLayoutAgent = finder.castView(view, R.id.layout_agent_history, "field 'mLayoutAgent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_jingjiren, "field 'iv_jingjiren'");
    target.iv_jingjiren = finder.castView(view, R.id.iv_jingjiren, "field 'iv_jingjiren'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onClick'");
    target.mLoginBtn = finder.castView(view, R.id.login_btn, "field 'mLoginBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.AppWidget, "field 'mAppWidget'");
    target.mAppWidget = finder.castView(view, R.id.AppWidget, "field 'mAppWidget'");
    view = finder.findRequiredView(source, R.id.tv_my_customer, "field 'mTvMyCustomer'");
    target.mTvMyCustomer = finder.castView(view, R.id.tv_my_customer, "field 'mTvMyCustomer'");
    view = finder.findRequiredView(source, R.id.layout_account, "field 'mLayoutAccount' and method 'onClick'");
    target.mLayoutAccount = finder.castView(view, R.id.layout_account, "field 'mLayoutAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four left and four right card views below are filled from the SHARE rules response in
    // AgentSpaceActivity.onSuccess.
    view = finder.findRequiredView(source, R.id.tv_left_amount, "field 'mTvLeftAmount'");
    target.mTvLeftAmount = finder.castView(view, R.id.tv_left_amount, "field 'mTvLeftAmount'");
    view = finder.findRequiredView(source, R.id.tv_left_chanpin, "field 'mTvLeftChanpin'");
    target.mTvLeftChanpin = finder.castView(view, R.id.tv_left_chanpin, "field 'mTvLeftChanpin'");
    view = finder.findRequiredView(source, R.id.tv_left_type, "field 'mTvLeftType'");
    target.mTvLeftType = finder.castView(view, R.id.tv_left_type, "field 'mTvLeftType'");
    view = finder.findRequiredView(source, R.id.tv_left_digit, "field 'mTvLeftDigit'");
    target.mTvLeftDigit = finder.castView(view, R.id.tv_left_digit, "field 'mTvLeftDigit'");
    view = finder.findRequiredView(source, R.id.tv_right_amount, "field 'mTvRightAmount'");
    target.mTvRightAmount = finder.castView(view, R.id.tv_right_amount, "field 'mTvRightAmount'");
    view = finder.findRequiredView(source, R.id.tv_right_chanpin, "field 'mTvRightChanpin'");
    target.mTvRightChanpin = finder.castView(view, R.id.tv_right_chanpin, "field 'mTvRightChanpin'");
    view = finder.findRequiredView(source, R.id.tv_right_type, "field 'mTvRightType'");
    target.mTvRightType = finder.castView(view, R.id.tv_right_type, "field 'mTvRightType'");
    view = finder.findRequiredView(source, R.id.tv_right_digit, "field 'mTvRightDigit'");
    target.mTvRightDigit = finder.castView(view, R.id.tv_right_digit, "field 'mTvRightDigit'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv_2'");
    target.tv_2 = finder.castView(view, R.id.tv_2, "field 'tv_2'");
    // tv_question is both a field and a click source; onClick routes its id to
    // startAgentWelcomeActivity.
    view = finder.findRequiredView(source, R.id.tv_question, "field 'tv_question' and method 'onClick'");
    target.tv_question = finder.castView(view, R.id.tv_question, "field 'tv_question'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_kehu, "field 'mLayoutKehu' and method 'onClick'");
    target.mLayoutKehu = finder.castView(view, R.id.layout_kehu, "field 'mLayoutKehu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_zhekou and layout_shouxufei get no listener. The activity only hides them when its
    // rules response has no entry for the matching card.
    view = finder.findRequiredView(source, R.id.layout_zhekou, "field 'mLayoutZhekou'");
    target.mLayoutZhekou = finder.castView(view, R.id.layout_zhekou, "field 'mLayoutZhekou'");
    view = finder.findRequiredView(source, R.id.layout_shouxufei, "field 'mLayoutShouxufei'");
    target.mLayoutShouxufei = finder.castView(view, R.id.layout_shouxufei, "field 'mLayoutShouxufei'");
    // iv_back gets a listener but no field, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets each of the 33 bound fields to null but leaves the click listeners attached to the views.
   * After this the activity's view fields must not be used until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mIcon = null;
    target.mTv1 = null;
    target.mTvAgentnumber = null;
    target.mTvDongjieQuestion = null;
    target.mTvDongjie = null;
    target.mBwNewcustmor = null;
    target.mTvAttention = null;
    target.mLayoutJifen = null;
    target.mTvYouhuiquan = null;
    target.mTvKehu = null;
    target.mBwYouhuiquan = null;
    target.mLayoutYouhuiquan = null;
    target.mLayoutAgent = null;
    target.iv_jingjiren = null;
    target.mIvRight = null;
    target.mIvLeft = null;
    target.mLoginBtn = null;
    target.mAppWidget = null;
    target.mTvMyCustomer = null;
    target.mLayoutAccount = null;
    target.mTvLeftAmount = null;
    target.mTvLeftChanpin = null;
    target.mTvLeftType = null;
    target.mTvLeftDigit = null;
    target.mTvRightAmount = null;
    target.mTvRightChanpin = null;
    target.mTvRightType = null;
    target.mTvRightDigit = null;
    target.tv_2 = null;
    target.tv_question = null;
    target.mLayoutKehu = null;
    target.mLayoutZhekou = null;
    target.mLayoutShouxufei = null;
  }
}
