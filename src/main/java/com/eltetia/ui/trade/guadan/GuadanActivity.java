/*
 * Shows a pull-to-refresh list in two modes, current entries and history, with a horizontal strip
 * of exchange rates above it. The navigation bar's two radio tabs pick the mode: onReload and
 * loadMore read the checked tab and send the one shared list request with an isHistory flag, and
 * only the history mode pages. Cancelling a row goes through a confirmation dialog and a request
 * of type 2. Rates come from QuoteSocketServices.rateMap or, when that map is empty, from a
 * request of type 8. onSuccess handles every reply by its request type, and quote broadcasts
 * arrive through onMessage.
 */
package com.eltetia.ui.trade.guadan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.home.ExchangeRateInfo;
import com.eltetia.api.request.guadan.GuadanCancelRequest;
import com.eltetia.api.request.guadan.GuadanListInfoRequest;
import com.eltetia.api.request.home.ExchangeRateRequest;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseTableActivity;
import com.eltetia.ui.itemadapter.home.LiveRateAdapter;
import com.eltetia.ui.itemadapter.trade.GuadanListAdapter;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.ToastHelper;
import com.eltetia.widget.empty.EmptyModelView;
import com.eltetia.widget.popupdialog.BaseEventPopup;
import com.eltetia.widget.popupdialog.PopupObject;
import com.eltetia.widget.popupdialog.dialog.PopupDialogWidget;
import com.eltetia.widget.refresh.RefreshListView;
import com.eltetia.widget.refresh.base.RefreshBase;
import com.eltetia.widget.titlebar.NavigationView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GuadanActivity extends STBaseTableActivity implements ReceiverUtils.MessageReceiver {

    /**
     * One request object serves every reload and load-more, and each call sets its listener, body
     * and load-more flag again before executing.
     */
    GuadanListInfoRequest mGuadanListInfoRequest = new GuadanListInfoRequest();
    @Bind(R.id.empty_modelview)
    EmptyModelView mEmptyModelview;
    private GuadanListAdapter mGuadanListAdapter;
    /**
     * History page number: onReload sets it to 1 and loadMore increments it before sending, so the
     * first load-more after a reload asks for pageno 2. The current tab never sends it.
     */
    private int page = 1;
    @Bind(R.id.gv_index)
    RecyclerView mRecyclerView;
    /**
     * Filled from QuoteSocketServices.rateMap in init; if the map was empty it stays empty and the
     * rate strip is built from the rate response instead.
     */
    private List<Object> dataRate = new ArrayList<>();
    /**
     * Together with exchangeRateId, holds the selected rate: both start with the first rate's
     * values and follow clicks in the rate strip.
     */
    private String code;
    private String exchangeRateId;
    private LiveRateAdapter mIndexGridViewAdapter;
    private ExchangeRateRequest mExchangeRateRequest = new ExchangeRateRequest();
    /**
     * Request type tag for the rate request; onSuccess dispatches on it, so it must differ from
     * the 0 and 2 used by its other cases.
     */
    private final int EXCHANGERATE = 8;
    private NavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the required views
        // up in it and fails if one is absent.
        setContentView(R.layout.activity_guadan_list);
        ButterKnife.bind(this);
        // Registers for onMessage broadcasts; onDestroy removes the registration again.
        ReceiverUtils.addReceiver(this);
        initView();
    }

    private void initView() {
        // The adapter is given the inherited arrayList, the same list onSuccess checks for
        // emptiness and sizes the click flags from.
        mGuadanListAdapter = new GuadanListAdapter(this, arrayList);
        bindRefreshAdapter((RefreshListView) findViewById(R.id.refresh_lv), mGuadanListAdapter);
        mGuadanListAdapter.setOnCancelGuaDanListener(new GuadanListAdapter.OnCancelGuaDanListener() {

            @Override
            public void OnCancelGuaDan(final String id) {
                //弹出hint dialog 确认

                PopupDialogWidget popupTradeOrderlWidget = new PopupDialogWidget(GuadanActivity.this);
                // Nothing is cancelled until the user confirms in this dialog.
                popupTradeOrderlWidget.setMessage("确定要撤销此挂单?");
                popupTradeOrderlWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                    @Override
                    public void onEventClick(PopupObject obj) {
                        //撤单
                        GuadanCancelRequest guadanCancelRequest = new GuadanCancelRequest();
                        guadanCancelRequest.setOnResponseListener(GuadanActivity.this);
                        // Request type 2 sends the reply to the cancel case in onSuccess, which
                        // reports the outcome from the response status.
                        guadanCancelRequest.setRequestType(2);
                        guadanCancelRequest.setId(id);
                        guadanCancelRequest.executePut(true);
                    }
                });
                popupTradeOrderlWidget.showPopupWindow();
            }
        });
        // Default empty message for the current tab; onSuccess sets it again per tab whenever a
        // list reply arrives.
        mEmptyModelview.setNoData("暂无委托单", R.drawable.me_details_img_order_none);
        getRefreshListView().setMode(RefreshBase.Mode.PULL_FROM_START);

        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setIcon(R.drawable.me_login_icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        navigationView.setRadioGroupText("委托中", "挂单历史");
        navigationView.setRadioGroupListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The left tab shows current entries with the rate strip and tv_deal_history
                // visible; the other tab hides both. The adapter index is set first so the reload
                // below draws rows in the new tab's mode.
                if (checkedId == navigationView.getRadio_left().getId()) {
                    mGuadanListAdapter.setIndex(0);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_deal_history).setVisibility(View.VISIBLE);
                } else {
                    mGuadanListAdapter.setIndex(1);
                    mRecyclerView.setVisibility(View.GONE);
                    findViewById(R.id.tv_deal_history).setVisibility(View.GONE);
                }
                // Reloads from page 1 for the newly checked tab, since onReload reads the checked
                // button itself.
                onReload();
            }
        });

        // The rate strip scrolls sideways; init comes after the layout manager is set because it
        // may attach the rate adapter at once.
        LinearLayoutManager linearLayoutManagerOne = new LinearLayoutManager(this);
        linearLayoutManagerOne.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManagerOne);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ReceiverUtils.removeReceiver(this);
    }

    private void init() {
        // Takes a one-time copy of the map's values; entries added to the map later are not copied
        // into dataRate.
        for (Map.Entry<String, ExchangeRateInfo.ExchangeRatData> entry : QuoteSocketServices.rateMap.entrySet()) {
            dataRate.add(entry.getValue());
        }
        // With no cached rates, a type 8 request is sent and the strip is built in onSuccess;
        // otherwise the first rate is the default selection.
        if (dataRate.size() == 0) {
            mExchangeRateRequest.setRequestType(EXCHANGERATE);
            mExchangeRateRequest.setOnResponseListener(this);
            mExchangeRateRequest.execute(false);
        } else {
            code = ((ExchangeRateInfo.ExchangeRatData) dataRate.get(0)).getAbbreviate();
            exchangeRateId = ((ExchangeRateInfo.ExchangeRatData) dataRate.get(0)).getId();
            mIndexGridViewAdapter = new LiveRateAdapter(this, dataRate);
            mIndexGridViewAdapter.addDefault(dataRate);
            mRecyclerView.setAdapter(mIndexGridViewAdapter);
            // A click moves the highlight to the clicked rate and makes its abbreviation and id
            // the selected ones.
            mIndexGridViewAdapter.setOnItemClickListener(new LiveRateAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ExchangeRateInfo.ExchangeRatData homeIndexInfo, int position, int total) {
                    mIndexGridViewAdapter.setSelectedIndex(position);
                    mIndexGridViewAdapter.notifyDataSetChanged();
                    code = homeIndexInfo.getAbbreviate();
                    exchangeRateId = homeIndexInfo.getId();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, including the first start right
        // after onCreate, which is why onCreate does not fetch the list.
        onReload();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Flips the row's flag, false to true on one tap and back on the next. The flags are
        // rebuilt in onSuccess with one entry per row, so position must be below that size.
        if (mGuadanListAdapter.getClickList().get(position)) {
            mGuadanListAdapter.getClickList().set(position, false);
        } else {
            mGuadanListAdapter.getClickList().set(position, true);
        }
        mGuadanListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReload() {
        // Every reload restarts at page 1 with the load-more flag off. The current tab sends only
        // {"isHistory":0}; the history tab sends {"pageno":1,"isHistory":1}. JSONObject.put
        // declares JSONException, hence the try.
        page = 1;
        try {
            mGuadanListInfoRequest.setLoadMore(false);
            if (navigationView.getRadio_group().getCheckedRadioButtonId() == navigationView.getRadio_left().getId()) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("isHistory", 0);
                mGuadanListInfoRequest.setOnResponseListener(this);
                mGuadanListInfoRequest.setBody(jsonObject.toString());
                mGuadanListInfoRequest.executePut(false,true);
            } else {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("pageno", page);
                jsonObject.put("isHistory", 1);
                mGuadanListInfoRequest.setOnResponseListener(this);
                mGuadanListInfoRequest.setBody(jsonObject.toString());
                mGuadanListInfoRequest.executePut(false,true);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void loadMore() {
        try {
            // The current tab has no paging, so load-more resends the same unpaged request with
            // the flag off. The history tab advances page first and sets the flag on, so after a
            // reload the next call sends pageno 2.
            if (navigationView.getRadio_group().getCheckedRadioButtonId() == navigationView.getRadio_left().getId()) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("isHistory", 0);
                mGuadanListInfoRequest.setOnResponseListener(this);
                mGuadanListInfoRequest.setBody(jsonObject.toString());
                mGuadanListInfoRequest.setLoadMore(false);
                mGuadanListInfoRequest.executePut(false,true);
            } else {
                page++;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("pageno", page);
                jsonObject.put("isHistory", 1);
                mGuadanListInfoRequest.setLoadMore(true);
                mGuadanListInfoRequest.setOnResponseListener(this);
                mGuadanListInfoRequest.setBody(jsonObject.toString());
                mGuadanListInfoRequest.executePut(false,true);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onMessage(int receiverType, Bundle bundle) {
        // Only the rate strip is redrawn. The adapter stays null until rates are loaded, hence the
        // null check.
        if (receiverType == ReceiverUtils.REFRESH_QUOTE_UPDATE) {
            if (mIndexGridViewAdapter != null) {
                mIndexGridViewAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The base handler runs first, and the type 0 case then reads arrayList as it stands after
        // that call.
        super.onSuccess(response);
        switch (response.getRequestType()) {
            case 0:
                // An empty list shows the empty view with a message chosen by the checked tab; a
                // non-empty list hides it.
                if (arrayList.size() == 0) {
                    mEmptyModelview.setVisibility(View.VISIBLE);
                    if (navigationView.getRadio_group().getCheckedRadioButtonId() == navigationView.getRadio_left().getId()) {
                        mEmptyModelview.setNoData("暂无委托单", R.drawable.me_details_img_order_none);
                    } else {
                        mEmptyModelview.setNoData("暂无挂单历史", R.drawable.me_details_img_order_none);
                    }
                } else {
                    mEmptyModelview.setVisibility(View.GONE);
                }
                // One false flag per row, for example three rows give [false, false, false], so
                // the toggles in onItemClick stay in range and reset on every list reply.
                ArrayList<Boolean> list = new ArrayList<>();
                for (int i = 0; i < arrayList.size(); i++) {
                    list.add(false);
                }
                mGuadanListAdapter.setClickList(list);
                break;
            case 2:
                // The cancel reply counts as a success only on status 200, while the rate case
                // checks for status 1; on success startRefreshState is called.
                if (response.getStatus() == 200) {
                    ToastHelper.toastMessage(this, "撤单成功");
                    startRefreshState();
                } else {
                    ToastHelper.toastMessage(this, "撤单失败");
                }
                break;
            case EXCHANGERATE:
                // On status 1 the strip is built from the response rows rather than dataRate, and
                // the first row becomes the default selection, which takes at least one row since
                // get(0) is read.
                if (response.getStatus() == 1) {
                    mIndexGridViewAdapter = new LiveRateAdapter(this, ((TableList) response.getData()).getArrayList());
                    mIndexGridViewAdapter.addDefault(((TableList) response.getData()).getArrayList());
                    mRecyclerView.setAdapter(mIndexGridViewAdapter);
                    code = ((ExchangeRateInfo.ExchangeRatData) ((TableList) response.getData()).getArrayList().get(0)).getAbbreviate();
                    exchangeRateId = ((ExchangeRateInfo.ExchangeRatData) ((TableList) response.getData()).getArrayList().get(0)).getId();
                    // Same click handling as in init: the highlight and the selected abbreviation
                    // and id follow the clicked rate.
                    mIndexGridViewAdapter.setOnItemClickListener(new LiveRateAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(ExchangeRateInfo.ExchangeRatData homeIndexInfo, int position, int total) {
                            mIndexGridViewAdapter.setSelectedIndex(position);
                            mIndexGridViewAdapter.notifyDataSetChanged();
                            code = homeIndexInfo.getAbbreviate();
                            exchangeRateId = homeIndexInfo.getId();
                        }
                    });
                }
                break;
        }
    }
}
