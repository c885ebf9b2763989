/*
 * Shows the user's red packet statistics for one year, with two tabs on the navigation bar,
 * received and sent. Each tab has its own request: the received request is sent with execute and
 * carries the year as a field, while the sent request goes out with executePost and a JSON body
 * holding startTime. onReload and loadMore choose the request by checking whether the left radio
 * button is checked, and both share pageon. Switching tabs or picking a year in the header reloads
 * from page 1. onSuccess fills the header's statistics for the checked tab, and tapping a row in
 * the received tab opens RedPackageDetailActivity for that packet.
 */
package com.eltetia.groupchat.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.chatgroup.GetChatGroupRedPackageInfo;
import com.eltetia.api.data.chatgroup.MyRedpackageTongjiGetListInfo;
import com.eltetia.api.data.chatgroup.MyRedpackageTongjiSendListInfo;
import com.eltetia.api.request.chatgroup.MyRedPackageTongjiGetRequest;
import com.eltetia.api.request.chatgroup.MyRedPackageTongjiSendRequest;
import com.eltetia.groupchat.ui.adapter.RedPackageTongjiListAdapter;
import com.eltetia.groupchat.ui.header.HeaderRedPackageTongjiView;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseTableActivity;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.refresh.RefreshListView;
import com.eltetia.widget.titlebar.NavigationView;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 红包统计
 */
public class RedPackageTongjiActivity extends STBaseTableActivity {

    @Bind(R.id.navigation_view)
    NavigationView navigationView;
    /**
     * Wraps the inherited arrayList, which both tabs' requests fill.
     */
    RedPackageTongjiListAdapter mRedPackageTongjiListAdapter;
    private static final int REQUEST_MYREDPACKAGE = 1;
    MyRedPackageTongjiGetRequest mMyRedPackageTongjiGetRequest = new MyRedPackageTongjiGetRequest();
    MyRedPackageTongjiSendRequest mMyRedPackageTongjiSendRequest = new MyRedPackageTongjiSendRequest();

    private HeaderRedPackageTongjiView mHeaderRedPackageView;

