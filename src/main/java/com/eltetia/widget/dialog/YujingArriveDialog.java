/*
 * Shows a fixed-size dialog that reports a reached price alert, filled by setData from a JSON
 * object. Cancel opens a trade list and then dismisses. Submit and close only dismiss.
 */
package com.eltetia.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltetia.kim.R;
import com.eltetia.utils.TimeUtils;
import com.eltetia.utils.UIHelper;
import com.eltetia.utils.UISkipUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class YujingArriveDialog extends BaseDialog {

    @Bind(R.id.tv_country_price)
    TextView tv_country_price;
    @Bind(R.id.tv_arrive_time)
    TextView tv_arrive_time;

    public YujingArriveDialog(Context context) {
        super(context);
        ButterKnife.bind(this);
        // A touch outside the dialog does not dismiss it, so the user closes it through one of the
        // three clickable views.
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_yujing_arrive;
    }


    @OnClick({R.id.iv_close, R.id.btn_submit, R.id.btn_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel://取消
                UISkipUtils.startMyTradeListActivity(mContext, 1);
                this.dismiss();
                break;
            // Submit falls through to the close case, so both only dismiss.
            case R.id.btn_submit://确定
            case R.id.iv_close://关闭
                this.dismiss();
                break;
        }
    }

    @Override
    protected ViewGroup.LayoutParams getCustomLayoutParams() {
        // The 230 by 250 dp size is converted to pixels for the device density before it becomes
        // the layout size.
        return new ViewGroup.LayoutParams(UIHelper.dipToPx(mContext, 230), UIHelper.dipToPx(mContext, 250));
    }

    /**
     * Country and target price are joined by two spaces. reminderTime is read as a string and
     * parsed as a long. A missing key logs the JSONException and leaves any text not yet set
     * unchanged. A non-numeric time throws NumberFormatException, which this catch does not
     * handle.
     */
    public void setData(JSONObject jo) {
        try {
            tv_country_price.setText(jo.getString("country") + "  " + jo.getString("targetPrice"));
            tv_arrive_time.setText("到达时间：" + com.eltetia.utils.TimeUtils.getTimeByLong(Long.parseLong(jo.getString("reminderTime"))));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
