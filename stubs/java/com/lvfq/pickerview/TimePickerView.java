// Stand-in for Android-PickerView (com.lvfq.pickerview): only the members this app calls.
package com.lvfq.pickerview;

import android.content.Context;

import com.lvfq.pickerview.adapter.ArrayWheelAdapter;
import com.lvfq.pickerview.lib.WheelView;
import com.lvfq.pickerview.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 年月（日）选择框，年份 1990 - 2100，确定时回调选中的日期
 */
public class TimePickerView extends BasePickerView {
    private static final int START_YEAR = 1990, END_YEAR = 2100;

    public enum Type {
        YEAR_MONTH_DAY, YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final WheelView mYear, mMonth, mDay;
    private OnTimeSelectListener mListener;

    public TimePickerView(Context context, Type type) {
        super(context);
        ArrayList<String> years = new ArrayList<String>();
        for (int y = START_YEAR; y <= END_YEAR; y++) {
            years.add(y + "年");
        }
        mYear = addWheel(years);
        mMonth = addWheel(numbers(12, "月"));
        mDay = type == Type.YEAR_MONTH_DAY ? addWheel(numbers(31, "日")) : null;
        if (mDay != null) {
            // 换年、换月后按当月天数重排日
            OnItemSelectedListener resetDays = new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    resetDays();
                }
            };
            mYear.setOnItemSelectedListener(resetDays);
            mMonth.setOnItemSelectedListener(resetDays);
        }
        setTime(new Date());
    }

    private static ArrayList<String> numbers(int max, String unit) {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 1; i <= max; i++) {
            list.add((i < 10 ? "0" + i : "" + i) + unit);
        }
        return list;
    }

    private Calendar selected(int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(START_YEAR + mYear.getCurrentItem(), mMonth.getCurrentItem(), 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    private void resetDays() {
        int max = selected(1).getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = Math.min(mDay.getCurrentItem() + 1, max);
        mDay.setAdapter(new ArrayWheelAdapter<String>(numbers(max, "日")));
        mDay.setCurrentItem(day - 1);
    }

    public void setTime(Date date) {
        Calendar c = Calendar.getInstance();
        if (date != null) {
            c.setTime(date);
        }
        mYear.setCurrentItem(c.get(Calendar.YEAR) - START_YEAR);
        mMonth.setCurrentItem(c.get(Calendar.MONTH));
        if (mDay != null) {
            resetDays();
            mDay.setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
        }
    }

    public void setCyclic(boolean cyclic) {
        mYear.setCyclic(cyclic);
        mMonth.setCyclic(cyclic);
        if (mDay != null) {
            mDay.setCyclic(cyclic);
        }
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSubmit() {
        if (mListener != null) {
            mListener.onTimeSelect(selected(mDay == null ? 1 : mDay.getCurrentItem() + 1).getTime());
        }
    }
}
