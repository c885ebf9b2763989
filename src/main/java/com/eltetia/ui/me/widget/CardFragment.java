/*
 * Shows a card of account figures (balances, coupon and points totals) plus today's sign-in state,
 * and handles taps on its sign-in, coupon and points areas. When an access token is stored,
 * creating the view sends the account and sign-record requests. onSuccess routes every reply by
 * the request type it was tagged with. The sign-record reply decides whether today is signed; if
 * it is not, that reply sends the level request, whose reply reads the stored record list.
 * b_qiandao is shared by the click handler and both sign replies.
 */
package com.eltetia.ui.me.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetia.analytics.UMAnalyticsManager;
import com.eltetia.analytics.UMEventKey;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseListener;
import com.eltetia.api.data.me.SignInfo;
import com.eltetia.api.data.me.SignLevel;
import com.eltetia.api.data.me.SignRecordInfo;
import com.eltetia.api.data.trade.AccountInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.me.GetIntegralLevelRequest;
import com.eltetia.api.request.me.SignReocrdRequest;
import com.eltetia.api.request.me.SignRequest;
import com.eltetia.api.request.trade.TradeAccountRequest;
import com.eltetia.kim.R;
import com.eltetia.utils.Settings;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.TimeUtils;
import com.eltetia.utils.ToastHelper;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.popupdialog.BaseEventPopup;
import com.eltetia.widget.popupdialog.PopupObject;
import com.eltetia.widget.popupdialog.dialog.PopupDialogWidget;

import java.util.Locale;

public class CardFragment extends Fragment implements OnResponseListener {

    /**
     * Request-type tags. They differ from REQUEST_TYPE_TRADE_ACCOUNT and from CardFragment2's
     * tags, so onSuccess can route each reply by its tag alone.
     */
    public static final int REQUEST_TYPE_SING = 1024;
    public static final int REQUEST_TYPE_SINGRECORD = 2048;
    public static final int REQUEST_TYPE_SINGLEVEL = 4096;

