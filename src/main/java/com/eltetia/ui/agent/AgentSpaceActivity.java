/*
 * Shows the agent home screen and routes its taps. onCreate binds the views, then requests the
 * SHARE reward rules and a picture. onResume, when logged in, requests agent info and an invite
 * code on every resume. onSuccess routes each reply by its request-type tag: rules fill the left
 * and right reward cards, agent info fills balance, counts and badges, and the invite code builds
 * shareUrl. The values stored in balance, customerCount and shareUrl are later read by onClick.
 * onClick sends a logged-out user to login before handling any id.
 */
package com.eltetia.ui.agent;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.agent.AgentHomeInfo;
import com.eltetia.api.data.home.CMSListInfo;
import com.eltetia.api.data.trade.TradeJiFenListInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.agent.AgentHomeRequest;
import com.eltetia.api.request.home.AdvertisingPopupsRequest;
import com.eltetia.api.request.me.InviteCodeRequest;
import com.eltetia.api.request.trade.GetTradeJiFenRequest;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseActivity;
import com.eltetia.utils.Settings;
import com.eltetia.utils.ShareUtil;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.badge.BadgeWidget;
import com.eltetia.widget.dragtop.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;

/**
 * 功能描述：  我的代理中心
 */
public class AgentSpaceActivity extends STBaseActivity {
    /**
     * Request-type tags. Each request is given one before it executes, and onSuccess switches on
     * the response's type to decide how to read its data, so the four values must stay distinct.
     */
    private static final int REQUEST_AGENT_INFO = 0x01;
    public static final int REQUEST_TYPE_TRADEJIFEN = 0x02;
    private static final int REQUEST_INVITE_FRIEND = 0x03;
    private static final int REQUEST_PIC = 0x10;

    /**
     * These three request objects live as long as the activity. onResume re-executes the
     * agent-home and invite-code requests on every resume, while the TradeJiFen request runs once,
     * from onCreate.
     */
    AgentHomeRequest mAgentHomeRequest = new AgentHomeRequest();
    private GetTradeJiFenRequest mGetTradeJiFenRequest = new GetTradeJiFenRequest();
    InviteCodeRequest mInviteCodeRequest = new InviteCodeRequest();

    /**
     * The bound fields are package-private rather than private because
     * AgentSpaceActivity$$ViewBinder assigns them directly. They are null before ButterKnife.bind
     * runs and again after unbind.
     */
    @Bind(R.id.icon)
    SimpleDraweeView mIcon;
    @Bind(R.id.tv_1)
    TextView mTv1;//成为经纪人
    @Bind(R.id.tv_agentnumber)
    TextView mTvAgentnumber;//我的编号
    @Bind(R.id.tv_dongjie_question)
    TextView mTvDongjieQuestion;//代理账户（冻结金额）
    @Bind(R.id.tv_dongjie)
    TextView mTvDongjie;//冻结
    @Bind(R.id.bw_newcustmor)
    BadgeWidget mBwNewcustmor;//新增客户数量
    @Bind(R.id.tv_attention)
    TextView mTvAttention;//关注我们

    @Bind(R.id.layout_jifen)
    RelativeLayout mLayoutJifen;//经纪人积分
    @Bind(R.id.tv_youhuiquan)
    TextView mTvYouhuiquan;//优惠券
    @Bind(R.id.tv_kehu)
    TextView mTvKehu;//客户
    @Bind(R.id.bw_youhuiquan)
    BadgeWidget mBwYouhuiquan;//未结算的优惠券个数
    @Bind(R.id.layout_youhuiquan)
    RelativeLayout mLayoutYouhuiquan;
    @Bind(R.id.layout_agent_history)
    RelativeLayout mLayoutAgent;

