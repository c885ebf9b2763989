/*
 * Builds a profit-rank row made of a head area, a medal image and three included blocks. Each
 * block has its own medal, phone, rate and money views. All of these views are looked up once,
 * when no recycled view is supplied, and are kept in a holder stored in the row's tag. Later calls
 * with a recycled view fetch that holder from the tag instead of searching again. The row view is
 * returned as it is.
 */
package com.eltetia.ui.itemadapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.base.STBaseAdapter;

import java.util.List;

public class ProfitRankAdapter extends STBaseAdapter<Object> {

  public ProfitRankAdapter(Context context, List<Object> arrayList) {
    super(context, arrayList);
  }

  @Override
  public View getView(int pos, View convertView, ViewGroup parent) {
    // A recycled view already carries its holder in its tag, so lookups run only for a newly
    // inflated row.
    if (convertView == null) {
      convertView = getInflaterView(R.layout.adapter_item_profit_rank);
      ViewHolder holder = new ViewHolder();
      holder.rl_head = (RelativeLayout) convertView.findViewById(R.id.rl_head);
      holder.iv_medal = (ImageView) convertView.findViewById(R.id.iv_medal);
      // The included blocks are kept so that the views inside each one can be searched separately.
      holder.include_profit_rank1 = (View) convertView.findViewById(R.id.include_profit_rank1);
      holder.include_profit_rank2 = (View) convertView.findViewById(R.id.include_profit_rank2);
      holder.include_profit_rank3 = (View) convertView.findViewById(R.id.include_profit_rank3);
      // The three blocks share the same ids. Searching inside each include rather than the whole
      // row keeps the first, second and third block's views apart.
      holder.iv_medal1 =
          (ImageView) holder.include_profit_rank1.findViewById(R.id.iv_medal);
      holder.tv_phone_num1 =
          (TextView) holder.include_profit_rank1.findViewById(R.id.tv_phone_num);
      holder.tv_profit_rate1 =
          (TextView) holder.include_profit_rank1.findViewById(R.id.tv_profit_rate);
      holder.tv_money1 = (TextView) holder.include_profit_rank1.findViewById(R.id.tv_money);
      holder.iv_medal2 = (ImageView) holder.include_profit_rank2.findViewById(R.id.iv_medal);
      holder.tv_phone_num2 =
          (TextView) holder.include_profit_rank2.findViewById(R.id.tv_phone_num);
      holder.tv_profit_rate2 =
          (TextView) holder.include_profit_rank2.findViewById(R.id.tv_profit_rate);
      holder.tv_money2 = (TextView) holder.include_profit_rank2.findViewById(R.id.tv_money);
      holder.iv_medal3 = (ImageView) holder.include_profit_rank3.findViewById(R.id.iv_medal);
      holder.tv_phone_num3 =
          (TextView) holder.include_profit_rank3.findViewById(R.id.tv_phone_num);
      holder.tv_profit_rate3 =
          (TextView) holder.include_profit_rank3.findViewById(R.id.tv_profit_rate);
      holder.tv_money3 = (TextView) holder.include_profit_rank3.findViewById(R.id.tv_money);
      // Stores the holder so that the lookups are skipped when this view is passed back for reuse.
      convertView.setTag(holder);
    }
    ViewHolder holder = (ViewHolder) convertView.getTag();
    return convertView;
  }

  /**
   * Fields ending in 1, 2 and 3 belong to the first, second and third included block.
   */
  class ViewHolder {
    RelativeLayout rl_head;
    ImageView iv_medal;
    View include_profit_rank1;
    View include_profit_rank2;
    View include_profit_rank3;
    ImageView iv_medal1;//奖牌
    TextView tv_phone_num1;//手机号
    TextView tv_profit_rate1;//收益/利率
    TextView tv_money1;//金额
    ImageView iv_medal2;//奖牌
    TextView tv_phone_num2;//手机号
    TextView tv_profit_rate2;//收益/利率
    TextView tv_money2;//金额
    ImageView iv_medal3;//奖牌
    TextView tv_phone_num3;//手机号
    TextView tv_profit_rate3;//收益/利率
    TextView tv_money3;//金额
  }
}
