/*
 * Shows a quote popup for one instrument. The constructor fills the fixed header, including the
 * per-point profit computed from sellPrice and exchangeRate. It also embeds a HeaderWorldView
 * chart that is given the code and sends its own request. setPriceData then refreshes the price,
 * change and range fields from each pushed quote. direction is kept only to pick the point scale
 * there.
 */
package com.eltetia.ui.trade.popup;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.api.data.stock.HomeIndexInfo;
import com.eltetia.kim.R;
import com.eltetia.ui.home.header.HeaderWorldView;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.UIHelper;
import com.eltetia.widget.popupdialog.BaseEventPopup;

/**
 * 一个品种的行情弹窗：最新价、涨跌、波动点数、每点盈亏，下面是分时/K线图
 */
public class PopupChartView extends BaseEventPopup {

    private TextView tvPrice;
    private TextView tvZdZdf;
    private TextView tvBodong;
    /**
     * In setPriceData, 1 scales the range by 1000 points per price unit; any other value scales it
     * by 10000.
     */
    private int direction;

    public PopupChartView(Activity context, String abbreviate, String exchangeRateId, double sellPrice,
                          int direction, double exchangeRate, String picUrl) {
        super(context);
        this.direction = direction;
        ((TextView) getView().findViewById(R.id.tv_title)).setText(abbreviate);
        if (!StringUtils.isEmpty(picUrl)) {
            ((SimpleDraweeView) getView().findViewById(R.id.icon_pic)).setImageURI(Uri.parse(picUrl));
        }
        tvPrice = (TextView) getView().findViewById(R.id.tv_price);
        tvZdZdf = (TextView) getView().findViewById(R.id.tv_zd_zdf);
        tvBodong = (TextView) getView().findViewById(R.id.tv_bodong);
        // 每点盈亏，例如 10000 × 0.0001 × 6.5 = 6.5
        ((TextView) getView().findViewById(R.id.tv_shouxufei)).setText("波动盈亏约 ¥"
                + StringUtils.floattostring(sellPrice * 0.0001 * exchangeRate) + "/点");
        // The chart is given its code and id and sends its request before being added to
        // layoutchart.
        HeaderWorldView chartView = new HeaderWorldView(context);
        chartView.setCode(abbreviate, exchangeRateId);
        chartView.sendRequest();
        ((ViewGroup) getView().findViewById(R.id.layoutchart)).addView(chartView);
        // The close icon dismisses the popup.
        getView().findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 推送的最新行情
     */
    public void setPriceData(HomeIndexInfo info) {
        // zd is the change from the previous close. For example, latest 1.2345 against a previous
        // close of 1.2300 gives zd 0.0045 and a change of 0.0045 / 1.23 × 100 ≈ 0.366 percent,
        // before formatting.
        double zd = info.getLatestPrice() - info.getPriceAtEndLastday();
        tvPrice.setText(String.valueOf(info.getLatestPrice()));
        tvPrice.setTextColor(UIHelper.getRistDropColor(zd));
        // Only a positive change gets "+"; a negative value carries its own minus, and zero gets
        // no sign.
        String sign = zd > 0 ? "+" : "";
        // A previous close of 0 shows "--" instead of dividing by zero, and "%" is still appended
        // after it.
        tvZdZdf.setText(sign + StringUtils.floattostring(zd, 4) + "  " + (info.getPriceAtEndLastday() == 0 ? "--"
                : sign + StringUtils.floattostring(zd / info.getPriceAtEndLastday() * 100)) + "%");
        tvZdZdf.setTextColor(UIHelper.getRistDropColor(zd));
        // 波动点数按最高价与最低价之差计算
        double range = info.getHighestPrice() - info.getLowwestPrice();
        // The cast truncates toward zero. For example, a range of 0.0123 gives 12 points when
        // direction is 1 (12.3) and 123 otherwise.
        tvBodong.setText("波动 " + (int) ((direction == 1 ? 1000 : 10000) * range) + "点");
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.popup_chart_view, null);
    }

    @Override
    public void findTitleByID() {
    }

    @Override
    public void findMessageByID() {
    }

    @Override
    public void findEventByID() {
    }

    @Override
    public Animation loadAnim() {
        return getTranslateAnimation(300, UIHelper.getScreenPixHeight(getContext()));
    }

    @Override
    public View getStartAnimViewGroup() {
        return getView().findViewById(R.id.parent_layout);
    }
}
