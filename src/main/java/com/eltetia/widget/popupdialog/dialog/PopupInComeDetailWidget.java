/*
 * Shows the details of one income or expense record in a popup with a single cancel button. The
 * constructor hides the divider and the done button, then caches the six value views from the view
 * that getView returns after super(context). setData fills them from one record, choosing a signed
 * pay amount or an unsigned income amount by its type. Cancel and done notify their listeners, if
 * set, and every click dismisses the popup.
 */
package com.eltetia.widget.popupdialog.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.eltetia.api.data.trade.CominListInfo;
import com.eltetia.kim.R;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.TimeUtils;
import com.eltetia.widget.popupdialog.BaseDoubleEventPopup;

public class PopupInComeDetailWidget extends BaseDoubleEventPopup implements View.OnClickListener {

    private TextView trade_income_liushui;
    private TextView trade_income_type;
    private TextView trade_income_time;
    private TextView trade_income_shouzhi;
    private TextView trade_income_yue;
    private TextView trade_income_beizhu;
    private View vLine;
    private Button btn_done;

    public PopupInComeDetailWidget(Activity context) {
        super(context);
        // These lookups rely on getView already returning the inflated widget_income_detail layout
        // once super(context) returns.
        vLine = getView().findViewById(R.id.v_line);
        btn_done = (Button) getView().findViewById(R.id.btn_done);

        // With the done button and divider hidden from the start, cancel is the only button left
        // showing.
        vLine.setVisibility(View.GONE);
        btn_done.setVisibility(View.GONE);

        trade_income_liushui = (TextView) getView().findViewById(R.id.trade_income_liushui);
        trade_income_type = (TextView) getView().findViewById(R.id.trade_income_type);
        trade_income_time = (TextView) getView().findViewById(R.id.trade_income_time);
        trade_income_shouzhi = (TextView) getView().findViewById(R.id.trade_income_shouzhi);
        trade_income_yue = (TextView) getView().findViewById(R.id.trade_income_yue);
        trade_income_beizhu = (TextView) getView().findViewById(R.id.trade_income_beizhu);
    }




    @Override
    public View setContentView(LayoutInflater inflater) {
        // The content view is not bound here; the constructor does all the lookups after this.
        return inflater.inflate(R.layout.widget_income_detail, null);
    }

    @Override
    public void onClick(View view) {
        // Each click, including one that matches no case, ends with dismiss.
        switch (view.getId()) {
            case R.id.btn_cancel:
                if (doubleEventListener != null) {
                    doubleEventListener.onDoubleEventClick(null);
                }
                break;
            case R.id.btn_done:
                if (eventListener != null) {
                    eventListener.onEventClick(null);
                }
                break;
            default:break;
        }
        dismiss();
    }

    @Override
    public void findTitleByID() {
        tvTitle = (TextView) getView().findViewById(R.id.tv_title);
    }

    /**
     * This layout's message view is never looked up, so tvMessage is not set here and setMessage
     * is not overridden.
     */
    @Override
    public void findMessageByID() {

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
     * vLine is already hidden by the constructor, so this mostly hides the cancel button. Passing
     * false does not show anything again.
     */
    public void setHiddenCancel(boolean hiddenCancel) {
        if (hiddenCancel) {
            btnDoubleEvent.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }
    }

    public void setHiddenOK(boolean hiddenOK) {
        if (hiddenOK) {
            btnEvent.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }
    }

    /**
     * cominInfo must not be null, since every line reads from it. Only one of pay and income is
     * shown for a record, picked by type.
     */
    public void setData(CominListInfo.CominList.CominInfo cominInfo) {
        trade_income_liushui.setText(cominInfo.getOrder_no());
        trade_income_type.setText(StringUtils.getInComeType(cominInfo.getType()));
        trade_income_time.setText(TimeUtils.getTimeByLong(cominInfo.getCreateTime()));

        // 类型 1、4、10 显示为支出，其余显示为收入
        if(cominInfo.getType() == 1 || cominInfo.getType() == 4 || cominInfo.getType() == 10){
            // For example, type 4 with a pay of 20 shows "-20元", and a record of any other type
            // shows its income with no sign.
            trade_income_shouzhi.setText("-" + String.valueOf(cominInfo.getPay()) + "元");
        }else{
            trade_income_shouzhi.setText(String.valueOf(cominInfo.getIncome()) + "元");
        }

        // The balance after the record and the remark are shown for every type, whatever the
        // amount.
        trade_income_yue.setText(String.valueOf(cominInfo.getBalanceAfter()) + "元");
        trade_income_beizhu.setText(cominInfo.getRemark());
    }
}
