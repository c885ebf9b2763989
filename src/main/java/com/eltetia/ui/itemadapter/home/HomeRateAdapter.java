/*
 * Shows one row per exchange rate with a country name, the latest quote and a fluctuation in
 * points, all read from the static maps of QuoteSocketServices at bind time. addDefault snapshots
 * the current quote of every item into mLastHomeIndexInfoList. Each later bind compares the live
 * quote with that snapshot to colour the price and pick a rise or drop arrow, then stores the live
 * quote as the new baseline. Clicks report the item, its bound position and the row count to the
 * listener.
 */
package com.eltetia.ui.itemadapter.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltetia.api.data.home.ExchangeRateInfo;
import com.eltetia.api.data.stock.HomeIndexInfo;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 汇率首页adapter
 */
public class HomeRateAdapter extends RecyclerView.Adapter<HomeRateAdapter.ViewHolder> {

    /**
     * Row data; getItem casts each entry to ExchangeRatData. refresh empties and refills this same
     * list object.
     */
    private List<Object> mArrayList;




    /**
     * Quote last seen for each position, indexed like mArrayList; entries may be null when no
     * quote existed at snapshot time.
     */
    List<HomeIndexInfo> mLastHomeIndexInfoList=new ArrayList<>();

    public static final double VISIABLE_SIZE_ONELINE = 2;//一行显示2个


    public static final  double VISIABLE_SIZE =2;



    private LayoutInflater mInflater;

    OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    //点击事件接口
    public interface OnItemClickListener{
        public void onItemClick(ExchangeRateInfo.ExchangeRatData mStOrder, int position,int size);
    }

    Context mContext;

