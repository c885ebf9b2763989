/*
 * Shows an agent's client closing history in a pull-to-refresh list, with a filter panel that
 * tv_right shows and hides. The phone field, two date pickers and a spec wheel write their values
 * into one shared JSONObject. That object becomes the request body, and each search restarts
 * loading from page 1 through onReload. loadMore asks for the next page, and onFailure steps page
 * back when a load-more fails so the same page is requested again. Each successful response
 * refreshes the empty view, the per-row expand flags and the two totals.
 */
package com.eltetia.ui.agent;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.me.bean.TypeBean;
import com.eltetia.api.request.agent.AgentHistoryListRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseTableActivity;
import com.eltetia.ui.itemadapter.agent.AgentBookHistoryListAdapter;
import com.eltetia.utils.PickViewUtil;
import com.eltetia.widget.empty.EmptyModelView;
import com.eltetia.widget.popupdialog.BaseEventPopup;
import com.eltetia.widget.refresh.RefreshListView;
import com.eltetia.widget.refresh.base.RefreshBase;
import com.eltetia.widget.titlebar.NavigationView;
import com.lvfq.pickerview.OptionsPickerView;
import com.lvfq.pickerview.TimePickerView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户平仓历史界面
 */
public class AgentHistoryListActivity extends STBaseTableActivity implements View.OnClickListener{

    private NavigationView navigationView;
    private AgentBookHistoryListAdapter bookHistoryListAdapter;
    /**
     * A single request object serves every load; its body, page and load-more flag are changed in
     * place before each executePost.
     */
    private AgentHistoryListRequest mTradeDealListRequest = new AgentHistoryListRequest();
    private static final int BOOKHISTORY_REQUEST = 0;
    private BaseEventPopup.onEventClickListener listener;
    /**
     * Page of the latest request: onReload resets it to 1 and loadMore pre-increments it.
     */
    private int page =1;

