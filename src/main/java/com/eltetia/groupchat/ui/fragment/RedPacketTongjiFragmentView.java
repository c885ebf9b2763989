/*
 * Shows one tab of red packet statistics as a pull-to-refresh list, filtered by year and packet
 * type. The position argument picks the backend: 0 uses the Get request with the year and type set
 * on it, and any other value posts a JSON body through the Send request. Tapping the time or type
 * label opens a wheel picker; a choice updates the label and the filter state, then reloads page
 * 1. Both requests report back to this fragment, whose onSuccess hands the statistics and the year
 * to the host activity's header, so the host must be a RedPacketTongjiActivity.
 */
package com.eltetia.groupchat.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.chatgroup.MyRedpackageTongjiGetListInfo;
import com.eltetia.api.data.chatgroup.MyRedpackageTongjiSendListInfo;
import com.eltetia.api.data.me.bean.TypeBean;
import com.eltetia.api.request.chatgroup.MyRedPackageTongjiGetRequest;
import com.eltetia.api.request.chatgroup.MyRedPackageTongjiSendRequest;
import com.eltetia.groupchat.ui.adapter.RedPackageTongjiListAdapter;
import com.eltetia.groupchat.ui.redpacket.RedPacketTongjiActivity;
import com.eltetia.kim.R;
import com.eltetia.ui.base.STBaseTableFragment;
import com.eltetia.utils.PickViewUtil;
import com.eltetia.utils.StringUtils;
import com.eltetia.widget.dragtop.AttachUtil;
import com.eltetia.widget.dragtop.event.EventBus;
import com.eltetia.widget.refresh.RefreshListView;
import com.eltetia.widget.refresh.base.RefreshBase;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class RedPacketTongjiFragmentView extends STBaseTableFragment {

    @Bind(R.id.refresh_lv)
    RefreshListView mRefreshLv;
    MyRedPackageTongjiGetRequest mMyRedPackageTongjiGetRequest = new MyRedPackageTongjiGetRequest();
    MyRedPackageTongjiSendRequest mMyRedPackageTongjiSendRequest = new MyRedPackageTongjiSendRequest();
    private String url = "";
    /**
     * Page number sent with each request; onReload resets it to 1, and loadMore increments it
     * before sending.
     */
    private int page = 1;
    private int position;
    private boolean isPrepared;
    /**
     * Overwritten with the current calendar year in onActivityCreated, before any request is sent.
     */
    String year = "2019";
    String type = "";
    /**
     * Starts as the name of the fourth type entry, so the type picker first opens on that entry.
     */
    String typename = "全部";
    TextView mTvTime, mTvType;
    private ArrayList<TypeBean> mList = new ArrayList<>();
    private ArrayList<TypeBean> mListType = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_redpacket_tongji, container, false);
        ButterKnife.bind(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The year picker offers just these five entries, in this order, and reports the choice by
        // index.
        mList.add(new TypeBean(0, "2016"));
        mList.add(new TypeBean(1, "2017"));
        mList.add(new TypeBean(2, "2018"));
        mList.add(new TypeBean(3, "2019"));
        mList.add(new TypeBean(4, "2020"));
        mListType.add(new TypeBean(0, "现金红包"));
        mListType.add(new TypeBean(1, "券红包"));
        mListType.add(new TypeBean(2, "积分红包"));
        mListType.add(new TypeBean(3, "全部"));
        // The list view is looked up directly in the inflated layout and paired with a statistics
        // adapter over the base class's arrayList.
        bindRefreshAdapter((RefreshListView) getView().findViewById(R.id.refresh_lv), new RedPackageTongjiListAdapter(getActivity(), arrayList), true);
        Calendar cal = Calendar.getInstance();
        year = String.valueOf(cal.get(Calendar.YEAR));

        mTvTime = (TextView) getView().findViewById(R.id.tv_time);
        mTvType = (TextView) getView().findViewById(R.id.tv_type);
        mTvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts at 0 and becomes the index of the current year, so the wheel opens on it.
                // A year that is not in the list leaves the first entry selected.
                int selectindex = 0;
                //当前状态
                for (int i = 0; i < mList.size(); i++) {
                    String temp = mList.get(i).getName();
                    if (year.equals(temp)) {
                        selectindex = i;
                        break;
                    }
                }
                PickViewUtil.alertBottomWheelOption(getContext(), mList, new PickViewUtil.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int postion) {
                        mTvTime.setText(mList.get(postion).getName());
                        year = mList.get(postion).getName();
                        // Only the Get request stores the year here; the Send path reads the year
                        // field again on each reload.
                        mMyRedPackageTongjiGetRequest.setYear(mList.get(postion).getName());
                        onReload();
                    }
                }, selectindex);
            }
        });
        mTvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectindex = 0;
                //当前状态
                for (int i = 0; i < mListType.size(); i++) {
                    String temp = mListType.get(i).getName();
                    if (typename.equals(temp)) {
                        selectindex = i;
                        break;
                    }
                }
                PickViewUtil.alertBottomWheelOption(getContext(), mListType, new PickViewUtil.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int postion) {
                        mTvType.setText(mListType.get(postion).getName());
                        typename = mListType.get(postion).getName();
                        // Positions 0 to 2 send type codes 0 to 2. Position 3 ('全部') sets an empty
                        // type, which means no type filter.
                        switch (postion) {
                            case 0:
                                type = "0";
                                break;
                            case 1:
                                type = "1";
                                break;
                            case 2:
                                type = "2";
                                break;
                            case 3:
                                type = "";
                                break;
                        }
                        onReload();
                    }
                }, selectindex);
            }
        });
        // Both requests call back into this fragment's onSuccess and onFailure.
        mMyRedPackageTongjiGetRequest.setOnResponseListener(this);
        mMyRedPackageTongjiGetRequest.setYear(year);
        mMyRedPackageTongjiSendRequest.setOnResponseListener(this);
        // Refresh is enabled only for pulling from the start of the list.
        getRefreshListView().setMode(RefreshBase.Mode.PULL_FROM_START);
        // Without arguments nothing is loaded here. A missing position key reads as 0, which
        // selects the Get path.
        if (getArguments() != null) {
            position = getArguments().getInt("position");
            isPrepared = true;
            lazyLoad();
        }
    }

    @Override
    protected void lazyLoad() {
        // Loads only while the inherited isVisible flag is set; otherwise it returns early and
        // isPrepared stays true.
        if (!isVisible) {
            return;
        }
        onReload();
        isPrepared = false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onReload() {
        page = 1;
        // A null year skips the request entirely, though page has already been reset.
        if (year != null) {
            if (position == 0) {
                mMyRedPackageTongjiGetRequest.setPageon(page);
                mMyRedPackageTongjiGetRequest.setLoadMore(false);
                // An empty type ("全部") clears the request's filter; the request then leaves it out.
                mMyRedPackageTongjiGetRequest.setType(type);
                mMyRedPackageTongjiGetRequest.execute(false);
            } else {
                mMyRedPackageTongjiSendRequest.setPageon(page);
                mMyRedPackageTongjiSendRequest.setLoadMore(false);
                mMyRedPackageTongjiSendRequest.setStartTime(year);
                // For year 2020 and type 1 the body holds startTime 2020 and type 1; with the
                // empty type, the type key is left out.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("startTime", year);
                    if (!StringUtils.isEmpty(type)) {
                        jsonObject.put("type", type);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mMyRedPackageTongjiSendRequest.setBody(jsonObject.toString());
                mMyRedPackageTongjiSendRequest.executePost(false, true);
            }
        }
    }

    @Override
    public void loadMore() {
        // Incremented before the request, so the first loadMore after a reload asks for page 2.
        page++;
        if (position == 0) {
            mMyRedPackageTongjiGetRequest.setPageon(page);
            mMyRedPackageTongjiGetRequest.setLoadMore(true);
            mMyRedPackageTongjiGetRequest.execute(false);
            if (!StringUtils.isEmpty(type)) {
                mMyRedPackageTongjiGetRequest.setType(type);
            }
        } else {
            // The Send path rebuilds the same body as onReload from the current year and type,
            // with only the new page and the load-more flag changed.
            mMyRedPackageTongjiSendRequest.setPageon(page);
            mMyRedPackageTongjiSendRequest.setLoadMore(true);
            mMyRedPackageTongjiSendRequest.setStartTime(year);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("startTime", year);
                if (!StringUtils.isEmpty(type)) {
                    jsonObject.put("type", type);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mMyRedPackageTongjiSendRequest.setBody(jsonObject.toString());
            mMyRedPackageTongjiSendRequest.executePost(false, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume, the result of AttachUtil.isAdapterViewAttach for the list view is posted
        // on the default EventBus.
        EventBus.getDefault().post(AttachUtil.isAdapterViewAttach(getListView()));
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
        super.onSuccess(response);
        // The data type in getExData depends on which request answered, so the cast follows
        // position: statistics from the Get request for 0, and the Send result otherwise. The
        // selected year is passed along with it.
        if (position == 0) {
            ((RedPacketTongjiActivity) getActivity()).getHeader().setMyRedpackageTongjiInfo((MyRedpackageTongjiGetListInfo.MyRedpackageTongji.Statistics) response.getExData(), year);
        } else {
            ((RedPacketTongjiActivity) getActivity()).getHeader().setMyRedpackageTongjiInfo((MyRedpackageTongjiSendListInfo.MyRedpackageTongjiSend) response.getExData(), year);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings for this fragment once its view is destroyed.
        ButterKnife.unbind(this);
    }
}