    /**
     * Page number shared by both tabs: onReload resets it to 1 and loadMore raises it before
     * sending.
     */
    int pageon = 1;
    /**
     * onCreate replaces this with the current calendar year before any request is sent.
     */
    String year="2019";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_redpackage_detail);
        ButterKnife.bind(this);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        // The back icon on the navigation bar closes the screen, because this screen hides the
        // detail bar that holds the other back button.
        navigationView.setIcon(R.drawable.me_login_icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Calendar cal = Calendar.getInstance();
        year = String.valueOf(cal.get(Calendar.YEAR));
        // The left button is received and the right button is sent; every branch below tests only
        // for the left button.
        navigationView.setRadioGroupText("收到的红包", "发出的红包");
        navigationView.setRadioGroupListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any tab change reloads page 1 of the newly checked tab with the current year.
                onReload();
            }
        });
        mRedPackageTongjiListAdapter = new RedPackageTongjiListAdapter(this, arrayList);
        bindRefreshAdapter((RefreshListView) findViewById(R.id.refresh_lv), mRedPackageTongjiListAdapter, true);
        mHeaderRedPackageView = new HeaderRedPackageTongjiView(this);
        mHeaderRedPackageView.setOnTimeClickListener(new HeaderRedPackageTongjiView.OnTimeClickListener() {
            @Override
            public void OnTimeClick(String time) {
                // The received request gets the new year here, while the sent request reads year
                // each time onReload or loadMore builds its body.
                year = time;
                mMyRedPackageTongjiGetRequest.setYear(year);
                onReload();
            }
        });
        getListView().addHeaderView(mHeaderRedPackageView);

        mMyRedPackageTongjiGetRequest.setOnResponseListener(this);
        mMyRedPackageTongjiGetRequest.setYear(year);

        mMyRedPackageTongjiSendRequest.setOnResponseListener(this);

        // If no radio button is checked yet, getCheckedRadioButtonId returns -1, which does not
        // match the left button's id, so the sent tab's request is made.
        onReload();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onReload() {
        pageon = 1;
        if (navigationView.getRadio_group().getCheckedRadioButtonId() == navigationView.getRadio_left().getId()) {
            mMyRedPackageTongjiGetRequest.setPageon(pageon);
            mMyRedPackageTongjiGetRequest.setLoadMore(false);
            mMyRedPackageTongjiGetRequest.execute(false);
        } else {
            mMyRedPackageTongjiSendRequest.setPageon(pageon);
            mMyRedPackageTongjiSendRequest.setLoadMore(false);
            // The year goes to the request both as a field and in the JSON body, which becomes
            // {"startTime": year}.
            mMyRedPackageTongjiSendRequest.setStartTime(year);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("startTime", year);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mMyRedPackageTongjiSendRequest.setBody(jsonObject.toString());

            mMyRedPackageTongjiSendRequest.executePost(false, true);
        }
    }

    @Override
    public void loadMore() {
        // Same branching as onReload, but the page moves forward, for example from 1 to 2, and the
        // load-more flag is true.
        pageon++;
        if (navigationView.getRadio_group().getCheckedRadioButtonId() == navigationView.getRadio_left().getId()) {
            mMyRedPackageTongjiGetRequest.setPageon(pageon);
            mMyRedPackageTongjiGetRequest.setLoadMore(true);
            mMyRedPackageTongjiGetRequest.execute(false);
        } else {
            mMyRedPackageTongjiSendRequest.setPageon(pageon);
            mMyRedPackageTongjiSendRequest.setLoadMore(true);
            mMyRedPackageTongjiSendRequest.setStartTime(year);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("startTime", year);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mMyRedPackageTongjiSendRequest.setBody(jsonObject.toString());

            mMyRedPackageTongjiSendRequest.executePost(false, true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only rows in the received tab open a detail screen; tapping a row in the sent tab does
        // nothing.
        if (navigationView.getRadio_group().getCheckedRadioButtonId() == navigationView.getRadio_left().getId()) {
            MyRedpackageTongjiGetListInfo.MyRedpackageTongji.Records mRecords = (MyRedpackageTongjiGetListInfo.MyRedpackageTongji.Records) tableAdapter.getItem(position);
            if (mRecords != null) {
                GetChatGroupRedPackageInfo getChatGroupRedPackageInfo = new GetChatGroupRedPackageInfo();
                // GetRedPackageInfo is a non-static inner class, so it needs an enclosing instance
                // to be created. Only redpacketNo is filled in, and that is the only field
                // RedPackageDetailActivity reads from it.
                GetChatGroupRedPackageInfo.GetRedPackageInfo getRedPackageInfo = new GetChatGroupRedPackageInfo().new GetRedPackageInfo();
                getChatGroupRedPackageInfo.setData(getRedPackageInfo);
                getRedPackageInfo.setRedpacketNo(mRecords.getRedpacketNo());
                UISkipUtils.startRedPackageDetailActivity(this, getChatGroupRedPackageInfo);
            }
        }

    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        // The extra data is cast to the type of whichever tab is checked when the response
        // arrives; data of the other tab's type is skipped.
        Object exData = response.getExData();
        boolean leftChecked = navigationView.getRadio_group().getCheckedRadioButtonId() == navigationView.getRadio_left().getId();
        // With the received tab checked, a late response from the sent request is dropped here,
        // for example after the tab is switched before that response arrives. A null extra passes
        // the test and is handed to the header.
        if (leftChecked && !(exData instanceof MyRedpackageTongjiSendListInfo.MyRedpackageTongjiSend)) {
            mHeaderRedPackageView.setMyRedpackageTongjiInfo((MyRedpackageTongjiGetListInfo.MyRedpackageTongji.Statistics) exData,year);
        } else if (!leftChecked && !(exData instanceof MyRedpackageTongjiGetListInfo.MyRedpackageTongji.Statistics)) {
            mHeaderRedPackageView.setMyRedpackageTongjiInfo((MyRedpackageTongjiSendListInfo.MyRedpackageTongjiSend) exData,year);
        }

    }

    @Override
    public void onFailure(BaseResponse response) {
        // Failures get only the base class handling, and the header keeps its previous statistics.
        super.onFailure(response);
    }


}
