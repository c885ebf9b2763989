/*
 * Shows an activities page: an HTML body from a content request fills a text view, and one cover
 * image is chosen from a CMS list according to the page the server names for the user. onCreate
 * sends the content, points and CMS-list requests, plus a trial-funds check when logged in. Every
 * response comes back to onSuccess, which dispatches on the request-type constants. The CMS list
 * must arrive before a user-task response can be used, so the list handler itself sends the task
 * request, and onResume repeats it. b_hasjihui, set by the trial-funds response, decides where the
 * login button and the trade image lead.
 */
package com.eltetia.ui.newhome;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.agent.AgentHomeInfo;
import com.eltetia.api.data.home.CMSListInfo;
import com.eltetia.api.data.trade.RechargeWithdrawInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.home.GetContentByCodeRequest;
import com.eltetia.api.request.home.GetUserTaskPageRequest;
import com.eltetia.api.request.home.GuideInfoRequest;
import com.eltetia.api.request.trade.FirstTradeJiHuiRequest;
import com.eltetia.api.request.trade.GetTradeJiFenRequest;
import com.eltetia.api.request.trade.IsRechargeTimeRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseActivity;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.Settings;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.dragtop.event.EventBus;
import com.eltetia.widget.popupdialog.BaseEventPopup;
import com.eltetia.widget.popupdialog.PopupObject;
import com.eltetia.widget.popupdialog.dialog.PopupDialogWidget;
import com.eltetia.widget.titlebar.NavigationView;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动
 */

public class HuoDongActivity extends STBaseActivity {

    /**
     * These fields are assigned by the generated binder in onCreate; they are null before binding
     * and after unbind.
     */
    @Bind(R.id.navigation_view)
    NavigationView mNavigationView;
    @Bind(R.id.login_btn)
    Button mLoginBtn;
    @Bind(R.id.webview_recharge)
    TextView mWebviewRecharge;

