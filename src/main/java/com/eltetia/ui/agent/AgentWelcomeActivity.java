/*
 * Shows the agent invitation screen: two reward cards describing what an invited friend and an
 * agent earn, an HTML article, and a button that opens a share board for a personal invite link.
 * onCreate binds the views, wires the back, right-title and "more" links, and starts the
 * points-rules, article and agent-info requests, while onResume fetches the invite code once the
 * user is logged in. All four requests report to the shared onSuccess, which tells them apart by
 * request type and fills the cards, the article text, shareUrl or customerCount. The login
 * button's onClick then uses shareUrl and customerCount as they stand when it is tapped.
 */
package com.eltetia.ui.agent;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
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

import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.agent.AgentHomeInfo;
import com.eltetia.api.data.trade.TradeJiFenListInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.agent.AgentHomeRequest;
import com.eltetia.api.request.home.GetContentByCodeRequest;
import com.eltetia.api.request.me.InviteCodeRequest;
import com.eltetia.api.request.trade.GetTradeJiFenRequest;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseActivity;
import com.eltetia.utils.Settings;
import com.eltetia.utils.ShareUtil;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.dragtop.event.EventBus;
import com.eltetia.widget.titlebar.NavigationView;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself to each request's setOnResponseListener and overrides onSuccess, calling the
 * STBaseActivity version first.
 */
