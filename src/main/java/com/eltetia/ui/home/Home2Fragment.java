/*
 * Builds a home screen from a header view, a two-tab ViewPager of child fragments, a draggable
 * floating button and pull-to-refresh. onActivityCreated runs after onCreateView has bound the
 * views. It wires the pager and tabs and sends the notice, exchange-rate and user-task-page
 * requests, the first and last only when logged in. Responses reach onSuccess and are dispatched
 * by request type. The task-page response is kept in jsonPage and picks the floating button's
 * image. The button's click handler later reads jsonPage to choose a trade check, a recharge
 * check, chat or login.
 */
package com.eltetia.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.home.CMSListInfo;
import com.eltetia.api.data.trade.RechargeWithdrawInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.home.AnnouncementHistoryRequest;
import com.eltetia.api.request.home.ExchangeRateRequest;
import com.eltetia.api.request.home.GetUserTaskPageRequest;
import com.eltetia.api.request.me.MessageListRequest;
import com.eltetia.api.request.trade.FirstTradeJiHuiRequest;
import com.eltetia.api.request.trade.IsRechargeTimeRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.STBaseFragment;
import com.eltetia.ui.home.header.HeaderHomeView;
import com.eltetia.ui.newhome.fragment.GJZXFragment;
import com.eltetia.ui.newhome.fragment.WelfareZoneFragment;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.Settings;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.TimeRenovateUtil;
import com.eltetia.utils.UIHelper;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.dialog.NoticeDialog;
import com.eltetia.widget.popupdialog.BaseEventPopup;
import com.eltetia.widget.popupdialog.PopupObject;
import com.eltetia.widget.popupdialog.dialog.PopupDialogWidget;
import com.eltetia.widget.scrollview.SlideFragmentPagerAdapter;
import com.eltetia.widget.textview.DKDragView;
import com.eltetia.widget.titlebar.NavigationView;
import com.eltetia.widget.viewpager.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Home2Fragment extends STBaseFragment implements ReceiverUtils.MessageReceiver {

    //region 变量
    private GJZXFragment mShiShiNewsFragment;
    /**
     * Set, together with mShiShiNewsFragment, each time getFragmentList runs.
     */
    private WelfareZoneFragment mShoppingGuideFragmentView;
    /**
     * Cleared by the first onResume call.
     */
    boolean mFirstResume = true;

    private MessageListRequest mMessageListRequest = new MessageListRequest();
    public final int REQUEST_TYPE_MESSAGE_LIST = 256;

    private TimeRenovateUtil mHolderRenovateUtil;

    //endregion

    //region 控件变量
    @Bind(R.id.navigation_view)
    NavigationView navigation_view;

    /**
     * Besides pull-to-refresh use, setUserVisibleHint treats a non-null value as proof that the
     * views are bound.
     */
    @Bind(R.id.top_view)
    HeaderHomeView headerView;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip mTabs;

    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    //endregion

    //region Activity生命周期 onCreate
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_fragment_viewpager_sliding, container, false);
        // Fills every @Bind field. Code that touches views must run after this and before
        // onDestroyView unbinds them.
        ButterKnife.bind(this, view);
        return view;
    }


    public HeaderHomeView getHeaderView() {
        return headerView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getArguments();

        // Registration pairs with removeReceiver in onDestroyView. onMessage currently ignores
        // every message.
        ReceiverUtils.addReceiver(this);

        // The notice response is handled in the REQUEST_TYPE_NOTICE branch of onSuccess.
        if (Settings.getLoginFlag()) {
            // 查询公告信息
            mNoticeRequest.setRequestType(REQUEST_TYPE_NOTICE);
            mNoticeRequest.setOnResponseListener(this);
            mNoticeRequest.execute();
        }

        // Tab titles come from getTitleArrays, and the tab strip reads them once it is attached to
        // the pager.
        mViewPager.setAdapter(new SlideFragmentPagerAdapter(getChildFragmentManager(), getTitleArrays()));
        mViewPager.setOffscreenPageLimit(0);
        mTabs.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        // No response listener is set on this request here, so its result never reaches this
        // fragment's onSuccess.
        ExchangeRateRequest mExchangeRateRequest = new ExchangeRateRequest();
        mExchangeRateRequest.execute(false);
        // This literal must match the 4096 case in onSuccess, or the task page response is never
        // handled.
        mGetUserTaskPageRequest.setRequestType(4096);
        mGetUserTaskPageRequest.setOnResponseListener(this);
        // Logged-out users get the button right away with the same image the zfIsExpired case
        // sets. Logged-in users get it only after the server replies.
        if(Settings.getLoginFlag()){
            mGetUserTaskPageRequest.executePost(false);

        }else {
            dkdragview.setDrawableTopResource(R.drawable.btn_window_560);
            dkdragview.setVisibility(View.VISIBLE);
        }
        // Every branch needs login. Logged-out taps always go to the login screen.
        dkdragview.setOnDragViewClickListener(new DKDragView.onDragViewClickListener() {
            @Override
            public void onClick() {
                if(Settings.getLoginFlag()){
                    // jsonPage stays null until the first task-page response arrives, so earlier
                    // taps do nothing.
                    if (jsonPage == null) {
                        return;
                    }

                    try {
                        // A response without data.page throws here. The exception is printed and
                        // the tap does nothing.
                        String page=jsonPage.getJSONObject("data").getString("page");
                        switch (page){
                            case "tradePage":
                                if(Settings.getLoginFlag()){
                                    FirstTradeJiHuiRequest mFirstTradeJiHuiRequest=new FirstTradeJiHuiRequest();
                                    mFirstTradeJiHuiRequest.setOnResponseListener(Home2Fragment.this);
                                    mFirstTradeJiHuiRequest.setRequestType(REQUEST_JIHUI);
                                    mFirstTradeJiHuiRequest.execute();
                                }else{
                                    UISkipUtils.startLoginActivity(getActivity());
                                }
                                break;
                            // No action is taken, and onSuccess also hides the button for this
                            // page.
                            case "brokerPage":
                                break;
                            case "rechargePage":
                                checkRecharge();
                                break;
                            case "customerServicePage":
                                UISkipUtils.startChat(getActivity());
                                break;
                            case "zfIsExpired":
                                UISkipUtils.startLoginActivity(getActivity());
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }else {
                    UISkipUtils.startLoginActivity(getActivity());
                }
            }
        });
        // Styles the tab strip after it has been attached to the pager.
        initTabs();
        if (!Settings.getLoginFlag()) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so logged-out users get a full-width
            // layout whose height fits its content.
            swipe_refresh_layout.setLayoutParams(new LinearLayout.LayoutParams(-1,-2));
        }
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Waits 1000 ms, stops the spinner, then asks the header to reload. Any exception
                // from the header is printed, not thrown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipe_refresh_layout.setRefreshing(false);
                        try {
                            headerView.sendRequest();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1000);
            }
        });
    }

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    @Bind(R.id.dkdragview)
    DKDragView dkdragview;
    /**
     * Kept apart from the other request-type values so onSuccess can route the first-trade reply
     * to its own case.
     */
    public static final int REQUEST_JIHUI=32768;
    private static final int REQUEST_TYPE_HAVERECHARGE = 0x00010000;
    /**
     * The reply lands in the REQUEST_TYPE_RECHARGE branch, which either opens the recharge page or
     * shows a refusal dialog.
     */
    private void checkRecharge() {
        IsRechargeTimeRequest isRechargeTimeRequest = new IsRechargeTimeRequest();
        isRechargeTimeRequest.setRequestType(REQUEST_TYPE_RECHARGE);
        isRechargeTimeRequest.setOnResponseListener(this);
        isRechargeTimeRequest.execute(true);
    }

    /**
     * Size values pass through UIHelper.dipToPx, so they scale with screen density.
     */
    public void initTabs() {
        // 加载颜色
        mTabs.setTextColorResource(R.color.zfeg_new_fontmiddle);
        // 标签充满
        mTabs.setShouldExpand(true);
        // 设置标签的间距
        mTabs.setTabPaddingLeftRight(15);
        // 设置标签的字体大小
        mTabs.setTextSize(UIHelper.dipToPx(getActivity(), 15));
        // 设置指示字体的颜色
        mTabs.setIndicatorTextColor(true);
        // 设置指示器的颜色
        mTabs.setIndicatorColorResource(R.color.zfeg_home_price);
        // 设置title距离指示器左右的间距
        mTabs.setIndicatorDividerPadding(UIHelper.dipToPx(getActivity(), 80));

        // 当滑动选择一个标签的时候，文本字体的颜色
        mTabs.setLightTextColorResource(R.color.zfeg_font_main);
        // 设置底部线的高度 (dip)
        mTabs.setUnderlineHeight(UIHelper.dipToPx(getActivity(), 0.5f));
        // 设置指示器的高度 (dip)
        mTabs.setIndicatorHeight(UIHelper.dipToPx(getActivity(), 3));
    }

    /**
     * Makes new fragment instances on every call and overwrites the two fields. Like
     * getTitleArrays, it has two entries, in tab order.
     */
    public List<Fragment> getFragmentList() {
        List<Fragment> list = new ArrayList<Fragment>();

        mShiShiNewsFragment = new GJZXFragment();
        list.add(mShiShiNewsFragment);

        mShoppingGuideFragmentView = new WelfareZoneFragment();
        list.add(mShoppingGuideFragmentView);

        return list;
    }


    public String[] getTitleArrays() {
        return new String[]{"投资资讯", "操手学堂"};
    }


    /**
     * Does nothing while the views are unbound. A count of zero or less hides the new-message
     * marker.
     */
    public void setMessageCount(int count) {
        if (navigation_view != null) {
            if (count > 0) {
                navigation_view.setNewMessageVisibility(true);
            } else {
                navigation_view.setNewMessageVisibility(false);
            }
        }
    }
    /**
     * This can run before the view exists. The headerView check keeps the request from firing
     * while dkdragview, which the reply updates, is still unbound.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 选择了这个界面并已登录时更新数据
        if (isVisibleToUser && headerView != null && Settings.getLoginFlag()) {
            mGetUserTaskPageRequest.executePost(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ReceiverUtils.removeReceiver(this);

        // After this every bound field is null, which the null checks in setMessageCount and
        // setUserVisibleHint rely on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only clears the flag, and later resumes take no extra action here.
        if (mFirstResume) {
            mFirstResume = false;
        } else {
            if (getUserVisibleHint()) {
            }
        }
        // Re-fetches the task page on every resume while logged in, so the floating button follows
        // the latest server answer.
        if(Settings.getLoginFlag()){
            mGetUserTaskPageRequest.executePost(false);

        }

    }

    /**
     * A null listener is swapped for a no-op, so the dialog always has a click listener.
     */
    private void showDisallowDialog(String msg, BaseEventPopup.onEventClickListener eventClickListener) {
        PopupDialogWidget dialog = new PopupDialogWidget(getActivity());
        dialog.setHiddenCancel(true);
        dialog.setTitleCancel(true);
        dialog.setMessage(msg);
        if (eventClickListener == null) {
            eventClickListener = new BaseEventPopup.onEventClickListener() {
                @Override
                public void onEventClick(PopupObject obj) {
                }
            };
        }
        dialog.setOnEventClickListener(eventClickListener);
        dialog.showPopupWindow();
    }

    //endregion

    //region 各种通知的响应

    @Override
    public void onMessage(int type, Bundle data) {
    }
    //endregion

    //region 网络请求 onSuccess
    @Override
    public void onSuccess(BaseResponse response) {
        // The base class sees each response before the type-specific handling below.
        super.onSuccess(response);
        // Kept as raw JSON for the REQUEST_JIHUI branch, which parses the boolean itself.
        String result = response.getResponseJson();
        switch (response.getRequestType()) {
            // Task-page reply. jsonPage is stored before the page is read, so the click handler
            // always sees the latest reply. A page value not listed below leaves the button as it
            // was.
            case 4096:
                try {
                    jsonPage=new JSONObject(response.getResponseJson());
                    String page=jsonPage.getJSONObject("data").getString("page");
                    switch (page){
                        case "brokerPage":
                            dkdragview.setVisibility(View.GONE);
                            break;
                        case "rechargePage":
                            dkdragview.setDrawableTopResource(R.drawable.btn_window_160);
                            dkdragview.setVisibility(View.VISIBLE);
                            break;
                        case "tradePage":
                            dkdragview.setDrawableTopResource(R.drawable.btn_window_100);
                            dkdragview.setVisibility(View.VISIBLE);
                            break;
                        case "customerServicePage":
                            dkdragview.setDrawableTopResource(R.drawable.btn_window_300);
                            dkdragview.setVisibility(View.VISIBLE);
                            break;
                        case "zfIsExpired":
                            dkdragview.setDrawableTopResource(R.drawable.btn_window_560);
                            dkdragview.setVisibility(View.VISIBLE);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_TYPE_NOTICE:
                // Only the first notice in the list is considered.
                TableList mTableList = (TableList) response.getData();
                ArrayList<Object> arrayList = mTableList.getArrayList();
                if (arrayList != null && arrayList.size() > 0) {
                    CMSListInfo.CMS.CMSInfo item = (CMSListInfo.CMS.CMSInfo) arrayList.get(0);

                    // 已忽略的公告不再显示
                    String[] arrUnNoticeIgnoreId = Settings.getNoticeIgnoreIds().split(",");
                    for (int i = 0; i < arrUnNoticeIgnoreId.length; i++) {
                        if (arrUnNoticeIgnoreId[i].equals(String.valueOf(item.getPublishId()))) {
                            // The return leaves onSuccess entirely, which is fine because this
                            // case is the last work for this response.
                            return;
                        }
                    }
                    // A notice with an empty title or summary is never shown.
                    if(!StringUtils.isEmpty(item.getTitle())&&!StringUtils.isEmpty(item.getSummary())){
                        NoticeDialog noticeDialog = new NoticeDialog(getActivity());
                        noticeDialog.setItem(item);
                        noticeDialog.show();
                    }

                }
                break;
            case REQUEST_JIHUI:
                try {
                    // true opens the first product trade screen; false broadcasts with an empty
                    // bundle instead.
                    b_hasjihui=new JSONObject(result).getBoolean("data");
                    if(b_hasjihui){
                        UISkipUtils.startFirstProuductTradeActivity(getActivity());
                    }else{
                        ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_TRADE_FRAGMENT_SHOW, new Bundle());

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_TYPE_RECHARGE:
                // When getData is true, RECHARGE_URL is filled with the access token using the
                // default locale and opened with the recharge title.
                RechargeWithdrawInfo mRechargeWithdrawInfo = (RechargeWithdrawInfo) response.getData();
                if (mRechargeWithdrawInfo.getData()) {
                    String rechargeUrl = String.format(Locale.getDefault(), HttpPathManager.RECHARGE_URL, Settings.getAccesstoken());
                    UISkipUtils.startRechargeWebUrlActivity(getActivity(),
                            getResources().getString(R.string.recharge), rechargeUrl);
                }else{
                    // Passing null gets the no-op listener, so closing the dialog does nothing
                    // further.
                    showDisallowDialog(getResources().getString(R.string.dialog_titlerecharge_time), null);
                }
                break;
        }
    }



    //endregion

    //region Activity生命周期2 onDestory


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    //endregion

    GetUserTaskPageRequest mGetUserTaskPageRequest=new GetUserTaskPageRequest();
    /**
     * Written by the task-page branch of onSuccess and read by the floating button's click
     * handler.
     */
    JSONObject jsonPage;
    boolean b_hasjihui=false;
    public static final int REQUEST_TYPE_TRADE_STOCK = 0X00000080;

    public static final int REQUEST_TYPE_NOTICE = 0x00000040;// 网站公告

    public static final int REQUEST_TYPE_TRADETIME = 0x00000009;

    public static final int REQUEST_TYPE_SHOUCHONGFUBIAO = 0x00000200;
    /**
     * Sent only from onActivityCreated, and only when logged in.
     */
    private AnnouncementHistoryRequest mNoticeRequest = new AnnouncementHistoryRequest();
    public static final int REQUEST_TYPE_RECHARGE = 0x00000020;// 是否能够充值
}
