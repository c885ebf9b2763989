/*
 * Lets the user pick how long before an alarm to be reminded, from three choices on a wheel, and
 * shows the resulting reminder time and how long remains until it. The alarm time arrives as a
 * string of epoch milliseconds. The shared field index holds the chosen wheel position. setTime
 * and getEndTime both read index, and getEndTime also stores the shifted time in timeClock. The
 * done button sends that stored time, plus the lead in seconds, to eventListener. Cancel notifies
 * doubleEventListener, and every click on either button dismisses the dialog.
 */
package com.eltetia.widget.popupdialog.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.eltetia.api.data.me.bean.TypeBean;
import com.eltetia.kim.R;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.TimeUtils;
import com.eltetia.widget.popupdialog.BaseDoubleEventPopup;
import com.eltetia.widget.popupdialog.PopupObject;
import com.lvfq.pickerview.adapter.ArrayWheelAdapter;
import com.lvfq.pickerview.lib.WheelView;
import com.lvfq.pickerview.listener.OnItemSelectedListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 自定义弹出对话框
 *
 */
public class PopupDialogClockWidget extends BaseDoubleEventPopup implements
        View.OnClickListener {
    /**
     * 用户是否存在监听器
     */
    UserExistListener mUserExistListener;

    /**
     * Divider next to the cancel button; setHiddenCancel hides it together with that button.
     */
    private View vLine;
    TextView tv_starttime, tv_endtime;
    /**
     * The list order fixes the wheel positions: position 0, 1 and 2 map to 30, 60 and 120 seconds
     * in setTime, getEndTime and onClick.
     */
    private ArrayList<TypeBean> mList = new ArrayList<TypeBean>();
    /**
     * 用户权限监听器
     */
    UserRightListener mUserRightListener;
    WheelView wv_option;
    /**
     * Starts at 1, so the one-minute entry is preselected. Any value outside 0 to 2 leaves the
     * time unshifted and leaves the what field of the result unset.
     */
    int index = 1;
    /**
     * Must parse as a long millisecond value, otherwise Long.parseLong throws
     * NumberFormatException in the constructor or in the selection listener.
     */
    String startTime;
    /**
     * Written only by getEndTime, so it always reflects the lead that was selected the last time
     * the labels were refreshed.
     */
    long timeClock;

    public PopupDialogClockWidget(Activity context, String startTime) {
        super(context);

        this.startTime = startTime;
        mList.add(new TypeBean(0, "提前30秒"));
        mList.add(new TypeBean(1, "提前1分钟"));
        mList.add(new TypeBean(2, "提前2分钟"));
        tv_starttime = (TextView) getView().findViewById(R.id.tv_starttime);
        tv_endtime = (TextView) getView().findViewById(R.id.tv_endtime);
        wv_option = (WheelView) getView().findViewById(R.id.wv_option);

        vLine = getView().findViewById(R.id.v_line);
        wv_option.setAdapter(new ArrayWheelAdapter<TypeBean>(mList));// 设置显示数据
        wv_option.setItemsVisible(5);// 选中项上下显示的数目
        wv_option.setCyclic(false);// 首尾不相连
        wv_option.setTextSize(14);
        // The labels below read the same index field, so they match the highlighted entry.
        wv_option.setCurrentItem(index);
        tv_starttime.setText(setTime(startTime));
        // Calling getEndTime here also sets timeClock, so pressing done without moving the wheel
        // still sends the one-minute value.
        tv_endtime.setText("距闹钟响起还有" + getEndTime(startTime));
        wv_option.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The field must be updated before the labels are refreshed, because setTime and
                // getEndTime read the field, not the parameter. The parameter shadows the field,
                // hence the qualified name.
                PopupDialogClockWidget.this.index = index;
                tv_starttime.setText(setTime(PopupDialogClockWidget.this.startTime));
                tv_endtime.setText("距闹钟响起还有"
                        + getEndTime(PopupDialogClockWidget.this.startTime));
            }
        });
    }

    /**
     * Returns the alarm time minus the selected lead, formatted in the device's default time zone.
     * For example, an alarm at 08:00:00 with index 0 gives 07:59:30.
     */
    public String setTime(String startTime) {
        long time = Long.parseLong(startTime);
        String s1 = null;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  //时间的格式自己定
        // Calendar.add carries across minute, hour and day boundaries. For example, 00:00:20 minus
        // 30 seconds becomes 23:59:50 on the previous day.
        Calendar cShijian = Calendar.getInstance();  //Calendar类是个抽象类，使用getInstance获得其导出类的实例
        cShijian.setTimeInMillis(time); //将毫秒数添加到实例中

        switch (index) {
            case 0:
                cShijian.add(Calendar.SECOND, -30);
                break;
            case 1:
                cShijian.add(Calendar.SECOND, -60);
                break;
            case 2:
                cShijian.add(Calendar.SECOND, -120);
                break;
            default:
                break;
        }

        Date date = cShijian.getTime(); //Calendar类的getTime()方法将返回一个Date类型对象
        s1 = df.format(date);   //输出Date类型的值
        return s1;
    }

    /**
     * Shifts the alarm by the selected lead, stores the result in timeClock, and formats the
     * remaining whole seconds. Example: an alarm 300000 ms from now with index 1 gives 300000 −
     * 60000 = 240000 ms, which becomes 240 seconds.
     */
    public String getEndTime(String startTime) {
        timeClock = Long.parseLong(startTime);
        long systemTime = System.currentTimeMillis();
        switch (index) {
            case 0:
                timeClock = timeClock - 30000;
                break;
            case 1:
                timeClock = timeClock - 60000;
                break;
            case 2:
                timeClock = timeClock - 120000;
                break;
            default:
                break;
        }
        // Because of Math.abs, a reminder time already in the past shows its distance as a
        // positive value too. Integer division drops any part of a second.
        return TimeUtils.formatMiun(Math.abs(timeClock - systemTime) / 1000);
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.popup_dialog_clock_view, null);
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.btn_cancel:
                if (null != doubleEventListener) {
                    doubleEventListener.onDoubleEventClick(null);
                }
                break;
            case R.id.btn_done:
                if (null != eventListener) {
                    PopupObject popupObject = new PopupObject();
                    // Holds timeClock from the most recent getEndTime call, made either in the
                    // constructor or in the last wheel selection.
                    popupObject.setValue(String.valueOf(timeClock));
                    // The lead in seconds, matching the offsets used in setTime and getEndTime.
                    switch (index) {
                        case 0:
                            popupObject.setWhat(30);
                            break;
                        case 1:
                            popupObject.setWhat(60);
                            break;
                        case 2:
                            popupObject.setWhat(120);
                            break;
                        default:
                            break;
                    }
                    eventListener.onEventClick(popupObject);
                }
                break;
            default:
                break;
        }
        // Runs for every click, even when no listener is set.
        dismiss();
    }

    @Override
    public void findTitleByID() {
        tvTitle = (TextView) getView().findViewById(R.id.tv_title);
    }

    @Override
    public void findMessageByID() {
        tvMessage = (TextView) getView().findViewById(R.id.tv_message);
    }

    @Override
    public void findDoubleEventByID() {
        btnDoubleEvent = (Button) getView().findViewById(R.id.btn_cancel);
        btnDoubleEvent.setOnClickListener(this);
    }

    @Override
    public void findEventByID() {
        btnEvent = (Button) getView().findViewById(R.id.btn_done);
        btnEvent.setOnClickListener(this);
    }

    @Override
    public Animation loadAnim() {
        return getScaleAnimation();
    }

    @Override
    public View getStartAnimViewGroup() {
        return getView().findViewById(R.id.popup_parent_layout);
    }

    /**
     * Needs btnDoubleEvent already assigned by findDoubleEventByID. Passing false does not show a
     * button that is already hidden.
     */
    public void setHiddenCancel(boolean hiddenCancel) {
        if (hiddenCancel) {
            btnDoubleEvent.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }
    }

    /**
     * Passing false leaves the title as it is.
     */
    public void setTitleCancel(boolean hidenMessage) {
        if (hidenMessage) {
            tvTitle.setVisibility(View.GONE);
        }

    }


    @Override
    public void showTitle() {
        tvTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // After the base class shows the popup, a title with empty text is hidden; a title with
        // text keeps its current visibility.
        if (tvTitle != null && StringUtils.isEmpty(tvTitle.getText().toString()))
            tvTitle.setVisibility(View.GONE);
    }

    /**
     * 设置用户存在监听器
     */
    public void setUserExistListener(UserExistListener userExistListener) {
        this.mUserExistListener = userExistListener;
    }

    /**
     * 设置用户权限监听器
     */
    public void setUserRightListener(UserRightListener userExistListener) {
        this.mUserRightListener = userExistListener;
    }

    /**
     * 用户是否存在
     */
    public interface UserExistListener {
        public void onExist();
    }

    public interface UserRightListener {
        public void onRight();
    }

}
