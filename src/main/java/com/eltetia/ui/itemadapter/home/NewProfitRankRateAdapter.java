/*
 * Fills the rows of a profit-rate ranking list from NewRankInfo.Profit records, reusing a recycled
 * row view and its ButterKnife-bound ViewHolder. getView shows the rank badge through setOrder,
 * then the trade-type tag, prices, holding time and profit figures. It then opens or collapses the
 * detail section according to the matching entry of clickList. clickList is shared state owned by
 * the caller: it must be supplied through setClickList before the list is drawn and must hold one
 * flag per item. A changed flag shows only once the list is redrawn.
 */
package com.eltetia.ui.itemadapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.api.data.home.NewRankInfo;
import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.base.STBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益率排行榜Adapter
 */
public class NewProfitRankRateAdapter extends STBaseAdapter<NewRankInfo.Profit> {
    /**
     * Per-row expansion flags indexed like the item list; true shows the detail layout and the up
     * arrow.
     */
    private ArrayList<Boolean> clickList;

    public ArrayList<Boolean> getClickList() {
        return clickList;
    }

    public void setClickList(ArrayList<Boolean> list) {
        this.clickList = list;
    }

    public NewProfitRankRateAdapter(Context context, List<NewRankInfo.Profit> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = getInflaterView(R.layout.adapter_item_newrank);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        NewRankInfo.Profit profitability = getItem(position);
        setOrder(viewHolder, profitability.getIndex());
        // Trade type 1 gets the 现 tag on the xianjia_bg background; any other value, including 0,
        // falls to the 结 tag on jiesuan_bg.
        if (profitability.getTradeType() == 1) {
            viewHolder.mTvYudingleixing.setText("现");
            viewHolder.mTvYudingleixing.setBackgroundResource(R.drawable.xianjia_bg);
        } else {
            viewHolder.mTvYudingleixing.setText("结");
            viewHolder.mTvYudingleixing.setBackgroundResource(R.drawable.jiesuan_bg);
        }

        // Units are added by string concatenation, so an amount of 3 shows as 3批 and a percent of
        // 12.5 shows as 12.5%.
        viewHolder.mTvPriceBook.setText("¥" + profitability.getUnitTradeDeposit());
        viewHolder.mTvAmount.setText(profitability.getAmount() + "批");

        viewHolder.mTvDinggouhuilv.setText("定购汇率：" + profitability.getBuildMarketPrice());
        viewHolder.mTvTuidinghuilv.setText("退定汇率：" + profitability.getLiquidateMarketPrice());
        viewHolder.mTvChichangtime.setText("持仓时长：" + profitability.getTime());
        viewHolder.mTvUsername.setText(profitability.getUserName());
        viewHolder.mTvZd.setText(profitability.getProfitLoss() + "元");
        viewHolder.mTvZdZdf.setText(profitability.getPercent() + "%");
        viewHolder.mTvCountry.setText(profitability.getCountry());
        viewHolder.mTvTitle.setText(profitability.getProductName());
        // Throws if clickList is null or holds fewer than position + 1 entries.
        if (clickList.get(position)) {
            viewHolder.mLayout.setVisibility(View.VISIBLE);
            viewHolder.mTvMore.setImageResource(R.drawable.btn_shangla);
        } else {
            viewHolder.mLayout.setVisibility(View.GONE);
            viewHolder.mTvMore.setImageResource(R.drawable.icon_down_arrow);
        }
        return convertView;
    }

    /**
     * Both views are made visible first so that a recycled row with one of them hidden is reset.
     * Ranks 1 to 3 then show a medal image and hide the number. Any other value, for example 5,
     * shows the text 5 and hides the medal.
     */
    private void setOrder(ViewHolder viewHolder, int order) {
        viewHolder.mIvMedal.setVisibility(View.VISIBLE);
        viewHolder.mTvRank.setVisibility(View.VISIBLE);
        if (order == 1) {
            viewHolder.mIvMedal.setImageResource(R.drawable.icon_paiming_1);
            viewHolder.mTvRank.setVisibility(View.GONE);
        } else if (order == 2) {
            viewHolder.mIvMedal.setImageResource(R.drawable.icon_paiming_2);
            viewHolder.mTvRank.setVisibility(View.GONE);
        } else if (order == 3) {
            viewHolder.mIvMedal.setImageResource(R.drawable.icon_paiming_3);
            viewHolder.mTvRank.setVisibility(View.GONE);
        } else {
            viewHolder.mTvRank.setText(String.valueOf(order));
            viewHolder.mIvMedal.setVisibility(View.GONE);
        }
    }

    static class ViewHolder {
        @Bind(R.id.iv_medal)
        ImageView mIvMedal;
        @Bind(R.id.icon)
        SimpleDraweeView mIcon;
        @Bind(R.id.tv_username)
        TextView mTvUsername;
        @Bind(R.id.tv_zd)
        TextView mTvZd;
        @Bind(R.id.tv_zd_zdf)
        TextView mTvZdZdf;
        @Bind(R.id.tv_more)
        ImageView mTvMore;
        @Bind(R.id.layout_top)
        LinearLayout mLayoutTop;
        @Bind(R.id.tv_country)
        TextView mTvCountry;
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tv_yudingleixing)
        TextView mTvYudingleixing;
        @Bind(R.id.tv_price_book)
        TextView mTvPriceBook;
        @Bind(R.id.tv_amount)
        TextView mTvAmount;
        @Bind(R.id.tv_dinggouhuilv)
        TextView mTvDinggouhuilv;
        @Bind(R.id.tv_tuidinghuilv)
        TextView mTvTuidinghuilv;
        @Bind(R.id.tv_chichangtime)
        TextView mTvChichangtime;
        @Bind(R.id.tv_rank)
        TextView mTvRank;
        @Bind(R.id.layout)
        LinearLayout mLayout;

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);

        }
    }
}