    @Bind(R.id.iv_jingjiren)
    SimpleDraweeView iv_jingjiren;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.login_btn)
    Button mLoginBtn;//邀请好友
    @Bind(R.id.AppWidget)
    LinearLayout mAppWidget;
    @Bind(R.id.tv_my_customer)
    TextView mTvMyCustomer;
    @Bind(R.id.layout_account)
    LinearLayout mLayoutAccount;
    @Bind(R.id.tv_left_amount)
    TextView mTvLeftAmount;
    @Bind(R.id.tv_left_chanpin)
    TextView mTvLeftChanpin;
    @Bind(R.id.tv_left_type)
    TextView mTvLeftType;
    @Bind(R.id.tv_left_digit)
    TextView mTvLeftDigit;
    @Bind(R.id.tv_right_amount)
    TextView mTvRightAmount;
    @Bind(R.id.tv_right_chanpin)
    TextView mTvRightChanpin;
    @Bind(R.id.tv_right_type)
    TextView mTvRightType;
    @Bind(R.id.tv_right_digit)
    TextView mTvRightDigit;
    @Bind(R.id.tv_2)
    TextView tv_2;//怎样成为经纪人
    @Bind(R.id.tv_question)
    TextView tv_question;//怎样成为经纪人问号
    @Bind(R.id.layout_kehu)// 我的客户
            LinearLayout mLayoutKehu;

    @Bind(R.id.layout_zhekou)
    RelativeLayout mLayoutZhekou;

    @Bind(R.id.layout_shouxufei)
    RelativeLayout mLayoutShouxufei;

    /**
     * Holds the server value unscaled. The screen shows balance * 0.01, so 12345 is formatted from
     * 123.45, but onClick passes this raw number to the account screen.
     */
    double balance;
    /**
     * Text of the customer count plus one, e.g. 4 customers give "5". It is handed to the share
     * board and, like shareUrl, stays null until its response has arrived.
     */
    String customerCount;
    String shareUrl;

    /**
     * Set when the SHARE rules contain an entry with activityId 2 (left card) or 3 (right card).
     * They are never reset, so they only go from false to true.
     */
    boolean existLeft = false;
    boolean existRight = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_space);
        // Must follow setContentView and come before anything below touches a bound field, since
        // the fields are null until this call.
        ButterKnife.bind(this);
        showBackBtn();
        initRequest();
        Settings.setVal("KEY_AGENT", "true");
        // INVISIBLE keeps the badges' layout space while hiding them. The agent-info response
        // later switches each one to VISIBLE or GONE.
        mBwNewcustmor.setVisibility(View.INVISIBLE);
        mBwYouhuiquan.setVisibility(View.INVISIBLE);
    }

    private void initRequest() {
        // "SHARE" is the same group name onSuccess filters on; groups with any other name in the
        // response are ignored.
        mGetTradeJiFenRequest.setOnResponseListener(this);
        mGetTradeJiFenRequest.setGroups("SHARE");
        mGetTradeJiFenRequest.setRequestType(REQUEST_TYPE_TRADEJIFEN);
        mGetTradeJiFenRequest.execute(false);

        getPIC();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so agent data is refreshed after returning from a child screen.
        // When logged out nothing is requested and only mTv1 and tv_2 are hidden.
        if (Settings.getLoginFlag()) {
            mAgentHomeRequest.setOnResponseListener(this);
            mAgentHomeRequest.setRequestType(REQUEST_AGENT_INFO);
            mAgentHomeRequest.execute();
            mInviteCodeRequest.setOnResponseListener(this);
            mInviteCodeRequest.setRequestType(REQUEST_INVITE_FRIEND);
            mInviteCodeRequest.execute(false);
        } else {
            mTv1.setVisibility(View.GONE);
            tv_2.setVisibility(View.GONE);
        }
    }

    private void getPIC() {
        // A fresh request object is created on each call. Its reply arrives under REQUEST_PIC and
        // sets iv_jingjiren from the list fetched for nav code agent_pic.
        AdvertisingPopupsRequest advertisingPopupsRequest = new AdvertisingPopupsRequest();
        advertisingPopupsRequest.setNavCode("agent_pic");
        advertisingPopupsRequest.setRequestType(REQUEST_PIC);
        advertisingPopupsRequest.setOnResponseListener(this);
        advertisingPopupsRequest.execute();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the default EventBus instance after the base class has done
        // its own teardown.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        // Response types not listed below fall through the switch and are ignored here.
        switch (response.getRequestType()) {
            case REQUEST_TYPE_TRADEJIFEN:
                TradeJiFenListInfo jmFollowData = (TradeJiFenListInfo) response.getData();
                // Walks every activity group but reads only those named "SHARE". Each rule in such
                // a group fills one card: activityId 2 the left, 3 the right, and any other id is
                // skipped. A later rule with the same activityId overwrites what an earlier one
                // wrote.
                for (int i = 0; i < jmFollowData.getData().size(); i++) {
                    if ("SHARE".equals(jmFollowData.getData().get(i).getActivityGroup())) {
                        TradeJiFenListInfo.TradeJiFenList mTradeJiFenList = jmFollowData.getData().get(i);
                        for (int j = 0; j < mTradeJiFenList.getRules().size(); j++) {
                            TradeJiFenListInfo.TradeJiFenList.TradeJiFenRules rules = mTradeJiFenList.getRules().get(j);
                            TradeJiFenListInfo.TradeJiFenList.TradeJiFenRules.GiftDetails giftDetails = mTradeJiFenList.getRules().get(j).getGiftDetails();
                            if (rules.getActivityId() == 2) {
                                existLeft = true;
                                // giftType 0 is a coupon whose text depends on giftDetails type;
                                // giftType 1 shows an integral count. Any other giftType still
                                // sets existLeft but fills nothing.
                                if (rules.getGiftType() == 0) {
                                    mTvLeftAmount.setText("×" + giftDetails.getAmount());
                                    // For type 0 with sum 50, mTvLeftDigit reads "50元"; for type 1
                                    // with discount 8 it reads "8折". In both cases a sum of 0
                                    // selects the all-products text for mTvLeftChanpin.
                                    if (giftDetails.getType() == 0) {
                                        mTvLeftDigit.setText(giftDetails.getSum() + "元");
                                        mTvLeftType.setText("定购券");
                                        mTvLeftChanpin.setText(giftDetails.getSum() != 0 ? giftDetails.getSum() + "元产品通用" : "全部产品通用");
                                    } else if (giftDetails.getType() == 1) {
                                        mTvLeftType.setText("手续费折扣券");
                                        mTvLeftDigit.setText(giftDetails.getDiscount() + "折");
                                        mTvLeftChanpin.setText(giftDetails.getSum() != 0 ? giftDetails.getSum() + "元产品通用" : "全部产品通用");
                                    } else if (giftDetails.getType() == 2) {
                                        mTvLeftDigit.setText(giftDetails.getSum() + "元");
                                        mTvLeftType.setText("提货券");
                                        // The category name comes from
                                        // QuoteSocketServices.categoriesMap. A nonzero category
                                        // that is absent from the map leaves mTvLeftChanpin
                                        // unchanged instead of reading a null entry.
                                        if (giftDetails.getProductCategoryId() == 0 || QuoteSocketServices.categoriesMap.get(giftDetails.getProductCategoryId()) != null) {
                                            mTvLeftChanpin.setText(giftDetails.getProductCategoryId() != 0 ? QuoteSocketServices.categoriesMap.get(giftDetails.getProductCategoryId()).getName() + "类可用" : "全部产品通用");
                                        }
                                    }
                                } else if (rules.getGiftType() == 1) {
                                    mTvLeftAmount.setText("×" + giftDetails.getIntegral());
                                    // Swaps the card's icon to the points drawable; the type and
                                    // digit texts are not touched in this branch.
                                    mIvLeft.setImageResource(R.drawable.me_agent_icon_points);
                                }
                            } else if (rules.getActivityId() == 3) {
                                existRight = true;
                                if (rules.getGiftType() == 0) {
                                    mTvRightAmount.setText("×" + giftDetails.getAmount());
                                    if (giftDetails.getType() == 0) {
                                        mTvRightDigit.setText(giftDetails.getSum() + "元");
                                        mTvRightType.setText("定购券");
                                        mTvRightChanpin.setText(giftDetails.getSum() != 0 ? "仅" + giftDetails.getSum() + "元产品可用" : "全部产品可用");
                                    } else if (giftDetails.getType() == 1) {
                                        mTvRightType.setText("手续费折扣券");
                                        mTvRightDigit.setText(giftDetails.getDiscount() + "折");
                                        mTvRightChanpin.setText(giftDetails.getSum() != 0 ? "仅" + giftDetails.getSum() + "元产品可用" : "全部产品可用");
                                    } else if (giftDetails.getType() == 2) {
                                        mTvRightDigit.setText(giftDetails.getSum() + "元");
                                        mTvRightType.setText("提货券");
                                        // Uses the same guard as the left card: an unknown nonzero
                                        // category leaves mTvRightChanpin as it was.
                                        if (giftDetails.getProductCategoryId() == 0 || QuoteSocketServices.categoriesMap.get(giftDetails.getProductCategoryId()) != null) {
                                            mTvRightChanpin.setText(giftDetails.getProductCategoryId() != 0 ? QuoteSocketServices.categoriesMap.get(giftDetails.getProductCategoryId()).getName() + "类可用" : "全部产品通用");
                                        }
                                    }
                                } else if (rules.getGiftType() == 1) {
                                    mTvRightAmount.setText("×" + giftDetails.getIntegral());
                                    mIvRight.setImageResource(R.drawable.me_agent_icon_points);
                                }
                            }
                        }
                    }
                }
                // Each card whose activityId never appeared in the rules is removed from the
                // layout entirely.
                if (!existLeft) {
                    mLayoutZhekou.setVisibility(View.GONE);
                }
                if (!existRight) {
                    mLayoutShouxufei.setVisibility(View.GONE);
                }
                break;
            case REQUEST_AGENT_INFO:
                AgentHomeInfo agentHomeInfo = (AgentHomeInfo) response.getData();
                AgentHomeInfo.AgentInfo agentInfo = agentHomeInfo.getData();
                balance = agentInfo.getBalance();
                // Example: a balance of 250 is displayed from 2.5.
                mTvDongjieQuestion.setText(StringUtils.floattostring(agentInfo.getBalance() * 0.01));//balance
                mTvKehu.setText(String.valueOf(agentInfo.getCustomerCount()));//customer
                customerCount = String.valueOf(agentInfo.getCustomerCount() + 1);//custmor
                mBwNewcustmor.setText(String.valueOf(agentInfo.getTodayNewAddUser()));
                // A count of 0 uses GONE rather than INVISIBLE, so the badge also gives up its
                // space.
                if (agentInfo.getTodayNewAddUser() > 0) {
                    mBwNewcustmor.setVisibility(View.VISIBLE);
                } else {
                    mBwNewcustmor.setVisibility(View.GONE);
                }
                mBwYouhuiquan.setText(String.valueOf(agentInfo.getNotLiquidateCount()));
                if (agentInfo.getNotLiquidateCount() > 0) {
                    mBwYouhuiquan.setVisibility(View.VISIBLE);
                } else {
                    mBwYouhuiquan.setVisibility(View.GONE);
                }
                // Any exception from reading or parsing the stored photo is swallowed, which
                // leaves mIcon showing whatever it had before.
                try {
                    mIcon.setImageURI(Uri.parse(Settings.getUserInfoData().getUserPhoto()));
                } catch (Exception e) {
                }
                mTvAgentnumber.setText(String.valueOf(Settings.getUserInfoData().getId()));
                break;
            case REQUEST_INVITE_FRIEND:
                // Only a 200 status builds a link; any other status leaves shareUrl at its
                // previous value.
                if (response.getStatus() == HttpURLConnection.HTTP_OK) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.getResponseJson());
                        String invitecode = jsonObject.optString("data");
                        // Example: invite code "AB12" and user id 7 give SHARE_URL_AGENT followed
                        // by "AB12/7".
                        shareUrl = HttpPathManager.SHARE_URL_AGENT + invitecode + "/"
                                + Settings.getUserInfoData().getId();
                    } catch (JSONException e) {
                        // A malformed body is only logged, and shareUrl keeps its previous value.
                        e.printStackTrace();
                    }
                }
                break;
            case REQUEST_PIC:
                CMSListInfo cmsListInfo = (CMSListInfo) response.getData();
                // Only the first item's cover image is used; an empty list leaves iv_jingjiren
                // unchanged.
                if (cmsListInfo.getData().getList().size() != 0) {
                    iv_jingjiren.setImageURI(Uri.parse(cmsListInfo.getData().getList().get(0).getCoverImg()));
                }
                break;
        }
    }

    /**
     * These eight ids are the same ones AgentSpaceActivity$$ViewBinder attaches listeners to.
     */
    @OnClick({R.id.iv_back, R.id.tv_question, R.id.layout_kehu, R.id.layout_account, R.id.layout_jifen,
            R.id.layout_youhuiquan, R.id.layout_agent_history, R.id.login_btn})
    public void onClick(View view) {
        // The login check runs before the switch, so when logged out every id, including iv_back,
        // opens login instead of acting.
        if (!Settings.getLoginFlag()) {
            UISkipUtils.startLoginActivity(this);
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_question:
                UISkipUtils.startAgentWelcomeActivity(this);// 怎样成为经纪人
                break;
            case R.id.layout_kehu:
                UISkipUtils.startAgentCustomerListActivity(this);// 我的客户
                break;
            case R.id.layout_account:
                // Passes the raw, unscaled balance, not the value shown on screen.
                UISkipUtils.startAgentAccountActivity(this, balance);// 代理账户
                break;
            case R.id.layout_jifen:
                UISkipUtils.startAgentCardActivity(this);// 我的代理身份
                break;
            case R.id.layout_youhuiquan:
                UISkipUtils.startAgentHoldListActivity(this);// 我的优惠券
                break;
            case R.id.layout_agent_history:
                UISkipUtils.startAgentHistoryListActivity(this);// 代理历史
                break;
            case R.id.login_btn:
                // Both arguments are null if the invite-code or agent-info response has not
                // arrived yet.
                ShareUtil.getInstance(this).showShareboardAgent(shareUrl, customerCount);
                break;
        }
    }
}
