/*
 * Fills a row of hot product cards, each with the product name, an icon loaded from its image URL,
 * the first SKU's security deposit, and an estimated profit or loss per point. The estimate
 * multiplies the SKU sell price by an exchange rate from the static QuoteSocketServices.rateMap,
 * so the text reflects that map at bind time. The card at selectedIndex is drawn larger, with red
 * or green drawables chosen by type; the other cards are smaller and plain. A click reports the
 * item and the position its holder was last bound at.
 */
package com.eltetia.ui.itemadapter.home;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.api.data.home.ExchangeRateInfo;
import com.eltetia.api.data.home.HotProductsInfo;
import com.eltetia.api.data.stock.HomeIndexInfo;
import com.eltetia.api.data.trade.HoldDetailListInfo;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.utils.SpannableUtils;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 首页热点合约 item
 */
public class ProductNewTradeAdapter extends RecyclerView.Adapter<ProductNewTradeAdapter.ViewHolder> {

    Context mContext;
    private List<Object> mArrayList;
    private LayoutInflater mInflater;

    OnItemClickListener mOnItemClickListener;
    HashMap<String, HoldDetailListInfo.HoldDetail> mDetailHashMap = new HashMap<>();
    JSONObject ticketJson;
    List<HomeIndexInfo> mLastHomeIndexInfoList = new ArrayList<>();
    /**
     * Position drawn enlarged, the second card by default; setting it does not rebind, so the
     * caller must notify the adapter for the change to appear.
     */
    private int selectedIndex = 1;
    /**
     * Chooses the highlight drawables for the selected card: 1 means the red set, and any other
     * value means the green set.
     */
    private int type;

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setTicketJson(JSONObject ticketJson) {
        this.ticketJson = ticketJson;
    }

    public void setDetailHashMap(HashMap<String, HoldDetailListInfo.HoldDetail> detailHashMap) {
        this.mDetailHashMap = detailHashMap;
    }

    public interface OnItemClickListener {
        void onItemClick(HotProductsInfo.HotProduct.HotProductsData strategy, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public ProductNewTradeAdapter(Context context, List<Object> arrayList, int type) {
        mInflater = LayoutInflater.from(context);
        mArrayList = arrayList;
        mContext = context;
        this.type = type;
    }

    /**
     * Declared double, so the width division in getItemLayoutParams is done in floating point and
     * then truncated to int.
     */
    public static final double VISIABLE_SIZE = 3;
    public static final double VISIABLE_SIZE_ONELINE = 3;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.view_new_card_item, parent, false);
        // onBindViewHolder replaces the item view's layout params in both of its branches, so this
        // width only lasts until the first bind.
        v.setLayoutParams(getItemLayoutParams(mArrayList.size()));
        ViewHolder viewHolder = new ViewHolder(v);

        return viewHolder;
    }

    private AbsListView.LayoutParams getItemLayoutParams(int size) {
        // Three or fewer items split the screen evenly, e.g. 1080 px / 2 = 540 px; more items get
        // 1080 / 3.0 = 360 px each; height is 110 dp.
        return size <= VISIABLE_SIZE ? new AbsListView.LayoutParams(UIHelper.getScreenPixWidth(mContext) / size, UIHelper.dipToPx(mContext, 110)) : new AbsListView.LayoutParams((int) (UIHelper.getScreenPixWidth(mContext) / VISIABLE_SIZE), UIHelper.dipToPx(mContext, 110));
    }

