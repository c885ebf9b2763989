/*
 * Shows the user's book orders in a refreshable list with a count, a floating-profit total and a
 * button that acts on all orders at once. It registers with ReceiverUtils, and the rows and totals
 * are rebuilt from QuoteSocketServices' last response when a quote-update broadcast arrives.
 * Network requests all report back to this fragment, and onSuccess dispatches on their integer
 * request-type codes. Setup in onActivityCreated must finish before lazyLoad can trigger onReload.
 * The isPrepared flag makes that load happen once for each setup. While the user is logged in and
 * the fragment was opened from the home page, each resume checks recharge status and may chain a
 * second request that shows the iv_agent banner.
 */
package com.eltetia.ui.trade.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.home.CMSListInfo;
import com.eltetia.api.data.trade.BookListInfo;
import com.eltetia.api.data.trade.NesMessageListInfo;
import com.eltetia.api.data.trade.RechargeWithdrawInfo;
import com.eltetia.api.data.trade.TemaiListInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.home.GuideInfoRequest;
import com.eltetia.api.request.home.MessageListInfoRequest;
import com.eltetia.api.request.me.HaveBeanRechargeRequest;
import com.eltetia.api.request.trade.CheckLiQuidateAllRequest;
import com.eltetia.api.request.trade.IsRechargeTimeRequest;
import com.eltetia.api.request.trade.TemaiListRequest;
import com.eltetia.api.request.trade.TradePingCangAllRequest;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.ui.base.STBaseTableFragment;
import com.eltetia.ui.itemadapter.home.ProductTemaiAdapter;
import com.eltetia.ui.itemadapter.me.order.BookOrderListAdapter;
import com.eltetia.ui.trade.MyTradeListActivity;
import com.eltetia.ui.trade.popup.PopupChartView;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.Settings;
import com.eltetia.utils.ToastHelper;
import com.eltetia.utils.UIHelper;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.empty.EmptyModelView;
import com.eltetia.widget.popupdialog.BaseEventPopup;
import com.eltetia.widget.popupdialog.PopupObject;
import com.eltetia.widget.popupdialog.dialog.PopupDialogWidget;
import com.eltetia.widget.popupdialog.dialog.PopupTemaiView;
import com.eltetia.widget.popupdialog.dialog.PopupTradeOrderlWidget;
import com.eltetia.widget.refresh.RefreshListView;
import com.eltetia.widget.titlebar.NavigationView;

import java.lang.reflect.Type;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * arrayList, tableAdapter, isVisible and the refresh helpers used below come from
 * STBaseTableFragment. This class adds the order-click callback and the broadcast receiver.
 */
public class BookOrderFragment extends STBaseTableFragment implements BookOrderListAdapter.OnOrderClickListener, ReceiverUtils.MessageReceiver {

    /**
     * These fields are filled by the generated ViewBinder during ButterKnife.bind in onCreateView,
     * and they hold nothing before that call.
     */
    @Bind(R.id.tv_total_amount)
    TextView mTvTotalAmout;
    @Bind(R.id.tv_total_profit)
    TextView tv_total_profit;
    @Bind(R.id.tv_bookexitall)
    TextView mTVBookExitAll;
    @Bind(R.id.empty_modelview)
    EmptyModelView mEmptyModelview;
    @Bind(R.id.navigation_view)
    NavigationView navigationView;
    @Bind(R.id.layout_tuiding)
    LinearLayout layout_tuiding;
    @Bind(R.id.layout_shaidan)
    LinearLayout layout_shaidan;
    @Bind(R.id.iv_agent)
    ImageView iv_agent;


    private int page = 1;
    /**
     * A single request instance is reused on every resume that meets the login and home-page
     * conditions.
     */
    private HaveBeanRechargeRequest mHaveBeanRechargeRequest = new HaveBeanRechargeRequest();
    /**
     * onSuccess tells responses apart by these codes, so each one must differ from the others; the
     * values used here are 7, 8, 16, 32, 64, 256, 8192 and 65536.
     */
    public static final int REQUEST_TYPE_HOMEACTIVITYS = 8192;
    private static final int REQUEST_TYPE_HAVERECHARGE = 65536;
    public static final int REQUEST_TYPE_TRADETIME = 7;