public class AgentWelcomeActivity extends STBaseActivity {
    @Bind(R.id.navigation_view)
    NavigationView mNavigationView;
    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.tv_left_amount)
    TextView mTvLeftAmount;
    @Bind(R.id.tv_left_chanpin)
    TextView mTvLeftChanpin;
    @Bind(R.id.tv_left_type)
    TextView mTvLeftType;
    @Bind(R.id.tv_left_digit)
    TextView mTvLeftDigit;
    /**
     * Container of the left reward card; it is made invisible when the SHARE rules contain no rule
     * with activity id 2.
     */
    @Bind(R.id.layout_zhekou)
    RelativeLayout mLayoutZhekou;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.tv_right_amount)
    TextView mTvRightAmount;
    @Bind(R.id.tv_right_chanpin)
    TextView mTvRightChanpin;
    @Bind(R.id.tv_right_type)
    TextView mTvRightType;
    @Bind(R.id.tv_right_digit)
    TextView mTvRightDigit;
    /**
     * Container of the right reward card; it is made invisible when no SHARE rule has activity id
     * 3.
     */
    @Bind(R.id.layout_shouxufei)
    RelativeLayout mLayoutShouxufei;
    @Bind(R.id.login_btn)
    Button mLoginBtn;
    /**
     * TextView that receives the article body rendered from HTML, and whose height fetchHeight
     * changes.
     */
    @Bind(R.id.webview_recharge)
    TextView mWebviewRecharge;
    @Bind(R.id.tv_more)
    TextView tv_more;
    @Bind(R.id.AppWidget)
    RelativeLayout mAppWidget;
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.tv_right)
    TextView tv_right;

    /**
     * Each request object is created once with the activity and reused; initRequest and onCreate
     * set its listener and request type before its execute call.
     */
    private GetTradeJiFenRequest mGetTradeJiFenRequest = new GetTradeJiFenRequest();
    private GetContentByCodeRequest mGetContentByIdRequest = new GetContentByCodeRequest();
    private InviteCodeRequest mInviteCodeRequest = new InviteCodeRequest();
    AgentHomeRequest mAgentHomeRequest = new AgentHomeRequest();
    /**
     * Request type tags; onSuccess switches on them, so all four values, including
     * REQUEST_TYPE_TRADEJIFEN, must stay distinct.
     */
    private static final int REQUEST_INVITE_FRIEND = 3;
    private static final int REQUEST_GET_CONTENT = 4;
    private static final int REQUEST_AGENT_INFO = 5;

    public static final int REQUEST_TYPE_TRADEJIFEN = 2;

    /**
     * Created while the activity is being constructed on the main thread, so it posts to the main
     * looper; fetchHeight relies on this to change a view's layout.
     */
    private Handler handler = new Handler();

    String customerCount;//邀请的总数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_welcome);
        // Must run before the listeners below, since ib_back, tv_right and tv_more are null until
        // bound; binding also attaches the debounced click on the login button.
        ButterKnife.bind(this);
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is read on every tap, so a user who logs in elsewhere reaches the
                // agent space on the next tap without this screen being recreated.
                if (Settings.getLoginFlag()) {
                    UISkipUtils.startAgentSpaceActivity(AgentWelcomeActivity.this);

                }else{
                    UISkipUtils.startLoginActivity(AgentWelcomeActivity.this);
                }
            }
        });

        // Starts the points-rules and article requests before the agent-info request below. The
        // invite code is requested in onResume.
        initRequest();

        // setFlags replaces every paint flag, anti-aliasing included, which is why anti-aliasing
        // is switched back on right after the underline is set.
        tv_more.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_more.getPaint().setAntiAlias(true);

        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills the CMS detail URL pattern with the code agent_full using the default
                // locale, then opens that page in a web screen titled 了解更多.
                String rechargeUrl = String.format(Locale.getDefault(), HttpPathManager.URL_CMS_DETAIL_CODE, "agent_full");
                UISkipUtils.startWebUrlActivity(AgentWelcomeActivity.this, "了解更多", rechargeUrl);
            }
        });

        // Started last in onCreate, after the two requests started by initRequest; its response
        // only sets customerCount, which onClick later passes to the share board.
        mAgentHomeRequest.setOnResponseListener(this);
        mAgentHomeRequest.setRequestType(REQUEST_AGENT_INFO);
        mAgentHomeRequest.execute();
    }

    /**
     * Holds the most recent resize task; each fetchHeight call replaces it and posts a new one,
     * and tasks posted earlier still run.
     */
    private Runnable runnable;

    /**
     * js调用该方法
     *
     * @param height
     */
    @JavascriptInterface
    public void fetchHeight(float height) {
        // Converts the height reported by page script from density-independent units to pixels,
        // truncating the fraction, e.g. height 150.5 at density 2.0 gives 301. Script calls a
        // @JavascriptInterface method off the main thread, so the layout change is posted to the
        // handler rather than applied here.
        final int newHeight = (int) (getResources().getDisplayMetrics().density * height);
        runnable = new Runnable() {
            @Override
            public void run() {
                // Only params of a LinearLayout parent are changed; under any other parent type
                // the task does nothing.
                if (mWebviewRecharge.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mWebviewRecharge.getLayoutParams();
                    linearParams.height = newHeight;
                    mWebviewRecharge.setLayoutParams(linearParams); //使设置好的布局参数应用到控件mWebviewRecharge
                }
            }
        };
        // The resize runs about 500 ms later on the main thread; each call schedules its own run.
        if (handler != null)
            handler.postDelayed(runnable, 500);//延迟500毫秒执行一次runnable
    }


    /**
     * 初始化请求
     */
    private void initRequest() {
        // Only configures the invite-code request; it is executed from onResume, which runs after
        // onCreate has called this method.
        mInviteCodeRequest.setOnResponseListener(this);
        mInviteCodeRequest.setRequestType(REQUEST_INVITE_FRIEND);

        mGetTradeJiFenRequest.setOnResponseListener(this);
        // Asks for the SHARE points group; onSuccess filters by the same group name again before
        // reading any rules.
        mGetTradeJiFenRequest.setGroups("SHARE");
        mGetTradeJiFenRequest.setRequestType(REQUEST_TYPE_TRADEJIFEN);
        mGetTradeJiFenRequest.execute(false);

        mGetContentByIdRequest.setOnResponseListener(this);
        // Requests the article published under code agent_normalq_hg; onSuccess renders its body
        // into mWebviewRecharge.
        mGetContentByIdRequest.setPubCode("agent_normalq_hg");
        mGetContentByIdRequest.setRequestType(REQUEST_GET_CONTENT);
        mGetContentByIdRequest.execute(false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the invite code only while no share link exists and the user is logged in, so
        // coming back from the login screen triggers it, and a non-200 or unparsable response
        // leaves shareUrl null so the next resume tries again.
        if (shareUrl == null && Settings.getLoginFlag()) {
            mInviteCodeRequest.execute(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Set when a rule for the left or right card is found, and checked after the rule loop to hide
     * a card that got no data. As fields rather than locals they keep their value across
     * responses.
     */
    boolean existLeft = false;
    boolean existRight = false;

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        // Dispatches on the request type set before each execute; any other type only gets the
        // base class handling above.
        switch (response.getRequestType()) {
            case REQUEST_TYPE_TRADEJIFEN:
                TradeJiFenListInfo jmFollowData = (TradeJiFenListInfo) response.getData();

                // Only groups named SHARE are read; within them, rules with activity id 2 fill the
                // left card and id 3 the right card, and a later matching rule overwrites labels
                // set by an earlier one.
                for (int i = 0; i < jmFollowData.getData().size(); i++) {
                    if ("SHARE".equals(
                            jmFollowData.getData().get(i).getActivityGroup())) {
                        TradeJiFenListInfo.TradeJiFenList mTradeJiFenList= jmFollowData.getData().get(i);
                        TradeJiFenListInfo.TradeJiFenList.TradeJiFenRules rules;
                        TradeJiFenListInfo.TradeJiFenList.TradeJiFenRules.GiftDetails giftDetails;
                        for (int j = 0; j < mTradeJiFenList.getRules().size(); j++) {
                            rules = mTradeJiFenList.getRules().get(j);
                            giftDetails = mTradeJiFenList.getRules().get(j).getGiftDetails();
                            if (rules.getActivityId() == 2) {//邀请好友
                                existLeft = true;
                                // Gift type 0 is a voucher: the count label reads e.g. ×3 for
                                // amount 3, and the voucher subtype 0, 1 or 2 decides which values
                                // fill the digit, type and scope labels.
                                if (rules.getGiftType() == 0) {//代金券
                                    mTvLeftAmount.setText("×" + giftDetails.getAmount());
                                    if (giftDetails.getType() == 0) {
                                        //定购券:
                                        mTvLeftDigit.setText(giftDetails.getSum() + "元");
                                        mTvLeftType.setText("定购券");
                                        // A sum of 0 means the voucher applies to every product;
                                        // otherwise the scope names the sum, e.g. 100 gives
                                        // 100元产品通用.
                                        mTvLeftChanpin.setText(giftDetails.getSum() == 0 ? "全部产品通用" : giftDetails.getSum() + "元产品通用");
                                    } else if (giftDetails.getType() == 1) {
                                        //手续费折扣券:
                                        mTvLeftType.setText("手续费折扣券");
                                        mTvLeftDigit.setText(giftDetails.getDiscount() + "折");
                                        mTvLeftChanpin.setText(giftDetails.getSum() == 0 ? "全部产品通用" : giftDetails.getSum() + "元产品通用");
                                    } else if (giftDetails.getType() == 2) {
                                        //提货券:
                                        mTvLeftDigit.setText(giftDetails.getSum() + "元");
                                        mTvLeftType.setText("提货券");
                                        // Category 0 means all products; any other id is looked up
                                        // in QuoteSocketServices.categoriesMap, and when that id
                                        // is absent the scope label keeps its previous text.
                                        if (giftDetails.getProductCategoryId() == 0 || QuoteSocketServices.categoriesMap.get(giftDetails.getProductCategoryId()) != null) {
                                            mTvLeftChanpin.setText(giftDetails.getProductCategoryId() == 0 ? "全部产品通用" :
                                                    QuoteSocketServices.categoriesMap.get(giftDetails.getProductCategoryId()).getName() + "类可用");
                                        }
                                    }
                                } else if (rules.getGiftType() == 1) {
                                    //积分
                                    mTvLeftAmount.setText("×" + giftDetails.getIntegral());
                                    // Gift type 1 awards points: the count shows the integral
                                    // value and the card image is replaced by the points icon.
                                    mIvLeft.setImageResource(R.drawable.me_agent_icon_points);
                                }
                            } else if (rules.getActivityId() == 3) {//代理奖励
                                // Mirrors the left branch for the right card; for subtypes 0 and 1
                                // only the scope wording differs, e.g. sum 100 gives 仅100元产品可用.
                                existRight = true;
                                if (rules.getGiftType() == 0) {//代金券
                                    mTvRightAmount.setText("×" + giftDetails.getAmount());
                                    if (giftDetails.getType() == 0) {
                                        //定购券:
                                        mTvRightDigit.setText(giftDetails.getSum() + "元");
                                        mTvRightType.setText("定购券");
                                        mTvRightChanpin.setText(giftDetails.getSum() == 0 ? "全部产品可用" :
                                                "仅" + giftDetails.getSum() + "元产品可用");
                                    } else if (giftDetails.getType() == 1) {
                                        //手续费折扣券:
                                        mTvRightType.setText("手续费折扣券");
                                        mTvRightDigit.setText(giftDetails.getDiscount() + "折");
                                        mTvRightChanpin.setText(giftDetails.getSum() == 0 ? "全部产品可用" :
                                                "仅" + giftDetails.getSum() + "元产品可用");
                                    } else if (giftDetails.getType() == 2) {
                                        //提货券:
                                        mTvRightDigit.setText(giftDetails.getSum() + "元");
                                        mTvRightType.setText("提货券");
                                        if (giftDetails.getProductCategoryId() == 0 || QuoteSocketServices.categoriesMap.get(giftDetails.getProductCategoryId()) != null) {
                                            mTvRightChanpin.setText(giftDetails.getProductCategoryId() == 0 ? "全部产品通用" :
                                                    QuoteSocketServices.categoriesMap.get(giftDetails.getProductCategoryId()).getName() + "类可用");
                                        }
                                    }
                                } else if (rules.getGiftType() == 1) {
                                    //积分
                                    mTvRightAmount.setText("×" + giftDetails.getIntegral());
                                    mIvRight.setImageResource(R.drawable.me_agent_icon_points);
                                }
                            }
                        }
                    }
                }
                // INVISIBLE rather than GONE keeps the empty card's space, so the other card keeps
                // its position.
                if (!existLeft) mLayoutZhekou.setVisibility(View.INVISIBLE);//左边布局不可见
                if (!existRight) mLayoutShouxufei.setVisibility(View.INVISIBLE);//右边布局不可见
                break;
            case REQUEST_INVITE_FRIEND://生成自己的邀请码,分享URL重新拼接
                // Only a 200 status builds the link; optString returns a default instead of
                // throwing when data is absent. The link is SHARE_URL_AGENT, then the invite code,
                // a slash and the logged-in user's id.
                if (response.getStatus() == 200) {
                    try {
                        JSONObject j = new JSONObject(response.getResponseJson());
                        String invitecode = j.optString("data");
                        shareUrl = HttpPathManager.SHARE_URL_AGENT + invitecode + "/" + Settings.getUserInfoData().getId();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case REQUEST_GET_CONTENT://获取文章详细
                // The raw JSON is parsed here rather than read through getData; a missing data
                // object or body key throws JSONException, which is printed and leaves the article
                // text unchanged.
                String content = response.getResponseJson();
                try {
                    org.json.JSONObject mJsonOBJ = new org.json.JSONObject(content);
                    org.json.JSONObject mJsonArr = mJsonOBJ.getJSONObject("data");
                    mWebviewRecharge.setText(Html.fromHtml(mJsonArr.getString("body")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case REQUEST_AGENT_INFO: {
                AgentHomeInfo agentHomeInfo = (AgentHomeInfo) response.getData();
                AgentHomeInfo.AgentInfo agentInfo = agentHomeInfo.getData();

                // Stores one more than the reported customer count as a string, e.g. 4 becomes
                // "5".
                customerCount = String.valueOf(agentInfo.getCustomerCount() + 1);
            }
            break;
        }
    }

    /**
     * Stays null until an invite-code response with status 200 is parsed; onResume requests the
     * code only while it is null.
     */
    String shareUrl;

    @OnClick(R.id.login_btn)
    public void onClick() {
        // Login is checked on every tap; when logged in, the share board receives shareUrl and
        // customerCount as they currently are, either of which is still null if its response has
        // not arrived.
        if (Settings.getLoginFlag())
            ShareUtil.getInstance(this).showShareboardAgent(shareUrl, customerCount);
        else
            UISkipUtils.startLoginActivity(this);

    }
}
