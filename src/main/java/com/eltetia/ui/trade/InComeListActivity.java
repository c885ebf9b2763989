/*
 * Shows a paged, pull-to-refresh list of income records for one month with two money totals, and
 * lets the user switch between the current and the previous month. One TradeComeinListRequest
 * holds the query state of date, type, page and load-more flag. onCreate sets the current month,
 * the picker callback rewrites the date, and onReload or loadMore set the page before each
 * execute. Results come back through onSuccess and onFailure. There the base class's shared
 * arrayList decides whether the empty view shows, and the totals are read from the response.
 */
package com.eltetia.ui.trade;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.me.bean.TypeBean;
import com.eltetia.api.data.trade.CominListInfo;
import com.eltetia.api.request.trade.TradeComeinListRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseTableActivity;
import com.eltetia.ui.itemadapter.trade.InComeListAdapter;
import com.eltetia.utils.PickViewUtil;
import com.eltetia.utils.UIHelper;
import com.eltetia.widget.empty.EmptyModelView;
import com.eltetia.widget.popupdialog.BaseEventPopup;
import com.eltetia.widget.refresh.RefreshListView;
import com.eltetia.widget.refresh.base.RefreshBase;
import com.eltetia.widget.titlebar.NavigationView;
import com.lvfq.pickerview.OptionsPickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class InComeListActivity extends STBaseTableActivity implements View.OnClickListener {

	@Bind(R.id.tv_time_start)
	TextView tv_time_start;
	@Bind(R.id.tv_time_end)
	TextView tv_time_end;
	@Bind(R.id.tv_total_income)
	TextView mTvTotalIncome;
	@Bind(R.id.tv_total_incomeout)
	TextView mTvTotalIncomeout;
	@Bind(R.id.empty_modelview)
	EmptyModelView mEmptyModelview;
	@Bind(R.id.AppWidget)
	LinearLayout mAppWidget;
	@Bind(R.id.tv_month)
	TextView tv_month;
	@Bind(R.id.tv_year)
	TextView tv_year;

	private BaseEventPopup.onEventClickListener listener;
	private String mYearMonth;
	private OptionsPickerView pvOptions;
	private NavigationView navigationView;
	private EmptyModelView empty_modelview;
	private TextView top_1,top_2,top_3;
	/**
	 * The same request object serves every query, so a date or type set earlier stays in effect
	 * for later page loads.
	 */
	private TradeComeinListRequest request = new TradeComeinListRequest();
	/**
	 * Last page number sent: reset to 1 on reload, advanced by loadMore and stepped back when a
	 * load-more fails.
	 */
	private int page = 1;
	/**
	 * Picker choices: index 0 is the current month and index 1 the previous month, matching the
	 * branches in the layout_time callback.
	 */
	private ArrayList<TypeBean> mList=new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trade_comein);
		ButterKnife.bind(this);
		navigationView= (NavigationView) findViewById(R.id.navigation_view);
		navigationView.setTitleBar(R.string.trade_comein_record);
		navigationView.setIcon(R.drawable.me_login_icon_back_black, new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The adapter gets the base class's arrayList, the same list onSuccess checks for
		// emptiness.
		bindRefreshAdapter((RefreshListView) findViewById(R.id.refresh_lv), new InComeListAdapter(this, arrayList));
		getRefreshListView().setMode(RefreshBase.Mode.PULL_FROM_START);
		// Registering this activity routes each response of the request to onSuccess or onFailure
		// below.
		request.setOnResponseListener(this);
		// Month is zero-based in Calendar, hence +1, and is not padded: a MONTH value of 2 gives a
		// "-3" suffix. setTime below replaces this with the padded form.
		String currentYM=Calendar.getInstance().get(Calendar.YEAR)+"-"+(Calendar.getInstance().get(Calendar.MONTH)+1);
		request.setDate(currentYM);
        request.setType(0);
        tv_month.setText((Calendar.getInstance().get(Calendar.MONTH)+1)+"月");
		Calendar cal = Calendar.getInstance();
		setTime(cal, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
		mList.add(new TypeBean(0,"当月"));
		mList.add(new TypeBean(1,"上月"));
		// Overwrites the numeric month label set above so the label matches the first picker
		// entry.
		tv_month.setText("当月");
		startRefreshState();
	}

	/**
	 * Moves cal to the given year and zero-based month and stores it as "yyyy-MM": a month of 2
	 * becomes "03" after the year.
	 */
	private void setTime(Calendar cal, int startyear, int startmonth) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		cal.set(Calendar.YEAR, startyear);
		cal.set(Calendar.MONTH, startmonth);
		Date firstDate = cal.getTime();
		request.setDate(sdf.format(firstDate));
	}
	/**
	 * Together with the call in onCreate, a refresh is started twice on first launch and again
	 * each time the screen returns to the foreground.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		startRefreshState();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onReload() {
		// Starts over at page 1 and clears the load-more flag, which onFailure later reads back
		// through response.isLoadMore().
		page = 1;
		request.setPage(page);
		request.setLoadMore(false);
		request.execute(false);
	}

	@Override
	public void loadMore() {
		// The page is advanced before sending. If this load fails, onFailure steps it back: page 3
		// failing returns page to 2, so the next loadMore asks for 3 again.
		page++;
		request.setPage(page);
		request.setLoadMore(true);
		request.execute(false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onSuccess(BaseResponse response) {
		super.onSuccess(response);
		// Checked after super.onSuccess, so the empty view reflects the list as the base call left
		// it for this response.
		if(arrayList.size()==0){
			mEmptyModelview.setNoData(R.string.no_income_data, R.drawable.me_payments_img_voucher_none);
			mEmptyModelview.setVisibility(View.VISIBLE);
		}else {
			mEmptyModelview.setVisibility(View.GONE);
		}
		// The cast expects the response data to be a CominListInfo. Each total is parsed with
		// Double.parseDouble to choose its colour, which throws NumberFormatException for
		// non-numeric text.
		CominListInfo cominListInfo=(CominListInfo) response.getExData();
		// moneyIn goes to the view bound from tv_total_incomeout and moneyOut to tv_total_income.
		// Each view's colour comes from UIHelper.getRistDropColor of its own value.
		mTvTotalIncomeout.setText(""+cominListInfo.getData().getMoneyIn());
		mTvTotalIncomeout.setTextColor(UIHelper.getRistDropColor(Double.parseDouble(cominListInfo.getData().getMoneyIn())));
		mTvTotalIncome.setText(""+cominListInfo.getData().getMoneyOut());
		mTvTotalIncome.setTextColor(UIHelper.getRistDropColor(Double.parseDouble(cominListInfo.getData().getMoneyOut())));

	}

	@Override
	public void onFailure(BaseResponse response) {
		super.onFailure(response);
		// Only a load-more is undone here. A failed reload leaves page at 1.
		if (response.isLoadMore()) {
			page--;
		}
		// The no-network state is shown on every failure, even when rows from earlier loads are
		// still in the list.
		mEmptyModelview.setNoData(R.string.no_network,R.drawable.icon_netword_none);
		mEmptyModelview.setVisibility(View.VISIBLE);
	}



	@Override
	@OnClick(R.id.layout_time)
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_time_end:
				PickViewUtil.alertBottomWheelOption(this,mList, new PickViewUtil.OnWheelViewClick() {
					@Override
					public void onClick(View view, int postion) {
						tv_time_end.setText(mList.get(postion).getName());
						switch (postion) {
							case 0:request.setType(0);
								break;
							case 1:request.setType(1);
								break;
							case 2:request.setType(2);
								break;
						}
						request.execute(false);
					}
				},mList.size()-1);
				break;
			// Position 0 restores the current month through setTime. Any other position takes
			// BookHistoryListActivity.getLastMonth(), splits it on "-" and parses both parts, so a
			// month part "03" is sent as "3". mList.size()-1 is passed as the picker's last
			// argument.
			case R.id.layout_time:
				PickViewUtil.alertBottomWheelOption(this,mList, new PickViewUtil.OnWheelViewClick() {
					@Override
					public void onClick(View view, int postion) {
						if(postion==0){
							tv_month.setText("当月");
							Calendar cal = Calendar.getInstance();
							setTime(cal, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
						}else{
							tv_month.setText("上月");
                            String times = BookHistoryListActivity.getLastMonth();
							String time[]=times.split("-");
							Calendar cal = Calendar.getInstance();
                            request.setDate(Integer.parseInt(time[0]) + "-" + Integer.parseInt(time[1]));
						}
						// Refreshing after the date changes reloads the list and totals for the
						// chosen month.
						startRefreshState();
					}
				},mList.size()-1);
				break;
		}
	}


}
