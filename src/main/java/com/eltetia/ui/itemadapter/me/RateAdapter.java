/*
 * Shows a horizontal row of exchange-rate cells, each pairing a country name with the latest
 * pushed quote from QuoteSocketServices.quoteMap, looked up by the item's abbreviation.
 * onBindViewHolder derives the change against the previous day's close. When tradeJson marks the
 * item as true, it also compares the price with a per-position snapshot and flashes the cell with
 * a red or green arrow on a change. The snapshot is indexed by adapter position and filled by
 * addDefault, so that call must use the same order as the adapter's data. Clicks report the item,
 * its position and the list size to an optional listener.
 */
package com.eltetia.ui.itemadapter.me;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.api.data.home.ExchangeRateInfo;
import com.eltetia.api.data.stock.HomeIndexInfo;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class RateAdapter extends RecyclerView.Adapter<RateAdapter.ViewHolder> {
    /**
     * Number of cells that fit across the screen once the list holds more than this many items;
     * the 3.5 leaves a partial cell at the edge.
     */
    public static final double VISIABLE_SIZE = 3.5;
    public static final double VISIABLE_SIZE_ONELINE = 3.5;
    private LayoutInflater mInflater;
    private List<Object> mArrayList;
    Context mContext;
    /**
     * Position drawn with the selected background and marker; the setter only stores it, so a
     * rebind must follow before the change shows.
     */
    private int selectedIndex = 0;
    OnItemClickListener mOnItemClickListener;
    // 用来判断推送的价格与上次是否不同，如果不同则闪一下
    List<HomeIndexInfo> mLastHomeIndexInfoList = new ArrayList<HomeIndexInfo>();

    public RateAdapter(Context context, List<Object> arrayList) {
        mInflater = LayoutInflater.from(context);
        this.mArrayList = arrayList;
        this.mContext = context;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_item_country, parent, false);
        // Width depends on the item count at creation time, so recycled holders keep the width
        // they were created with after a refresh.
        view.setLayoutParams(getItemLayoutParams(mArrayList.size()));
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * With at most three items each cell gets an equal share of the screen width; otherwise width
     * is screen width / 3.5, e.g. 1080 px with 5 items gives (int) 308.57 = 308 px. Height is
     * always 60 dp.
     */
    private AbsListView.LayoutParams getItemLayoutParams(int size) {
        if (size <= VISIABLE_SIZE) {
            return new AbsListView.LayoutParams(UIHelper.getScreenPixWidth(mContext) / size, UIHelper.dipToPx(mContext, 60f));
        } else {
            return new AbsListView.LayoutParams((int) (UIHelper.getScreenPixWidth(mContext) / VISIABLE_SIZE), UIHelper.dipToPx(mContext, 60f));
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // getItem casts the stored Object to ExchangeRatData, so any other element type throws
        // ClassCastException here.
        final ExchangeRateInfo.ExchangeRatData item = getItem(position);
        holder.tv_title.setText(item.getCountry());
        // Null until a quote for this abbreviation has arrived. In that case the price and change
        // views are cleared.
        final HomeIndexInfo homeIndexInfo = QuoteSocketServices.quoteMap.get(item.getAbbreviate());
        // Both branches set background and marker because recycled holders would otherwise keep
        // the previous position's state.
        if (position == selectedIndex) {
            holder.layout_bg.setBackgroundResource(R.drawable.agent_select_bg);
            holder.view_selected.setVisibility(View.VISIBLE);
        } else {
            holder.layout_bg.setBackgroundResource(R.drawable.product_bg);
            holder.view_selected.setVisibility(View.GONE);
        }

        holder.tv_title.setText(item.getCountry());
        holder.tv_title.setTextColor(getResourColor(R.color.zfeg_font_main));
        holder.tv_price.setVisibility(View.VISIBLE);
        holder.tv_price.getPaint().setFakeBoldText(true);
        if (homeIndexInfo != null) {
            // zd is the absolute change from the previous close; e.g. latest 7.20 against 7.10
            // gives zd 0.10 and a percentage of 0.10 / 7.10 * 100, about 1.41.
            double zd = homeIndexInfo.getLatestPrice()
                    - homeIndexInfo.getPriceAtEndLastday();
            // Only a positive change gets an explicit plus sign; a negative value carries its own
            // minus and a zero change is printed without a sign.
            if (zd > 0) {
                holder.tv_zd_zdf.setText("+" + StringUtils.floattostring(zd, 4) + "  +" + StringUtils.floattostring((zd / homeIndexInfo.getPriceAtEndLastday()) * 100) + "%");
            } else {
                holder.tv_zd_zdf.setText(StringUtils.floattostring(zd, 4) + "  " + StringUtils.floattostring((zd / homeIndexInfo.getPriceAtEndLastday()) * 100) + "%");
            }
            holder.tv_price.setText(String.valueOf(homeIndexInfo.getLatestPrice()));
            // The flash logic runs only when tradeJson exists, rateMap has an entry for the item's
            // id, and tradeJson holds true for that entry's abbreviation; if it holds false the
            // price is greyed and the arrow removed, and if tradeJson or the entry is absent
            // neither happens.
            if (QuoteSocketServices.tradeJson != null && QuoteSocketServices.rateMap.get(item.getId()) != null) {
                if (QuoteSocketServices.tradeJson.optBoolean(QuoteSocketServices.rateMap.get(item.getId()).getAbbreviate())) {
                    // When the price equals the snapshot, or no snapshot exists, the colour and
                    // arrow left by an earlier bind stay as they are.
                    if (isDifferFromLocal(position)) {// 推送更新
                        // 比较涨跌显示颜色与箭头
                        double latestPriceDifference = homeIndexInfo.getLatestPrice() - mLastHomeIndexInfoList.get(position).getLatestPrice();
                        setBackGroud(holder.layoutQuota, latestPriceDifference);
                        if (latestPriceDifference > 0) {
                            holder.tv_price.setTextColor(mContext.getResources().getColor(R.color.rise_color));
                            Drawable dra = mContext.getResources().getDrawable(R.drawable.home_chosen_arrow_red_img);
                            // setCompoundDrawables draws using the drawable's bounds, so they are
                            // set to its intrinsic minimum size first.
                            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                            holder.tv_price.setCompoundDrawablePadding(UIHelper.dipToPx(mContext, 5));
                            holder.tv_price.setCompoundDrawables(null, null, dra, null);
                        } else if (latestPriceDifference < 0) {
                            holder.tv_price.setTextColor(mContext.getResources().getColor(R.color.drop_color));
                            Drawable dra = mContext.getResources().getDrawable(R.drawable.home_chosen_arrow_green_img);
                            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                            holder.tv_price.setCompoundDrawablePadding(UIHelper.dipToPx(mContext, 5));
                            holder.tv_price.setCompoundDrawables(null, null, dra, null);
                        }
                    }
                    try {
                        // Stores the current quote as the baseline for the next push; set only
                        // replaces an existing entry, so if addDefault has not filled this
                        // position the thrown exception is swallowed and nothing is recorded.
                        mLastHomeIndexInfoList.set(position, homeIndexInfo);
                    } catch (Exception e) {
                    }
                } else {
                    holder.tv_price.setTextColor(getResourColor(R.color.zfeg_font_second));
                    holder.tv_price.setCompoundDrawables(null, null, null, null);
                }
            }
            holder.tv_zd_zdf.setTextColor(UIHelper.getRistDropColor(zd));
        } else {
            // No quote yet: text is cleared and price styling reset so a recycled cell shows
            // nothing from its previous item.
            holder.tv_price.setText("");
            holder.tv_price.setTextColor(getResourColor(R.color.zfeg_font_second));
            holder.tv_price.setCompoundDrawables(null, null, null, null);
            holder.tv_zd_zdf.setText("");
        }
        // The position is stored as the tag and read back at click time, while item is the object
        // captured at this bind.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item, (Integer) holder.itemView.getTag(), mArrayList.size());
                }
            }
        });
    }

    /*
     * 判断当前位置的最新价是否与上次保存的数据不同，不同则需要闪动
     */
    private boolean isDifferFromLocal(int position) {
        // Returns true only when a snapshot entry exists at this position, a live quote exists,
        // and their latest prices differ; each missing piece yields false, so no flash happens.
        boolean isDiffer = true;

        if (mLastHomeIndexInfoList.size() == 0) {// 如果上次的list为空，则说明没存上次的数据
            isDiffer = false;
        } else {
            if (mLastHomeIndexInfoList.size() - 1 < position) {// 如果上次存的数据小于position，说明是新的数据
                isDiffer = false;
            } else {// 如果上次存的数据大于等于当前位置
                if (mLastHomeIndexInfoList.get(position) == null) {// 说明当前位置无数据
                    isDiffer = false;
                } else {// 如果不为null，则比较现有数据与上次数据
                    // Repeats the same quoteMap lookup that onBindViewHolder made for this
                    // position.
                    HomeIndexInfo homeIndexInfo = QuoteSocketServices.quoteMap.get(getItem(position).getAbbreviate());
                    if (homeIndexInfo != null && mLastHomeIndexInfoList != null) {
                        double lastPrice = mLastHomeIndexInfoList.get(position).getLatestPrice();
                        // Exact double comparison, so any change in the pushed value counts as
                        // different.
                        isDiffer = homeIndexInfo.getLatestPrice() != lastPrice;
                    } else {
                        isDiffer = false;
                    }
                }
            }
        }
        return isDiffer;
    }

    /**
     * Tints the quote area with the rise or drop colour for the sign of the difference, then fades
     * the area from opaque to transparent over 500 ms.
     */
    private void setBackGroud(final RelativeLayout layoutQuota, double latestPriceDifference) {
        layoutQuota.setBackgroundColor(UIHelper.getRistDropColorTrans(latestPriceDifference));
        AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
        //设置动画显示时间
        aa.setDuration(500);
        //保持动画完成时的状态
        aa.setFillAfter(true);
        // The background is restored to whitetm twice, by the delayed post after 500 ms and by the
        // onAnimationEnd callback attached below.
        layoutQuota.startAnimation(aa);
        //500毫秒之后恢复背景色
        layoutQuota.postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutQuota.setBackgroundColor(getResourColor(R.color.whitetm));
            }
        }, 500);
        //动画结束之后恢复背景色
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                layoutQuota.setBackgroundColor(getResourColor(R.color.whitetm));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }


    /**
     * Indexes and casts without checks; positions come from RecyclerView and stay below
     * getItemCount.
     */
    public ExchangeRateInfo.ExchangeRatData getItem(final int index) {
        return (ExchangeRateInfo.ExchangeRatData) mArrayList.get(index);
    }

    /**
     * Clears and refills the list passed to the constructor, so the caller's list changes too; the
     * price snapshot is left alone, so addDefault is needed when item order changes.
     */
    public void refresh(List<Object> data) {
        mArrayList.clear();
        mArrayList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the snapshot with one entry per item in the same order, holding the quote currently
     * in quoteMap or null if none has arrived; a null entry makes isDifferFromLocal return false
     * for that position.
     */
    public void addDefault(List<Object> data) {
        mLastHomeIndexInfoList.clear();
        for (int i = 0; i < data.size(); i++) {
            ExchangeRateInfo.ExchangeRatData item = (ExchangeRateInfo.ExchangeRatData) data.get(i);
            mLastHomeIndexInfoList.add(i, QuoteSocketServices.quoteMap.get(item.getAbbreviate()));
        }
    }

    /**
     * ButterKnife fills these fields in the constructor through the generated ViewBinder, so they
     * are set before onBindViewHolder reads them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.icon_pic)
        SimpleDraweeView icon_pic;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_price)
        TextView tv_price;
        @Bind(R.id.tv_zd_zdf)
        TextView tv_zd_zdf;
        @Bind(R.id.layout_quota)
        RelativeLayout layoutQuota;
        @Bind(R.id.layout_bg)
        RelativeLayout layout_bg;
        @Bind(R.id.iv_fire)
        ImageView iv_fire;
        @Bind(R.id.view_selected)
        View view_selected;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * pos is the position stored in the clicked cell's tag and size is the item count at click
     * time.
     */
    public interface OnItemClickListener {
        void onItemClick(ExchangeRateInfo.ExchangeRatData item, int pos, int size);
    }

    /**
     * Resolves a colour resource through the adapter's context.
     */
    protected int getResourColor(int resourcesId) {
        return mContext.getResources().getColor(resourcesId);
    }

}
