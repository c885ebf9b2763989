/*
 * Connects each field of a GuadanListAdapter.ViewHolder to the matching view in an item layout,
 * and later lets go of those views. bind looks up every listed id in source through the Finder,
 * casts the view to the field's declared type and stores it on target. unbind sets the same fields
 * back to null. bind has to run before the holder's fields are read. unbind only clears the
 * references and leaves the views themselves untouched.
 */
package com.eltetia.ui.itemadapter.trade;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.kim.R;

public class GuadanListAdapter$ViewHolder$$ViewBinder<T extends GuadanListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines handles one field. findRequiredView throws with the quoted field
   * description in its message if the id is absent from source. castView, whose target type is
   * inferred from the assigned field, reports a wrongly typed view the same way. Because all
   * nineteen lookups are required, a layout missing any of these ids stops binding at that field,
   * and fields assigned before it keep their views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    // The description uses the holder's field name exactly as declared, tv_guige, so an error
    // message points at the right field even though this one breaks the m-prefixed pattern.
    view = finder.findRequiredView(source, R.id.tv_guige, "field 'tv_guige'");
    target.tv_guige = finder.castView(view, R.id.tv_guige, "field 'tv_guige'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'mTvAmount'");
    target.mTvAmount = finder.castView(view, R.id.tv_amount, "field 'mTvAmount'");
    view = finder.findRequiredView(source, R.id.tv_fangxiang, "field 'mTvFangxiang'");
    target.mTvFangxiang = finder.castView(view, R.id.tv_fangxiang, "field 'mTvFangxiang'");
    view = finder.findRequiredView(source, R.id.btn_done, "field 'mBtnDone'");
    target.mBtnDone = finder.castView(view, R.id.btn_done, "field 'mBtnDone'");
    view = finder.findRequiredView(source, R.id.none, "field 'mNone'");
    target.mNone = finder.castView(view, R.id.none, "field 'mNone'");
    view = finder.findRequiredView(source, R.id.tv_zd, "field 'mTvZd'");
    target.mTvZd = finder.castView(view, R.id.tv_zd, "field 'mTvZd'");
    view = finder.findRequiredView(source, R.id.tv_tuiding, "field 'mTvTuiding'");
    target.mTvTuiding = finder.castView(view, R.id.tv_tuiding, "field 'mTvTuiding'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_zhiying, "field 'mTvZhiying'");
    target.mTvZhiying = finder.castView(view, R.id.tv_zhiying, "field 'mTvZhiying'");
    view = finder.findRequiredView(source, R.id.tv_zhisun, "field 'mTvZhisun'");
    target.mTvZhisun = finder.castView(view, R.id.tv_zhisun, "field 'mTvZhisun'");
    view = finder.findRequiredView(source, R.id.tv_youhui, "field 'mTvYouhui'");
    target.mTvYouhui = finder.castView(view, R.id.tv_youhui, "field 'mTvYouhui'");
    view = finder.findRequiredView(source, R.id.tv_guadantime, "field 'mTvGuadantime'");
    target.mTvGuadantime = finder.castView(view, R.id.tv_guadantime, "field 'mTvGuadantime'");
    view = finder.findRequiredView(source, R.id.tv_booktime, "field 'mTvBooktime'");
    target.mTvBooktime = finder.castView(view, R.id.tv_booktime, "field 'mTvBooktime'");
    view = finder.findRequiredView(source, R.id.tv_dingdanhao, "field 'mTvDingdanhao'");
    target.mTvDingdanhao = finder.castView(view, R.id.tv_dingdanhao, "field 'mTvDingdanhao'");
    view = finder.findRequiredView(source, R.id.tv_country, "field 'mTvCountry'");
    target.mTvCountry = finder.castView(view, R.id.tv_country, "field 'mTvCountry'");
    // mLayout is the LinearLayout whose visibility the adapter switches from its per-position
    // expand flags.
    view = finder.findRequiredView(source, R.id.layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.tv_product_price, "field 'mTvProduct_price'");
    target.mTvProduct_price = finder.castView(view, R.id.tv_product_price, "field 'mTvProduct_price'");
  }

  /**
   * Clears the same nineteen fields that bind set, so the holder keeps no references to the item's
   * views once unbound. After this, reading any of them gives null.
   */
  @Override public void unbind(T target) {
    target.mIcon = null;
    target.mTvPrice = null;
    target.tv_guige = null;
    target.mTvAmount = null;
    target.mTvFangxiang = null;
    target.mBtnDone = null;
    target.mNone = null;
    target.mTvZd = null;
    target.mTvTuiding = null;
    target.mTvName = null;
    target.mTvZhiying = null;
    target.mTvZhisun = null;
    target.mTvYouhui = null;
    target.mTvGuadantime = null;
    target.mTvBooktime = null;
    target.mTvDingdanhao = null;
    target.mTvCountry = null;
    target.mLayout = null;
    target.mTvProduct_price = null;
  }
}
