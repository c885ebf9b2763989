/*
 * Shows exchange-rate countries as a horizontal strip of tabs in a RecyclerView.
 * onCreateViewHolder sizes each cell from the current item count. onBindViewHolder writes the
 * country name and colours the tab at selectIndex. A click reports the item to the listener, moves
 * selectIndex and rebinds every tab.
 */
package com.eltetia.ui.itemadapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltetia.api.data.home.ExchangeRateInfo;
import com.eltetia.kim.R;
import com.eltetia.utils.UIHelper;

import java.util.List;

public class ShoppingGuideRateAdapter extends RecyclerView.Adapter<ShoppingGuideRateAdapter.ViewHolder> {

	private LayoutInflater mInflater;

	private List<Object> mArrayList;

	Context mContext;

	/**
	 * This is the largest number of cells that share the screen width. With more items, each cell
	 * takes a sixth of the width and the rest lie past the screen edge.
	 */
	public static final double VISIABLE_SIZE = 6.0;

	class ViewHolder extends RecyclerView.ViewHolder {

		ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		@Bind(R.id.tv_title)
		TextView tv_title;

	}

	public ShoppingGuideRateAdapter(Context context, List<Object> arrayList) {
		mInflater = LayoutInflater.from(context);
		mArrayList = arrayList;
		mContext = context;
	}

	OnItemClickListener mOnItemClickListener;

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		mOnItemClickListener = onItemClickListener;

	}

	@Override
	public ShoppingGuideRateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {

		View layout_view = mInflater.inflate(R.layout.adapter_item_shoppingguide_rate, parent,false);
		// The width is fixed from the item count when the holder is created, so a holder reused
		// after refresh keeps that width.
		layout_view.setLayoutParams(getItemLayoutParams(mArrayList.size()));

		ViewHolder viewHolder = new ViewHolder(layout_view);

		return viewHolder;
	}

	/**
	 * Up to six items split the screen evenly: 4 items on a 1080 px screen give 1080 / 4 = 270 px
	 * each. Seven or more items give 1080 / 6.0 = 180 px each. The height is always 40dp.
	 */
	private AbsListView.LayoutParams getItemLayoutParams(int size) {
		if (size <= VISIABLE_SIZE) {
			return new AbsListView.LayoutParams(UIHelper.getScreenPixWidth(mContext) / size,
					UIHelper.dipToPx(mContext, 40));
		} else {
			return new AbsListView.LayoutParams((int)(UIHelper.getScreenPixWidth(mContext) / VISIABLE_SIZE),
					UIHelper.dipToPx(mContext, 40));
		}

	}

	/**
	 * This starts at 0, so the first tab is highlighted before any click. refresh leaves it
	 * unchanged.
	 */
	public int selectIndex = 0;

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		final ExchangeRateInfo.ExchangeRatData item = getItem(position);

		holder.tv_title.setText(item.getCountry());

		// The bind-time position is kept in the tag because the click handler reads it from there,
		// not from the parameter.
		holder.itemView.setTag(position);
		if (position == selectIndex) {
			holder.tv_title.setTextColor(getResourColor(R.color.zfeg_price_text));
		} else {
			holder.tv_title.setTextColor(getResourColor(R.color.font_assist));
		}

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a listener, a click neither reports the item nor moves the highlight.
				// notifyDataSetChanged rebinds all tabs so the old tab loses its colour.
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(item);
					selectIndex = (Integer) holder.itemView.getTag();
					notifyDataSetChanged();

				}

			}
		});
	}

	public ExchangeRateInfo.ExchangeRatData getItem(int position) {
		return (ExchangeRateInfo.ExchangeRatData) mArrayList.get(position);
	}

	/**
	 * Clears and refills the list object passed to the constructor, so the caller's list changes
	 * too.
	 */
	public void refresh(List<Object> list) {
		mArrayList.clear();
		mArrayList.addAll(list);
		notifyDataSetChanged();
	}

	protected int getResourColor(int resourcesId) {
		return mContext.getResources().getColor(resourcesId);
	}

	@Override
	public int getItemCount() {
		return mArrayList.size();
	}

	public interface OnItemClickListener {
		 void onItemClick(ExchangeRateInfo.ExchangeRatData item);
	}

}
