/*
 * Binds MyFragment's annotated view fields and its single onClick handler to the views under a
 * given root. bind walks a fixed list of layout ids in order. For each id it looks the view up
 * with the Finder, casts it to the field's declared type and stores it on the target. For
 * clickable ids it also attaches a debouncing listener that forwards to target.onClick. unbind
 * later sets every field that bind assigned back to null. All state lives on the target, so bind
 * must run before the fragment reads any field, and unbind must run after its last use.
 */
package com.eltetia.ui.me;

import android.view.View;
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
 * The type parameter lets the same binder fill any subclass of MyFragment, because every field it
 * writes and the onClick it calls are reached through the MyFragment type. Those fields cannot be
 * private, since this class assigns them directly from the same package.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * source is the root to search, here the inflated layout the fragment passes to
     * ButterKnife.bind in onCreateView, and finder decides how an id is looked up in it. Steps run
     * in a fixed order and stop at the first missing or mistyped view. The fields bound so far
     * stay set and the rest stay untouched.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // A single local is reused for every lookup. Each listener block attaches to whatever view
        // it holds at that moment, so a listener must be set before view is reassigned by the next
        // lookup.
        View view;
        // findRequiredView throws when the id is absent from source. The quoted text only names
        // the field in that exception's message. A layout without R.id.bw_shoppingcart therefore
        // fails bind outright rather than leaving mBwShoppingcart null.
        view = finder.findRequiredView(source, R.id.bw_shoppingcart, "field 'mBwShoppingcart'");
        // castView casts to the field's declared type, BadgeWidget here, and throws with the same
        // text if the view found has another class.
        target.mBwShoppingcart = finder.castView(view, R.id.bw_shoppingcart, "field 'mBwShoppingcart'");
        view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
        target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_phonenum, "field 'mTvPhonenum'");
        target.mTvPhonenum = finder.castView(view, R.id.tv_phonenum, "field 'mTvPhonenum'");
        // iv_agent gets no listener here. The fragment attaches its own plain click listener in
        // onActivityCreated, so taps on it bypass both debouncing and the login check at the top
        // of onClick.
        view = finder.findRequiredView(source, R.id.iv_agent, "field 'iv_agent'");
        target.iv_agent = finder.castView(view, R.id.iv_agent, "field 'iv_agent'");
        // The description names both uses of this view, so the exception for a missing id reports
        // the field and the handler together.
        view = finder.findRequiredView(source, R.id.layout_account, "field 'mLayoutAccount' and method 'onClick'");
        target.mLayoutAccount = finder.castView(view, R.id.layout_account, "field 'mLayoutAccount'");
        // The listener is assigned after the cast, so a type mismatch throws before anything is
        // attached to this view.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    // ButterKnife's DebouncingOnClickListener runs doClick only while its shared
                    // enabled flag is set. It clears the flag on a click and posts a task to set
                    // it again. A second tap on any debounced view before that task runs is
                    // dropped, so two rapid taps reach onClick once.
                    @Override
                    public void doClick(View view) {
                        // Every clickable view forwards to the same target.onClick, which switches
                        // on view.getId(). The view passed here is the one clicked, so the id, not
                        // the listener, selects the action.
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_account, "field 'mTvAccount'");
        target.mTvAccount = finder.castView(view, R.id.tv_account, "field 'mTvAccount'");
        // mIvQiandao is declared as a TextView in the fragment, so the layout view with id
        // iv_qiandao must be a TextView or castView throws. The fragment later sets its text and
        // clickability from the sign-in responses.
        view = finder.findRequiredView(source, R.id.iv_qiandao, "field 'mIvQiandao' and method 'onClick'");
        target.mIvQiandao = finder.castView(view, R.id.iv_qiandao, "field 'mIvQiandao'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.customer_service, "field 'mCustomerService' and method 'onClick'");
        target.mCustomerService = finder.castView(view, R.id.customer_service, "field 'mCustomerService'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_message, "field 'mTvMessage' and method 'onClick'");
        target.mTvMessage = finder.castView(view, R.id.tv_message, "field 'mTvMessage'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_message, "field 'mIvMessage' and method 'onClick'");
        target.mIvMessage = finder.castView(view, R.id.iv_message, "field 'mIvMessage'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        // iv_notice and iv_service are bound without listeners; the fragment only toggles their
        // visibility, from getData and updateChat respectively.
        view = finder.findRequiredView(source, R.id.iv_notice, "field 'iv_notice'");
        target.iv_notice = finder.castView(view, R.id.iv_notice, "field 'iv_notice'");
        view = finder.findRequiredView(source, R.id.iv_service, "field 'iv_service'");
        target.iv_service = finder.castView(view, R.id.iv_service, "field 'iv_service'");
        view = finder.findRequiredView(source, R.id.ll_home_option, "field 'mLlHomeOption'");
        target.mLlHomeOption = finder.castView(view, R.id.ll_home_option, "field 'mLlHomeOption'");
        view = finder.findRequiredView(source, R.id.tv_keyongyue, "field 'mTvKeyongyue'");
        target.mTvKeyongyue = finder.castView(view, R.id.tv_keyongyue, "field 'mTvKeyongyue'");
        view = finder.findRequiredView(source, R.id.tv_dongjie_question, "field 'mTvDongjieQuestion' and method 'onClick'");
        target.mTvDongjieQuestion = finder.castView(view, R.id.tv_dongjie_question, "field 'mTvDongjieQuestion'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_dongjie, "field 'mTvDongjie'");
        target.mTvDongjie = finder.castView(view, R.id.tv_dongjie, "field 'mTvDongjie'");
        view = finder.findRequiredView(source, R.id.tv_jifen, "field 'mTvJifen'");
        target.mTvJifen = finder.castView(view, R.id.tv_jifen, "field 'mTvJifen'");
        view = finder.findRequiredView(source, R.id.layout_myAssets, "field 'mLayoutMyAssets' and method 'onClick'");
        target.mLayoutMyAssets = finder.castView(view, R.id.layout_myAssets, "field 'mLayoutMyAssets'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.layout_pingcang, "field 'mLayoutPingcang' and method 'onClick'");
        target.mLayoutPingcang = finder.castView(view, R.id.layout_pingcang, "field 'mLayoutPingcang'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_chicangdan, "field 'mTvChicangdan'");
        target.mTvChicangdan = finder.castView(view, R.id.tv_chicangdan, "field 'mTvChicangdan'");
        view = finder.findRequiredView(source, R.id.bw_chicangdan, "field 'mBwChicangdan'");
        target.mBwChicangdan = finder.castView(view, R.id.bw_chicangdan, "field 'mBwChicangdan'");
        view = finder.findRequiredView(source, R.id.layout_chicangdan, "field 'mLayoutChicangdan' and method 'onClick'");
        target.mLayoutChicangdan = finder.castView(view, R.id.layout_chicangdan, "field 'mLayoutChicangdan'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_youhuiquan, "field 'mTvYouhuiquan'");
        target.mTvYouhuiquan = finder.castView(view, R.id.tv_youhuiquan, "field 'mTvYouhuiquan'");
        view = finder.findRequiredView(source, R.id.bw_youhuiquan, "field 'mBwYouhuiquan'");
        target.mBwYouhuiquan = finder.castView(view, R.id.bw_youhuiquan, "field 'mBwYouhuiquan'");
        view = finder.findRequiredView(source, R.id.layout_youhuiquan, "field 'mLayoutYouhuiquan' and method 'onClick'");
        target.mLayoutYouhuiquan = finder.castView(view, R.id.layout_youhuiquan, "field 'mLayoutYouhuiquan'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_attention, "field 'mTvAttention'");
        target.mTvAttention = finder.castView(view, R.id.tv_attention, "field 'mTvAttention'");
        // Taps on layout_jifen and layout_choujiang go through onClick like the rest. There they
        // start server time checks rather than opening a screen directly, so the screen change
        // waits for a response.
        view = finder.findRequiredView(source, R.id.layout_jifen, "field 'mLayoutJifen' and method 'onClick'");
        target.mLayoutJifen = finder.castView(view, R.id.layout_jifen, "field 'mLayoutJifen'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.layout_choujiang, "field 'mLayoutChoujiang' and method 'onClick'");
        target.mLayoutChoujiang = finder.castView(view, R.id.layout_choujiang, "field 'mLayoutChoujiang'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        // layout_agent is bound like the others, but onClick lets it through even when the login
        // flag is unset and then gates it on the broker status instead.
        view = finder.findRequiredView(source, R.id.layout_agent, "field 'mLayoutAgent' and method 'onClick'");
        target.mLayoutAgent = finder.castView(view, R.id.layout_agent, "field 'mLayoutAgent'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.bw_unpay, "field 'mBwUnpay'");
        target.mBwUnpay = finder.castView(view, R.id.bw_unpay, "field 'mBwUnpay'");
        view = finder.findRequiredView(source, R.id.layout_unpay, "field 'mLayoutUnpay' and method 'onClick'");
        target.mLayoutUnpay = finder.castView(view, R.id.layout_unpay, "field 'mLayoutUnpay'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.bw_unsend, "field 'mBwUnsend'");
        target.mBwUnsend = finder.castView(view, R.id.bw_unsend, "field 'mBwUnsend'");
        view = finder.findRequiredView(source, R.id.layout_unsend, "field 'mLayoutUnsend' and method 'onClick'");
        target.mLayoutUnsend = finder.castView(view, R.id.layout_unsend, "field 'mLayoutUnsend'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.bw_unreceive, "field 'mBwUnreceive'");
        target.mBwUnreceive = finder.castView(view, R.id.bw_unreceive, "field 'mBwUnreceive'");
        view = finder.findRequiredView(source, R.id.layout_unreceive, "field 'mLayoutUnreceive' and method 'onClick'");
        target.mLayoutUnreceive = finder.castView(view, R.id.layout_unreceive, "field 'mLayoutUnreceive'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.layout_myorder, "field 'mLayoutMyorder' and method 'onClick'");
        target.mLayoutMyorder = finder.castView(view, R.id.layout_myorder, "field 'mLayoutMyorder'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.layout_rule, "field 'mLayoutRule' and method 'onClick'");
        target.mLayoutRule = finder.castView(view, R.id.layout_rule, "field 'mLayoutRule'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.layout_aboutus, "field 'mLayoutAboutus' and method 'onClick'");
        target.mLayoutAboutus = finder.castView(view, R.id.layout_aboutus, "field 'mLayoutAboutus'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.AppWidget, "field 'mAppWidget'");
        target.mAppWidget = finder.castView(view, R.id.AppWidget, "field 'mAppWidget'");
        view = finder.findRequiredView(source, R.id.tv_agent, "field 'tv_agent'");
        target.tv_agent = finder.castView(view, R.id.tv_agent, "field 'tv_agent'");
        view = finder.findRequiredView(source, R.id.tv_choujiang, "field 'tv_choujiang'");
        target.tv_choujiang = finder.castView(view, R.id.tv_choujiang, "field 'tv_choujiang'");
        view = finder.findRequiredView(source, R.id.bw_guadan, "field 'mBwGuadan'");
        target.mBwGuadan = finder.castView(view, R.id.bw_guadan, "field 'mBwGuadan'");
        // From here on each id carries a method but no field, so the view is looked up only to
        // attach the listener. findRequiredView still throws if the layout lacks the id, even
        // though no field depends on it.
        view = finder.findRequiredView(source, R.id.layout_gouwuche, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.layout_guanzhu, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        // layout_guadan has no field, so the fragment shows or hides it through
        // getView().findViewById when the pending-rule response arrives.
        view = finder.findRequiredView(source, R.id.layout_guadan, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
    }

    /**
     * Sets to null the 43 fields that bind assigned, in the same order. The click listeners stay
     * on the views. After this call every one of these fields reads null from the fragment, so it
     * belongs after the last view access, as in onDestroyView.
     */
    @Override
    public void unbind(T target) {
        target.mBwShoppingcart = null;
        target.mIcon = null;
        target.mTvName = null;
        target.mTvPhonenum = null;
        target.iv_agent = null;
        target.mLayoutAccount = null;
        target.mTvAccount = null;
        target.mIvQiandao = null;
        target.mCustomerService = null;
        target.mTvMessage = null;
        target.mIvMessage = null;
        target.iv_notice = null;
        target.iv_service = null;
        target.mLlHomeOption = null;
        target.mTvKeyongyue = null;
        target.mTvDongjieQuestion = null;
        target.mTvDongjie = null;
        target.mTvJifen = null;
        target.mLayoutMyAssets = null;
        target.mLayoutPingcang = null;
        target.mTvChicangdan = null;
        target.mBwChicangdan = null;
        target.mLayoutChicangdan = null;
        target.mTvYouhuiquan = null;
        target.mBwYouhuiquan = null;
        target.mLayoutYouhuiquan = null;
        target.mTvAttention = null;
        target.mLayoutJifen = null;
        target.mLayoutChoujiang = null;
        target.mLayoutAgent = null;
        target.mBwUnpay = null;
        target.mLayoutUnpay = null;
        target.mBwUnsend = null;
        target.mLayoutUnsend = null;
        target.mBwUnreceive = null;
        target.mLayoutUnreceive = null;
        target.mLayoutMyorder = null;
        target.mLayoutRule = null;
        target.mLayoutAboutus = null;
        target.mAppWidget = null;
        target.tv_agent = null;
        target.tv_choujiang = null;
        target.mBwGuadan = null;
    }
}
