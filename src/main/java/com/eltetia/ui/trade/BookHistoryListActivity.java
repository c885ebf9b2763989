/*
 * Fragment that lists deal history for one month, with pull-to-refresh and paged loading on a
 * single shared request. onActivityCreated builds the adapter, defaults the date range to the
 * current month and marks the fragment prepared. lazyLoad then issues the first load once the
 * fragment is also visible. Picking current or previous month recomputes the range on the shared
 * request and reloads from page 1. onSuccess toggles the empty view, rebuilds the per-row expand
 * flags and shows the totals; onFailure undoes the page increment of a failed load-more.
 */
package com.eltetia.ui.trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.me.bean.TypeBean;
import com.eltetia.api.data.trade.OrderHistoryListInfo;
import com.eltetia.api.request.trade.TradeDealListRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.STBaseTableFragment;
import com.eltetia.ui.itemadapter.trade.BookHistoryListAdapter;
import com.eltetia.utils.PickViewUtil;
import com.eltetia.utils.UIHelper;
import com.eltetia.widget.empty.EmptyModelView;
import com.eltetia.widget.popupdialog.BaseEventPopup;
import com.eltetia.widget.refresh.RefreshListView;
import com.eltetia.widget.refresh.base.RefreshBase;
import com.eltetia.widget.titlebar.NavigationView;
import com.lvfq.pickerview.OptionsPickerView;
import com.lvfq.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 历史成交
 */
