/*
 * Shows one unpaged ranking that is fetched once, when the fragment's activity is created. The
 * DailyRankRequest asks for the cashProfitsProfitability column. onSuccess replaces mList, which
 * the adapter holds, and refreshes it. When the host is ProfitRankActivity, each success also
 * passes it today's date from TimeUtils.getYMD through callBackForDailyRankRequest.
 */
package com.eltetia.ui.newhome.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.home.DailyRankInfo;
import com.eltetia.api.request.home.DailyRankRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.STBaseFragment;
import com.eltetia.ui.itemadapter.home.ProfitRankRateAdapter;
import com.eltetia.ui.newhome.ProfitRankActivity;
import com.eltetia.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 盈利比例排行（当日）
 */
public class ProfitRateFragment extends STBaseFragment {

    private DailyRankRequest mDailyRankRequest = new DailyRankRequest();
    private List<DailyRankInfo.Profit.Profitabilities> mList = new ArrayList<>();
    /**
     * Created in onActivityCreated; onSuccess uses it, so the request is sent only after it
     * exists.
     */
    private ProfitRankRateAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hot_view, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAdapter = new ProfitRankRateAdapter(getActivity(), mList);
        ((ListView) getView().findViewById(R.id.lv)).setAdapter(mAdapter);
        mDailyRankRequest.setColumn("cashProfitsProfitability");
        mDailyRankRequest.setOnResponseListener(this);
        mDailyRankRequest.execute(false);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        DailyRankInfo info = (DailyRankInfo) response.getData();
        // Cleared before the null checks, so a response without rankings empties the list instead
        // of leaving the old ones.
        mList.clear();
        if (info != null && info.getData() != null && info.getData().getProfitabilities() != null) {
            mList.addAll(info.getData().getProfitabilities());
        }
        mAdapter.notifyDataSetChanged();
        // Any other host gets no callback, so the fragment can also be placed elsewhere.
        if (getActivity() instanceof ProfitRankActivity) {
            ((ProfitRankActivity) getActivity()).callBackForDailyRankRequest(TimeUtils.getYMD());
        }
    }
}
