/*
 * Shows up to eight exchange-rate or quote tiles sized to the screen width, each with a title, a
 * live price and a rise or fall arrow. Prices are read at bind time from the static maps in
 * QuoteSocketServices: quoteMap for rate items, and quoteSelMap for items quoteMap does not know.
 * Two caches hold the previous quote per position. Each bind compares against them, flashes the
 * tile when the price changed, and keeps the last direction in lastColor so the arrow survives
 * rebinds. The caches only gain entries through addDefault and addDefaultMyStock, because the
 * bind-time set calls cannot extend them.
 */
package com.eltetia.ui.itemadapter.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltetia.api.data.home.ExchangeRateInfo;
import com.eltetia.api.data.quotation.MyStockQuotaInfo;
import com.eltetia.api.data.stock.HomeIndexInfo;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Held by reference, so refresh clears and refills the very list the caller passed to the
     * constructor.
     */
    private List<Object> mArrayList;
    Context mContext;
    /**
     * Previous rate quotes, indexed by adapter position. An entry is null where quoteMap had no
     * quote when addDefault ran, and the bind treats that as no cache.
     */
    List<HomeIndexInfo> mLastHomeIndexInfoList=new ArrayList<HomeIndexInfo>();
    /**
     * Previous own-selection quotes, indexed by adapter position minus RATENUMBER.
     */
    List<MyStockQuotaInfo.MyStockQuota> mLastMyStockInfoList=new ArrayList<MyStockQuotaInfo.MyStockQuota>();
    /**
     * Number of rate items at the head of the list; the constructor replaces the default.
     * Own-selection items are taken to follow them: with 6 rates, position 7 uses cache index 1.
     */
    int RATENUMBER=6;

    /**
     * Tiles per screen width once the list has more than VISIABLE_SIZE_ONELINE items. With four or
     * fewer items, they share the width equally.
     */
    public static final double VISIABLE_SIZE = 3.0;
    public static final double VISIABLE_SIZE_ONELINE = 4.0;

    OnItemClickListener mOnItemClickListener;

    public CountryAdapter(Context context, List<Object> arrayList) {
        this.mInflater = LayoutInflater.from(context);
        this.mArrayList = arrayList;
        mContext = context;
        // Read once here, so later changes to rateMap do not move the offset.
        RATENUMBER=QuoteSocketServices.rateMap.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.adapter_item_home_country, parent, false);
        // Width depends on the whole list size, not on the capped item count.
        view.setLayoutParams(getItemLayoutParams(mArrayList.size()));
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    private AbsListView.LayoutParams getItemLayoutParams(int size) {
        AbsListView.LayoutParams layoutPrams = null;
        // On a 1080 px screen, 3 items get 1080 / 3 = 360 px each using integer division. 6 items
        // take the else branch and also get 360 px, so about three fit on screen.
        if (size <= VISIABLE_SIZE_ONELINE) {
            layoutPrams = new AbsListView.LayoutParams((UIHelper.getScreenPixWidth(mContext)) / size, UIHelper.dipToPx(mContext, 60));
        } else {
            layoutPrams = new AbsListView.LayoutParams((int) (UIHelper.getScreenPixWidth(mContext) / VISIABLE_SIZE), UIHelper.dipToPx(mContext, 60));
        }
        return layoutPrams;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The unchecked cast in getItem requires every element to be an ExchangeRatData.
        final  ExchangeRateInfo.ExchangeRatData item = getItem(position);
        holder.tv_title.setText(item.getCountry());
        // A non-null quoteMap entry selects the rate branch. Otherwise the item is handled as an
        // own-selection quote.
        HomeIndexInfo homeIndexInfo =QuoteSocketServices.quoteMap.get(item.getAbbreviate());
        // Price difference that decides colour and arrow. It stays 0 when there is no cached
        // direction and no change.
        double tempDouble=0.0;
        holder.tv_title.setText(item.getCountry());
        holder.tv_title.setTextColor(getResourColor(R.color.zfeg_font_main));
        holder.tv_price.setVisibility(View.VISIBLE);
        holder.tv_price.setTag(position);
        holder.tv_price.getPaint().setFakeBoldText(true); //加粗
        if (homeIndexInfo != null ) {
            holder.tv_price.setText(String.valueOf(homeIndexInfo.getLatestPrice()));
            // Colour and arrow are only set when the trading flags and the rateMap entry for this
            // item's id both exist.
            if ( QuoteSocketServices.tradeJson!=null&& QuoteSocketServices.rateMap.get(item.getId())!=null) {
                // optBoolean yields false for a missing key, so an abbreviation absent from
                // tradeJson counts as not trading.
                boolean ratetrade=QuoteSocketServices.tradeJson.optBoolean(QuoteSocketServices.rateMap.get(item.getId()).getAbbreviate());
                if (!ratetrade) {
                    // When not trading, the text is secondary grey with no arrow, whatever the
                    // price change.
                    holder.tv_price.setTextColor(getResourColor(R.color.zfeg_font_second));
                    holder.tv_price.setCompoundDrawables(null, null, null, null);
                } else {
                    if (mLastHomeIndexInfoList != null && mLastHomeIndexInfoList.size() > position&&mLastHomeIndexInfoList.get(position)!=null) {  //有默认价格和缓存价格
                        // Restoring the cached direction keeps the previous arrow when the price
                        // has not moved since the last bind.
                        homeIndexInfo.setLastColor(mLastHomeIndexInfoList.get(position).getLastColor());
                        tempDouble=mLastHomeIndexInfoList.get(position).getLastColor();
                        if (isDifferFromLocal(position)) {
                            // For example, cached 6.50 and new 6.52 give +0.02. The tile flashes,
                            // the red arrow shows, and +0.02 becomes lastColor so later unchanged
                            // binds still show red.
                            tempDouble=homeIndexInfo.getLatestPrice() - mLastHomeIndexInfoList.get(position).getLatestPrice();
                            setBackGroud(holder.layoutQuota, tempDouble);
                            homeIndexInfo.setLastColor(tempDouble);
                        }
                    }
                    // A zero difference shows the normal text colour without an arrow.
                    if (tempDouble > 0.00) {
                        holder.tv_price.setTextColor(mContext.getResources().getColor(R.color.rise_color));
                        Drawable dra = mContext.getResources().getDrawable(R.drawable.home_chosen_arrow_red_img);
                        dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                        holder.tv_price.setCompoundDrawablePadding(UIHelper.dipToPx(mContext, 5));
                        holder.tv_price.setCompoundDrawables(null, null, dra, null);
                    } else if (tempDouble < 0.00) {
                        holder.tv_price.setTextColor(mContext.getResources().getColor(R.color.drop_color));
                        Drawable dra = mContext.getResources().getDrawable(R.drawable.home_chosen_arrow_green_img);
                        dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                        holder.tv_price.setCompoundDrawablePadding(UIHelper.dipToPx(mContext, 5));
                        holder.tv_price.setCompoundDrawables(null, null, dra, null);
                    } else {
                        holder.tv_price.setTextColor(getResourColor(R.color.zfeg_font_main));
                        holder.tv_price.setCompoundDrawables(null, null, null, null);
                    }
                    try {
                        // Stores the current quote as the new baseline. set cannot grow the list,
                        // so a position past the cache size throws, is only logged, and stays
                        // uncached.
                        mLastHomeIndexInfoList.set(position, homeIndexInfo);
                    } catch (Exception e) {
                       e.printStackTrace();
                    }
                }
            }
        }else {//自选行情里面的数据
            // Looked up here by abbreviation, while addDefaultMyStock fills its cache through
            // getCode.
            MyStockQuotaInfo.MyStockQuota data=QuoteSocketServices.quoteSelMap.get(item.getAbbreviate());
            if(data!=null){
                // Id "22" passes its sell price through StringUtils.floattostring with 4. Other
                // ids print the raw double.
                if(data!=null&& data.getId().equals("22")){
                    holder.tv_price.setText(StringUtils.floattostring(data.getSell(),4));
                }else {
                    holder.tv_price.setText(String.valueOf(data.getSell()));
                }
            }else {
                holder.tv_price.setText("--");
            }
            if(data!=null) {
                // Same carry-over of the last direction as in the rate branch, indexed by position
                // - RATENUMBER.
                if (mLastMyStockInfoList != null && mLastMyStockInfoList.size() > position-RATENUMBER&&mLastMyStockInfoList.get(position-RATENUMBER)!=null) {  //有默认价格和缓存价格
                    data.setLastColor(mLastMyStockInfoList.get(position-RATENUMBER).getLastColor());
                    tempDouble = mLastMyStockInfoList.get(position-RATENUMBER).getLastColor();
                }
                // Unlike the rate branch, the change check and the colouring here do not depend on
                // a trading flag.
                if (isDifferFromLocalMyStock(position-RATENUMBER)) {
                    tempDouble = data.getSell() - mLastMyStockInfoList.get(position-RATENUMBER).getSell();
                    setBackGroud(holder.layoutQuota, tempDouble);
                    data.setLastColor(tempDouble);
                }
                if (tempDouble > 0.00) {
                    holder.tv_price.setTextColor(mContext.getResources().getColor(R.color.rise_color));
                    Drawable dra = mContext.getResources().getDrawable(R.drawable.home_chosen_arrow_red_img);
                    dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                    holder.tv_price.setCompoundDrawablePadding(UIHelper.dipToPx(mContext, 5));
                    holder.tv_price.setCompoundDrawables(null, null, dra, null);
                } else if (tempDouble < 0.00) {
                    holder.tv_price.setTextColor(mContext.getResources().getColor(R.color.drop_color));
                    Drawable dra = mContext.getResources().getDrawable(R.drawable.home_chosen_arrow_green_img);
                    dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                    holder.tv_price.setCompoundDrawablePadding(UIHelper.dipToPx(mContext, 5));
                    holder.tv_price.setCompoundDrawables(null, null, dra, null);
                } else {
                    holder.tv_price.setTextColor(getResourColor(R.color.zfeg_font_main));
                    holder.tv_price.setCompoundDrawables(null, null, null, null);
                }
                try {
                    // Exceptions from an index outside the cache are swallowed without logging.
                    mLastMyStockInfoList.set(position-RATENUMBER, data);
                } catch (Exception e) {
                }
            }
        }
        // The callback receives the position stored in this tag and the full list size, which may
        // exceed the eight tiles shown.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item, (int) holder.itemView.getTag(),mArrayList.size());
                }
            }
        });

        // Taps on the quote area call the same listener, with the same arguments as a tap on the
        // row.
        holder.layoutQuota.setTag(position);
        holder.layoutQuota.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item, (int) holder.layoutQuota.getTag(),mArrayList.size());
                }
            }
        });
    }

    /**
     * True only when both a cached quote and a current quoteMap quote exist for the position and
     * their latest prices differ. An empty cache, a position past the cache, a null entry or a
     * missing quote gives false, so there is no flash.
     */
    private boolean isDifferFromLocal(int position) {
        if (mLastHomeIndexInfoList.size() == 0) {
            return false;
        }else if(mLastHomeIndexInfoList.size()-1<position){
            return false;
        }else if(mLastHomeIndexInfoList.get(position)==null){
            return false;
        }else {
            double lastprice =0;
            HomeIndexInfo curhomeinfo=QuoteSocketServices.quoteMap.get(getItem(position).getAbbreviate());
            if(curhomeinfo!=null&& mLastHomeIndexInfoList!=null){//更新后的数值
                lastprice = mLastHomeIndexInfoList.get(position).getLatestPrice();
                return curhomeinfo.getLatestPrice() != lastprice;
            }
            return false;
        }
    }

    /**
     * Here position is the cache index, and RATENUMBER + position gives back the adapter position
     * for the item lookup. It returns false when mArrayList has fewer than RATENUMBER + position
     * items.
     */
    private boolean isDifferFromLocalMyStock(int position) {
        if (mLastMyStockInfoList.size() == 0) {
            return false;
        }else if(mLastMyStockInfoList.size()-1<position){
            return false;
        }else if(mLastMyStockInfoList.get(position)==null){
            return false;
        }else if(mArrayList.size()<RATENUMBER+position){
            return false;
        }else {
            double lastprice =0;
            MyStockQuotaInfo.MyStockQuota curmydata=QuoteSocketServices.quoteSelMap.get( getItem(RATENUMBER+position).getAbbreviate());
            if(curmydata!=null&& mLastMyStockInfoList!=null){//更新后的数值
                lastprice = mLastMyStockInfoList.get(position).getSell();
                // Compares sell prices with exact double equality.
                return curmydata.getSell() != lastprice;
            }
            return false;
        }
    }

    /**
     * Flashes the tile with a translucent colour from UIHelper.getRistDropColorTrans for the
     * difference, fades it out over 500 ms, then resets the background to whitetm.
     */
    private void setBackGroud(final RelativeLayout layoutQuota, double tempDouble) {
        layoutQuota.setBackgroundColor(UIHelper.getRistDropColorTrans(tempDouble));
        AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
        aa.setDuration(500);//动画时间
        // With fill-after off, the view returns to full opacity when the fade ends.
        aa.setFillAfter(false);
        layoutQuota.startAnimation(aa);
        // Both this delayed reset and onAnimationEnd set whitetm, so either one alone clears the
        // flash colour.
        layoutQuota.postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutQuota.setBackgroundColor(getResourColor(R.color.whitetm));
            }
        },500);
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

    public ExchangeRateInfo.ExchangeRatData getItem(int position) {
        // Unchecked cast: an element of any other type throws ClassCastException here.
        return (ExchangeRateInfo.ExchangeRatData) mArrayList.get(position);
    }

    public void refresh(List<Object> arrayList) {
        // Because mArrayList is the constructor's list, the caller's list is emptied and refilled
        // as well.
        this.mArrayList.clear();
        this.mArrayList.addAll(arrayList);
        // The caches are left as they are; addDefault or addDefaultMyStock rebuilds the comparison
        // baseline.
        notifyDataSetChanged();
    }


    /**
     * Each quote is stored at the index of its item, so cache index equals adapter position.
     */
    public void addDefault(List<Object> arrayList) {
        mLastHomeIndexInfoList.clear();
        // 缓存当前行情作为比较基准
        ExchangeRateInfo.ExchangeRatData exchangeRatData = null;
        for (int index = 0; index < arrayList.size(); index++) {
            exchangeRatData = (ExchangeRateInfo.ExchangeRatData) arrayList.get(index);
            mLastHomeIndexInfoList.add(index,QuoteSocketServices.quoteMap.get(exchangeRatData.getAbbreviate()));
        }
    }

    /**
     * Takes MyStockQuota elements rather than adapter items and looks quotes up by getCode. Index
     * i is later read for adapter position RATENUMBER + i.
     */
    public void addDefaultMyStock(List<Object> arrayList) {
        mLastMyStockInfoList.clear();
        // 缓存当前自选行情作为比较基准
        MyStockQuotaInfo.MyStockQuota exchangeRatData = null;
        for (int index = 0; index < arrayList.size(); index++) {
            exchangeRatData = (MyStockQuotaInfo.MyStockQuota) arrayList.get(index);
            mLastMyStockInfoList.add(index,QuoteSocketServices.quoteSelMap.get(exchangeRatData.getCode()));
        }
    }

    /**
     * The constructor fills the fields through ButterKnife.bind before any bind call reads them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_price)
        TextView tv_price;
        @Bind(R.id.layout_quota)
        RelativeLayout layoutQuota;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the tapped item, the position held in the view tag at bind time, and the full list
     * size.
     */
    public interface OnItemClickListener {
        /**
         * item被点击的回调方法
         */
        public void onItemClick( ExchangeRateInfo.ExchangeRatData exchangeRatData,int position,int size);
    }

    /**
     * Resolves a colour resource through the adapter's context.
     */
    protected int getResourColor(int resourcesId) {
        return mContext.getResources().getColor(resourcesId);
    }

    @Override
    public int getItemCount() {
        // Caps the display at eight tiles even when the list is longer.
        if (mArrayList.size() < 8)
            return mArrayList.size();
        else
            return 8;
    }

}
