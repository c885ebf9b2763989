/*
 * Fills a row of market index cells, each showing a name, the latest price and the change from the
 * previous close as an amount and a percent. Cell width is the screen width split among up to four
 * cells. Each bind compares the latest price with a snapshot from the previous pass and flashes
 * the cell when it moved. Binding the last position replaces that snapshot. A per-position
 * isTradeTime flag switches a cell to a closed-market display.
 */
package com.eltetia.ui.itemadapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltetia.api.data.stock.HomeIndexInfo;
import com.eltetia.kim.R;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情报价列表
 */
public class PriceReportAdapter extends RecyclerView.Adapter<PriceReportAdapter.ViewHolder> {

    Context mContext;
    /**
     * Expected to hold only HomeIndexInfo objects, since each bind and getItem casts the element;
     * refresh refills this same list object.
     */
    private List<Object> mArrayList;
    private LayoutInflater mInflater;
    /**
     * Prices from the previous pass, indexed like mArrayList; it stays empty until the last
     * position has been bound once.
     */
    List<Object> mLastHomeIndexInfoList = new ArrayList<>();
    OnItemClickListener mOnItemClickListener;
    /**
     * One flag per position, all true after construction; onBindViewHolder indexes it by position,
     * so it needs at least getItemCount() entries, and setIsTradeTime can supply a longer array
     * after the list grows.
     */
    private boolean[] isTradeTime;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public static final int VISIABLE_SIZE = 4;

    public static interface OnItemClickListener {
        void onItemClick(HomeIndexInfo info);
    }

    public PriceReportAdapter(Context context, List<Object> arrayList) {
        mInflater = LayoutInflater.from(context);
        mArrayList = arrayList;
        mContext = context;
        isTradeTime = new boolean[arrayList.size()];
        for (int i = 0; i < isTradeTime.length; i++) {
            isTradeTime[i] = true;
        }
    }

    /**
     * Returns the array itself, so flags the caller changes apply to later binds.
     */
    public boolean[] getIsTradeTime() {
        return isTradeTime;
    }

    public void setIsTradeTime(boolean[] isTradeTime) {
        this.isTradeTime = isTradeTime;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.adapter_item_quotation_index, parent, false);
        v.setLayoutParams(getItemLayoutParams(mArrayList.size()));
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    private AbsListView.LayoutParams getItemLayoutParams(int size) {
        // Uses the list size at holder creation: with a 1080 px screen, three items give cells 360
        // px wide, and six items give 270 px because more than four items still divide the width
        // by four; height is 80 dp.
        return size <= VISIABLE_SIZE ? new AbsListView.LayoutParams(UIHelper.getScreenPixWidth(mContext) / size, UIHelper.dipToPx(mContext, 80)) : new AbsListView.LayoutParams(UIHelper.getScreenPixWidth(mContext) / VISIABLE_SIZE, UIHelper.dipToPx(mContext, 80));
    }