    @Bind(R.id.tv_total_income)
    TextView mTvTotalIncome;
    @Bind(R.id.tv_total_incomeout)
    TextView mTvTotalIncomeout;
    @Bind(R.id.empty_modelview)
    EmptyModelView mEmptyModelview;
    @Bind(R.id.layout_top)
    LinearLayout layout_top;
    @Bind(R.id.tv_all)
    TextView mTvAll;
    @Bind(R.id.ed_id)
    EditText mEdId;
    @Bind(R.id.tv_starttime)
    TextView mTvStarttime;
    @Bind(R.id.tv_endtime)
    TextView mTvEndtime;
    @Bind(R.id.tv_allguige)
    TextView mTvAllguige;
    @Bind(R.id.tv_search)
    TextView mTvSearch;
    private OptionsPickerView pvOptions;
    /**
     * Filter parameters kept across searches; only the tv_search branch writes them and copies the
     * text into the request body.
     */
    JSONObject mJSONObject = new JSONObject();
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.tv_right)
    TextView tv_right;



    /**
     * Spec options shown by the tv_allguige wheel, filled once in onCreate.
     */
    private ArrayList<TypeBean> mList = new ArrayList<>();
    private TextView top_1, top_2, top_3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_agent_history);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the title bar's right text toggles the filter panel between shown
                // and gone.
                if(layout_top.getVisibility()==View.GONE)
                    layout_top.setVisibility(View.VISIBLE);
                else
                    layout_top.setVisibility(View.GONE);
            }
        });

        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter is given the inherited arrayList, the same list that onSuccess checks for
        // emptiness and counts rows in.
        bookHistoryListAdapter = new AgentBookHistoryListAdapter(this, arrayList);
        bindRefreshAdapter((RefreshListView) findViewById(R.id.refresh_lv), bookHistoryListAdapter);
        // Only pulling down from the top is enabled as the refresh gesture.
        getRefreshListView().setMode(RefreshBase.Mode.PULL_FROM_START);


        // Three spec choices with ids 0 to 2; each name is both what the wheel shows and what a
        // search sends as deposit.
        mList.add(new TypeBean(0,"20"));
        mList.add(new TypeBean(1,"300"));
        mList.add(new TypeBean(2,"1000"));
        mTradeDealListRequest.setRequestType(BOOKHISTORY_REQUEST);
        // Before any search the body is the empty object's text, {}, so the first load carries no
        // filters.
        mTradeDealListRequest.setBody(mJSONObject.toString());
        mEmptyModelview.setNoData("暂无客户平仓历史", R.drawable.me_details_img_order_none);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning to this screen starts a refresh
        // again.
        startRefreshState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 初始化或者刷新
     */
    @Override
    public void onReload() {
        // Resetting to page 1 lets a search or a pull replace the list from the start; the
        // response listener set here is also the one loadMore relies on.
        page = 1;
        mTradeDealListRequest.setPage(page);
        mTradeDealListRequest.setOnResponseListener(this);
        mTradeDealListRequest.setLoadMore(false);
        mTradeDealListRequest.executePost(false,true);
    }


    @Override
    public void loadMore() {
        // Pre-increment: after page 1 this requests page 2, and onFailure undoes the step if that
        // request fails.
        mTradeDealListRequest.setPage(++page);
        mTradeDealListRequest.setLoadMore(true);
        mTradeDealListRequest.executePost(false,true);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Flips the tapped row's expand flag and redraws; onSuccess builds the flags with one
        // entry per row, so position must fall within arrayList.
        if (bookHistoryListAdapter.getClickList().get(position)) {

           bookHistoryListAdapter.getClickList().set(position,false);
        } else {
            bookHistoryListAdapter.getClickList().set(position,true);
        }
        bookHistoryListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The base handling runs first, and the checks below read arrayList after it.
        super.onSuccess(response);
        switch (response.getRequestType()) {
            case BOOKHISTORY_REQUEST:
                if(arrayList.size()==0){
                    mEmptyModelview.setVisibility(View.VISIBLE);
                }else{
                    mEmptyModelview.setVisibility(View.GONE);
                }
                // A fresh all-false list with one entry per row collapses every row after each
                // load, including a load-more.
                ArrayList<Boolean> list = new ArrayList<>();

                for(int i=0;i<arrayList.size();i++)
                    list.add(false);
                bookHistoryListAdapter.setClickList(list);
                // getExData fills tv_total_incomeout and getExData2 fills tv_total_income; the
                // empty-string prefix turns either value into text.
                mTvTotalIncomeout.setText(""+response.getExData());
                mTvTotalIncome.setText(""+response.getExData2());
                break;
        }
    }

    @Override
    public void onFailure(BaseResponse response) {
        super.onFailure(response);
        if (response.isLoadMore()) {
            // Example: loadMore set page to 3 and the request failed, so page returns to 2 and the
            // next loadMore asks for 3 again. A failed reload is not a load-more and leaves page
            // at 1.
            page--;
        }
    }

    @OnClick({R.id.tv_search, R.id.tv_starttime, R.id.tv_endtime, R.id.tv_allguige,R.id.tv_all})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_search:
                try {
                    // An empty phone field removes mobile from the body, so clearing the field
                    // drops that filter on the next search.
                    if(!"".equals(mEdId.getText().toString()))
                    mJSONObject.put("mobile",mEdId.getText().toString());
                    else
                    mJSONObject.remove("mobile");
                    // A label that still shows its placeholder text means nothing was picked, so
                    // that key is not put.
                    if(!"交易开始时间".equals(mTvStarttime.getText().toString()))
                    mJSONObject.put("startTime",mTvStarttime.getText().toString());
                    if(!"交易结束时间".equals(mTvEndtime.getText().toString()))
                    mJSONObject.put("endTime",mTvEndtime.getText().toString());
                    if(!"全部规格".equals(mTvAllguige.getText().toString()))
                    mJSONObject.put("deposit",mTvAllguige.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The filters reach the server only through this body; onReload then starts again
                // from page 1.
                mTradeDealListRequest.setBody(mJSONObject.toString());
                onReload();

                break;
            case R.id.tv_all:
                // Only clears the phone field; the mobile filter is dropped on the next search,
                // not here.
                mEdId.setText("");
                break;
            case R.id.tv_starttime:
                // The picked date, formatted yyyy-MM-dd, replaces the placeholder label and is
                // sent as startTime on the next search.
                PickViewUtil.alertTimerPicker(AgentHistoryListActivity.this, TimePickerView.Type.YEAR_MONTH_DAY, "yyyy-MM-dd", new PickViewUtil.TimerPickerCallBack() {
                    @Override
                    public void onTimeSelect(String date) {
                        mTvStarttime.setText(date);
                    }
                });
                break;
            case R.id.tv_endtime:
                // Works like the start picker but fills the end label, which is sent as endTime.
                PickViewUtil.alertTimerPicker(AgentHistoryListActivity.this, TimePickerView.Type.YEAR_MONTH_DAY, "yyyy-MM-dd", new PickViewUtil.TimerPickerCallBack() {
                    @Override
                    public void onTimeSelect(String date) {
                        mTvEndtime.setText(date);
                    }
                });
                break;
            case R.id.tv_allguige:
                // The last argument is mList.size()-1, which is 2 for the three options; the
                // chosen option's name becomes the label sent as deposit.
                PickViewUtil.alertBottomWheelOption(AgentHistoryListActivity.this, mList, new PickViewUtil.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int postion) {
                        mTvAllguige.setText(mList.get(postion).getName());
                    }

                },mList.size()-1);
                break;
        }
    }






}