    @Override
    public void onBindViewHolder(final ViewHolder vh, final int position) {
        final HotProductsInfo.HotProduct.HotProductsData item = ((HotProductsInfo.HotProduct.HotProductsData) mArrayList.get(position));
        // Only the first SKU is used; an item whose SKU list is empty throws
        // IndexOutOfBoundsException here.
        final HotProductsInfo.HotProduct.HotProductsData.SkusData skusData = item.getSkus().get(0);

        vh.tv_title.setText(item.getName());

        // Null when rateMap has no entry for the item's rate id; every branch below then clears
        // the estimate text.
        final ExchangeRateInfo.ExchangeRatData exchangeRatData = QuoteSocketServices.rateMap.get(item.getExchangeRateId());

        if (position == selectedIndex) {
            // If the screen is 1080 px and dipToPx turns 30, 20 and 130 dp into 90, 60 and 390 px,
            // the selected card is (1080 - 90) / 3 + 60 = 390 px wide and 390 px tall, with no
            // margins.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams((UIHelper.getScreenPixWidth(mContext) - UIHelper.dipToPx(mContext, 30)) / 3 + UIHelper.dipToPx(mContext, 20), UIHelper.dipToPx(mContext, 130));
            params.setMargins(0, 0, 0, 0);
            vh.itemView.setLayoutParams(params);

            // The selected card's icon is 50 dp square, against 40 dp for the others; both are
            // centred with a 20 dp top margin.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(UIHelper.dipToPx(mContext, 50), UIHelper.dipToPx(mContext, 50));
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.setMargins(0, UIHelper.dipToPx(mContext, 20), 0, 0);

            vh.icon_pic.setLayoutParams(lp);

            if (type == 1) {
                vh.layout_bg.setBackgroundResource(R.drawable.black_coner_lingbg_red);
                vh.tv_title.setBackgroundResource(R.drawable.bg_trade_product_red);


            } else {
                vh.tv_title.setBackgroundResource(R.drawable.bg_trade_product_green);
                vh.layout_bg.setBackgroundResource(R.drawable.black_coner_lingbg_green);

            }

            // setTextSize with a bare number uses sp, so the estimate is 10 sp on the selected
            // card and 8 sp elsewhere.
            vh.tv_shouxufei.setTextSize(10);
        } else {
            // With the same figures, an unselected card is 330 - 30 = 300 px wide and 110 dp tall,
            // and a 10 dp top margin pushes it down relative to the selected card.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams((UIHelper.getScreenPixWidth(mContext) - UIHelper.dipToPx(mContext, 30)) / 3 - UIHelper.dipToPx(mContext, 10), UIHelper.dipToPx(mContext, 110));
            params.setMargins(0, UIHelper.dipToPx(mContext, 10), 0, 0);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(UIHelper.dipToPx(mContext, 40), UIHelper.dipToPx(mContext, 40));
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.setMargins(0, UIHelper.dipToPx(mContext, 20), 0, 0);

            vh.icon_pic.setLayoutParams(lp);
            vh.itemView.setLayoutParams(params);
            vh.layout_bg.setBackgroundResource(R.drawable.black_second_coner_lingbg);
            vh.tv_title.setBackgroundResource(R.drawable.bg_trade_product_uncheck);
            vh.tv_shouxufei.setTextSize(8);
        }

        // Rate ids "3" and "22" divide by a term built from the latest quote. The text is cleared
        // if that quote is not in quoteMap.
        if ("3".equals(item.getExchangeRateId())) {
            if (exchangeRatData != null) {
                HomeIndexInfo homeIndexInfo = QuoteSocketServices.quoteMap.get(exchangeRatData.getAbbreviate());
                if (homeIndexInfo != null) {

                    // With sell price 1000, rate 7 and latest price 2: 1000 * 0.01 * 7 = 70,
                    // divided by 2 * 2 + 2 * 0.01 = 4.02, gives about 17.41 per 10 points.
                    double fxs = (skusData.getSellPrice() * 0.01 * QuoteSocketServices.rateMap.get(item.getExchangeRateId()).getExchangeRate());
                    fxs = fxs / (homeIndexInfo.getLatestPrice() * homeIndexInfo.getLatestPrice() + homeIndexInfo.getLatestPrice() * 0.01);
                    vh.tv_shouxufei.setText(SpannableUtils.formatSpannableOverstriking("波动盈亏约 ¥" + StringUtils.floattostring(fxs) + "/10点", 6, 6 + StringUtils.floattostring(skusData.getSellPrice() * 0.0001 * exchangeRatData.getExchangeRate()).length(), mContext.getResources().getColor(R.color.zfeg_font_second)));
                } else {
                    vh.tv_shouxufei.setText("");
                }
            } else {
                vh.tv_shouxufei.setText("");
            }
        } else if ("22".equals(item.getExchangeRateId())) {
            if (exchangeRatData != null) {
                HomeIndexInfo homeIndexInfo = QuoteSocketServices.quoteMap.get(exchangeRatData.getAbbreviate());
                if (homeIndexInfo != null) {

                    // Same shape with 0.0001 in both places: 1000 * 0.0001 * 7 = 0.7, divided by
                    // 4.0002, gives about 0.175 per point.
                    double fxs = (skusData.getSellPrice() * 0.0001 * QuoteSocketServices.rateMap.get(item.getExchangeRateId()).getExchangeRate());
                    fxs = fxs / (homeIndexInfo.getLatestPrice() * homeIndexInfo.getLatestPrice() + homeIndexInfo.getLatestPrice() * 0.0001);
                    // In "波动盈亏约 ¥" the ¥ sign is at index 6, so the range from 6 to 7 plus the
                    // number's length covers the ¥ sign and the number.
                    vh.tv_shouxufei.setText(SpannableUtils.formatSpannableOverstriking("波动盈亏约 ¥" + StringUtils.floattostring(fxs) + "/点", 6, 7 + StringUtils.floattostring(fxs).length(), mContext.getResources().getColor(R.color.zfeg_font_second)));
                } else {
                    vh.tv_shouxufei.setText("");
                }
            } else {
                vh.tv_shouxufei.setText("");
            }
        } else {
            if (exchangeRatData != null) {
                // Other rate ids need no quote: sell price 1000 and rate 7 give 1000 * 0.0001 * 7
                // = 0.7 per point.
                vh.tv_shouxufei.setText(SpannableUtils.formatSpannableOverstriking("波动盈亏约 ¥" + StringUtils.floattostring(skusData.getSellPrice() * 0.0001 * exchangeRatData.getExchangeRate()) + "/点", 6, 7 + StringUtils.floattostring(skusData.getSellPrice() * 0.0001 * exchangeRatData.getExchangeRate()).length(), mContext.getResources().getColor(R.color.zfeg_font_second)));
            } else {
                vh.tv_shouxufei.setText("");
            }
        }
        // The deposit is shown as ¥ followed by the value's string form, drawn with fake bold on
        // the view's paint.
        vh.tv_price.setText("¥" + skusData.getSecurityDeposit());
        vh.tv_price.getPaint().setFakeBoldText(true);
        if (!StringUtils.isEmpty(item.getDefaultImage().getUrl())) {
            // The URL is kept as the icon's tag, so rebinding with the same URL skips setImageURI,
            // while a different or absent tag triggers a load.
            if (vh.icon_pic.getTag() == null || !vh.icon_pic.getTag().equals(item.getDefaultImage().getUrl())) {

                vh.icon_pic.setImageURI(Uri.parse(item.getDefaultImage().getUrl() != null ? item.getDefaultImage().getUrl() : ""));
            }
            vh.icon_pic.setTag(item.getDefaultImage().getUrl());


        } else {
            // With no URL, the image and the tag are both cleared, so the next non-empty URL
            // always loads.
            vh.icon_pic.setImageURI((Uri) null);
            vh.icon_pic.setTag(null);
        }


        skusData.getExchangeRateId();
        final HoldDetailListInfo.HoldDetail detail = mDetailHashMap.get(skusData.getId());


        // The click handler reads the position from this tag, which is the position the holder was
        // last bound at.
        vh.itemView.setTag(position);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item, (Integer) vh.itemView.getTag());
                }
            }
        });
    }

    public HotProductsInfo.HotProduct.HotProductsData getItem(int position) {
        return (HotProductsInfo.HotProduct.HotProductsData) mArrayList.get(position);
    }

    /**
     * 刷新
     *
     * @param list
     */
    public void refresh(List<Object> list) {
        // As in PriceReportAdapter.refresh, list must not be this adapter's own list object, since
        // that list is cleared before the copy.
        mArrayList.clear();
        mArrayList.addAll(list);
        this.notifyDataSetChanged();
    }


    /**
     * 获取资源颜色
     *
     * @param resourcesId
     * @return
     */
    protected int getResourColor(int resourcesId) {
        return mContext.getResources().getColor(resourcesId);
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.icon_pic)
        SimpleDraweeView icon_pic;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_price)
        TextView tv_price;
        @Bind(R.id.tv_shouxufei)
        TextView tv_shouxufei;
        @Bind(R.id.layout_bg)
        RelativeLayout layout_bg;
        @Bind(R.id.iv_new_up)
        ImageView iv_new_up;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