    @Override
    public void onBindViewHolder(final ViewHolder vh, final int i) {
        final HomeIndexInfo info = ((HomeIndexInfo) mArrayList.get(i));
        // Percent change against the previous close: latest 3050 and close 3000 give 50 / 3000 *
        // 100, about 1.667; a close of 0 yields an infinite or NaN double rather than an
        // exception.
        double zdf = (info.getLatestPrice() - info.getPriceAtEndLastday()) / info.getPriceAtEndLastday() * 100;
        if (isDifferFromLocal(i)) {
            // The sign of the move since the snapshot picks the colour for both text views and for
            // the flash.
            double rf = info.getLatestPrice() - ((HomeIndexInfo) mLastHomeIndexInfoList.get(i)).getLatestPrice();
            vh.tvIndexPrice.setTextColor(UIHelper.getRistDropColor(rf));
            vh.tvIndexBottom.setTextColor(UIHelper.getRistDropColor(rf));
            setBackGroud(vh.layoutQuota, rf);
            // Updating this snapshot entry keeps a rebind of the same position at the same price
            // from flashing again.
            mLastHomeIndexInfoList.set(i, info);
        }

        // Binding the last position copies the whole current list into the snapshot, so the next
        // refresh is compared with these prices, including those of positions not bound in this
        // pass.
        if (i == getItemCount() - 1) {
            mLastHomeIndexInfoList.clear();
            mLastHomeIndexInfoList.addAll(mArrayList);
        }

        vh.tvIndexName.setText(StringUtils.getNameByCode(info.getProductContract()));
        vh.tvIndexName.setText(StringUtils.getNameByCode(info.getProductContract()));
        if (isTradeTime[i]) {
            if (info.getLatestPrice() == 0) {
                vh.tvIndexPrice.setText("--");
                vh.tvIndexBottom.setText("--");
            } else {
                vh.tvIndexPrice.setText(StringUtils.getPrice(info.getLatestPrice()));
                double rf = info.getLatestPrice() - info.getPriceAtEndLastday();
                // A plus sign is prefixed only to positive values; rf 50 and zdf 1.667 give "+" +
                // getPrice(50) followed by "(+" + floattostring(1.667) + "%)".
                vh.tvIndexBottom.setText(String.format("%s(%s)", rf > 0 ? "+" + StringUtils.getPrice(rf) : StringUtils.getPrice(rf), String.format("%s%%", zdf > 0 ? "+" + StringUtils.floattostring(zdf) : StringUtils.floattostring(zdf))));
            }
        } else {
            // Closed cells reset both text colours to font_main, replacing any rise or drop colour
            // that a reused holder still carries.
            vh.tvIndexPrice.setText("休市");
            vh.tvIndexPrice.setTextColor(getResourColor(R.color.font_main));
            vh.tvIndexBottom.setText("0(0.00%)");
            vh.tvIndexBottom.setTextColor(getResourColor(R.color.font_main));
        }
        vh.layoutQuota.setTag(StringUtils.getPrice(info.getLatestPrice()));
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(info);
                }
            }
        });
    }

    public HomeIndexInfo getItem(int position) {
        return (HomeIndexInfo) mArrayList.get(position);
    }

    /**
     * 判断当前行情是否和缓存行情一致
     */
    private boolean isDifferFromLocal(int i) {
        // With no snapshot yet this reports no change, so the first bind never flashes. A position
        // the snapshot lacks also reports no change.
        if (i >= mLastHomeIndexInfoList.size())
            return false;
        else {
            // Exact double comparison: any difference in the latest price, however small, counts
            // as a change.
            return getItem(i).getLatestPrice() != ((HomeIndexInfo) mLastHomeIndexInfoList.get(i)).getLatestPrice();
        }
    }

    /**
     * 设置动画和颜色
     *
     * @param layoutQuota
     * @param rf
     */
    private void setBackGroud(final RelativeLayout layoutQuota, double rf) {
        // Paints the move colour, fades the whole cell from opaque to transparent over 1000 ms,
        // and paints the background white when the fade ends. The texts fade too and return to
        // full opacity afterwards, because no fill-after is set.
        layoutQuota.setBackgroundColor(UIHelper.getRistDropColor(rf));
        AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
        aa.setDuration(1000);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(aa);
        layoutQuota.startAnimation(animationSet);
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layoutQuota.setBackgroundColor(getResourColor(R.color.white));
            }
        });
    }

    /**
     * 刷新
     *
     * @param list
     */
    public void refresh(List<Object> list) {
        // Clears first and then copies, so list must not be the adapter's own list object, or the
        // adapter ends up empty.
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
        @Bind(R.id.layout_quota)
        RelativeLayout layoutQuota;
        @Bind(R.id.tv_index_name)
        TextView tvIndexName;
        @Bind(R.id.tv_index_price)
        TextView tvIndexPrice;
        @Bind(R.id.tv_index_bottom)
        TextView tvIndexBottom;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
