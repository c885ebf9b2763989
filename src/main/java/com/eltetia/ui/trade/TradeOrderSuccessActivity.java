/*
 * Shows a trade-success detail page inside a RefreshScrollView whose scroll bars are hidden, and
 * offers two exits. onCreate sets up the scroll container, the back icon and the title, then looks
 * up the detail views and hooks both buttons to onClick. btn_finish simply closes the page.
 * btn_hold opens the holdings list first and then closes, so going back from that list does not
 * return here.
 */
package com.eltetia.ui.trade;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseActivity;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.refresh.RefreshScrollView;

/**
 * 交易成功详情页
 */
public class TradeOrderSuccessActivity extends STBaseActivity implements View.OnClickListener{
	
	private TextView tv_order_no, tv_time, tv_chanpin, tv_rucangjia, tv_zhifujine, tv_zhifuleixing, 
	                 tv_shouxufei, tv_zhiying, tv_zhishun;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.include_activity_refresh_scroll);
		// The detail layout id is passed in here, and initView looks up views expected to come
		// from that layout, so initView must run after this call.
		notRefreshFlag(R.id.refresh_scroll, R.layout.activity_tradesuccess_detail);
		RefreshScrollView refreshSV = (RefreshScrollView)findViewById(R.id.refresh_scroll);
		refreshSV.getRefreshableView().setVerticalScrollBarEnabled(false);
		refreshSV.getRefreshableView().setHorizontalScrollBarEnabled(false);
		navigationView.setTitleBar(R.string.trade_title_dosuccess);
		navigationView.setIcon(R.drawable.icon_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		initView();
		initData();
	}

	private void initView() {
		tv_order_no = (TextView)findViewById(R.id.tv_order_no);
		tv_time = (TextView)findViewById(R.id.tv_time);
		tv_chanpin = (TextView)findViewById(R.id.tv_chanpin);
		tv_rucangjia = (TextView)findViewById(R.id.tv_rucangjia);
		tv_zhifujine = (TextView)findViewById(R.id.tv_zhifujine);
		tv_zhifuleixing = (TextView)findViewById(R.id.tv_zhifuleixing);
		tv_shouxufei = (TextView)findViewById(R.id.tv_shouxufei);
		tv_zhiying = (TextView)findViewById(R.id.tv_zhiying);
		tv_zhishun = (TextView)findViewById(R.id.tv_zhishun);
		
		findViewById(R.id.btn_finish).setOnClickListener(this);
		findViewById(R.id.btn_hold).setOnClickListener(this);
	}

	private void initData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_finish:
			finish();
			break;
		case R.id.btn_hold:
			UISkipUtils.startHolderListActivity(this);
			finish();
			break;

		default:
			break;
		}
	}
}