public class BookHistoryListActivity extends STBaseTableFragment implements View.OnClickListener {
    /**
     * Tag set on the request and matched in onSuccess to pick out its reply.
     */
    private static final int BOOKHISTORY_REQUEST = 0;
    @Bind(R.id.tv_time_start)
    TextView tv_time_start;
    @Bind(R.id.tv_time_end)
    TextView tv_time_end;
    @Bind(R.id.tv_total_income)
    TextView mTvTotalIncome;
    @Bind(R.id.tv_total_incomeout)
    TextView mTvTotalIncomeout;
    @Bind(R.id.tv_month)
    TextView tv_month;
    @Bind(R.id.tv_year)
    TextView tv_year;
    /**
     * One request object is reused by setTime, onReload and loadMore, so the chosen date range
     * carries over to every page.
     */
    private TradeDealListRequest mTradeDealListRequest = new TradeDealListRequest();
    @Bind(R.id.empty_modelview)
    EmptyModelView mEmptyModelview;
    private BookHistoryListAdapter bookHistoryListAdapter;
    private int page = 1;
    @Bind(R.id.navigation_view)
    NavigationView navigationView;
    private ArrayList<TypeBean> mList = new ArrayList<>();
    /**
     * Set once views exist and cleared after the first load, so lazyLoad loads at most once per
     * onActivityCreated.
     */
    private boolean isPrepared ;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_trade_history, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        navigationView.setVisibility(View.GONE);
        // arrayList comes from the base fragment and is shared with the adapter; onSuccess reads
        // it to size the click flags.
        bookHistoryListAdapter = new BookHistoryListAdapter(getActivity(), arrayList);
        bindRefreshAdapter((RefreshListView) getView().findViewById(R.id.refresh_lv), bookHistoryListAdapter);
        // Only the pull-down gesture from the top of the list is enabled.
        getRefreshListView().setMode(RefreshBase.Mode.PULL_FROM_START);
        mTradeDealListRequest.setRequestType(BOOKHISTORY_REQUEST);
        mEmptyModelview.setNoData("暂无定购历史",R.drawable.me_details_img_order_none);
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so adding 1 gives the 1-based month number that setTime
        // expects.
        setTime(cal,cal.get(Calendar.YEAR),cal.get(Calendar.MONTH)+1);
        mList.clear();
        mList.add(new TypeBean(0,"当月"));
        mList.add(new TypeBean(1,"上月"));
        tv_month.setText("当月");
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Both flags are required; a call made before the views exist or while the fragment is
        // hidden does nothing.
        if (isPrepared && isVisible) {
            onReload();
            isPrepared = false;
        }
    }

    /**
     * Turns a year and a 1-based month into first/last-day strings. For March, startmonth 3 sets
     * Calendar's 0-based month to April, day 1. Stepping back a day gives March 31, and resetting
     * to day 1 gives March 1. December (12) rolls over to January of the next year under the
     * lenient calendar and still yields Dec 31 and Dec 1.
     */
    private void setTime(Calendar cal,int startyear,int startmonth) {

                SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
                cal.set(Calendar.YEAR,startyear);
                cal.set(Calendar.MONTH, startmonth);
                cal.set(Calendar.DAY_OF_MONTH, 1);//设置为1号,当前日期既为本月第一天
                // Moving back one day crosses into the target month, giving its last day whatever
                // its length.
                cal.add(Calendar.DAY_OF_MONTH, -1);
                Date lastDate = cal.getTime();
                // The calendar now sits in the target month, so day 1 is its first day.
                cal.set(Calendar.DAY_OF_MONTH, 1);
                Date firstDate = cal.getTime();
        mTradeDealListRequest.setStartTime(sdf.format(firstDate));
        mTradeDealListRequest.setEndTime(sdf.format(lastDate));
    }


    /**
     * Formats the month before today as yyyy-MM; in January this gives the previous year's
     * December.
     */
    public static String getLastMonth(){
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -1);
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM");
        String lastMonth = dft.format(cal.getTime());
        return lastMonth;
    }
    /*从第一页开始加载*/
    @Override
    public void onReload() {
        // Resets paging and registers the listener; loadMore does not register one, so onReload
        // has to run before any load-more.
        page = 1;
        mTradeDealListRequest.setPage(page);
        mTradeDealListRequest.setOnResponseListener(this);
        mTradeDealListRequest.setLoadMore(false);
        mTradeDealListRequest.execute(false);
    }

    @Override
    public void loadMore() {
        // The page is advanced before the reply arrives; onFailure steps it back if that load
        // fails.
        page++;
        mTradeDealListRequest.setPage(page);
        mTradeDealListRequest.setLoadMore(true);
        mTradeDealListRequest.execute(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Flips the tapped row's expand flag; the flag list has one entry per row, built in
        // onSuccess.
        if (bookHistoryListAdapter.getClickList().get(position)) {
            bookHistoryListAdapter.getClickList().set(position, false);
        } else {
            bookHistoryListAdapter.getClickList().set(position, true);
        }
        bookHistoryListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The base handler runs first, and arrayList is read only after it.
        super.onSuccess(response);
        switch (response.getRequestType()) {
            case BOOKHISTORY_REQUEST:
                if (arrayList.size() == 0) {
                    mEmptyModelview.setVisibility(View.VISIBLE);
                } else {
                    mEmptyModelview.setVisibility(View.GONE);
                }
                // Rebuilt on every reply, load-more included, so all rows come back collapsed
                // after each page.
                ArrayList<Boolean> list = new ArrayList<Boolean>();
                for (int i = 0; i < arrayList.size(); i++) {
                    list.add(false);
                }
                bookHistoryListAdapter.setClickList(list);
                // The reply carries the integral value in its second extra slot and the deal
                // totals in the first.
                bookHistoryListAdapter.setIntegral((Integer) response.getExData2());
                OrderHistoryListInfo.OrderHistoryList.OrderTotal dealTotal = (OrderHistoryListInfo.OrderHistoryList.OrderTotal) response.getExData();
                // Appending an empty string turns the numeric total into text.
                mTvTotalIncomeout.setText(dealTotal.getTotalprofitLoss() + "");
                mTvTotalIncomeout.setTextColor(UIHelper.getRistDropColor(dealTotal.getTotalprofitLoss()));
                mTvTotalIncome.setText(String.valueOf(dealTotal.getCount()));
                break;

        }
    }

    @Override
    public void onFailure(BaseResponse response) {
        super.onFailure(response);
        if (response.isLoadMore()) {
            // Only a failed load-more rolls the page back; a failed reload leaves it at 1.
            page--;
        }
    }


    private OptionsPickerView pvOptions;

    private TextView top_1,top_2,top_3;
    private BaseEventPopup.onEventClickListener listener;


    /**
     * Only layout_time is wired to this method by the binder.
     */
    @OnClick(R.id.layout_time)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_time_end:
                PickViewUtil.alertTimerPicker(getActivity(), TimePickerView.Type.YEAR_MONTH,"yyyy-MM",new PickViewUtil.TimerPickerCallBack() {
                    @Override
                    public void onTimeSelect(String date) {
                        tv_time_end.setText(date);
                        mTradeDealListRequest.setEndTime(date);
                    }
                });
                break;
            case R.id.layout_time:
                PickViewUtil.alertBottomWheelOption(getContext(),mList, new PickViewUtil.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int postion) {
                        // Position 0 is the current month; any other position is treated as the
                        // previous month.
                        if(postion==0){
                            tv_month.setText("当月");
                            Calendar cal = Calendar.getInstance();
                            setTime(cal,cal.get(Calendar.YEAR),cal.get(Calendar.MONTH)+1);
                        }else{
                            tv_month.setText("上月");
                            // Splitting yyyy-MM gives the year and a 1-based month, the same form
                            // the current-month branch builds by adding 1.
                            String[] times = getLastMonth().split("-");
                            Calendar cal = Calendar.getInstance();
                            setTime(cal,Integer.parseInt(times[0]),Integer.parseInt(times[1]));
                        }
                        // Reloads from page 1 so the list holds only deals in the new range.
                        onReload();
                    }
                },mList.size() - 1);
                break;

        }
    }

}
