/*
 * Fills a grid of market index tiles, each showing a name, the latest price and the change, and
 * flashes a tile when its price changes between binds. getView skips all binding while the
 * NestedGridView parent reports that it is measuring. mLastHomeIndexInfoList is a snapshot of the
 * list. It stays empty until the last position is first bound; after that, each bind compares the
 * item's latest price with the snapshot entry at the same position. isTradeTime holds one flag per
 * position, and a false flag replaces the numbers with fixed text in the main font colour.
 */
package com.eltetia.ui.itemadapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetia.api.data.stock.HomeIndexInfo;
import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.base.STBaseAdapter;
import com.eltetia.utils.Logger;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.UIHelper;
import com.eltetia.widget.gridview.NestedGridView;

import java.util.ArrayList;
import java.util.List;

public class StockGridViewAdapter extends STBaseAdapter<Object> {

	private Logger logger = new Logger(getClass().getSimpleName());

	// 判断数据更新的比较list
	List<Object> mLastHomeIndexInfoList = new ArrayList<Object> ();
	//默认是交易时间
	private boolean[] isTradeTime = {true, true, true};

	public StockGridViewAdapter(Context context, List<Object> arrayList) {
		super(context, arrayList);
	}

	/**
	 * Returns the array itself, so callers can change flags in place. The setter stores the given
	 * array without copying it.
	 */
	public boolean[] getIsTradeTime() {
		return isTradeTime;
	}

	public void setIsTradeTime(boolean[] isTradeTime) {
		this.isTradeTime = isTradeTime;
	}

	@Override
	public HomeIndexInfo getItem(int position) {
		return (HomeIndexInfo) super.getItem(position);
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = getInflaterView(R.layout.adapter_item_quotation_index);
			convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, UIHelper.dipToPx(getContext(), 80)));
			vh.tv_index_name = (TextView) convertView.findViewById(R.id.tv_index_name);
			vh.tv_index_price = (TextView) convertView.findViewById(R.id.tv_index_price);
			vh.tv_index_bottom = (TextView) convertView.findViewById(R.id.tv_index_bottom);
			vh.layout_quota = (RelativeLayout) convertView.findViewById(R.id.layout_quota);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		// While the grid is measuring, the row is returned unbound, so measure passes neither
		// touch the snapshot nor start flashes.
		NestedGridView view = (NestedGridView) parent;
		if (view.onMeasure) {

		}else {
			// zdf is the percent change from the previous close. A latest price of 105 and a
			// previous close of 100 give (105 - 100) / 100 * 100 = 5.0.
			final HomeIndexInfo homeIndexInfo = getItem(position);
			// 涨跌幅
			final double zdf = (homeIndexInfo.getLatestPrice() - homeIndexInfo.getPriceAtEndLastday())
					/ homeIndexInfo.getPriceAtEndLastday() * 100;
			// 背景色变色
			if (isDifferFromLocal(position)) {
				//服务器传来的数据与本地不相等，认为有变化，给予动画加背景色
				setBackGroud(vh.layout_quota, zdf);
				//更新本地的商品详情数据
				mLastHomeIndexInfoList.set(position, homeIndexInfo);
			}

			// After the last tile is bound, the snapshot is replaced with the current list, so the
			// next pass compares against these prices.
			if (position == getCount() - 1) {
				mLastHomeIndexInfoList.clear();
				mLastHomeIndexInfoList.addAll(getList());
			}

			vh.tv_index_name.setText(StringUtils.getNameByCode(homeIndexInfo.getProductContract()));
			vh.tv_index_name.setText(StringUtils.getNameByCode(homeIndexInfo.getProductContract()));
			vh.tv_index_price.setTextColor(UIHelper.getRistDropColor(homeIndexInfo.getLatestPrice()
					- homeIndexInfo.getPriceAtEndLastday()));
			// A latest price of exactly 0 is shown as -- instead of a formatted zero. The bottom
			// line below follows the same rule.
			if (isTradeTime[position]) {
				if (homeIndexInfo.getLatestPrice() == 0) {
					vh.tv_index_price.setText("--");
				} else {
					vh.tv_index_price.setText(StringUtils.getPrice(homeIndexInfo
							.getLatestPrice()));
				}
			} else {
				vh.tv_index_price.setText("休市");
				vh.tv_index_price.setTextColor(getResourColor(R.color.font_main));
			}

			vh.layout_quota.setTag(StringUtils.getPrice(homeIndexInfo.getLatestPrice()));
			vh.tv_index_bottom.setTextColor(UIHelper.getRistDropColor(zdf));
			// With the example numbers, difPri 5 and zdf 5.0 both get a + prefix, and the text is
			// the price change followed by the percent in parentheses. Values at or below zero get
			// no prefix.
			if (isTradeTime[position]) {
				if (homeIndexInfo.getLatestPrice() == 0) {
					vh.tv_index_bottom.setText("--");
				} else {
					double difPri = homeIndexInfo.getLatestPrice()
							- homeIndexInfo.getPriceAtEndLastday();
					String priceStr = String.format("%s(%s)",
							(difPri <= 0 ? StringUtils.getPrice(difPri) : "+"
									+ StringUtils.getPrice(difPri)), String.format("%s%%", zdf <= 0 ? StringUtils.floattostring(zdf)
									: "+" + StringUtils.floattostring(zdf)));
					vh.tv_index_bottom.setText(priceStr);
				}
			} else {
				vh.tv_index_bottom.setText("0" + "(0.00%)");
				vh.tv_index_bottom.setTextColor(getResourColor(R.color.font_main));
			}
		}

		return convertView;
	}

	/**
	 * An empty snapshot means no earlier full pass has finished, so nothing counts as changed.
	 * Otherwise only the latest price is compared.
	 */
	private boolean isDifferFromLocal(int position) {
		if (mLastHomeIndexInfoList.size() == 0) {
			return false;
		}
		return (getItem(position).getLatestPrice() != ((HomeIndexInfo) mLastHomeIndexInfoList.get(position)).getLatestPrice());
	}

	/**
	 * Called from getView with the tile and zdf. The flash colour comes from getRistDropColor for
	 * zdf, the same colour used for the change text. Only the alpha animation's end restores the
	 * white background.
	 */
	private void setBackGroud(final RelativeLayout layout_quota, double zdf) {
		// 按涨跌设置背景色并淡出，结束后恢复白色
		layout_quota.setBackgroundColor(UIHelper.getRistDropColor(zdf));
		AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
		alphaAnimation.setDuration(1000);
		layout_quota.startAnimation(alphaAnimation);
		alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				//动画结束
				layout_quota.setBackgroundColor(getResourColor(R.color.white));
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
	}


	private static class ViewHolder {

		private TextView tv_index_name, tv_index_price, tv_index_bottom;

		private RelativeLayout layout_quota;

	}
}
