/*
 * Fills each row of a ranking by profit rate. A row shows the rank as a medal or a number, the
 * mobile value, the rate as a bold percentage, and a prize line. Rows are inflated from the
 * sub-item layout, and a holder bound through ButterKnife is kept in the view's tag for reuse. The
 * prize line prefers a ticket prize, then an integral prize, and otherwise hides both prize views.
 * ProfitRankAmountAdapter uses the same layout and holder.
 */
package com.eltetia.ui.itemadapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltetia.api.data.home.DailyRankInfo;
import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.base.STBaseAdapter;
import com.eltetia.utils.StringUtils;

import java.util.List;

public class ProfitRankRateAdapter
    extends STBaseAdapter<DailyRankInfo.Profit.Profitabilities> {

  public ProfitRankRateAdapter(Context context,
      List<DailyRankInfo.Profit.Profitabilities> arrayList) {
    super(context, arrayList);
  }

  @Override
  public View getView(int pos, View convertView, ViewGroup parent) {
    // Only a newly inflated row gets a new holder; recycled rows already carry one in their tag.
    if (convertView == null) {
      convertView = getInflaterView(R.layout.adapter_sub_item_profit_rank);
      ViewHolder holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    }
    ViewHolder holder = (ViewHolder) convertView.getTag();
    DailyRankInfo.Profit.Profitabilities profitability = getItem(pos);
    // The medal and order views are reset on every bind, since a recycled row may hold another
    // rank's state.
    setOrder(holder, profitability.getRank());
    holder.mTvPhoneNum.setText(profitability.getMobile());
    // The rate is multiplied by 100 before formatting: 0.125 becomes 12.5, which
    // StringUtils.floattostring turns into text before "%" is appended.
    holder.mTvProfitRate.setText(
        StringUtils.floattostring(Double.valueOf(profitability.getCashProfitsProfitability() * 100.0)) + "%");
    // Fake bold is applied through the paint on each bind rather than through the layout.
    holder.mTvProfitRate.getPaint().setFakeBoldText(true);
    // A ticket prize wins over an integral prize; the integral prize is shown only when there is
    // no ticket prize.
    if (profitability.getTicketPrize() != null) {
      holder.tv_money_tag.setVisibility(View.VISIBLE);
      // Both prize views are made visible again because the no-prize branch sets them GONE, and a
      // reused row may come from that branch.
      holder.mTvMoney.setVisibility(View.VISIBLE);
      switch (profitability.getTicketPrize().getType()) {
        case 0:
          holder.mTvMoney.setText(profitability.getTicketPrize().getAmount() + "张¥"
              + profitability.getTicketPrize().getSum() + "定购券");
          break;
        case 1:
          // Amount 2 with discount 9 gives "2张9折折扣券".
          holder.mTvMoney.setText(profitability.getTicketPrize().getAmount() + "张"
              + profitability.getTicketPrize().getDiscount() + "折折扣券");
          break;
        case 2:
          holder.mTvMoney.setText(profitability.getTicketPrize().getAmount() + "张¥"
              + profitability.getTicketPrize().getSum() + "提货券");
      }
    } else if (profitability.getIntegralPrize() != null) {
      holder.tv_money_tag.setVisibility(View.VISIBLE);
      holder.mTvMoney.setVisibility(View.VISIBLE);
      // An integral of 100 gives "100积分".
      holder.mTvMoney.setText(profitability.getIntegralPrize().getIntegral() + "积分");
    } else {
      // GONE removes the prize views from the layout, so a row without any prize takes no space
      // for them.
      holder.tv_money_tag.setVisibility(View.GONE);
      holder.mTvMoney.setVisibility(View.GONE);
    }
    return convertView;
  }

  /**
   * Medal drawables cover ranks 1 to 3. For any other rank, for example 12, the medal is hidden
   * and "12" is written to the order view. INVISIBLE keeps the hidden view's space in the row.
   */
  private void setOrder(ViewHolder holder, int position) {
    holder.mIvMedal.setVisibility(View.VISIBLE);
    holder.mTvOrder.setVisibility(View.INVISIBLE);
    if (position == 1) {
      holder.mIvMedal.setImageResource(R.drawable.home_icon_medal_gold);
    } else if (position == 2) {
      holder.mIvMedal.setImageResource(R.drawable.home_icon_medal_silver);
    } else if (position == 3) {
      holder.mIvMedal.setImageResource(R.drawable.home_icon_medal_bronze);
    } else {
      holder.mIvMedal.setVisibility(View.INVISIBLE);
      holder.mTvOrder.setVisibility(View.VISIBLE);
      holder.mTvOrder.setText(String.valueOf(position));
    }
  }

  /**
   * Declared static so that ProfitRankAmountAdapter can construct it without an instance of this
   * adapter.
   */
  static class ViewHolder {
    @Bind(R.id.iv_medal) ImageView mIvMedal;
    @Bind(R.id.tv_phone_num) TextView mTvPhoneNum;
    @Bind(R.id.tv_order) TextView mTvOrder;
    @Bind(R.id.tv_profit_rate) TextView mTvProfitRate;
    @Bind(R.id.tv_money) TextView mTvMoney;
    @Bind(R.id.tv_money_tag) TextView tv_money_tag;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
