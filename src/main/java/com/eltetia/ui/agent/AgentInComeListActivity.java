/*
 * Shows an agent's commission income and transfer-out records in a pull-to-refresh list, with
 * totals above it, filtered by type and by date range. One JSONObject, mJSONObject, holds the
 * current filters and page number. The popup menu, the search button and onReload each write into
 * it and copy its text into the shared request body before a PUT is sent. onSuccess matches the
 * request type, shows or hides the empty view, resets the per-row flags and fills the totals.
 * onResume starts a refresh each time the screen returns.
 */
package com.eltetia.ui.agent;

import android.app.ActionBar;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.agent.AgentOrderInComeListInfo;
import com.eltetia.api.request.agent.AgentInComeListRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseTableActivity;
import com.eltetia.ui.itemadapter.agent.AgentInComeListAdapter;
import com.eltetia.ui.itemadapter.agent.AgentPopupAdapter;
import com.eltetia.utils.PickViewUtil;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.ToastHelper;
import com.eltetia.utils.UIHelper;
import com.eltetia.widget.empty.EmptyModelView;
import com.eltetia.widget.refresh.RefreshListView;
import com.eltetia.widget.refresh.base.RefreshBase;
import com.eltetia.widget.titlebar.NavigationView;
import com.lvfq.pickerview.TimePickerView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 经纪人返佣收支列表
 */
