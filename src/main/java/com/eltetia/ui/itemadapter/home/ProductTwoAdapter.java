/*
 * Shows a list of ScrollTextInfo.ScrollInfo entries as RecyclerView cells with a cover image and
 * title. Each cell is 180dp tall and gets its width when the holder is created: the screen width
 * divided by the item count when there are one or two items, otherwise half the screen. Binding
 * sets the title and the image, and records the position in the cell's tag. A click passes the
 * item and that position to the registered listener, if there is one. refresh replaces the
 * contents of the list in place and redraws every cell.
 */
package com.eltetia.ui.itemadapter.home;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.api.data.home.ScrollTextInfo;
import com.eltetia.kim.R;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.UIHelper;

import java.util.List;

public class ProductTwoAdapter extends RecyclerView.Adapter<ProductTwoAdapter.ViewHolder> {
  private LayoutInflater mInflater;
  private List<Object> mArrayList;
  Context mContext;
  /**
   * Up to this many items share the screen width equally; with more items each cell still takes
   * half the width.
   */
  public static final int VISIABLE_SIZE = 2;

  /**
   * May stay null; clicks are then ignored.
   */
  OnItemClickListener mOnItemClickListener;
  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.mOnItemClickListener = onItemClickListener;
  }

  /**
   * The list is kept by reference, so refresh clears and refills the caller's own list.
   */
  public ProductTwoAdapter(Context context, List<Object> arrayList) {
    mInflater = LayoutInflater.from(context);
    mArrayList = arrayList;
    mContext = context;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = mInflater.inflate(R.layout.adapter_item_producttwo, parent, false);
    // Layout params are set only when a holder is created, so holders made before a refresh keep
    // the width computed from the earlier item count.
    view.setLayoutParams(getItemLayoutParams(mArrayList.size()));
    ViewHolder holder = new ViewHolder(view);
    return holder;
  }

  /**
   * With a 1080 px screen, one item gives 1080 px, two items give 540 px each, and five items also
   * give 540 px each.
   */
  private AbsListView.LayoutParams getItemLayoutParams(int size) {
    if (size <= VISIABLE_SIZE) {
      return new AbsListView.LayoutParams(UIHelper.getScreenPixWidth(mContext) / size,
          UIHelper.dipToPx(mContext, 180));
    } else {
      return new AbsListView.LayoutParams(UIHelper.getScreenPixWidth(mContext) / 2,
          UIHelper.dipToPx(mContext, 180));
    }
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, final int position) {
    // getItem casts each element, so every element of the list must be a
    // ScrollTextInfo.ScrollInfo.
    final ScrollTextInfo.ScrollInfo item = getItem(position);
    holder.tv_title.setText(item.getTitle());
    // With an empty cover address the image is cleared but its visibility is left as it was.
    if (!StringUtils.isEmpty(item.getCoverImg())) {
      holder.icon_pic.setVisibility(View.VISIBLE);
      holder.icon_pic.setImageURI(
          Uri.parse(item.getCoverImg() != null ? item.getCoverImg() : ""));
    } else {
      holder.icon_pic.setImageURI((Uri) null);
    }
    // The click handler reads the position from the tag instead of capturing it.
    holder.itemView.setTag(position);
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mOnItemClickListener != null) {
          mOnItemClickListener.onItemClick(item, (Integer) holder.itemView.getTag());
        }
      }

    });
  }

  public ScrollTextInfo.ScrollInfo getItem(int position) {
    return (ScrollTextInfo.ScrollInfo) mArrayList.get(position);

  }

  /**
   * The list is cleared before it is refilled, and the whole list is redrawn rather than
   * individual changes.
   */
  public void refresh(List<Object> arrayList) {
    mArrayList.clear();
    mArrayList.addAll(arrayList);
    notifyDataSetChanged();
  }

  protected int getResourColor(int resourcesId) {
    return mContext.getResources().getColor(resourcesId);
  }

  @Override
  public int getItemCount() {
    return mArrayList.size();
  }

  /**
   * ButterKnife.bind fills these fields through the binder class for this holder.
   */
  class ViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.icon_pic) SimpleDraweeView icon_pic;
    @Bind(R.id.tv_title) TextView tv_title;
    @Bind(R.id.tv_price) TextView tv_price;

    ViewHolder(final View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  /**
   * Receives the clicked item and the position stored in the cell's tag at bind time.
   */
  public interface OnItemClickListener {
    void onItemClick(ScrollTextInfo.ScrollInfo item, int position);
  }

}