    public HomeRateAdapter(Context context, List<Object> arrayList) {
        mInflater = LayoutInflater.from(context);
        mArrayList = arrayList;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = mInflater.inflate(R.layout.adapter_item_new_country, viewGroup, false);
        view.setLayoutParams(getItemLayoutParams(mArrayList.size()));
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    /**
     * The size argument is not used: every row is half the screen width in pixels wide and 21 dp
     * converted to pixels high.
     */
    private AbsListView.LayoutParams getItemLayoutParams(int size){

            return new AbsListView.LayoutParams(UIHelper.getScreenPixWidth(mContext) / 2, UIHelper.dipToPx(mContext, 21));

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ExchangeRateInfo.ExchangeRatData item = getItem(position);

        holder.tv_title.setText(item.getCountry());

        HomeIndexInfo homeIndexInfo = QuoteSocketServices.quoteMap.get(item.getAbbreviate());
        holder.tv_title.setText(item.getCountry());
        holder.tv_title.setTextColor(getResourColor(R.color.zfeg_font_main));
        holder.tv_price.setVisibility(View.VISIBLE);
        holder.tv_price.getPaint().setFakeBoldText(true);
        if (homeIndexInfo != null){
            // 波动点数按最高价与最低价之差计算
            double zd= homeIndexInfo.getHighestPrice()-homeIndexInfo.getLowwestPrice();

            // The high-low range is scaled by 1000 when direction is 1 and by 10000 otherwise,
            // then truncated to int; a high of 1.5 and a low of 1.25 give 250 or 2500 points.
            if(item.getDirection()==1){
                holder.tv_bodong.setText((int)(1000 * zd) + "点");
            }else {
                holder.tv_bodong.setText((int)(10000 * zd) + "点");
            }



            holder.tv_price.setText(String.valueOf(homeIndexInfo.getLatestPrice()));
            //有行情时  处理颜色
            if (QuoteSocketServices.tradeJson != null && QuoteSocketServices.rateMap.get(item.getId()) != null) {
                // A false or absent flag for the rate's abbreviation greys the price and removes
                // the arrow.
                if (!QuoteSocketServices.tradeJson.optBoolean(QuoteSocketServices.rateMap.get(item.getId()).getAbbreviate())) {
                    holder.tv_price.setTextColor(getResourColor(R.color.zfeg_font_second));
                    holder.tv_price.setCompoundDrawables(null,null,null,null);
                }else{

                    // Arrow and colour change only when the live price differs from the stored
                    // one; an equal price leaves the previous styling in place.
                    if(isDifferFromLocal(position)){
                        double spread=homeIndexInfo.getLatestPrice()- mLastHomeIndexInfoList.get(position).getLatestPrice();
                        if(spread > 0){//涨
                            holder.tv_price.setTextColor(mContext.getResources().getColor(R.color
                                    .rise_color));
                            Drawable dra= mContext.getResources().getDrawable(R.drawable.icon_rise_quote);
                            // setCompoundDrawables draws using the drawable's own bounds, so they
                            // must be set first or the icon does not show.
                            dra.setBounds(0, 0, dra.getMinimumWidth(),  dra.getMinimumHeight());
                            holder.tv_price.setCompoundDrawables(null, null, dra, null);

                        }else if(spread < 0){    //跌
                            holder.tv_price.setTextColor(mContext.getResources().getColor(R.color.drop_color));
                            Drawable dra= mContext.getResources().getDrawable(R.drawable.icon_iron_quote);
                            dra.setBounds(0, 0, dra.getMinimumWidth(),  dra.getMinimumHeight());
                            holder.tv_price.setCompoundDrawables(null, null, dra, null);

                        }
                    }

                    // ArrayList.set throws when position is past the end of the stored list, as
                    // before addDefault has run; the exception is swallowed, so the row still
                    // binds but records no baseline.
                    try {
                        mLastHomeIndexInfoList.set(position,homeIndexInfo);
                    }catch (Exception e){

                    }
                }
            }
        } else {
            holder.tv_price.setVisibility(View.GONE);
            holder.tv_bodong.setText("");
        }
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item, (Integer) holder.itemView.getTag(),mArrayList.size());
                }
            }
        });

    }

    /**
     * True only when a stored quote exists for this position and its price differs from the live
     * quote; an empty or short snapshot list, a null stored entry or a missing live quote give
     * false.
     */
    private boolean isDifferFromLocal(int position) {
        boolean isDiffer;
        if(mLastHomeIndexInfoList .size()==0){//false表示 不需要改颜色图片
            isDiffer=false;
        }else if (mLastHomeIndexInfoList .size()-1<position){
            isDiffer=false;
        }else if(mLastHomeIndexInfoList .get(position)==null){
            isDiffer=false;
        }else {
            HomeIndexInfo homeIndexInfo = QuoteSocketServices.quoteMap.get(getItem(position).getAbbreviate());
            if (homeIndexInfo != null&&mLastHomeIndexInfoList!=null) {
                double prvalue=mLastHomeIndexInfoList.get(position).getLatestPrice();
                if (homeIndexInfo.getLatestPrice() != prvalue) {
                    isDiffer = true;
                } else {
                    isDiffer = false;
                }
            } else {
                isDiffer = false;
            }
        }

        return isDiffer;
    }


    public void refresh(List<Object> arrayList) {
        mArrayList.clear();
        mArrayList.addAll(arrayList);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the baseline from the current quotes for the given items, which must match the
     * adapter's rows in order; each element is cast to ExchangeRatData and the view is not
     * notified.
     */
    public void addDefault(List<Object> arrayList) {
        mLastHomeIndexInfoList.clear();
        for (int i=0;i<arrayList.size();i++) {
            ExchangeRateInfo.ExchangeRatData item = (ExchangeRateInfo.ExchangeRatData)arrayList.get(i);
            mLastHomeIndexInfoList.add(i, QuoteSocketServices.quoteMap.get(item.getAbbreviate()));
        }
    }

    public ExchangeRateInfo.ExchangeRatData getItem(int position) {
        return  (ExchangeRateInfo.ExchangeRatData)mArrayList.get(position) ;
    }

    protected int getResourColor(int resoucesid){
        return mContext.getResources().getColor(resoucesid);
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }





    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView tv_title;

        @Bind(R.id.tv_price)
        TextView tv_price;


        @Bind(R.id.tv_bodong)
        TextView tv_bodong;


        ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