    private TextView tv_keyongyue, tv_qiandao, tv_youhuiquan, tv_tuikuanzhong, tv_jifen, tv_qiandaotitle;
    private CardView mCardView;
    /**
     * Latest successful sign-record reply; it stays null until one arrives, which the level branch
     * checks.
     */
    SignRecordInfo jmFollowData;
    private AccountInfo mAccountInfo;
    private TradeAccountRequest mTradeAccountRequest = new TradeAccountRequest();
    private SignReocrdRequest mSignReocrdRequest = new SignReocrdRequest();
    public final int REQUEST_TYPE_TRADE_ACCOUNT = 8;
    private GetIntegralLevelRequest mGetIntegralLevelRequest = new GetIntegralLevelRequest();
    /**
     * True once today's sign-in is known, either from a sign-in reply or from a record dated
     * today; while it is true, tapping the sign-in area sends nothing.
     */
    boolean b_qiandao = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_adapter, container, false);
        mCardView = (CardView) view.findViewById(R.id.cardView);
        // Lets the card rise up to eight times its resting elevation.
        mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
        tv_keyongyue = (TextView) view.findViewById(R.id.tv_keyongyue);
        tv_qiandao = (TextView) view.findViewById(R.id.tv_qiandao);
        tv_qiandaotitle = (TextView) view.findViewById(R.id.tv_qiandaotitle);
        tv_tuikuanzhong = (TextView) view.findViewById(R.id.tv_tuikuanzhong);
        tv_jifen = (TextView) view.findViewById(R.id.tv_jifen);
        tv_youhuiquan = (TextView) view.findViewById(R.id.tv_youhuiquan);
        view.findViewById(R.id.layout_qiandao).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.layout_youhuiquan).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.layout_jifen).setOnClickListener(mOnClickListener);
        // Without an access token no request is sent, and the fields keep their layout values.
        if (!StringUtils.isEmpty(Settings.getAccesstoken())) {
            mTradeAccountRequest.setOnResponseListener(this);
            mTradeAccountRequest.setRequestType(REQUEST_TYPE_TRADE_ACCOUNT);
            mTradeAccountRequest.execute();
            mSignReocrdRequest.setRequestType(REQUEST_TYPE_SINGRECORD);
            mSignReocrdRequest.setOnResponseListener(this);
            mSignReocrdRequest.executePost(false);
            // The level request is only tagged here, not sent. It goes out from the sign-record
            // branch when today is unsigned, or from updata().
            mGetIntegralLevelRequest.setRequestType(REQUEST_TYPE_SINGLEVEL);
            mGetIntegralLevelRequest.setOnResponseListener(this);
        }
        return view;
    }

    /**
     * Re-sends all three requests using the listeners set in onCreateView, so it needs a view that
     * was created with a token present. The level reply may arrive before the new record reply, in
     * which case it reads the previous record list.
     */
    public void updata() {
        mTradeAccountRequest.execute();
        mGetIntegralLevelRequest.executePost(false);
        mSignReocrdRequest.executePost(false);
    }

    public CardView getCardView() {
        return mCardView;
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Every tap checks login first; a logged-out user is sent to login and an analytics
            // event is logged instead of the tapped action.
            if (!Settings.getLoginFlag()) {
                UISkipUtils.startLoginActivity(getActivity());
                UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E15);
            } else {
                switch (v.getId()) {
                    case R.id.layout_qiandao:
                        // Sent only while today is not yet known to be signed.
                        if (!b_qiandao) {
                            SignRequest signRequest = new SignRequest();
                            signRequest.setOnResponseListener(CardFragment.this);
                            signRequest.setRequestType(REQUEST_TYPE_SING);
                            signRequest.executePost();
                        }
                        break;
                    case R.id.layout_youhuiquan:
                        UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E23);
                        UISkipUtils.startYingjiaquanActivity(getActivity());
                        break;
                    case R.id.layout_jifen:
                        // The access token fills the URL template, which is formatted with the
                        // default locale.
                        String jifenURL = String.format(Locale.getDefault(), HttpPathManager.URL_SHOPPING_URL, Settings.getAccesstoken());
                        UISkipUtils.startWebUrlActivity(getContext(), "积分商城", jifenURL);
                        break;

                }
            }
        }
    };

    @Override
    public void onFailure(BaseResponse response) {

    }

    @Override
    public void onSuccess(BaseResponse response) {
        switch (response.getRequestType()) {
            case REQUEST_TYPE_TRADE_ACCOUNT:
                mAccountInfo = (AccountInfo) response.getData();
                // Balances arrive as strings and must parse as numbers; each is shown with a ¥
                // prefix.
                tv_keyongyue.setText("¥" + StringUtils.floattostring(Double.parseDouble(mAccountInfo.getData().getUseableBalance())));
                tv_tuikuanzhong.setText("¥" + StringUtils.floattostring(Double.parseDouble(mAccountInfo.getData().getFrozenBalance())));
                tv_youhuiquan.setText(String.valueOf(mAccountInfo.getData().getTicketTotal()));
                tv_jifen.setText(String.valueOf(mAccountInfo.getData().getAccountIntegral()));
                break;
            case REQUEST_TYPE_SING:
                // Status 200 shows a popup with the streak count and the points from the reply,
                // then marks the card as signed and shows that count in days.
                if (response.getStatus() == 200) {
                    PopupDialogWidget popupTradeOrderlWidget = new PopupDialogWidget(getActivity());
                    popupTradeOrderlWidget.showTitle();
                    popupTradeOrderlWidget.setTitle("签到成功");
                    popupTradeOrderlWidget.setHiddenCancel(true);
                    popupTradeOrderlWidget.setMessage("恭喜你已经连续签到" + ((SignInfo) response.getData()).getData().getCount() + "天，获取+" + ((SignInfo) response.getData()).getData().getIntegral() + "个积分");
                    popupTradeOrderlWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                        @Override
                        public void onEventClick(PopupObject obj) {

                        }
                    });
                    popupTradeOrderlWidget.showPopupWindow();

                    tv_qiandao.setText(((SignInfo) response.getData()).getData().getCount() + "天");
                    tv_qiandaotitle.setText("已签到");
                    b_qiandao = true;
                } else {
                    // Other statuses map three known description codes to fixed messages and toast
                    // any other description unchanged.
                    if (response.getDesc().equals("limit_Integral")) {
                        ToastHelper.toastMessage(getActivity(), "积分商城尚未开启");
                    } else if ("sign_repeate".equals(response.getDesc())) {
                        ToastHelper.toastMessage(getActivity(), "重复签到");
                    } else if ("Server_Exception".equals(response.getDesc())) {
                        ToastHelper.toastMessage(getActivity(), "系统出错");
                    } else {
                        ToastHelper.toastMessage(getActivity(), response.getDesc());
                    }
                }
                break;
            case REQUEST_TYPE_SINGRECORD:
                if (response.getStatus() == 200) {
                    jmFollowData = (SignRecordInfo) response.getData();
                    // Record dates must match the format that TimeUtils.getYMD() returns, or today
                    // never counts as signed. The flag is reset first so that a true value from an
                    // earlier reply cannot carry over.
                    String today = TimeUtils.getYMD();
                    b_qiandao = false;
                    for (int i = 0; i < jmFollowData.getList().size(); i++) {
                        if (jmFollowData.getList().get(i).getCreateDate().equals(today)) {
                            tv_qiandaotitle.setText("已签到");
                            b_qiandao = true;
                            break;
                        }
                    }
                    if (!b_qiandao) {
                        tv_qiandaotitle.setText("签到");
                        mGetIntegralLevelRequest.executePost(false);
                    } else {
                        // When today is signed, the day count shown is the number of records
                        // returned; for example, 4 records show 4 days.
                        tv_qiandao.setText(jmFollowData.getList().size() + "天");
                    }
                }

                break;
            case REQUEST_TYPE_SINGLEVEL:
                // Reached only after a level request sent by the sign-record branch or by
                // updata().
                SignLevel signLevel = (SignLevel) response.getData();
                // Indexed by record count, e.g. 3 records show getData()[3]. At 7 records the
                // index is capped at 6. Skipped until the sign-record response has set
                // jmFollowData.
                if (jmFollowData == null) {
                    break;
                }
                if (jmFollowData.getList().size() == 7) {
                    tv_qiandao.setText("签到+" + signLevel.getData()[jmFollowData.getList().size() - 1]);
                } else {
                    tv_qiandao.setText("签到+" + signLevel.getData()[jmFollowData.getList().size()]);
                }
                break;

            default:
                break;
        }

    }

}