public class AgentInComeListActivity extends STBaseTableActivity implements
        View.OnClickListener {

    @Bind(R.id.tv_total_income)
    TextView mTvTotalIncome;
    @Bind(R.id.tv_total_incomeout)
    TextView mTvTotalIncomeout;
    @Bind(R.id.empty_modelview)
    EmptyModelView mEmptyModelview;
    @Bind(R.id.layout_top)
    LinearLayout layout_top;
    @Bind(R.id.tv_starttime)
    TextView mTvStarttime;
    @Bind(R.id.tv_endtime)
    TextView mTvEndtime;
    @Bind(R.id.tv_search)
    TextView mTvSearch;
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.tv_right)
    TextView tv_right;

    /**
     * A single request object is reused for every load; its body, listener and load-more flag are
     * set again before each send.
     */
    private AgentInComeListRequest mAgentInComeListRequest = new AgentInComeListRequest();
    /**
     * Request type tag set in onCreate and matched in onSuccess to pick out this request's
     * responses.
     */
    private static final int BOOKHISTORY_REQUEST = 0;
    /**
     * Reset to 1 by onReload; nothing shown here increments it.
     */
    private int page = 1;
    private AgentInComeListAdapter mAgentInComeListAdapter;
    private NavigationView navigationView;
    /**
     * Filter state shared by all handlers: the keys pageNo, type, startTime and endTime pile up
     * here until the 全部 item replaces the object.
     */
    JSONObject mJSONObject= new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_agent_income);
        // Binding must come before the listener setup below, since tv_right and ib_back are null
        // until then.
        ButterKnife.bind(this);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupTitle();
            }
        });
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter is built on the inherited arrayList, the same list whose size onSuccess
        // reads.
        mAgentInComeListAdapter = new AgentInComeListAdapter(this, arrayList);
        bindRefreshAdapter((RefreshListView) findViewById(R.id.refresh_lv),
                mAgentInComeListAdapter);

        // Only the pull-from-start gesture is enabled on the list.
        getRefreshListView().setMode(RefreshBase.Mode.PULL_FROM_START);
        mAgentInComeListRequest.setRequestType(BOOKHISTORY_REQUEST);
        try {
            // The first body holds only pageNo 1, so the first load has no filter.
            mJSONObject.put("pageNo",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mAgentInComeListRequest.setBody(mJSONObject.toString());
        mEmptyModelview.setNoData("暂无收支流水", R.drawable.me_details_img_order_none);
    }
    /**
     * Shows a small menu under tv_right with three choices: 全部 clears every filter, 返佣 sets type 1
     * and 转出 sets type 2, and each choice is followed by a reload.
     */
    private void showPopupTitle() {
        final View layout = this.getLayoutInflater().inflate(R.layout.popup_horz_title, null);
        // Width is fixed at 80 dp converted to pixels; height wraps the rows.
        final PopupWindow mPopupWindow = new PopupWindow(layout, UIHelper.dipToPx(this, 80), ActionBar.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setAnimationStyle(R.style.popup_animation_title);
        // Focusable together with outside-touchable lets the back key or a tap elsewhere close the
        // menu.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        ListView listView = (ListView) layout.findViewById(R.id.listview);
        ArrayList<String> mLastMyStockQuotaList = new ArrayList<String>();
        mLastMyStockQuotaList.add("全部");
        mLastMyStockQuotaList.add("返佣");
        mLastMyStockQuotaList.add("转出");
        AgentPopupAdapter stockPopupAdapter = new AgentPopupAdapter(this, mLastMyStockQuotaList);
        listView.setAdapter(stockPopupAdapter);
        stockPopupAdapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPopupWindow.dismiss();
                try {
                    switch (position) {
                        case 0:
                            // A fresh object drops type, startTime and endTime, though the date
                            // text views keep showing the chosen dates.
                            mJSONObject =new JSONObject();
                            mJSONObject.put("pageNo", 1);
                            break;
                        case 1:
                            // put replaces an earlier type, so picking 转出 after 返佣 leaves type 2,
                            // and any dates already set are kept.
                            mJSONObject.put("type", 1);
                            break;
                        case 2:
                            mJSONObject.put("type", 2);
                            break;

                    }
                    mAgentInComeListRequest.setBody(mJSONObject.toString());
                    // onReload sets pageNo back to 1 and sends the request with the new filter.
                    onReload();
                } catch (Exception e) {
                }
            }
        });

        // 设置弹出窗体的背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 显示在 tv_right 下方
        int[] location = new int[2];
        tv_right.getLocationOnScreen(location);
        // Puts the menu's top-left corner at tv_right's left edge, just below it: a view at (900,
        // 60) with height 48 places the menu at (900, 108).
        mPopupWindow.showAtLocation(tv_right, Gravity.NO_GRAVITY, location[0], location[1] + tv_right.getHeight());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs each time the screen comes to the front, including right after onCreate, using the
        // body prepared there.
        startRefreshState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onReload() {
        // Each reload starts from page 1, overwriting the pageNo in mJSONObject while keeping the
        // filters.
        page = 1;
        try {
            mJSONObject.put("pageNo",page);
            mAgentInComeListRequest.setBody(mJSONObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The listener is attached here rather than in onCreate, so responses reach onSuccess only
        // after a reload has run.
        mAgentInComeListRequest.setOnResponseListener(this);
        // Load-more is false here, unlike loadMore, which sets it to true.
        mAgentInComeListRequest.setLoadMore(false);
        mAgentInComeListRequest.executePut(false, true);
    }

    @Override
    public void loadMore() {
        // Sends the body from the last request with only the load-more flag changed; pageNo in the
        // body stays as it was.
        mAgentInComeListRequest.setLoadMore(true);
        mAgentInComeListRequest.executePut(false, true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Flips the tapped row's flag in the adapter's click list and redraws; onSuccess resets
        // the list to one false entry per row.
        if (mAgentInComeListAdapter.getClickList().get(position)) {
            mAgentInComeListAdapter.getClickList().set(position, false);
        } else {
            mAgentInComeListAdapter.getClickList().set(position, true);
        }
        mAgentInComeListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);

        switch (response.getRequestType()) {
            case BOOKHISTORY_REQUEST:
                // Checked after super.onSuccess has run; an empty list shows the empty view with
                // the text set in onCreate.
                if (arrayList.size() == 0) {
                    mEmptyModelview.setVisibility(View.VISIBLE);
                } else {
                    mEmptyModelview.setVisibility(View.GONE);
                }
                // Fresh flags sized to the current list keep onItemClick's index in range and
                // clear every row's flag after each load.
                ArrayList<Boolean> list = new ArrayList<>();
                for (int i = 0; i < arrayList.size(); i++) {
                    list.add(false);
                }
                mAgentInComeListAdapter.setClickList(list);
                // The extra data is cast to the income list type; only BOOKHISTORY_REQUEST
                // responses reach this branch.
                AgentOrderInComeListInfo.AgentOrderInComeList mAgentInOutComeListDetail = (AgentOrderInComeListInfo.AgentOrderInComeList) response.getExData();
                // Sums are multiplied by 0.01 before StringUtils.floattostring formats them, so
                // 12345 becomes about 123.45. The income sum fills mTvTotalIncomeout and the
                // payment sum fills mTvTotalIncome.
                mTvTotalIncomeout.setText(StringUtils.floattostring((mAgentInOutComeListDetail.getIncomeSum()*0.01)));
                mTvTotalIncome.setText(StringUtils.floattostring((mAgentInOutComeListDetail.getPaymentSum()*0.01)));
                break;
        }
    }

    @Override
    public void onFailure(BaseResponse response) {
        super.onFailure(response);
    }


    /**
     * Also reached through the debounced listeners that the view binder attaches to these three
     * ids.
     */
    @OnClick({R.id.tv_starttime, R.id.tv_endtime, R.id.tv_search})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_search:
                // The placeholder texts mean no date was picked, so search needs both dates and
                // stops with a toast if either is missing.
                if ("交易开始时间".equals(mTvStarttime.getText().toString())) {
                    ToastHelper.toastMessage(this, "请输入开始时间");
                    return;
                } else if ("交易结束时间".equals(mTvEndtime.getText().toString())) {
                    ToastHelper.toastMessage(this, "请输入结束时间");
                    return;
                }
                try {

                    // After the guards above these checks always pass, so both dates are written,
                    // and any type filter already in the object is kept.
                    if (!"交易开始时间".equals(mTvStarttime.getText().toString())) {
                        mJSONObject.put("startTime", mTvStarttime.getText().toString());
                    }
                    if (!"交易结束时间".equals(mTvEndtime.getText().toString())) {
                        mJSONObject.put("endTime", mTvEndtime.getText().toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mAgentInComeListRequest.setBody(mJSONObject.toString());
                // The reload keeps the date filters and restarts at page 1.
                onReload();
                break;
            case R.id.tv_starttime:
                // The picked date, formatted with the pattern yyyy-MM-dd passed in, replaces the
                // placeholder text; nothing is sent until search is tapped.
                PickViewUtil.alertTimerPicker(this,
                        TimePickerView.Type.YEAR_MONTH_DAY, "yyyy-MM-dd", new PickViewUtil.TimerPickerCallBack() {
                            @Override
                            public void onTimeSelect(String text) {
                                mTvStarttime.setText(text);

                            }
                        });
                break;
            case R.id.tv_endtime:
                // The same picker as for the start date, but the chosen text goes only to
                // mTvEndtime.
                PickViewUtil.alertTimerPicker(this,
                        TimePickerView.Type.YEAR_MONTH_DAY, "yyyy-MM-dd", new PickViewUtil.TimerPickerCallBack() {
                            @Override
                            public void onTimeSelect(String text) {
                                mTvEndtime.setText(text);

                            }
                        });
                break;
        }
    }


}
