/*
 * Connects BookOrderDetailActivity's view fields and click handling to the views found under a
 * source object, then clears those fields again. bind looks up each id with the ButterKnife
 * Finder, casts the view to the field's declared type and stores it on the target. Four of the
 * views (tv_tuiding, tv_qushiwu, btn_finish, layout_detail) also get a debounced click listener
 * that forwards to the target's onClick. unbind sets every field that bind filled back to null, so
 * the fields are usable only between a bind and the next unbind.
 */
package com.eltetia.ui.trade;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltetia.kim.R;

public class BookOrderDetailActivity$$ViewBinder<T extends BookOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required. findRequiredView throws when the id is absent under source, and
     * castView throws when the view is not the field's type. A layout missing any of these ids
     * therefore fails the whole bind rather than leaving a null field. The order of lookups only
     * decides which missing view is reported first.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Reassigning it after a listener is attached is
        // harmless, because each anonymous listener captures target and not view.
        View view;
        view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
        // castView takes its result type from the assignment, here SimpleDraweeView. The
        // description string only feeds the exception message.
        target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_price_book, "field 'mTvPriceBook'");
        target.mTvPriceBook = finder.castView(view, R.id.tv_price_book, "field 'mTvPriceBook'");
        view = finder.findRequiredView(source, R.id.tv_amount, "field 'mTvAmount'");
        target.mTvAmount = finder.castView(view, R.id.tv_amount, "field 'mTvAmount'");
        view = finder.findRequiredView(source, R.id.tv_price_zd, "field 'mTvPriceZd'");
        target.mTvPriceZd = finder.castView(view, R.id.tv_price_zd, "field 'mTvPriceZd'");
        view = finder.findRequiredView(source, R.id.tv_price_zdf, "field 'mTvPriceZdf'");
        target.mTvPriceZdf = finder.castView(view, R.id.tv_price_zdf, "field 'mTvPriceZdf'");
        view = finder.findRequiredView(source, R.id.more, "field 'mMore'");
        target.mMore = finder.castView(view, R.id.more, "field 'mMore'");
        // The description names both the field and the method, so a failure message also tells
        // that the click binding is lost.
        view = finder.findRequiredView(source, R.id.tv_tuiding, "field 'mTvTuiding' and method 'onClick'");
        target.mTvTuiding = finder.castView(view, R.id.tv_tuiding, "field 'mTvTuiding'");
        // DebouncingOnClickListener ignores further clicks until a reset it posts has run on the
        // main thread, so a rapid double tap reaches target.onClick once. doClick receives the
        // clicked view, and onClick switches on that view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_order_no, "field 'mTvOrderNo'");
        target.mTvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'mTvOrderNo'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.tv_shouxufei, "field 'mTvShouxufei'");
        target.mTvShouxufei = finder.castView(view, R.id.tv_shouxufei, "field 'mTvShouxufei'");
        view = finder.findRequiredView(source, R.id.tv_qushiwu, "field 'mTvQushiwu' and method 'onClick'");
        target.mTvQushiwu = finder.castView(view, R.id.tv_qushiwu, "field 'mTvQushiwu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv6, "field 'mTv6'");
        target.mTv6 = finder.castView(view, R.id.tv6, "field 'mTv6'");
        view = finder.findRequiredView(source, R.id.tv_book_price, "field 'tv_book_price'");
        target.tv_book_price = finder.castView(view, R.id.tv_book_price, "field 'tv_book_price'");
        view = finder.findRequiredView(source, R.id.tv_fangxiang, "field 'tv_fangxiang'");
        target.tv_fangxiang = finder.castView(view, R.id.tv_fangxiang, "field 'tv_fangxiang'");
        view = finder.findRequiredView(source, R.id.tv_country, "field 'mTvcountry'");
        target.mTvcountry = finder.castView(view, R.id.tv_country, "field 'mTvcountry'");
        view = finder.findRequiredView(source, R.id.btn_finish, "field 'mBtnFinish' and method 'onClick'");
        target.mBtnFinish = finder.castView(view, R.id.btn_finish, "field 'mBtnFinish'");
        // Clicks on btn_finish reach the same target.onClick as the other three listeners. The
        // activity tells them apart only by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_dinggoufei, "field 'mTvDinggoufei'");
        target.mTvDinggoufei = finder.castView(view, R.id.tv_dinggoufei, "field 'mTvDinggoufei'");
        view = finder.findRequiredView(source, R.id.tv_zhinajin, "field 'mTvZhinajin'");
        target.mTvZhinajin = finder.castView(view, R.id.tv_zhinajin, "field 'mTvZhinajin'");
        view = finder.findRequiredView(source, R.id.tv_dinggoufei_single, "field 'tv_dinggoufei_single'");
        target.tv_dinggoufei_single = finder.castView(view, R.id.tv_dinggoufei_single, "field 'tv_dinggoufei_single'");
        view = finder.findRequiredView(source, R.id.tv_shouxufei_single, "field 'tv_shouxufei_single'");
        target.tv_shouxufei_single = finder.castView(view, R.id.tv_shouxufei_single, "field 'tv_shouxufei_single'");
        view = finder.findRequiredView(source, R.id.tv_zhifuleixing, "field 'tv_zhifuleixing'");
        target.tv_zhifuleixing = finder.castView(view, R.id.tv_zhifuleixing, "field 'tv_zhifuleixing'");
        // layout_detail is a RelativeLayout, and giving it a click listener also makes it
        // clickable.
        view = finder.findRequiredView(source, R.id.layout_detail, "field 'layout_detail' and method 'onClick'");
        target.layout_detail = finder.castView(view, R.id.layout_detail, "field 'layout_detail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.stock_price_text, "field 'stock_price_text'");
        target.stock_price_text = finder.castView(view, R.id.stock_price_text, "field 'stock_price_text'");
        view = finder.findRequiredView(source, R.id.tv_book_rate, "field 'tv_book_rate'");
        target.tv_book_rate = finder.castView(view, R.id.tv_book_rate, "field 'tv_book_rate'");
        view = finder.findRequiredView(source, R.id.tv_order_zhekou, "field 'tv_order_zhekou'");
        target.tv_order_zhekou = finder.castView(view, R.id.tv_order_zhekou, "field 'tv_order_zhekou'");
        view = finder.findRequiredView(source, R.id.layout_quota, "field 'layout_quota'");
        target.layout_quota = finder.castView(view, R.id.layout_quota, "field 'layout_quota'");
        view = finder.findRequiredView(source, R.id.icon_pic_country, "field 'icon_pic_country'");
        target.icon_pic_country = finder.castView(view, R.id.icon_pic_country, "field 'icon_pic_country'");
        view = finder.findRequiredView(source, R.id.layout_zhiyingzhisun, "field 'layout_zhiyingzhisun'");
        target.layout_zhiyingzhisun = finder.castView(view, R.id.layout_zhiyingzhisun, "field 'layout_zhiyingzhisun'");
        // Only the RecyclerView references are stored here. Their layout managers, decorations and
        // adapters are set later by the activity.
        view = finder.findRequiredView(source, R.id.zhiying_recyclerview, "field 'zhiying_recyclerview'");
        target.zhiying_recyclerview = finder.castView(view, R.id.zhiying_recyclerview, "field 'zhiying_recyclerview'");
        view = finder.findRequiredView(source, R.id.zhisun_recyclerview, "field 'zhisun_recyclerview'");
        target.zhisun_recyclerview = finder.castView(view, R.id.zhisun_recyclerview, "field 'zhisun_recyclerview'");
    }

    /**
     * Clears the same 31 fields that bind set, so the activity no longer references those views.
     * The click listeners attached during bind stay on the views themselves.
     */
    @Override public void unbind(T target) {
        target.mIcon = null;
        target.mTvTitle = null;
        target.mTvPriceBook = null;
        target.mTvAmount = null;
        target.mTvPriceZd = null;
        target.mTvPriceZdf = null;
        target.mMore = null;
        target.mTvTuiding = null;
        target.mTvOrderNo = null;
        target.mTvTime = null;
        target.mTvShouxufei = null;
        target.mTvQushiwu = null;
        target.mTv6 = null;
        target.tv_book_price = null;
        target.tv_fangxiang = null;
        target.mTvcountry = null;
        target.mBtnFinish = null;
        target.mTvDinggoufei = null;
        target.mTvZhinajin = null;
        target.tv_dinggoufei_single = null;
        target.tv_shouxufei_single = null;
        target.tv_zhifuleixing = null;
        target.layout_detail = null;
        target.stock_price_text = null;
        target.tv_book_rate = null;
        target.tv_order_zhekou = null;
        target.layout_quota = null;
        target.icon_pic_country = null;
        target.layout_zhiyingzhisun = null;
        target.zhiying_recyclerview = null;
        target.zhisun_recyclerview = null;
    }
}
