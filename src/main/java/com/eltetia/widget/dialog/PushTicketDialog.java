/*
 * Shows a reward notice built from a push message's JSON. setExtras fills it for activity rewards
 * (a coupon or points, with a headline from getAcitivityId), and setExtrasSystem fills it for
 * system-granted coupons. Either setter stores the JSON in extraJson, which onClick reads again to
 * decide where the submit button leads: a broadcast to show the trading or retail screen, or the
 * points shop web page. The close icon instead marks the last advertisement as ignored. If no
 * setter was called, submit only dismisses, because the null extraJson throws inside the caught
 * block.
 */
package com.eltetia.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.kim.R;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.Settings;
import com.eltetia.utils.UIHelper;
import com.eltetia.utils.UISkipUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PushTicketDialog extends BaseDialog {

    @Bind(R.id.tv_title_top)
    TextView tv_title_top;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_number)
    TextView tv_number;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.content_type)
    TextView content_type;
    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.btn_submit)
    ImageView btn_submit;
    @Bind(R.id.layout_title)
    RelativeLayout layout_title;

    JSONObject extraJson;

    public PushTicketDialog(Context context) {
        super(context);
        // Binding runs after super(context), and the binder requires every view, so the dialog's
        // layout must already be in place by then.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_push_ticket;
    }

    /**
     * Example: giftType 0, activityId 1, type 1, discount 8 and amount 2 give content "8" with the
     * 折 unit, tv_type 打折券 and tv_number "2张". Any other giftType shows the integral value with the
     * 积分 label and hides the count.
     */
    public void setExtras(JSONObject extrasObject) {
        extraJson = extrasObject;
        this.tv_title.setText("恭喜您");
        // A missing or non-integer key throws JSONException and stops the method there, so views
        // set before it keep their new text and the rest keep what they showed before.
        try {
            int giftType = extraJson.getInt("giftType");
            if (giftType == 0) {
                tv_number.setVisibility(View.VISIBLE);
                this.tv_title_top.setText(getAcitivityId(extraJson.getInt("activityId")));
                int type = extraJson.getInt("type");
                // A type other than 0, 1 or 2 leaves the value and labels unchanged, but the
                // amount is still read and shown.
                switch (type) {
                    case 0:
                        content_type.setText("元");
                        tv_type.setText("定购券");
                        content.setText(extraJson.getInt("sum") + "");
                        break;
                    case 1:
                        content.setText(extraJson.getInt("discount") + "");
                        content_type.setText("折");
                        tv_type.setText("打折券");
                        break;
                    case 2:
                        content.setText(extraJson.getInt("sum") + "");
                        content_type.setText("元");
                        tv_type.setText("提货券");
                        break;
                }
                tv_number.setText(extraJson.getInt("amount") + "张");
            } else {
                tv_number.setVisibility(View.GONE);
                this.tv_title_top.setText(getAcitivityId(extraJson.getInt("activityId")));
                content.setText(extraJson.getInt("integral") + "");
                content_type.setText("积分");
                tv_type.setText("积分");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This path hides layout_title, so tv_title_top is never filled, and it never reads giftType.
     * onClick then takes its branch without giftType unless that text appears elsewhere in the
     * JSON.
     */
    public void setExtrasSystem(JSONObject extrasObject) {
        extraJson = extrasObject;
        try {
            tv_title.setText("恭喜您获赠");
            layout_title.setVisibility(View.GONE);
            // The cast requires tv_title to sit inside a RelativeLayout. The new margins push the
            // title 60 dp down from its parent's top.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)tv_title.getLayoutParams();
            lp.setMargins(0, UIHelper.dipToPx(getContext(), 60), 0, 0);
            tv_title.setLayoutParams(lp);
            int type = extraJson.getInt("type");
            switch (type) {
                case 0:
                    content_type.setText("元");
                    tv_type.setText("定购券");
                    content.setText(extraJson.getInt("sum") + "");
                    break;
                case 1:
                    content.setText(extraJson.getInt("discount") + "");
                    content_type.setText("折");
                    tv_type.setText("打折券");
                    break;
                case 2:
                    content.setText(extraJson.getInt("sum") + "");
                    content_type.setText("元");
                    tv_type.setText("提货券");
                    break;
            }
            tv_number.setText(extraJson.getInt("amount") + "张");
            tv_number.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the headline for an activity id, fills the %s slots from extraJson and always appends
     * the ,现送您 suffix. Ids 10, 11 and any unlisted id give an empty prefix. So does a missing key,
     * because the exception is swallowed before str is assigned. For example, id 1 yields
     * 您已完成注册,现送您, while id 10 yields just ,现送您.
     */
    private String getAcitivityId(int id) {
        String str = "";
        try {
            switch (id) {
                case 1:
                    str = "您已完成注册";
                    break;
                case 2:
                    str = String.format(Locale.getDefault(), "您的好友%s已完成注册", extraJson.getString("hiddenMobile"));
                    break;
                case 3:
                    str = String.format(Locale.getDefault(), "您的好友%s完成了首次现金交易", extraJson.getString("hiddenMobile"));
                    break;
                case 4:
                    str = String.format(Locale.getDefault(), "您首次现金交易额满%s元", extraJson.getString("firstTradeCost"));
                    break;
                case 5:
                    str = String.format(Locale.getDefault(), "您在上个交易日累计交易达到%s元", extraJson.getString("dailyCost"));
                    break;
                case 6:
                    str = String.format(Locale.getDefault(), "您在上个交易日累计盈利达到%s元", extraJson.getString("dailyProfit"));
                    break;
                case 7:
                    str = String.format(Locale.getDefault(), "您在上个交易日累计亏损达到%s元", extraJson.getString("dailyLoss"));
                    break;
                case 8:
                    str = String.format(Locale.getDefault(), "您在上个交易日累计净入金满%s元且交易满%s元", extraJson.getString("dailyActualRecharge"), extraJson.getString("dailyCost"));
                    break;
                case 9:
                    str = String.format(Locale.getDefault(), "您刚刚单笔建仓满%s元", extraJson.getString("singleCost"));
                    break;
                case 12:
                    str = String.format(Locale.getDefault(), "您在上一个交易日盈利额排行第%s名", extraJson.getString("ranking"));
                    break;
                case 13:
                    str = String.format(Locale.getDefault(), "您在上一个交易日盈利率排行第%s名", extraJson.getString("ranking"));
                    break;
                case 14:
                    str = String.format(Locale.getDefault(), "您首次充值满%s元", extraJson.getString("firstRecharge"));
                    break;
            }
        } catch (Exception e) {

        }
        return str + ",现送您";
    }

    @OnClick({R.id.btn_submit, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                try {
                    // The test searches the JSON text, so giftType anywhere in it, even nested or
                    // as a value, takes this branch. If giftType is then not a top-level integer,
                    // getInt throws and the catch skips straight to dismiss.
                    if (extraJson.toString().contains("giftType")) {
                        int giftType = extraJson.getInt("giftType");
                        if (giftType == 0) {
                            int type = extraJson.getInt("type");
                            // Types 0 and 1 send the same message, type 2 another, and any other
                            // type nothing.
                            switch (type) {
                                case 0:
                                    ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_TRADE_FRAGMENT_SHOW,new Bundle());
                                    break;
                                case 1:
                                    ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_TRADE_FRAGMENT_SHOW,new Bundle());
                                    break;
                                case 2:
                                    ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_LINGSHOU_SHOW,new Bundle());
                                    break;
                            }
                        } else {
                            // URL_SHOPPING_URL is used as a format pattern, and the current access
                            // token fills its placeholder.
                            String jifenURL = String.format(Locale.getDefault(), HttpPathManager.URL_SHOPPING_URL, Settings.getAccesstoken());
                            UISkipUtils.startWebUrlActivity(getContext(), "积分商城", jifenURL);
                        }
                    } else {
                        // Messages without giftType, such as those passed to setExtrasSystem,
                        // always ask for the trading screen whatever their type.
                        ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_TRADE_FRAGMENT_SHOW,new Bundle());
                    }
                } catch (Exception e) {

                }
                // Dismissal follows the try block, so the dialog closes even when reading the JSON
                // or sending the broadcast fails.
                dismiss();
                break;
            case R.id.iv_close:
                // Closing records the last advertisement id as ignored before the dialog goes
                // away. The submit path does not do this.
                Settings.addAdvertisementIgnoreId(Settings.getLastAdvertisementId());
                dismiss();
                break;
        }
    }
}
