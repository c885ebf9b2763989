/*
 * Splits a shared list of exchange-rate entries into fixed-size grid pages and shows each entry's
 * latest quote, change and percent change from the quote socket's static maps. Entries found in
 * quoteMap take the index branch; the others fall back to quoteSelMap, and an entry abbreviated
 * "more" becomes a label. Two snapshot lists, seeded by addDefault and addDefaultMyStock, hold the
 * previous quote for each position. getView compares the live quote with that snapshot, flashes
 * the cell, picks an arrow and stores the live quote as the next snapshot. Without seeding, the
 * snapshot checks fail, so cells show no flash or arrow.
 */
package com.eltetia.ui.itemadapter.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetia.api.data.home.ExchangeRateInfo;
import com.eltetia.api.data.quotation.MyStockQuotaInfo;
import com.eltetia.api.data.stock.HomeIndexInfo;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class MyGridViewAdpter extends BaseAdapter {

    /**
     * Holds the previous index quote for each absolute position, page offset included. An entry is
     * null where quoteMap had no quote at seeding time.
     */
    List<HomeIndexInfo> mLastHomeIndexInfoList = new ArrayList<>();
    /**
     * Holds the previous secondary quote, stored at the absolute position minus RATENUMBER.
     */
    List<MyStockQuotaInfo.MyStockQuota> mLastMyStockInfoList = new ArrayList<>();
    private Context context;
    private List<Object> mArrayList;
    private int mIndex;
    private int mPargerSize;
    /**
     * This count of leading entries shifts the secondary snapshot index down. For example,
     * absolute position 7 reads and writes slot 2.
     */
    int RATENUMBER = 5;
    private int lastPosition = -1;

    public MyGridViewAdpter(Context context, List<Object> arrayList, int page, int pargerSize) {

        this.context = context;
        this.mArrayList = arrayList;
        this.mIndex = page;
        this.mPargerSize = pargerSize;
    }

    @Override
    public ExchangeRateInfo.ExchangeRatData getItem(int position) {
        // The position is relative to the page, and mIndex * mPargerSize turns it into a list
        // index. For example, page 1 with size 8 at position 3 reads element 11. Every element
        // must be an ExchangeRatData or the cast throws.
        return (ExchangeRateInfo.ExchangeRatData) mArrayList.get(mIndex * mPargerSize + position);
    }

    @Override
    public int getCount() {
        // A page is full when entries remain beyond it; otherwise it holds the remainder. For
        // example, with 19 entries and size 8, pages 0 and 1 hold 8 and page 2 holds 19 − 16 = 3.
        // With exactly 16 entries, page 1 holds 16 − 8 = 8, because 16 > 16 is false.
        return mArrayList.size() > (mIndex + 1) * mPargerSize ? mPargerSize : mArrayList.size() - mIndex * mPargerSize;
    }

    @Override
    public long getItemId(int position) {
        return mIndex * mPargerSize + position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        lastPosition = position;
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.adapter_item_home_country, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_zd = (TextView) convertView.findViewById(R.id.tv_zd);
            holder.tv_zdf = (TextView) convertView.findViewById(R.id.tv_zdf);

            holder.layoutQuota = (RelativeLayout) convertView.findViewById(R.id.layout_quota);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // pos is the absolute index used for both snapshot lists and as the price view's tag.
        final int pos = position + mIndex * mPargerSize;
        ExchangeRateInfo.ExchangeRatData item = getItem(position);
        holder.tv_title.setText(item.getCountry());
        // A hit in quoteMap selects the index branch; a miss falls through to quoteSelMap with the
        // same abbreviation.
        HomeIndexInfo homeIndexInfo = QuoteSocketServices.quoteMap.get(item.getAbbreviate());
        double dqdw = 0;
        holder.tv_title.setText(item.getCountry());
        holder.tv_title.setTextColor(getResourColor(R.color.zfeg_font_main));
        holder.tv_price.setVisibility(View.VISIBLE);
        holder.tv_price.setTag(pos);
        // Bold is set on every bind because the "more" cell turns it off and the view may be
        // reused.
        TextPaint paint = holder.tv_price.getPaint();
        paint.setFakeBoldText(true);
        if (homeIndexInfo != null) {
            // The change is the latest price minus the previous close, and the percent is the
            // change divided by the previous close times 100. For example, 105 against 100 gives a
            // change of 5 and a percent of 5, both shown with a leading +; only positive values
            // get the sign.
            double d_zd = homeIndexInfo.getLatestPrice() - homeIndexInfo.getPriceAtEndLastday();
            holder.tv_zd.setText((d_zd > 0 ? "+" : "") + StringUtils.floattostring(d_zd, 4));
            holder.tv_zd.setTextColor(UIHelper.getRistDropColor(d_zd));
            holder.tv_zdf.setTextColor(UIHelper.getRistDropColor(d_zd));
            holder.tv_zdf.setText((d_zd > 0 ? "+" : "") + StringUtils.floattostring(d_zd / homeIndexInfo.getPriceAtEndLastday() * 100) + "%");
            holder.tv_price.setText(String.valueOf(homeIndexInfo.getLatestPrice()));
            // Here rateMap is keyed by the item id. A false or missing flag for that rate's
            // abbreviation greys the price and removes the arrow, and the snapshot is left
            // untouched.
            if (QuoteSocketServices.tradeJson != null && QuoteSocketServices.rateMap.get(item.getId()) != null) {
                if (!QuoteSocketServices.tradeJson.optBoolean(QuoteSocketServices.rateMap.get(item.getId()).getAbbreviate())) {
                    holder.tv_price.setTextColor(getResourColor(R.color.zfeg_font_second));
                    holder.tv_price.setCompoundDrawables(null, null, null, null);
                } else {

                    // The colour stored on the snapshot is first carried onto the live quote, so
                    // an unchanged price keeps its last arrow. Only a changed latest price
                    // recomputes dqdw as a difference, flashes the cell and stores that as the new
                    // colour. For example, a snapshot of 1.20 and a live price of 1.25 give dqdw =
                    // 0.05, a red flash and an up arrow.
                    if (mLastHomeIndexInfoList.size() > 0 && mLastHomeIndexInfoList.get(pos) != null) {
                        homeIndexInfo.setLastColor(mLastHomeIndexInfoList.get(pos).getLastColor());
                        dqdw = (mLastHomeIndexInfoList.get(pos).getLastColor());

                        if (isDifferFromLocal(pos)) {
                            dqdw = (homeIndexInfo.getLatestPrice() - mLastHomeIndexInfoList.get(pos).getLatestPrice());
                            setBackGroud(holder.layoutQuota, dqdw);
                            homeIndexInfo.setLastColor(dqdw);
                        }
                    }
                    // A rise shows red and a fall shows green. When dqdw is 0, the normal colour
                    // shows without an arrow.
                    if (dqdw > 0) {
                        holder.tv_price.setTextColor(context.getResources().getColor(R.color.rise_color));
                        Drawable dra = context.getResources().getDrawable(R.drawable.home_chosen_arrow_red_img);
                        dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                        holder.tv_price.setCompoundDrawablePadding(UIHelper.dipToPx(context, 5));
                        holder.tv_price.setCompoundDrawables(null, null, dra, null);
                    } else if (dqdw < 0) {
                        holder.tv_price.setTextColor(context.getResources().getColor(R.color.drop_color));
                        Drawable dra = context.getResources().getDrawable(R.drawable.home_chosen_arrow_green_img);
                        dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                        holder.tv_price.setCompoundDrawablePadding(UIHelper.dipToPx(context, 5));
                        holder.tv_price.setCompoundDrawables(null, null, dra, null);
                    } else {
                        holder.tv_price.setTextColor(getResourColor(R.color.zfeg_font_main));
                        holder.tv_price.setCompoundDrawables(null, null, null, null);
                    }
                    // The live quote becomes the snapshot for the next comparison. If the list is
                    // shorter than pos, set throws; the exception is caught so the row still
                    // renders.
                    try {
                        mLastHomeIndexInfoList.set(pos, homeIndexInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            MyStockQuotaInfo.MyStockQuota data = QuoteSocketServices.quoteSelMap.get(item.getAbbreviate());
            if (data != null) {
                if (data.getId().equals("22")) {// quote "22" is shown with four decimal places
                    holder.tv_price.setText(StringUtils.floattostring(data.getSell(), 4));
                } else {
                    holder.tv_price.setText(String.valueOf(data.getSell()));
                }
                // The same change and percent formulas apply here, using the sell price and the
                // last close.
                double d_zd=  data.getSell() - data.getLast_close();
                holder.tv_zd.setText((d_zd > 0 ? "+" : "") + StringUtils.floattostring(d_zd, 4));
                holder.tv_zd.setTextColor(UIHelper.getRistDropColor(d_zd));
                holder.tv_zdf.setTextColor(UIHelper.getRistDropColor(d_zd));
                holder.tv_zdf.setText((d_zd > 0 ? "+" : "") + StringUtils.floattostring(d_zd / data.getLast_close() * 100) + "%");

                // When the guard finds a snapshot entry, its stored colour becomes the starting
                // dqdw, as in the index branch.
                if (mLastMyStockInfoList.size() > 0 && mLastMyStockInfoList.get(pos - QuoteSocketServices.quoteMap.size()) != null) {
                    data.setLastColor(mLastMyStockInfoList.get(pos - RATENUMBER).getLastColor());
                    dqdw = (mLastMyStockInfoList.get(pos - RATENUMBER).getLastColor());
                }

                // The recompute is guarded on its own. isDifferFromLocalMyStock returns false for
                // a negative index, a missing snapshot, a too-short snapshot list or a short entry
                // list.
                if (isDifferFromLocalMyStock(pos - RATENUMBER)) {
                    dqdw = (data.getSell() - mLastMyStockInfoList.get(pos - RATENUMBER).getSell());
                    setBackGroud(holder.layoutQuota, dqdw);
                    data.setLastColor(dqdw);
                }

                if (dqdw > 0) {
                    holder.tv_price.setTextColor(context.getResources().getColor(R.color.rise_color));
                    Drawable dra = context.getResources().getDrawable(R.drawable.home_chosen_arrow_red_img);
                    dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                    holder.tv_price.setCompoundDrawablePadding(UIHelper.dipToPx(context, 5));
                    holder.tv_price.setCompoundDrawables(null, null, dra, null);
                } else if (dqdw < 0) {
                    holder.tv_price.setTextColor(context.getResources().getColor(R.color.drop_color));
                    Drawable dra = context.getResources().getDrawable(R.drawable.home_chosen_arrow_green_img);
                    dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                    holder.tv_price.setCompoundDrawablePadding(UIHelper.dipToPx(context, 5));
                    holder.tv_price.setCompoundDrawables(null, null, dra, null);
                } else {
                    holder.tv_price.setTextColor(getResourColor(R.color.zfeg_font_main));
                    holder.tv_price.setCompoundDrawables(null, null, null, null);
                }
                try {
                    // Any exception from an out-of-range slot is swallowed, and the snapshot list
                    // stays as it was.
                    mLastMyStockInfoList.set(pos - RATENUMBER, data);
                } catch (Exception e) {

                }

            } else {
                // The "more" entry has no quote in either map and becomes a plain, arrowless
                // label. Any other entry without a quote shows a dash placeholder.
                if ("more".equals(item.getAbbreviate())) {
                    holder.tv_price.getPaint().setFakeBoldText(false);
                    holder.tv_price.setCompoundDrawables(null, null, null, null);
                    holder.tv_price.setText("查看更多>");
                    holder.tv_price.setTextColor(context.getResources().getColor(R.color.zfeg_font_main));
                } else {
                    holder.tv_price.setText("--");
                }
            }
        }
        return convertView;
    }

    /**
     * Compares the live index quote for an absolute position with its snapshot, using exact double
     * inequality on the latest price. An empty or too-short snapshot list, a null snapshot or a
     * missing live quote each give false, so no flash happens.
     */
    private boolean isDifferFromLocal(int position) {
        if (mLastHomeIndexInfoList.size() == 0) {
            return false;
        }
        if (mLastHomeIndexInfoList.size() - 1 < position) {
            return false;
        }
        if (mLastHomeIndexInfoList.get(position) == null) {
            return false;
        }
        boolean isDiffer = true;

        HomeIndexInfo newData = QuoteSocketServices.quoteMap.get(((ExchangeRateInfo.ExchangeRatData) mArrayList.get(position)).getAbbreviate());
        if (newData == null || mLastHomeIndexInfoList == null) {
            isDiffer = false;
        } else {
            double lastprice = mLastHomeIndexInfoList.get(position).getLatestPrice();
            isDiffer = (newData.getLatestPrice() != lastprice);
        }
        return isDiffer;
    }

    /**
     * Runs the same test for the secondary list, whose position is already shifted down by
     * RATENUMBER. The live quote comes from the entry RATENUMBER places further on in mArrayList,
     * so slot 2 is compared with entry 7.
     */
    private boolean isDifferFromLocalMyStock(int position) {
        boolean isDiffer = true;
        if (position < 0) {
            isDiffer = false;
        } else if (mLastMyStockInfoList.size() == 0) {
            isDiffer = false;
        } else if (mLastMyStockInfoList.size() - 1 < position) {
            isDiffer = false;
        } else if (mLastMyStockInfoList.get(position) == null) {
            isDiffer = false;
        } else if (mArrayList.size() < RATENUMBER + position) {
            isDiffer = false;
        } else {
            MyStockQuotaInfo.MyStockQuota newData = QuoteSocketServices.quoteSelMap.get(((ExchangeRateInfo.ExchangeRatData) mArrayList.get(RATENUMBER + position)).getAbbreviate());
            if (newData == null || mLastMyStockInfoList == null) {
                isDiffer = false;
            } else {
                double lastprice = mLastMyStockInfoList.get(position).getSell();
                isDiffer = (newData.getSell() != lastprice);
            }
        }

        return isDiffer;
    }

    /**
     * Resolves a colour resource through the adapter's context; getView and setBackGroud both use
     * it.
     */
    protected int getResourColor(int resourcesId) {
        return context.getResources().getColor(resourcesId);
    }

    /**
     * Flashes the cell by tinting the background with the rise or drop tint for dqdw's sign and
     * fading it out over 500 ms. Both the animation-end listener and a 500 ms delayed post then
     * reset the background to R.color.whitetm, and either one alone restores it.
     */
    private void setBackGroud(final RelativeLayout layoutQuota, double dqdw) {
        layoutQuota.setBackgroundColor(UIHelper.getRistDropColorTrans(dqdw));

        final AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
        aa.setDuration(500);
        aa.setFillAfter(false);
        layoutQuota.startAnimation(aa);

        layoutQuota.postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutQuota.setBackgroundColor(getResourColor(R.color.whitetm));
            }
        }, 500);

        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layoutQuota.setBackgroundColor(getResourColor(R.color.whitetm));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Holds the views found once at inflation; it is stored as the row's tag so that reused rows
     * skip findViewById.
     */
    static class ViewHolder {
        TextView tv_title;
        TextView tv_price;
        TextView tv_zd;
        TextView tv_zdf;
        RelativeLayout layoutQuota;
    }

    /**
     * Replaces the contents in place instead of swapping the reference, so any other holder of the
     * same list sees the change. Because the list is cleared first, passing that same list
     * instance leaves it empty.
     */
    public void refresh(List<Object> arrayList) {
        mArrayList.clear();
        mArrayList.addAll(arrayList);
        notifyDataSetChanged();
    }

    /**
     * Seeds each slot with the entry's current quoteMap value at the same index, and getView reads
     * that slot at the matching absolute pos. An entry with no quote stores null, which the bind
     * and compare steps treat as no snapshot.
     */
    public void addDefault(List<Object> arrayList) {
        mLastHomeIndexInfoList.clear();
        for (int i = 0; i < arrayList.size(); i++) {
            ExchangeRateInfo.ExchangeRatData item = (ExchangeRateInfo.ExchangeRatData) arrayList.get(i);
            mLastHomeIndexInfoList.add(i, QuoteSocketServices.quoteMap.get(item.getAbbreviate()));
        }
    }

    /**
     * Seeds secondary snapshots from MyStockQuota entries, looked up in quoteSelMap by code rather
     * than abbreviation. Slot i is read in getView for absolute position i + RATENUMBER.
     */
    public void addDefaultMyStock(List<Object> arrayList) {
        mLastMyStockInfoList.clear();
        for (int i = 0; i < arrayList.size(); i++) {
            MyStockQuotaInfo.MyStockQuota data = (MyStockQuotaInfo.MyStockQuota) arrayList.get(i);
            mLastMyStockInfoList.add(i, QuoteSocketServices.quoteSelMap.get(data.getCode()));
        }
    }
}
