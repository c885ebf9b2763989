/*
 * Two dialog helpers that report through callbacks and return nothing. One is a bottom-anchored
 * wheel over a TypeBean list with cancel and submit buttons. The other is a DatePickerDialog that
 * starts on today and hands back the picked date formatted with the caller's pattern.
 */
package com.eltetia.utils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;

import com.eltetia.api.data.me.bean.TypeBean;
import com.eltetia.kim.R;
import com.lvfq.pickerview.TimePickerView;
import com.lvfq.pickerview.adapter.ArrayWheelAdapter;
import com.lvfq.pickerview.lib.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 底部滚轮单选、日期选择
 */
public class PickViewUtil {

    /**
     * Receives the submit button and the wheel's current index, counted from 0.
     */
    public interface OnWheelViewClick {
        void onClick(View view, int position);
    }

    /**
     * Receives the picked date already formatted.
     */
    public interface TimerPickerCallBack {
        void onTimeSelect(String date);
    }

    /**
     * 底部弹出滚轮，确定时回调选中项
     */
    public static void alertBottomWheelOption(Context context, ArrayList<TypeBean> list, final OnWheelViewClick click,
                                              int selectedIndex) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_wheel_option, null);
        final WheelView wheelView = (WheelView) view.findViewById(R.id.wv_option);
        // The wheel is not cyclic, so it stops at both ends; selectedIndex should be a valid list
        // index.
        wheelView.setAdapter(new ArrayWheelAdapter<TypeBean>(list));
        wheelView.setCyclic(false);
        wheelView.setCurrentItem(selectedIndex);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // Gravity and full-width layout go on the dialog window after its content is set.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed first, then the index under the wheel at that moment is
                // reported.
                dialog.dismiss();
                click.onClick(v, wheelView.getCurrentItem());
            }
        });
        dialog.show();
    }

    /**
     * 选日期，按format格式化后回调（YEAR_MONTH只取年月）
     */
    public static void alertTimerPicker(Context context, TimePickerView.Type type, final String format,
                                        final TimerPickerCallBack callBack) {
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // set changes only year, month and day, so the time of day stays at now. month is
                // 0-based, matching DatePicker.
                Calendar cal = Calendar.getInstance();
                cal.set(year, month, dayOfMonth);
                callBack.onTimeSelect(new SimpleDateFormat(format, Locale.getDefault()).format(cal.getTime()));
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }
}