    @Bind(R.id.AppWidget)
    RelativeLayout mAppWidget;
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.icon_pic)
    ImageView icon_pic;
    @Bind(R.id.layout_bottom)
    LinearLayout layout_bottom;
    /**
     * Holds the CMS entries from the home-activity list response and stays null until that
     * response arrives; the user-task handler does nothing while it is null.
     */
    TableList tableListHomeActivitys;
    /**
     * Both requests are sent once from initRequest; their responses are told apart only by the
     * type set on each.
     */
    private GetTradeJiFenRequest mGetTradeJiFenRequest = new GetTradeJiFenRequest();
    private GetContentByCodeRequest mGetContentByIdRequest = new GetContentByCodeRequest();

    /**
     * Request-type tags matched in onSuccess. Each request is given one with setRequestType, so
     * the values must stay distinct, e.g. 4 for page content and 4096 for user tasks.
     */
    public final static int REQUEST_TYPE_TRADEJIFEN = 2;
    public final static int REQUEST_TYPE_RECHARGE = 32;
    private final static int REQUEST_GET_CONTENT = 4;
    private final static int REQUEST_INVITE_FRIEND = 3;
    private final static int REQUEST_AGENT_INFO = 5;
    /**
     * Last parsed user-task response; only its data.page string is read.
     */
    JSONObject jsonPage;
    /**
     * Set from the agent-info response as the customer count plus one, kept as text.
     */
    String customerCount;
    /**
     * Built from the invite-code response together with the logged-in user's id.
     */
    String shareUrl;
    GuideInfoRequest homeactivitysRequest = new GuideInfoRequest();
    public final static int REQUEST_TYPE_HOMEACTIVITYS = 8192;

    GetUserTaskPageRequest mGetUserTaskPageRequest = new GetUserTaskPageRequest();
    public final static int REQUEST_TYPE_USERTASKSPAGE = 4096;

    public final static int REQUEST_TYPE_ACTIVITYSTATUS = 16384;

    TableList tableListcms;


    FirstTradeJiHuiRequest mFirstTradeJiHuiRequest = new FirstTradeJiHuiRequest();
    public final static int REQUEST_JIHUI = 32768;

    /**
     * Created with the activity and used to move JavaScript-bridge resizes onto the thread that
     * owns the views.
     */
    private Handler handler = new Handler();
    /**
     * Holds the most recent pending resize; each fetchHeight call replaces it.
     */
    private Runnable runnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huodong);
        // Binding must follow setContentView so the required views exist, and ib_back is used
        // right after, so neither call can move.
        ButterKnife.bind(this);
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The points, content and CMS-list requests are all sent before any response is handled;
        // onSuccess tells the responses apart by type.
        initRequest();
        // The task request is only configured here. It is sent from onResume and after the CMS
        // list arrives, and onSuccess ignores its response until that list is in place.
        mGetUserTaskPageRequest.setRequestType(REQUEST_TYPE_USERTASKSPAGE);
        mGetUserTaskPageRequest.setOnResponseListener(this);

        homeactivitysRequest.setRequestType(REQUEST_TYPE_HOMEACTIVITYS);
        // Nav code sent with the list request; entries in its response are matched by their code
        // field in onSuccess.
        homeactivitysRequest.setNavCode("homeactivity_new");
        homeactivitysRequest.setOnResponseListener(this);
        homeactivitysRequest.execute();

        //判断是否有基惠体验金 接口
        if (Settings.getLoginFlag()) {
            // Only logged-in users ask for trial funds. Otherwise b_hasjihui stays false, which
            // has no effect because the login button sends them to login first.
            mFirstTradeJiHuiRequest.setOnResponseListener(this);
            mFirstTradeJiHuiRequest.setRequestType(REQUEST_JIHUI);
            mFirstTradeJiHuiRequest.execute();
        }
    }


    /// resizes the content view to the height reported from JS, scaled by display density.
    @JavascriptInterface
    public void fetchHeight(float height) {
        // Converts the CSS-pixel height to device pixels, e.g. 300 at density 2.0 gives 600, and
        // the cast truncates any fraction.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        final int newHeight = (int) (height * metrics.density);
        runnable = new Runnable() {

            @Override
            public void run() {
                ViewGroup.LayoutParams linearParams = mWebviewRecharge.getLayoutParams();
                // The height is only applied when the text view sits in a LinearLayout; with any
                // other parent's params the runnable does nothing.
                if (linearParams instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams paramsL = (LinearLayout.LayoutParams) linearParams;
                    paramsL.height = newHeight;
                    mWebviewRecharge.setLayoutParams(paramsL);
                }
            }
        };

        // The resize runs 500 ms later on the handler's thread. JavaScript-bridge methods are
        // called off the UI thread, so the view is not touched here directly.
        if (handler != null)
            handler.postDelayed(runnable, 500);
    }

    /**
     * Sends the points query for the SHARE group and the content request for the new-activities
     * code; their responses land in the TRADEJIFEN and GET_CONTENT cases.
     */
    private void initRequest() {
        mGetTradeJiFenRequest.setOnResponseListener(this);
        mGetTradeJiFenRequest.setGroups("SHARE");
        mGetTradeJiFenRequest.setRequestType(REQUEST_TYPE_TRADEJIFEN);
        mGetTradeJiFenRequest.execute(false);

        mGetContentByIdRequest.setOnResponseListener(this);
        mGetContentByIdRequest.setPubCode("new-activities");
        mGetContentByIdRequest.setRequestType(REQUEST_GET_CONTENT);
        mGetContentByIdRequest.execute(false);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the task page on every resume while logged in. If the CMS list has not arrived
        // yet, onSuccess drops this response, and the list handler sends the request again once
        // the list lands.
        if (Settings.getLoginFlag())
            mGetUserTaskPageRequest.executePost(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Shows a popup with the cancel control hidden. A null listener is replaced by one that does
     * nothing, so the popup always has a listener to call.
     */
    private void showDisallowDialog(String message, BaseEventPopup.onEventClickListener onEventClickListener) {
        PopupDialogWidget popupDialogWidget = new PopupDialogWidget(HuoDongActivity.this);
        popupDialogWidget.setHiddenCancel(true);
        popupDialogWidget.setTitleCancel(true);
        popupDialogWidget.setMessage(message);
        if (onEventClickListener == null) {
            popupDialogWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                @Override
                public void onEventClick(PopupObject obj) {

                }
            });
        } else {
            popupDialogWidget.setOnEventClickListener(onEventClickListener);
        }

        popupDialogWidget.showPopupWindow();

    }


    @Override
    public void onSuccess(BaseResponse response) {
        // The base class handles the response first, then the switch routes on the tag set on the
        // request that produced it.
        super.onSuccess(response);
        String responseJson = response.getResponseJson();
        switch (response.getRequestType()) {
            // The points response is accepted but its data is not used on this page.
            case REQUEST_TYPE_TRADEJIFEN:

                break;
            case REQUEST_INVITE_FRIEND:
                // shareUrl is only rebuilt on status 200, e.g. invite code abc and user id 7 give
                // SHARE_URL_AGENT followed by abc/7.
                if (response.getStatus() == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.getResponseJson());
                        String invitecode = jsonObject.optString("data");
                        shareUrl = HttpPathManager.SHARE_URL_AGENT + invitecode + "/"
                                + Settings.getUserInfoData().getId();


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case REQUEST_GET_CONTENT:

                String content = response.getResponseJson();
                try {
                    JSONObject mJson = new JSONObject(content);
                    JSONObject mJsonArr = mJson.getJSONObject("data");
                    // The data.body HTML is rendered into the text view. The bottom layout is made
                    // visible only after that step, so a response without data or body leaves it
                    // unchanged.
                    mWebviewRecharge.setText(Html.fromHtml(mJsonArr.getString("body")));
                    layout_bottom.setVisibility(View.VISIBLE);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case REQUEST_AGENT_INFO:
                AgentHomeInfo agentHomeInfo = (AgentHomeInfo) response.getData();
                AgentHomeInfo.AgentInfo agentInfo = agentHomeInfo.getData();
                // The stored count is one above the server's, e.g. 4 customers give "5".
                int coutCount = agentInfo.getCustomerCount() + 1;
                customerCount = String.valueOf(coutCount);
                break;

            case REQUEST_TYPE_RECHARGE:
                RechargeWithdrawInfo rechargeWithdrawInfo = (RechargeWithdrawInfo) response.getData();
                // True means recharging is open: the access token is formatted into the recharge
                // URL and a web screen opens. False shows the recharge-time dialog instead.
                if (rechargeWithdrawInfo.getData()) {
                    String url = String.format(Locale.getDefault(), HttpPathManager.RECHARGE_URL, Settings
                            .getAccesstoken());
                    UISkipUtils.startRechargeWebUrlActivity(this, getResources().getString(R.string.recharge), url);
                } else {
                    showDisallowDialog(getResources().getString(R.string.dialog_titlerecharge_time), null);
                }
                break;
            case REQUEST_TYPE_USERTASKSPAGE:
                // Without the CMS list no cover image can be found, so the response is dropped;
                // the list handler resends this request once the list is loaded.
                if (tableListHomeActivitys == null)
                    break;
                try {
                    jsonPage = new JSONObject(response.getResponseJson());
                    JSONObject jsonData = jsonPage.getJSONObject("data");
                    // data.page names one CMS code. Each case finds the first list entry with that
                    // code, ignoring case, loads its cover image into icon_pic and sets what a tap
                    // does. A page value with no case, or a code missing from the list, leaves the
                    // image and its tap unchanged.
                    String page = jsonData.getString("page");
                    switch (page) {
                        case "brokerPage"://我的邀请码
                            // brokerPage loads the image but sets no click listener, so any
                            // listener set earlier stays in place.
                            for (int i = 0; i < tableListHomeActivitys.getArrayList().size(); i++) {
                                CMSListInfo.CMS.CMSInfo cmsinfo = (CMSListInfo.CMS.CMSInfo) tableListHomeActivitys.getArrayList().get(i);
                                if ("brokerPage".equalsIgnoreCase(cmsinfo.getCode())) {
                                    String urlActivity = cmsinfo.getCoverImg();
                                    // Errors from parsing or loading the cover URL are printed and
                                    // swallowed, so one bad entry does not end the handler.
                                    try {
                                        Glide.with(this).load(Uri.parse(urlActivity)).into(icon_pic);

                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    break;
                                }
                            }


                            break;
                        case "rechargePage"://充值
                            for (int i = 0; i < tableListHomeActivitys.getArrayList().size(); i++) {
                                CMSListInfo.CMS.CMSInfo cmsinfo = (CMSListInfo.CMS.CMSInfo) tableListHomeActivitys.getArrayList().get(i);
                                if ("rechargePage".equalsIgnoreCase(cmsinfo.getCode())) {
                                    final String urlActivity = cmsinfo.getCoverImg();
                                    // A tap asks the server whether recharging is open; the answer
                                    // arrives in the RECHARGE case.
                                    icon_pic.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            checkRecharge();
                                        }
                                    });
                                    try {
                                        Glide.with(this).load(Uri.parse(urlActivity)).into(icon_pic);

                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    break;
                                }
                            }

                            break;
                        case "tradePage"://交易

                            for (int i = 0; i < tableListHomeActivitys.getArrayList().size(); i++) {
                                CMSListInfo.CMS.CMSInfo cmsinfo = (CMSListInfo.CMS.CMSInfo) tableListHomeActivitys.getArrayList().get(i);
                                if ("tradePage".equalsIgnoreCase(cmsinfo.getCode())) {
                                    final String urlActivity = cmsinfo.getCoverImg();
                                    // This makes the same choice as the login button. It starts
                                    // the first-product trade screen when b_hasjihui is set;
                                    // otherwise it broadcasts and closes.
                                    icon_pic.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (b_hasjihui) {
                                                UISkipUtils.startFirstProuductTradeActivity(HuoDongActivity.this);
                                            } else {
                                                ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_TRADE_FRAGMENT_SHOW, new Bundle());
                                                finish();
                                            }
                                        }
                                    });
                                    try {
                                        Glide.with(this).load(Uri.parse(urlActivity)).into(icon_pic);

                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    break;
                                }
                            }


                            break;
                        case "customerServicePage"://同kefu  时 一样
                            for (int i = 0; i < tableListHomeActivitys.getArrayList().size(); i++) {
                                CMSListInfo.CMS.CMSInfo cmsinfo = (CMSListInfo.CMS.CMSInfo) tableListHomeActivitys.getArrayList().get(i);
                                if ("customerServicePage".equalsIgnoreCase(cmsinfo.getCode())) {
                                    final String urlActivity = cmsinfo.getCoverImg();
                                    // A tap opens the customer-service chat.
                                    icon_pic.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            UISkipUtils.startChat(HuoDongActivity.this);
                                        }
                                    });
                                    try {
                                        Glide.with(this).load(Uri.parse(urlActivity)).into(icon_pic);

                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    break;
                                }
                            }

                            break;
                        case "zfIsExpired": //判断是否登录
                            for (int i = 0; i < tableListHomeActivitys.getArrayList().size(); i++) {
                                CMSListInfo.CMS.CMSInfo cmsinfo = (CMSListInfo.CMS.CMSInfo) tableListHomeActivitys.getArrayList().get(i);
                                if ("zfIsExpired".equalsIgnoreCase(cmsinfo.getCode())) {
                                    final String urlActivity = cmsinfo.getCoverImg();
                                    // A tap opens the login screen.
                                    icon_pic.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            UISkipUtils.startLoginActivity(HuoDongActivity.this);
                                        }
                                    });
                                    try {
                                        Glide.with(this).load(Uri.parse(urlActivity)).into(icon_pic);

                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    break;
                                }
                            }

                            break;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case REQUEST_TYPE_HOMEACTIVITYS:
                // The list is stored before anything else, since the user-task case reads it.
                tableListHomeActivitys = (TableList) response.getData();
                if (tableListHomeActivitys != null) {
                    // Logged-in users get their image from the task page. Logged-out users get the
                    // zfIsExpired entry, and tapping it leads to login.
                    if (Settings.getLoginFlag()) {
                        mGetUserTaskPageRequest.executePost(false);
                    } else {
                        for (int i = 0; i < tableListHomeActivitys.getArrayList().size(); i++) {
                            CMSListInfo.CMS.CMSInfo cmsinfo = (CMSListInfo.CMS.CMSInfo) tableListHomeActivitys.getArrayList().get(i);
                            if ("zfIsExpired".equalsIgnoreCase(cmsinfo.getCode())) {
                                final String urlActivity = cmsinfo.getCoverImg();
                                icon_pic.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        UISkipUtils.startLoginActivity(HuoDongActivity.this);
                                    }
                                });
                                try {
                                    Glide.with(this).load(Uri.parse(urlActivity)).into(icon_pic);

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                break;
                            }
                        }
                    }


                }
                break;
            case REQUEST_JIHUI:
                try {
                    JSONObject jsonObject = new JSONObject(responseJson);
                    // Data that is missing or not a boolean leaves b_hasjihui as it was.
                    b_hasjihui = jsonObject.getBoolean("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Creates a fresh request on each tap. Its response goes to the RECHARGE case, and execute is
     * passed true here, while the page's other requests pass false.
     */
    private void checkRecharge() {
        //判断充值时间
        IsRechargeTimeRequest isRechargeTimeRequest = new IsRechargeTimeRequest();
        isRechargeTimeRequest.setRequestType(REQUEST_TYPE_RECHARGE);
        isRechargeTimeRequest.setOnResponseListener(HuoDongActivity.this);
        isRechargeTimeRequest.execute(true);
    }

    /**
     * False until the trial-funds response says otherwise; logged-out users never send that
     * request.
     */
    boolean b_hasjihui = false;

    @OnClick(R.id.login_btn)
    public void onClick() {
        if (Settings.getLoginFlag()) {
            if (b_hasjihui) {
                UISkipUtils.startFirstProuductTradeActivity(HuoDongActivity.this);
            } else {
                ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_TRADE_FRAGMENT_SHOW, new Bundle());
                finish();
            }
        } else {
            UISkipUtils.startLoginActivity(this);
        }
    }


}