    /**
     * Holds the number of rows after the last quote update. The all-orders button checks that it
     * is above zero, and it stays 0 until the first update arrives.
     */
    private int totalNum = 0;
    BookOrderListAdapter bookOrderListAdapter;
    /**
     * Holds the chart popup most recently opened by onOrderClick; a new one replaces it on each
     * click.
     */
    private PopupChartView mPopupChartView;

    public BookOrderFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_book_order, container, false);
        // Fills the @Bind fields; onActivityCreated relies on them being non-null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers for broadcasts; the matching removal happens in onDestroyView, so messages can
        // reach this fragment only while its view exists.
        ReceiverUtils.addReceiver(this);
        // The title is set and the bar is then hidden, so the three options below are configured
        // on a view that starts out hidden.
        navigationView.setClickLeft("定购单", null);
        navigationView.setVisibility(View.GONE);
        // The three listeners open chat, check whether recharge is currently allowed, and open the
        // message list. The message option requires login and clears the new-message badge when
        // opened.
        navigationView.showHomeOption(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              UISkipUtils.startChat(getContext());
                                          }
                                      }, new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              checkRecharge();
                                          }
                                      }, new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              if (Settings.getLoginFlag()) {
                                                  UISkipUtils.startMessageListActivity(getActivity());
                                                  navigationView.setNewMessageVisibility(false);
                                              } else {
                                                  UISkipUtils.startLoginActivity(getActivity());
                                              }
                                          }
                                      }
        );
        // fromhomepage stays false unless the arguments carry a true "fromhomepage" flag, and only
        // then is layout_shaidan shown.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.getBoolean("fromhomepage")) {
                fromhomepage = bundle.getBoolean("fromhomepage");
                layout_shaidan.setVisibility(View.VISIBLE);
            }
        }
        // The adapter is given the inherited arrayList, so edits made to that list in onMessage
        // appear after notifyDataSetChanged.
        bookOrderListAdapter = new BookOrderListAdapter(getActivity(), arrayList);
        bookOrderListAdapter.setFromhomepage(fromhomepage);
        // getView() is non-null here because onCreateView has already returned the inflated
        // layout.
        bindRefreshAdapter((RefreshListView) getView().findViewById(R.id.refresh_lv), bookOrderListAdapter, false);
        bookOrderListAdapter.setOnOrderClickListener(this);
        mEmptyModelview.setNoData("暂无定购单", R.drawable.me_details_img_order_none);
        // When logged out, the empty state is shown and layout_tuiding is hidden; onReload also
        // skips its request in that case.
        if (!Settings.getLoginFlag()) {
            mEmptyModelview.setVisibility(View.VISIBLE);
            layout_tuiding.setVisibility(View.GONE);
        }
        // lazyLoad loads only if the fragment is visible as well. Otherwise isPrepared stays true,
        // so a later call can still load.
        isPrepared = true;
        lazyLoad();
        // The host activity is cast to read flagTemai. Any exception, such as a different host
        // activity, is swallowed, and then the popup request is not sent.
        try {
            Boolean temaiflag = ((MyTradeListActivity) getActivity()).flagTemai;
            if (temaiflag)
                initRequest();
        } catch (Exception e) {
        }
    }

    /**
     * The response comes back to onSuccess under EXCHANGTUIJIAN and may open the PopupTemaiView.
     */
    private void initRequest() {
        mHomeRecommandRequest.setRequestType(EXCHANGTUIJIAN);
        mHomeRecommandRequest.setOnResponseListener(BookOrderFragment.this);
        mHomeRecommandRequest.execute(false);
    }

    private boolean isPrepared;

    /**
     * Loads at most once for each setup. For example, if isPrepared and isVisible are both true,
     * the load runs and isPrepared becomes false, so a second call returns at once until
     * onActivityCreated sets the flag again.
     */
    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        onReload();
        isPrepared = false;
    }

    @Override
    public void onResume() {
        // Runs on every resume that meets both conditions. The answer arrives as
        // REQUEST_TYPE_HAVERECHARGE and decides whether the iv_agent banner is looked up or
        // hidden.
        super.onResume();
        if (Settings.getLoginFlag() && fromhomepage) {
            mHaveBeanRechargeRequest.setRequestType(REQUEST_TYPE_HAVERECHARGE);
            mHaveBeanRechargeRequest.setOnResponseListener(this);
            mHaveBeanRechargeRequest.executePost(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    //充值
    public static final int REQUEST_TYPE_RECHARGE = 32;

    /**
     * Creates a new request on each tap. In onSuccess, REQUEST_TYPE_RECHARGE either opens the
     * recharge page or shows the disallow dialog.
     */
    private void checkRecharge() {
        IsRechargeTimeRequest isRechargeTimeRequest = new IsRechargeTimeRequest();
        isRechargeTimeRequest.setRequestType(REQUEST_TYPE_RECHARGE);
        isRechargeTimeRequest.setOnResponseListener(this);
        isRechargeTimeRequest.execute(true);
    }

    /**
     * 获取消息条数（信息中心大红点隐藏显示）
     */
    private static final int REQUEST_TYPE_MESSAGE = 64;

    /**
     * An empty stored id is replaced by "0" before the request is sent. The size of the returned
     * list then sets the badge through setMessageCount.
     */
    public void getMessageSize() {
        String id = Settings.getVal("message_history_id_new");
        if ("".equals(id)) {
            id = "0";
        }
        MessageListInfoRequest mMessageListRequest = new MessageListInfoRequest();
        mMessageListRequest.setId(id);
        mMessageListRequest.setLoadMore(false);
        mMessageListRequest.setRequestType(REQUEST_TYPE_MESSAGE);
        mMessageListRequest.setOnResponseListener(this);
        mMessageListRequest.execute(false);
    }

    /**
     * A count above zero shows the badge, and zero or a negative count hides it. The null check
     * skips the update when no view has been bound.
     */
    public void setMessageCount(int messageCount) {
        if (navigationView != null) {
            if (messageCount > 0) {
                navigationView.setNewMessageVisibility(true);
            } else {
                navigationView.setNewMessageVisibility(false);
            }
        }
    }

    /**
     * 点击充值不能提醒
     */
    private void showDisallowDialog(String message, BaseEventPopup.onEventClickListener onEventClickListener) {
        // A null listener is replaced with an empty one, so the dialog always has a click handler.
        // The cancel button is hidden.
        PopupDialogWidget popupDialogWidget = new PopupDialogWidget(getActivity());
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
    public void onDestroyView() {
        // The receiver is removed before the view is torn down, so onMessage does not touch views
        // that are being released.
        ReceiverUtils.removeReceiver(this);
        super.onDestroyView();
    }

    @Override
    public void onReload() {
        if (Settings.getLoginFlag()) {
            getCangPingNum();
        }

    }

    @Override
    public void loadMore() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is cast to the adapter's item type; a null item opens nothing.
        BookListInfo.BookList.BookInfo bookInfo = (BookListInfo.BookList.BookInfo) tableAdapter.getItem(position);
        if (bookInfo != null)
            UISkipUtils.startBookOrderDetailActivity(getActivity(), bookInfo);
    }

    public final int REQUEST_TYPE_PINGCANG_ALL = 16;
    public final int REQUEST_TYPE_CHECK = 8;
    /**
     * Both request objects are reused each time getCangPingNum or the confirm dialog fires.
     */
    private TradePingCangAllRequest tradePingCangAllRequest = new TradePingCangAllRequest();
    private CheckLiQuidateAllRequest mCheckLiQuidateAllRequest = new CheckLiQuidateAllRequest();

    /**
     * The result returns as REQUEST_TYPE_CHECK and is stored in mCangPingNum.
     */
    private void getCangPingNum() {
        mCheckLiQuidateAllRequest.setRequestType(REQUEST_TYPE_CHECK);
        mCheckLiQuidateAllRequest.setOnResponseListener(this);
        mCheckLiQuidateAllRequest.execute();
    }

    /**
     * Shown next to totalNum in the all-orders confirmation message, and 0 until the first check
     * response arrives.
     */
    private int mCangPingNum;

    @Override
    public void onSuccess(BaseResponse response) {
        // The base class handles the response first, and then the code below acts on the request
        // type.
        super.onSuccess(response);
        switch (response.getRequestType()) {
            case REQUEST_TYPE_CHECK:
                // The response data is unboxed straight from an Integer into the count.
                mCangPingNum = ((Integer) response.getData()).intValue();
                break;
            case REQUEST_TYPE_PINGCANG_ALL:
                //全部平仓
                if (200 == response.getStatus()) {
                    PopupTradeOrderlWidget popupTradeOrderlWidget = new PopupTradeOrderlWidget(getActivity());
                    popupTradeOrderlWidget.setMessage("退定成功");
                    popupTradeOrderlWidget.showPopupWindow();
                    startRefreshState();  //刷新
                    // onMessage handles it by refreshing and re-counting closable orders.
                    ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_TRADE_HOLDER_REFRESH, null);
                } else {
                    ToastHelper.toastMessage(getActivity(), R.string.trade_pingcang_fail);
                }
                break;
            case REQUEST_TYPE_RECHARGE:
                RechargeWithdrawInfo rechargeWithdrawInfo = (RechargeWithdrawInfo) response.getData();
                // When the flag is true, the access token is formatted into RECHARGE_URL and the
                // recharge page opens. When it is false, the disallow dialog is shown with its
                // default no-op listener.
                if (rechargeWithdrawInfo.getData()) {
                    String url = String.format(Locale.getDefault(), HttpPathManager.RECHARGE_URL, Settings.getAccesstoken());
                    UISkipUtils.startRechargeWebUrlActivity(getActivityContext(), getString(R.string.recharge), url);
                } else {
                    showDisallowDialog(getString(R.string.dialog_titlerecharge_time), null);
                }
                break;
            case REQUEST_TYPE_MESSAGE:
                // A failed cast or a null list is printed, and the badge is left as it was.
                try {
                    NesMessageListInfo data = (NesMessageListInfo) response.getData();
                    int size = data.getData().size();
                    setMessageCount(size);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case EXCHANGTUIJIAN:
                // The popup needs status 200 and a non-empty list, plus either "temaiviewshow"
                // false or a new activity id. For example, with the flag true and stored id 5, a
                // response carrying 5 is skipped and one carrying 6 is shown.
                if (response.getStatus() == 200 && (TableList) response.getData() != null && ((TableList) response.getData()).getArrayList().size() > 0) {
                    if (!Settings.getBoolean("temaiviewshow") || (Integer) response.getExData() != Settings.getInt("temaiactivityId")) {
                        mPopupTemaiView = new PopupTemaiView(getActivity());
                        mPopupTemaiView.setArrayList(((TableList) response.getData()).getArrayList());
                        mPopupTemaiView.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                            @Override
                            public void onEventClick(PopupObject obj) {
                                // Both actions close the host activity first, then broadcast (the
                                // detail one with the item id) to the other receivers.
                                getActivity().finish();
                                ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_TEMAI_SHOW, new Bundle());
                            }
                        });
                        mPopupTemaiView.setOnItemClickListener(new ProductTemaiAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(TemaiListInfo.Data.HomeRecommandData homeIndexInfo) {
                                getActivity().finish();
                                Bundle bundle = new Bundle();
                                bundle.putString("id", homeIndexInfo.getId());
                                ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_TEMAI_DETAIL_SHOW, bundle);
                            }
                        });
                        mPopupTemaiView.showPopupWindow();
                        // The id is saved so that a later response with the same id is skipped
                        // while "temaiviewshow" is true.
                        Settings.setVal("temaiactivityId", (Integer) response.getExData());
                    }
                }

                break;
            case REQUEST_TYPE_HOMEACTIVITYS:
                // The raw JSON is parsed with Gson into CMSListInfo, and its list is copied into a
                // TableList. A non-empty list shows iv_agent, which then opens the recharge page
                // when tapped.
                TableList tabList = new TableList();
                Type listTypes = new TypeToken<CMSListInfo>() {
                }.getType();
                CMSListInfo jmFollowData = new Gson().fromJson(response.getResponseJson(), listTypes);
                tabList.getArrayList().addAll(jmFollowData.getData().getList());
                if (tabList.getArrayList() != null && tabList.getArrayList().size() > 0) {
                    iv_agent.setVisibility(View.VISIBLE);
                    iv_agent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String url = String.format(Locale.getDefault(), HttpPathManager.RECHARGE_URL, Settings.getAccesstoken());
                            UISkipUtils.startRechargeWebUrlActivity(getActivityContext(), getString(R.string.recharge), url);
                        }
                    });
                    try {
                        // Only the first entry's cover image is loaded into the banner. A bad cast
                        // or image error is printed, and the banner stays visible.
                        CMSListInfo.CMS.CMSInfo cms = (CMSListInfo.CMS.CMSInfo) tabList.getArrayList().get(0);
                        Glide.with(getContext()).load(Uri.parse(cms.getCoverImg())).into(iv_agent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    iv_agent.setVisibility(View.GONE);
                }
                break;
            // The "data" boolean is read from the raw JSON. When it is false, a guide request with
            // nav code "chicang-recharge" is sent, and it returns as REQUEST_TYPE_HOMEACTIVITYS.
            // When it is true, the banner is hidden. JSON errors leave the banner unchanged.
            case REQUEST_TYPE_HAVERECHARGE:
                try {
                    JSONObject json = new JSONObject(response.getResponseJson());
                    boolean b_recharge = json.getBoolean("data");
                    if (!b_recharge) {
                        GuideInfoRequest homeactivitysRequest = new GuideInfoRequest();
                        homeactivitysRequest.setRequestType(REQUEST_TYPE_HOMEACTIVITYS);
                        homeactivitysRequest.setNavCode("chicang-recharge");
                        homeactivitysRequest.setOnResponseListener(BookOrderFragment.this);
                        homeactivitysRequest.execute();
                    } else {
                        iv_agent.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;


        }
    }

    @Override
    public void onFailure(BaseResponse response) {
        // Failures are passed to the base class, and the switch takes no further action for any
        // type.
        super.onFailure(response);
        switch (response.getRequestType()) {
            case 0:
                break;
        }
    }

    @Override
    public void onOrderClick(View v, BookListInfo.BookList.BookInfo bookInfo) {
        if (QuoteSocketServices.rateMap.get(bookInfo.getExchangeRateId()) != null) {
            mPopupChartView = new PopupChartView(getActivity(), QuoteSocketServices.rateMap.get(bookInfo.getExchangeRateId()).getAbbreviate(), bookInfo.getExchangeRateId(), bookInfo.getSellPrice(),
                    QuoteSocketServices.rateMap.get(bookInfo.getExchangeRateId()).getDirection(),
                    QuoteSocketServices.rateMap.get(bookInfo.getExchangeRateId()).getExchangeRate(),
                    QuoteSocketServices.rateMap.get(bookInfo.getExchangeRateId()).getPicUrl());
            if (bookInfo != null)
                if (QuoteSocketServices.quoteMap.get(QuoteSocketServices.rateMap.get(bookInfo.getExchangeRateId()).getAbbreviate()) != null)
                    mPopupChartView.setPriceData(QuoteSocketServices.quoteMap.get(QuoteSocketServices.rateMap.get(bookInfo.getExchangeRateId()).getAbbreviate()));
            mPopupChartView.showPopupWindow();
        }
    }

    @OnClick({R.id.tv_bookexitall, R.id.layout_shaidan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_shaidan:
                if (Settings.getLoginFlag()) {
                    UISkipUtils.startMyTradeListActivity(getActivity(), 1);
                } else {
                    UISkipUtils.startLoginActivity(getActivity());
                }
                break;
            case R.id.tv_bookexitall:
                if (Settings.getLoginFlag()) {
                    if (totalNum > 0) {
                        PopupDialogWidget mPopu = new PopupDialogWidget(getActivity());
                        mPopu.setTitle("确认全部退定？");
                        mPopu.getTvTitle().setVisibility(View.VISIBLE);
                        mPopu.setMessage(String.format(getResourcesStr(R.string.trade_fast_notice), String.valueOf(totalNum), String.valueOf(mCangPingNum)));
                        mPopu.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                            @Override
                            public void onEventClick(PopupObject obj) {
                                tradePingCangAllRequest.setOnResponseListener(BookOrderFragment.this);
                                tradePingCangAllRequest.setRequestType(REQUEST_TYPE_PINGCANG_ALL);
                                tradePingCangAllRequest.execute();
                            }
                        });
                        mPopu.showPopupWindow();
                    } else {
                        ToastHelper.toastMessage(getActivity(), "暂无可退定单");
                    }
                } else {
                    UISkipUtils.startLoginActivity(getActivity());
                }
                break;
        }
    }

    @Override
    public void onMessage(int what, Bundle bundle) {
        if (ReceiverUtils.RECEIVE_TRADE_HOLDER_REFRESH == what) {
            startRefreshState();
            getCangPingNum();
        } else if (ReceiverUtils.REFRESH_QUOTE_UPDATE == what) {   //实时刷新持仓浮动盈亏和总金额，持仓数量
            // Reads the last response kept by QuoteSocketServices. Its exData is the
            // floating profit as a Double and its data is a TableList of rows. Any cast or null
            // failure is swallowed, leaving the previous rows and totals.
            if (QuoteSocketServices.response != null)
                try {
                    double profit = (double) QuoteSocketServices.response.getExData();
                    TableList tableList = (TableList) QuoteSocketServices.response.getData();
                    // Ends the refreshing state started by startRefreshState once fresh rows are
                    // in hand.
                    stopRefreshState();
                    // The rows are replaced when the response is not a load-more, and appended
                    // when it is.
                    if (!QuoteSocketServices.response.isLoadMore() && tableList != null && tableList.getArrayList() != null) {
                        arrayList.clear();
                    }
                    arrayList.addAll(tableList.getArrayList());
                    tableAdapter.notifyDataSetChanged();
                    // The count shown is the list size after the merge; for example, 4 rows
                    // display "4" and allow the all-orders action.
                    totalNum = arrayList.size();
                    mTvTotalAmout.setText(String.valueOf(totalNum));
                    tv_total_profit.setText(String.valueOf(profit));
                    // UIHelper.getRistDropColor picks the text colour from the profit value.
                    tv_total_profit.setTextColor(UIHelper.getRistDropColor(profit));
                    // With no rows, the empty view replaces layout_tuiding; with any rows, the
                    // reverse.
                    if (totalNum == 0) {
                        layout_tuiding.setVisibility(View.GONE);
                        mEmptyModelview.setVisibility(View.VISIBLE);
                    } else {
                        layout_tuiding.setVisibility(View.VISIBLE);
                        mEmptyModelview.setVisibility(View.GONE);
                    }
                    // Notifies the adapter after the list and totals are updated.
                    bookOrderListAdapter.setHoldList();
                } catch (Exception e) {
                }
        }


    }

    //定单列表从首页过来，没有充值，提示
    boolean fromhomepage = false;

    //弹出框
    private final int EXCHANGTUIJIAN = 256;

    /**
     * Holds the popup most recently created by the EXCHANGTUIJIAN response; each qualifying
     * response replaces it.
     */
    PopupTemaiView mPopupTemaiView;
    private BaseEventPopup.onEventClickListener listener;
    /**
     * A single request instance is reused by initRequest, and its response is handled under
     * EXCHANGTUIJIAN.
     */
    private TemaiListRequest mHomeRecommandRequest = new TemaiListRequest();

}
