/*
 * Shows a popup summarizing one order history entry: setData fills in the type, amount, two
 * prices, deposit and profit or loss, and colors the profit value. The two buttons notify the base
 * class listeners and then dismiss, and the divider is hidden from construction on. Some views are
 * looked up in field initializers, which run right after super(context), and the rest in the
 * constructor body.
 */
package com.eltetia.widget.popupdialog.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.eltetia.api.data.trade.GetOrderHistorySingleInfo;
import com.eltetia.kim.R;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.UIHelper;
import com.eltetia.widget.popupdialog.BaseDoubleEventPopup;

public class PopupTuidingShareWidget extends BaseDoubleEventPopup implements OnClickListener {
    /**
     * Field initializers like this one run after super(context) returns, so getView() is called
     * once the base constructor has finished.
     */
    private View vLine = getView().findViewById(R.id.v_line);// 见线

    private Button btn_done = (Button) getView().findViewById(R.id.btn_done);
    private TextView tv_type;
    private TextView tv_amount;
    private TextView tv_tuiding_price;
    private TextView tv_price;
    private TextView tv_baozhengjin;
    private TextView tv_earnmoney;
    Button mBtnCancel = (Button) getView().findViewById(R.id.btn_cancel);

    public PopupTuidingShareWidget(final Activity context) {
        super(context);
        // The divider is hidden from the start, so in practice setHiddenCancel and setHiddenOK
        // only change the visibility of their button.
        vLine.setVisibility(View.GONE);
        tv_type = (TextView) getView().findViewById(R.id.tv_type);
        tv_amount = (TextView) getView().findViewById(R.id.tv_amount);
        tv_tuiding_price = (TextView) getView().findViewById(R.id.tv_tuiding_price);
        tv_price = (TextView) getView().findViewById(R.id.tv_price);
        tv_baozhengjin = (TextView) getView().findViewById(R.id.tv_baozhengjin);
        tv_earnmoney = (TextView) getView().findViewById(R.id.tv_earnmoney);

    }


    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.widget_pingcang_share, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                if (null != doubleEventListener) {
                    doubleEventListener.onDoubleEventClick(null);
                }
                break;
            case R.id.btn_done:
                if (null != eventListener) {
                    eventListener.onEventClick(null);
                }
                break;
        }
        // Every click that reaches here ends in dismiss(), after notifying the listener that
        // matches the button id.
        dismiss();
    }

    @Override
    public void findTitleByID() {
        tvTitle = (TextView) getView().findViewById(R.id.tv_title);
    }

    /**
     * Left empty, so this class never binds the base tvMessage field.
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
     * Only hides when the flag is true; false leaves the button and divider unchanged.
     */
    public void setHiddenCancel(boolean hiddenCancel) {
        if (hiddenCancel) {
            btnDoubleEvent.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }
    }


    /**
     * Hides the OK button, which is btnEvent, and vLine.
     */
    public void setHiddenOK(boolean hiddenOK) {
        if (hiddenOK) {
            btnEvent.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }
    }

    /**
     * These getters return views found in field initializers by the same ids that
     * findDoubleEventByID and findEventByID look up.
     */
    public Button getBtnCancel() {
        return mBtnCancel;
    }

    public Button getBtnDone() {
        return btn_done;
    }

    public void setData(GetOrderHistorySingleInfo.OrderHistorySingle item) {
        // StringUtils.getTradeType turns item.getTradeType() into display text, the three price
        // fields get a literal unit suffix, and the profit text color comes from
        // UIHelper.getRistDropColor applied to the same value.
        tv_type.setText(StringUtils.getTradeType(item.getTradeType()));
        tv_amount.setText(String.valueOf(item.getAmount()));
        tv_tuiding_price.setText(item.getLiquidatePositionPrice() + "元");
        tv_price.setText(item.getBuildPositionPrice() + "元");
        tv_baozhengjin.setText(item.getTotalTradeDeposit() + "元");
        tv_earnmoney.setText(String.valueOf(item.getProfitOrLoss()));
        tv_earnmoney.setTextColor(UIHelper.getRistDropColor(item.getProfitOrLoss()));
    }
}
