/*
 * Feeds a RecyclerView of quote tiles, one per HomeIndexInfo, each showing name, latest price,
 * point change and a colour bar. A bound tile whose latest price differs from the cached snapshot
 * in mLastHomeIndexInfoList flashes a rise or fall colour, and the snapshot is refilled once the
 * last position is bound. The isTradeTime flags, one per item, replace the price with "休市" for
 * closed markets. refresh swaps the data, resets every flag to true and redraws; taps pass the
 * item to an optional listener.
 */
package com.eltetia.ui.itemadapter.trade;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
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

public class NotificationOfferAdapter extends RecyclerView.Adapter<NotificationOfferAdapter.ViewHolder> {

    /**
     * Snapshot of the previous data, used only for comparing prices; it starts empty, so the first
     * binding pass never flashes.
     */
    List<Object> mLastHomeIndexInfoList = new ArrayList<>();
    private LayoutInflater mInflater;
    private List<Object> mArrayList;
    /**
     * Indexed by adapter position, so it needs at least as many entries as the list; a true value
     * shows a price, false shows the closed label.
     */
    private boolean[] isTradeTime;
    Context mContext;

    OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener pOnItemClickListener) {
        mOnItemClickListener = pOnItemClickListener;
    }

    /**
     * The given list is kept, not copied, so refresh clears and refills the caller's list.
     */
    public NotificationOfferAdapter(Context context, List<Object> arrayList) {
        mInflater = LayoutInflater.from(context);
        mArrayList = arrayList;
        mContext = context;
        isTradeTime = new boolean[arrayList.size()];
        for (int i = 0; i < isTradeTime.length; i++) {
            isTradeTime[i] = true;
        }
    }

    public boolean[] getIsTradeTime() {
        return isTradeTime;
    }

    /**
     * The caller must supply one flag per item, or binding a position past the array's end throws.
     */
    public void setIsTradeTime(boolean[] isTradeTime) {
        this.isTradeTime = isTradeTime;
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_item_quota_sel, parent, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Each tile is forced to 80dp high and the full screen width, ignoring the layout's own
        // size.
        layoutParams.height = UIHelper.dipToPx(mContext, 80);
        layoutParams.width = UIHelper.getScreenPixWidth(mContext);
        view.setLayoutParams(layoutParams);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * 设置值
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final HomeIndexInfo info = (HomeIndexInfo) mArrayList.get(position);
        // Percent change from the previous close: for latest 105 and previous close 100, (105 -
        // 100) / 100 * 100 = 5.0. It only picks the flash colour.
        final double zdf = ((info.getLatestPrice() - info.getPriceAtEndLastday()) / info.getPriceAtEndLastday()) * 100;
        if (isDifferFromLocal(position)) {
//          设置Item背景
            setBackGroud(holder.rlBackground, zdf);
            // Updating the cached entry right away stops the same new price from flashing again
            // when this position is rebound.
            mLastHomeIndexInfoList.set(position, info);
        }
//      新数据给本地数据缓存
        if (position == getItemCount() - 1) {
            mLastHomeIndexInfoList.clear();
            mLastHomeIndexInfoList.addAll(mArrayList);
        }
//      名称设置
        holder.tvName.setText(StringUtils.getNameByCode(info.getProductContract()));
//       涨跌点计算
        double zd = info.getLatestPrice() - info.getPriceAtEndLastday();
//      最新价
        holder.tvPrice.setTextColor(UIHelper.getRistDropColor(info.getLatestPrice() - info.getPriceAtEndLastday()));
        if (isTradeTime[position]){
            // A zero latest price is shown as "--" instead of a number.
            if (info.getLatestPrice() == 0) {
                holder.tvPrice.setText("--");
            } else {
                holder.tvPrice.setText(StringUtils.getPrice(info.getLatestPrice()));
            }
        }else{
            // The closed label also overrides the rise or fall colour set above with the neutral
            // font colour.
            holder.tvPrice.setText("休市");
            holder.tvPrice.setTextColor(getResourColor(R.color.font_main));
        }
        //      涨跌幅度
        holder.rlBackground.setTag(StringUtils.getPrice(info.getLatestPrice()));
        holder.viewLine.setBackgroundColor(UIHelper.getRistDropColor(zd));
        // Only positive changes get an explicit "+"; zero and negative values are shown as
        // formatted by floattostring.
        holder.tvZdf.setText(zd > 0 ? "+" + StringUtils.floattostring(zd) : StringUtils.floattostring(zd));
        holder.tvZdf.setBackgroundColor(UIHelper.getRistDropColor(zd));

        // Each bind installs a new listener that captures this position's item, so a recycled view
        // always reports its current data.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onItemClick(info);
                }
            }
        });
    }



    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    public HomeIndexInfo getItem(int position) {
        return (HomeIndexInfo) mArrayList.get(position);
    }

    /**
     * Returns false when the snapshot has no entry for this position, which covers the empty first
     * pass and lists that have grown.
     */
    private boolean isDifferFromLocal(int position) {
        // no cached value for this position yet
        if (mLastHomeIndexInfoList.size() <= position)
            return false;
        return getItem(position).getLatestPrice() != ((HomeIndexInfo) mLastHomeIndexInfoList.get(position)).getLatestPrice();
    }

    /**
     * Paints the background with the change colour, fades the view from fully opaque to
     * transparent over 1000 ms, then sets the background to white when the fade ends.
     */
    private void setBackGroud(final RelativeLayout layoutQuota, double zdf) {
        layoutQuota.setBackgroundColor(UIHelper.getRistDropColor(zdf));
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(1000);
        layoutQuota.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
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

    public void refresh(List<Object> list) {
        mArrayList.clear();
        mArrayList.addAll(list);
        // A new flag array sized to the new list is made, so any flags set earlier through
        // setIsTradeTime are lost and every item shows its price again.
        isTradeTime = new boolean[list.size()];
        for (int i = 0; i < isTradeTime.length; i++) {
            isTradeTime[i] = true;
        }
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.rl_background)
        RelativeLayout rlBackground;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_code)
        TextView tvCode;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_zdf)
        TextView tvZdf;
        @Bind(R.id.view_line)
        View viewLine;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(HomeIndexInfo info);
    }

    /**
     * Reads a colour resource through the adapter's context, used for the closed-label and
     * post-flash colours.
     */
    protected int getResourColor(int resourcesId) {
        return mContext.getResources().getColor(resourcesId);
    }

}
