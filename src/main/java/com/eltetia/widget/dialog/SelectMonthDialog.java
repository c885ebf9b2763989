/*
 * Lets the user pick a year and month from a twelve-cell grid. mYear is the year being browsed,
 * while mSelectYear and mSelectMonth hold the last pick. showSelect compares them and tells the
 * adapter which cell to highlight, or none when another year is shown. The arrows move the browsed
 * year down without limit and up only to the current calendar year. Tapping a month reports it
 * through OnConfirmItemListener and then records it as the new pick.
 */
package com.eltetia.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltetia.kim.R;
import com.eltetia.utils.ToastHelper;
import com.eltetia.utils.UIHelper;

import java.util.Calendar;

public class SelectMonthDialog extends BaseDialog {
    /**
     * The array length of 12 sets the grid's cell count; index 0 is the first month.
     */
    String[] months = new String[]{"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};
    int mYear;
    OnConfirmItemListener mOnConfirmItemListener;
    MonthAdapter mMonthAdapter;
    @Bind(R.id.tv_prev)
    TextView mTvPrev;
    @Bind(R.id.tv_year)
    TextView mTvYear;
    @Bind(R.id.tv_next)
    TextView mTvNext;
    @Bind(R.id.gv_month)
    GridView mGvMonth;
    /**
     * mSelectMonth is 1-based (1 to 12); showSelect subtracts 1 to get the cell index.
     */
    int mSelectYear;
    int mSelectMonth;

    public SelectMonthDialog(Context context) {
        super(context);
        ButterKnife.bind(this);
        mMonthAdapter = new MonthAdapter();
        mGvMonth.setAdapter(mMonthAdapter);
        mGvMonth.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnConfirmItemListener != null) {
                    // The listener receives the year, a dash and the 1-based month as a string,
                    // plus the year and the 0-based index. Example: position 2 gives mYear + "-3"
                    // and monthIndex 2. The dialog does not dismiss itself.
                    mOnConfirmItemListener.onConfirm(mYear + "-" + (position + 1), mYear, position);
                }
                // The callback runs before the pick is stored, so during onConfirm the old
                // selection is still recorded.
                mSelectMonth = position + 1;
                mSelectYear = mYear;
                showSelect();
            }
        });
        // Browsing starts at the current year and the pick at the current month. Calendar.MONTH is
        // 0-based, hence the + 1 below.
        mYear = Calendar.getInstance().get(Calendar.YEAR);
        mTvYear.setText(mYear + "年");
        mSelectYear = mYear;
        mSelectMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        showSelect();
    }

    public void setOnConfirmItemListener(OnConfirmItemListener onConfirmItemListener) {
        mOnConfirmItemListener = onConfirmItemListener;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_select_month;
    }

    @Override
    public ViewGroup.LayoutParams getCustomLayoutParams() {
        return new ViewGroup.LayoutParams(UIHelper.getScreenPixWidth(getContext()) - UIHelper.dipToPx(getContext(), 100), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Example: pick the third month of the current year, then browse back one year. The years now
     * differ, so -1 is set and no cell is highlighted. Browsing forward again highlights cell 2
     * once more.
     */
    private void showSelect() {
        if (mYear == mSelectYear) {
            mMonthAdapter.setSelectPosition(mSelectMonth - 1);
        } else {
            mMonthAdapter.setSelectPosition(-1);
        }
        mMonthAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_prev, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_prev:
                // There is no lower bound; each tap moves back one more year.
                mYear--;
                mTvYear.setText(mYear + "年");
                showSelect();
                break;
            case R.id.tv_next:
                // The limit is read again on each tap, so it follows the clock. At the current
                // year a toast is shown and mYear stays unchanged.
                if (mYear == Calendar.getInstance().get(Calendar.YEAR)) {
                    ToastHelper.toastMessage(getContext(), "年份超出限制!");
                } else {
                    mYear++;
                    mTvYear.setText(mYear + "年");
                    showSelect();
                }

                break;
        }
    }

    public interface OnConfirmItemListener {
        void onConfirm(String month, int year, int monthIndex);
    }

    class MonthAdapter extends BaseAdapter {
        /**
         * -1 highlights no cell, since getView compares it against positions 0 to 11.
         */
        int mSelectPosition = -1;

        public void setSelectPosition(int selectPosition) {
            mSelectPosition = selectPosition;
        }

        @Override
        public int getCount() {
            return months.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Cells are recycled: a new view and holder are made only when convertView is null; a
            // reused view brings its holder back through the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_month, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.mTvMonth.setText(months[position]);
            // Every cell is recolored on each call, so a recycled view never keeps the highlight
            // from its previous position.
            if ((mSelectPosition) == position) {
                viewHolder.mTvMonth.setTextColor(getContext().getResources().getColor(R.color.title));
            } else {
                viewHolder.mTvMonth.setTextColor(getContext().getResources().getColor(R.color.font_secondary));
            }
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.tv_month)
            TextView mTvMonth;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
