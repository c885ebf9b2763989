/*
 * Shows the user's orders as tabs in a ViewPager and decides what happens when the user leaves the
 * screen. The back arrow and the back key share one gate. If the server's page state is
 * "tradePage", or the local "tradelist_firstrecharge" flag is set, the activity just finishes.
 * Otherwise it asks the server whether the user has ever recharged, and if not it loads a
 * first-recharge popup that leads into the recharge check. Every network reply comes back to
 * onSuccess or onFailure and is routed by its request-type code, and broadcasts reach onMessage
 * while the activity is registered with ReceiverUtils.
 */
package com.eltetia.ui.trade;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.eltetia.analytics.UMAnalyticsManager;
import com.eltetia.analytics.UMEventKey;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseListener;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.news.NewsTabInfo;
import com.eltetia.api.data.trade.RechargeWithdrawInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.home.GetUserTaskPageRequest;
import com.eltetia.api.request.home.GuideInfoRequest;
import com.eltetia.api.request.me.HaveBeanRechargeRequest;
import com.eltetia.api.request.trade.GetTradeJiFenRequest;
import com.eltetia.api.request.trade.IsRechargeTimeRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.fragment.STFragmentActivity;
import com.eltetia.ui.itemadapter.trade.MyTradeListViewPagerAdapter;
import com.eltetia.ui.trade.fragment.BookOrderFragment;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.Settings;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.popupdialog.BaseEventPopup;
import com.eltetia.widget.popupdialog.PopupObject;
import com.eltetia.widget.popupdialog.dialog.PopupDialogWidget;
import com.eltetia.widget.popupdialog.dialog.PopupFirstReChargeView;
import com.eltetia.widget.titlebar.NavigationView;
import com.eltetia.widget.viewpager.MPagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTradeListActivity extends STFragmentActivity implements OnResponseListener, ReceiverUtils.MessageReceiver {
    private MyTradeListViewPagerAdapter adapter;
    private FragmentManager fragmentManager;
    /**
     * These request-type codes must stay distinct, because one onSuccess switch sends each reply
     * to its branch by this value alone.
     */
    public static final int REQUEST_TYPE_RECHARGE = 0x20;
    public static final int REQUEST_TYPE_TRADEFIRST_RECHARGE = 0x4000;
    public static final int REQUEST_TYPE_USERTASKSPAGE = 0x1000;
    private static final int REQUEST_TYPE_HAVERECHARGE = 0x10000;
    private ViewPager mViewPager;
    private List<NewsTabInfo> data = new ArrayList<>();
    private NavigationView navigationView;
    private GetTradeJiFenRequest mGetTradeJiFenRequest = new GetTradeJiFenRequest();
    GetUserTaskPageRequest mGetUserTaskPageRequest = new GetUserTaskPageRequest();
    /**
     * This is the initial tab index from the intent. Bundle.getInt returns 0 when the "position"
     * extra is absent, so the first tab opens by default.
     */
    private int position = 0;
    public boolean flagTemai = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        // getExtras() must be non-null here, so callers have to start this activity with at least
        // one extra.
        position = getIntent().getExtras().getInt("position");
        flagTemai = getIntent().getExtras().getBoolean("flagTemai", false);
        // State 2 selects the me_tradelist_noguadan title array for the tabs.
        initMainFragment(2);
        // Registers for ReceiverUtils broadcasts so that onMessage can finish the screen or switch
        // pages. onDestroy undoes this.
        ReceiverUtils.addReceiver(this);
        mGetUserTaskPageRequest.setRequestType(REQUEST_TYPE_USERTASKSPAGE);
        mGetUserTaskPageRequest.setOnResponseListener(this);
        // The reply sets pageState. Until it arrives, pageState is null, so a back press before
        // then goes to the recharge check unless the stored flag is set.
        mGetUserTaskPageRequest.executePost(false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addReceiver in onCreate so broadcasts stop reaching this activity once it is
        // destroyed.
        ReceiverUtils.removeReceiver(this);
    }

    private void initMainFragment(int state) {
        // Clearing first keeps tabs from piling up if this method runs more than once.
        data.clear();
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        findViewById(R.id.layout_title).setVisibility(View.GONE);
        MPagerSlidingTabStrip tabStrip = navigationView.getOnlyTabStrip();
        navigationView.setTitleBar(R.string.me_order);
        tabStrip.setShouldExpand(true);
        navigationView.setIcon(R.drawable.me_login_icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gate as onBackPressed. Leave at once when the server marked this as the
                // trade page or the first-recharge popup has already been shown once.
                if (("tradePage".equals(pageState) || Settings.getBoolean("tradelist_firstrecharge"))) {
                    finish();
                } else {
                    //是否有进行过充值、充值过不弹，没有弹
                    HaveBeanRechargeRequest mHaveBeanRechargeRequest = new HaveBeanRechargeRequest();
                    mHaveBeanRechargeRequest.setRequestType(REQUEST_TYPE_HAVERECHARGE);
                    mHaveBeanRechargeRequest.setOnResponseListener(MyTradeListActivity.this);
                    mHaveBeanRechargeRequest.executePost(false);
                }

            }
        });
        String[] array;
        if (state == 2) {
            array = getResources().getStringArray(R.array.me_tradelist_noguadan);
        } else {
            array = getResources().getStringArray(R.array.me_tradelist);
        }
        // Each tab gets its array index as position and the url entry at that index. The chosen
        // string array can therefore hold at most url.length (three) entries, or indexing url
        // throws.
        for (int element = 0; element < array.length; element++) {
            NewsTabInfo newsTabInfo = new NewsTabInfo();
            newsTabInfo.setName(array[element]);
            newsTabInfo.setPosition(element);
            newsTabInfo.setUrl(url[element]);
            data.add(newsTabInfo);
        }
        init(tabStrip);
        // Runs after the adapter is attached so the selection applies to the real pages. ViewPager
        // clamps an out-of-range index to the nearest valid page.
        mViewPager.setCurrentItem(position);
    }

    private void init(MPagerSlidingTabStrip tabStrip) {
        adapter = new MyTradeListViewPagerAdapter(getSupportFragmentManager(), data);
        mViewPager.setAdapter(adapter);
        // A limit equal to the tab count keeps every page's fragment alive, so swiping never
        // recreates one.
        mViewPager.setOffscreenPageLimit(data.size());
        tabStrip.setViewPager(mViewPager);
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // In onPageScrolled, position is the left page of the pair being shown. So
                // dragging from page 1 toward page 2 by more than 50 px (for example 60 px) opens
                // the guadan screen. gotoFlag makes this fire once per drag and is cleared again
                // in onResume.
                if (!gotoFlag && position == 1 && positionOffsetPixels > 50) {
                    gotoFlag = true;
                    UISkipUtils.startGuadanActivity(MyTradeListActivity.this);
                    // After 500 ms the pager is put back on page 1, so it does not stay part-way
                    // toward or on page 2 when the user returns.
                    mViewPager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mViewPager.setCurrentItem(1);
                        }
                    }, 500);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabStrip.setOnTitleItemInterrupClickListener(new MPagerSlidingTabStrip.OnTitleItemInterrupClickListener() {
            @Override
            public void onTitleItem(View v, int position) {
                // Tapping tab 2 opens the guadan screen instead of changing the page. Any other
                // tab just switches the pager.
                if (position == 2) {
                    UISkipUtils.startGuadanActivity(MyTradeListActivity.this);
                } else {
                    mViewPager.setCurrentItem(position);
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-arms the drag-to-guadan trigger after returning from that screen.
        gotoFlag = false;
        try {
            ((BookOrderFragment) adapter.getItem(0)).onResume();
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        // If the have-recharged check fails, the screen just closes instead of leaving back
        // without effect. Failures of other requests are ignored.
        if (response.getRequestType() == REQUEST_TYPE_HAVERECHARGE) {
            finish();
        }
    }

    /**
     * URLs handed to each tab's NewsTabInfo by index. Its length caps the number of tabs.
     */
    String[] url = {"", "", ""};
    /**
     * True while a drag toward page 2 has already launched the guadan screen.
     */
    boolean gotoFlag = false;

    /**
     * Set from data.page of the user task reply. "tradePage" lets back exit directly.
     */
    String pageState;

    @Override
    public void onSuccess(BaseResponse response) {
        switch (response.getRequestType()) {
            case REQUEST_TYPE_RECHARGE:
                RechargeWithdrawInfo rechargeWithdrawInfo = (RechargeWithdrawInfo) response.getData();
                // When the server reports recharging is allowed now, the event is tracked and the
                // recharge web page opens with the access token formatted into the URL. Otherwise
                // a notice dialog is shown with the recharge-time title.
                if (rechargeWithdrawInfo.getData()) {
                    UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E14);
                    String rechargeUrl = String.format(Locale.getDefault(), HttpPathManager.RECHARGE_URL, Settings.getAccesstoken());
                    UISkipUtils.startRechargeWebUrlActivity(getActivityContext(), getString(R.string.recharge), rechargeUrl);
                } else {
                    showDisallowDialog(getString(R.string.dialog_titlerecharge_time), null);
                }
                break;
            case REQUEST_TYPE_USERTASKSPAGE:
                // Reads data.page. If the JSON is malformed, pageState keeps its old value, which
                // is null if no earlier reply set it.
                try {
                    JSONObject jsonObject = new JSONObject(response.getResponseJson());
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    pageState = dataObject.getString("page");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_TYPE_HAVERECHARGE:
                try {
                    JSONObject jsonObject = new JSONObject(response.getResponseJson());
                    // If data is true, the user has recharged before and the screen closes. If
                    // false, the popup content is loaded. If the JSON is malformed, neither
                    // happens and the activity stays open.
                    boolean b_recharge = jsonObject.getBoolean("data");
                    if (b_recharge) {
                        //有进行充值
                        finish();


                    } else {
                        //没进行充值
                        initRequest();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_TYPE_TRADEFIRST_RECHARGE:
                TableList tableListcms = (TableList) response.getData();
                // The popup shows only for a non-null, non-empty list. An empty or missing list
                // closes the screen instead.
                if (tableListcms != null && tableListcms.getArrayList().size() != 0) {
                    PopupFirstReChargeView mPopupTemaiView = new PopupFirstReChargeView(MyTradeListActivity.this);
                    mPopupTemaiView.setArrayList(tableListcms.getArrayList());
                    mPopupTemaiView.setOnItemClickListener(new PopupFirstReChargeView.OnItemClickListener() {
                        @Override
                        public void onItemClick() {
                            // Tapping an item or the popup's event both start the same
                            // recharge-time check. Cancelling closes the activity.
                            checkRecharge();
                        }
                    });
                    mPopupTemaiView.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                        @Override
                        public void onEventClick(PopupObject obj) {
                            checkRecharge();
                        }
                    });
                    mPopupTemaiView.setOnCancelClickListener(new PopupFirstReChargeView.onCancelClickListener() {
                        @Override
                        public void onEventClick(PopupObject obj) {
                            MyTradeListActivity.this.finish();
                        }
                    });
                    mPopupTemaiView.showPopupWindow();
                    // Stored after showing, so every later back press skips the server check and
                    // exits directly.
                    Settings.setVal("tradelist_firstrecharge", true);
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Same gate as the back arrow in initMainFragment, so the key and the arrow behave alike.
        if (("tradePage".equals(pageState) || Settings.getBoolean("tradelist_firstrecharge"))) {
            finish();
        } else {
            //是否有进行过充值、充值过不弹，没有弹
            HaveBeanRechargeRequest mHaveBeanRechargeRequest = new HaveBeanRechargeRequest();
            mHaveBeanRechargeRequest.setRequestType(REQUEST_TYPE_HAVERECHARGE);
            mHaveBeanRechargeRequest.setOnResponseListener(MyTradeListActivity.this);
            mHaveBeanRechargeRequest.executePost(false);
        }
    }

    /**
     * 检查充值
     */
    private void checkRecharge() {
        // Asks whether recharging is allowed right now. The REQUEST_TYPE_RECHARGE branch of
        // onSuccess handles the reply.
        IsRechargeTimeRequest isRechargeTimeRequest = new IsRechargeTimeRequest();
        isRechargeTimeRequest.setRequestType(REQUEST_TYPE_RECHARGE);
        isRechargeTimeRequest.setOnResponseListener(this);
        isRechargeTimeRequest.execute(true);
    }

    GuideInfoRequest paomadengRequest = new GuideInfoRequest();

    /**
     * Requests the "FirstRechargeActivitys" entries with a page size of 3. The reply reaches the
     * REQUEST_TYPE_TRADEFIRST_RECHARGE branch, which fills the popup.
     */
    private void initRequest() {
        paomadengRequest.setRequestType(REQUEST_TYPE_TRADEFIRST_RECHARGE);
        paomadengRequest.setNavCode("FirstRechargeActivitys");
        paomadengRequest.setOnResponseListener(this);
        paomadengRequest.setPageSize(3);
        paomadengRequest.execute();
    }

    /**
     * 显示不允许弹窗
     */
    private void showDisallowDialog(String text, BaseEventPopup.onEventClickListener onEventClickListener) {
        // Builds a message-only dialog. A null listener is replaced with a no-op one, so the popup
        // always has a click handler.
        PopupDialogWidget popupDialogWidget = new PopupDialogWidget(this);
        popupDialogWidget.setHiddenCancel(true);
        popupDialogWidget.setTitleCancel(true);
        popupDialogWidget.setMessage(text);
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
    public void onMessage(int message, Bundle bundle) {
        // RECEIVE_GOTOTRADEHISTORY selects page 2 directly, unlike a tap on tab 2, which opens
        // another screen.
        switch (message) {
            case ReceiverUtils.RECEIVE_FINISH:
                finish();
                break;
            case ReceiverUtils.RECEIVE_HOME_SHOWCHAT:
                finish();
                break;
            case ReceiverUtils.RECEIVE_GOTOTRADEHISTORY:
                mViewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }
}
