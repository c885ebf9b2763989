/*
 * Fills each row of a ranking by cash profit. A row shows the rank as a medal or a number, the
 * mobile value, the cash profit followed by "元", and any coupon prize. The holder type and the
 * sub-item layout are those of ProfitRankRateAdapter. setOrder chooses between medal and number on
 * every bind, and the prize branch either writes the coupon text or hides the tag and clears the
 * money text. This means a reused row shows nothing from its previous item in those views.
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

import java.util.List;

public class ProfitRankAmountAdapter extends STBaseAdapter<DailyRankInfo.Profit.Profitabilities> {

  public ProfitRankAmountAdapter(Context context, List<DailyRankInfo.Profit.Profitabilities> arrayList) {
    super(context, arrayList);
  }

  @Override
  public View getView(int pos, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = getInflaterView(R.layout.adapter_sub_item_profit_rank);
      // Reuses ProfitRankRateAdapter's holder, which works because both adapters inflate the same
      // sub-item layout with the same ids.
      ProfitRankRateAdapter.ViewHolder holder = new ProfitRankRateAdapter.ViewHolder(convertView);
      convertView.setTag(holder);
    }
    ProfitRankRateAdapter.ViewHolder holder = (ProfitRankRateAdapter.ViewHolder) convertView.getTag();
    DailyRankInfo.Profit.Profitabilities profitability = getItem(pos);
    // setOrder resets both the medal and the order views on each call, so a recycled row never
    // keeps the previous rank's state.
    setOrder(holder, profitability.getRank());
    holder.mTvPhoneNum.setText(profitability.getMobile());
    holder.mTvProfitRate.setText(profitability.getCashProfits()+"元");
    // The money tag is shown only when there is a ticket prize; only types 0, 1 and 2 write the
    // money text.
    if(profitability.getTicketPrize()!=null){
      holder.tv_money_tag.setVisibility(View.VISIBLE);
      switch (profitability.getTicketPrize().getType())
      {
        case 0:
          // Amount 3 with sum 20 gives "3张¥20定购券".
          holder.mTvMoney.setText(profitability.getTicketPrize().getAmount()+"张¥"+profitability.getTicketPrize().getSum()+"定购券");
          break;
        case 1:
          // Amount 1 with discount 8 gives "1张8折券".
          holder.mTvMoney.setText(profitability.getTicketPrize().getAmount()+"张"+profitability.getTicketPrize().getDiscount()+"折券");
          break;
        case 2:
          holder.mTvMoney.setText(profitability.getTicketPrize().getAmount()+"张¥"+profitability.getTicketPrize().getSum()+"提货券");
      }

    }else{
      // The text is cleared as well as the tag hidden, so no earlier coupon text remains in a
      // reused row.
      holder.tv_money_tag.setVisibility(View.GONE);
      holder.mTvMoney.setText("");
    }

    return convertView;
  }

  /**
   * Ranks 1, 2 and 3 get the gold, silver and bronze medal. Any other rank, for example 7, hides
   * the medal and shows "7" in the order view. INVISIBLE keeps each view's space, so the row
   * layout does not shift between the two cases.
   */
  private void setOrder(ProfitRankRateAdapter.ViewHolder holder, int position) {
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
   * Fields are filled by ButterKnife.bind through this class's binder, using the same ids as
   * ProfitRankRateAdapter's holder.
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
