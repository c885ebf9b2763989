/*
 * Shows a list of agent statistics for one time range, chosen by the tab position passed in the
 * arguments, along with a total income line and an empty-state view. onActivityCreated reads the
 * arguments, builds the request body once and registers for broadcast messages. The same request
 * is then sent from lazyLoad, onResume or the refresh started by a pay-refresh message. onSuccess
 * gives the adapter its maximum amount and lets the base class handle the response. For request
 * type 0 it then toggles the empty view and shows the total income.
 */
package com.eltetia.ui.agent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.agent.AgentTongjiListInfo;
import com.eltetia.api.request.agent.AgentTongjiListRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.STBaseTableFragment;
import com.eltetia.ui.itemadapter.agent.AgentTongjiListAdapter;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.StringUtils;
import com.eltetia.widget.dragtop.AttachUtil;
import com.eltetia.widget.dragtop.event.EventBus;
import com.eltetia.widget.empty.EmptyModelView;
import com.eltetia.widget.refresh.RefreshListView;

import org.json.JSONException;
import org.json.JSONObject;

public class TongjiFragmentView extends STBaseTableFragment implements ReceiverUtils.MessageReceiver{
    AgentTongjiListAdapter mAgentTongjiListAdapter;
    /**
     * One request object is reused for every load, and its body is set only in onActivityCreated,
     * so each reload sends the same timeType.
     */
    private AgentTongjiListRequest mAgentTongjiListRequest = new AgentTongjiListRequest();
    private String url = "";
    private String title = "";
    private int position;
    private int page = 1;

    @Bind(R.id.tv_total_incomeout)
    TextView mTvTotalIncomeout;
    @Bind(R.id.empty_modelview)
    EmptyModelView mEmptyModelview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_agent_tongji, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Set true in onActivityCreated and cleared only after lazyLoad has called onReload, so that
     * path loads at most once per onActivityCreated.
     */
    private boolean isPrepared;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // arrayList is inherited from the base table fragment, and onSuccess checks the same list
        // for emptiness.
        mAgentTongjiListAdapter = new AgentTongjiListAdapter(getActivity(), arrayList);
        bindRefreshAdapter((RefreshListView) getView().findViewById(R.id.refresh_lv), mAgentTongjiListAdapter, false);

        // Without arguments no receiver is registered, no body is set and nothing is loaded from
        // here.
        if (getArguments() != null) {
            JSONObject mJSONObject = new JSONObject();
            ReceiverUtils.addReceiver(this);
            url = getArguments().getString("url");
            title = getArguments().getString("title");
            position = getArguments().getInt("position");
            isPrepared = true;
            // timeType is the 1-based tab position
            try {
                mJSONObject.put("timeType", position + 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mAgentTongjiListRequest.setBody(mJSONObject.toString());
            lazyLoad();
        }
    }

    /**
     * 延迟加载
     */
    @Override
    protected void lazyLoad() {
        // isVisible is inherited; if the fragment is not visible yet, this returns before
        // isPrepared is cleared, so a later lazyLoad call can still load.
        if (!isPrepared || !isVisible) {
            return;
        } else {
            this.onReload();
        }
        isPrepared = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ReceiverUtils.removeReceiver(this);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

    }

    @Override
    public void onReload() {
        // The fragment itself receives the result in onSuccess or onFailure.
        mAgentTongjiListRequest.setOnResponseListener(this);
        mAgentTongjiListRequest.setLoadMore(false);
        mAgentTongjiListRequest.executePut(false, true);
    }

    @Override
    public void loadMore() {

    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().post(AttachUtil.isAdapterViewAttach(getListView()));

        // A visible fragment reloads on every resume, so the first load can run both through
        // lazyLoad and here.
        if (isVisible) {
            onReload();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onFailure(BaseResponse response) {
        super.onFailure(response);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The cast treats the response data as a TableList of AgentTongji entries. Any entry whose
        // sort value is 1 sets the adapter maximum, and if several match, the last one wins. This
        // runs before the base class handles the response.
        TableList mTableList = (TableList) response.getData();
        for (int i = 0; i < mTableList.getArrayList().size(); i++) {
            AgentTongjiListInfo.AgentTongjiList.AgentTongji agentTongji = (AgentTongjiListInfo.AgentTongjiList.AgentTongji) mTableList.getArrayList().get(i);
            if (agentTongji.getStatisticsRentalsort() == 1){
                mAgentTongjiListAdapter.setMaxMoney(agentTongji.getStatisticsRental());
            }
        }
        super.onSuccess(response);
        // Only request type 0 updates the empty view and the total, and arrayList is read after
        // super.onSuccess has run.
        switch (response.getRequestType()) {
            case 0:
                if (arrayList.size() == 0) {
                    mEmptyModelview.setVisibility(View.VISIBLE);
                } else {
                    mEmptyModelview.setVisibility(View.GONE);
                }
                AgentTongjiListInfo.AgentTongjiList mTmp = (AgentTongjiListInfo.AgentTongjiList) response.getExData();
                // The income is scaled by 0.01 before formatting, so 12345 is passed to
                // floattostring as 123.45.
                mTvTotalIncomeout.setText(""+ StringUtils.floattostring(mTmp.getIncome() * 0.01));
                break;
        }
    }

    @Override
    public void onMessage(int type, Bundle bundle) {
        // A pay-refresh broadcast starts the inherited refresh state, and other message types are
        // ignored.
        if (ReceiverUtils.RECEIVE_ORDER_PAY_REFRESH == type) {
            startRefreshState();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fields that were bound in onCreateView once the view is destroyed.
        ButterKnife.unbind(this);
    }
}
