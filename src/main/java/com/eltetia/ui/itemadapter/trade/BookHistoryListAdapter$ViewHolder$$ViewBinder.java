/*
 * Looks up each child view of a book history row by resource id and stores it in the matching
 * field of a BookHistoryListAdapter.ViewHolder, and clears those fields again in unbind.
 * ButterKnife.bind in the ViewHolder constructor reaches this binder, so bind runs once per
 * inflated row and the holder keeps the references while the row is recycled. bind and unbind
 * touch the same twenty-five fields in the same order. A field added to the holder's @Bind list
 * needs a matching lookup in bind and a matching reset in unbind. The binder keeps no state of its
 * own; everything lives in the target.
 */
package com.eltetia.ui.itemadapter.trade;

import android.view.View;

import butterknife.ButterKnife;

import com.eltetia.kim.R;

/**
 * The bound on T lets this binder write the holder's package-private fields directly, which only
 * works while it stays in the same package as BookHistoryListAdapter.
 */
public class BookHistoryListAdapter$ViewHolder$$ViewBinder<T extends BookHistoryListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
        target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");

        view = finder.findRequiredView(source, R.id.tv_amount, "field 'mTvAmount'");
        target.mTvAmount = finder.castView(view, R.id.tv_amount, "field 'mTvAmount'");

        view = finder.findRequiredView(source, R.id.tv_zd, "field 'mTvZd'");
        target.mTvZd = finder.castView(view, R.id.tv_zd, "field 'mTvZd'");

        view = finder.findRequiredView(source, R.id.tv_price_book, "field 'tv_price_book'");
        target.tv_price_book = finder.castView(view, R.id.tv_price_book, "field 'tv_price_book'");

        view = finder.findRequiredView(source, R.id.tv_zd_zdf, "field 'tv_zd_zdf'");
        target.tv_zd_zdf = finder.castView(view, R.id.tv_zd_zdf, "field 'tv_zd_zdf'");

        // mTvTuiding is declared as an ImageView in the holder, so R.id.tv_tuiding must be an
        // ImageView in the layout for this cast to succeed.
        view = finder.findRequiredView(source, R.id.tv_tuiding, "field 'mTvTuiding'");
        target.mTvTuiding = finder.castView(view, R.id.tv_tuiding, "field 'mTvTuiding'");

        view = finder.findRequiredView(source, R.id.tv_dingdanhao, "field 'mTvDingdanhao'");
        target.mTvDingdanhao = finder.castView(view, R.id.tv_dingdanhao, "field 'mTvDingdanhao'");

        view = finder.findRequiredView(source, R.id.tv_yudingleixing, "field 'mTvYudingleixing'");
        target.mTvYudingleixing = finder.castView(view, R.id.tv_yudingleixing, "field 'mTvYudingleixing'");

        view = finder.findRequiredView(source, R.id.tv_shouxufei, "field 'mTvShouxufei'");
        target.mTvShouxufei = finder.castView(view, R.id.tv_shouxufei, "field 'mTvShouxufei'");

        view = finder.findRequiredView(source, R.id.tv_jiesuanleixing, "field 'mTvJiesuanleixing'");
        target.mTvJiesuanleixing = finder.castView(view, R.id.tv_jiesuanleixing, "field 'mTvJiesuanleixing'");

        view = finder.findRequiredView(source, R.id.tv_heji, "field 'mTvHeji'");
        target.mTvHeji = finder.castView(view, R.id.tv_heji, "field 'mTvHeji'");

        view = finder.findRequiredView(source, R.id.tv_zhinajin, "field 'mTvZhinajin'");
        target.mTvZhinajin = finder.castView(view, R.id.tv_zhinajin, "field 'mTvZhinajin'");

        view = finder.findRequiredView(source, R.id.tv_zhekou, "field 'mTvZhekou'");
        target.mTvZhekou = finder.castView(view, R.id.tv_zhekou, "field 'mTvZhekou'");

        view = finder.findRequiredView(source, R.id.tv_yudingtime, "field 'mTvYudingtime'");
        target.mTvYudingtime = finder.castView(view, R.id.tv_yudingtime, "field 'mTvYudingtime'");

        view = finder.findRequiredView(source, R.id.tv_zhifuleixing, "field 'mTvZhifuleixing'");
        target.mTvZhifuleixing = finder.castView(view, R.id.tv_zhifuleixing, "field 'mTvZhifuleixing'");

        view = finder.findRequiredView(source, R.id.tv_quxiaotime, "field 'mTvQuxiaotime'");
        target.mTvQuxiaotime = finder.castView(view, R.id.tv_quxiaotime, "field 'mTvQuxiaotime'");

        // R.id.layout must be a LinearLayout. It is the block that getView shows or hides for each
        // position according to the click list.
        view = finder.findRequiredView(source, R.id.layout, "field 'mLayout'");
        target.mLayout = finder.castView(view, R.id.layout, "field 'mLayout'");

        view = finder.findRequiredView(source, R.id.tv_yudingjia, "field 'mTvyudingjia'");
        target.mTvyudingjia = finder.castView(view, R.id.tv_yudingjia, "field 'mTvyudingjia'");

        view = finder.findRequiredView(source, R.id.tv_tuidingjia, "field 'tv_tuidingjia'");
        target.tv_tuidingjia = finder.castView(view, R.id.tv_tuidingjia, "field 'tv_tuidingjia'");

        view = finder.findRequiredView(source, R.id.tv_dinggouplace, "field 'tv_dinggouplace'");
        target.tv_dinggouplace = finder.castView(view, R.id.tv_dinggouplace, "field 'tv_dinggouplace'");

        view = finder.findRequiredView(source, R.id.tv_dinggouhuilv, "field 'tv_dinggouhuilv'");
        target.tv_dinggouhuilv = finder.castView(view, R.id.tv_dinggouhuilv, "field 'tv_dinggouhuilv'");

        view = finder.findRequiredView(source, R.id.tv_tuidinghuilv, "field 'tv_tuidinghuilv'");
        target.tv_tuidinghuilv = finder.castView(view, R.id.tv_tuidinghuilv, "field 'tv_tuidinghuilv'");

        view = finder.findRequiredView(source, R.id.tv_country, "field 'tv_country'");
        target.tv_country = finder.castView(view, R.id.tv_country, "field 'tv_country'");

        // btn_done must be a Button. getView sets its label and visibility and attaches the share
        // click listener to it.
        view = finder.findRequiredView(source, R.id.btn_done, "field 'btn_done'");
        target.btn_done = finder.castView(view, R.id.btn_done, "field 'btn_done'");
    }

    /**
     * Nulls every field that bind set, so the holder drops its references to the row views. Any
     * access through this holder after that finds null until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.mIcon = null;
        target.mTvTitle = null;
        target.mTvAmount = null;
        target.mTvZd = null;
        target.tv_price_book = null;
        target.tv_zd_zdf = null;
        target.mTvTuiding = null;
        target.mTvDingdanhao = null;
        target.mTvYudingleixing = null;
        target.mTvShouxufei = null;
        target.mTvJiesuanleixing = null;
        target.mTvHeji = null;
        target.mTvZhinajin = null;
        target.mTvZhekou = null;
        target.mTvYudingtime = null;
        target.mTvZhifuleixing = null;
        target.mTvQuxiaotime = null;
        target.mLayout = null;
        target.mTvyudingjia = null;
        target.tv_tuidingjia = null;
        target.tv_dinggouplace = null;
        target.tv_dinggouhuilv = null;
        target.tv_tuidinghuilv = null;
        target.tv_country = null;
        target.btn_done = null;
    }
}
