/*
 * Home screen fragment that inflates a layout holding a header view, a second content view and a
 * pull-to-refresh container, then requests the latest announcement once the activity exists.
 * Responses to the announcement request and the recharge-time request both arrive in onSuccess,
 * which tells them apart by the request type set before execute. Pull to refresh asks both child
 * views to reload and hides the spinner after a fixed delay. The header's new-user task is
 * requested on every resume and whenever the fragment becomes visible with its view bound.
 */
package com.eltetia.ui.newhome;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.home.CMSListInfo;
import com.eltetia.api.data.trade.RechargeWithdrawInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.home.AnnouncementHistoryRequest;
import com.eltetia.api.request.trade.IsRechargeTimeRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.STBaseFragment;
import com.eltetia.ui.home.header.HeaderHomeView;
import com.eltetia.ui.home.header.HomeGJZXView;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.Settings;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.dialog.NoticeDialog;
import com.eltetia.widget.popupdialog.BaseEventPopup;
import com.eltetia.widget.popupdialog.PopupObject;
import com.eltetia.widget.popupdialog.dialog.PopupDialogWidget;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class HomeNewFragment extends STBaseFragment implements
        ViewPager.OnPageChangeListener, ReceiverUtils.MessageReceiver {


    public static final String MESSAGE_TO_INTENT_EXTRA = "message_to";


    // 发送预售消息
    public static final int MESSAGE_TO_PRE_SALES = 1;

    /**
     * The request type tags are distinct bits (32 and 64), and onSuccess matches them by value in
     * its switch.
     */
    public static final int REQUEST_TYPE_RECHARGE = 1 << 5;

    public static final int REQUEST_TYPE_NOTICE = 1 << 6;

    @Bind(R.id.headerhomeview)
    HeaderHomeView mHeaderHomeView;

    @Bind(R.id.gjzxView)
    HomeGJZXView mHomeGJZXView;

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Only the first onResume clears this flag; later resumes test the visibility hint instead.
     */
    boolean mFirstResume = true;

    /**
     * Executed once in onActivityCreated; its response is routed back by the REQUEST_TYPE_NOTICE
     * tag.
     */
    private AnnouncementHistoryRequest mNoticeRequest = new AnnouncementHistoryRequest();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment machinery,
        // not by this inflate call.
        View view = inflater.inflate(R.layout.fragment_homescrollview_view, container, false);
        // The @Bind fields are null until this call fills them through the generated binder.
        ButterKnife.bind(this, view);


        return view;
    }

    /**
     * Returns null if called before onCreateView has bound the views.
     */
    public HeaderHomeView getHeaderView() {
        return mHeaderHomeView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The type must be set before execute so onSuccess can pick the notice branch for this
        // response.
        mNoticeRequest.setRequestType(REQUEST_TYPE_NOTICE);
        mNoticeRequest.setOnResponseListener(HomeNewFragment.this);
        mNoticeRequest.execute();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHeaderHomeView.reInitRequest();
                mHomeGJZXView.onReload();
                // The spinner is stopped after 1000 ms whether or not the two reloads have
                // finished.
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 1000);
            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        if (isVisibleToUser) {
            // This hint can arrive before onCreateView, when the header field is still null, hence
            // the check.
            if (mHeaderHomeView != null)
                mHeaderHomeView.getNewUserTask();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * A true response opens the recharge web page, and a false one shows the disallow dialog, both
     * in onSuccess.
     */
    private void checkRecharge() {
        IsRechargeTimeRequest isRechargeTimeRequest = new IsRechargeTimeRequest();
        isRechargeTimeRequest.setRequestType(REQUEST_TYPE_RECHARGE);
        isRechargeTimeRequest.setOnResponseListener(HomeNewFragment.this);
        isRechargeTimeRequest.execute(true);
    }

    public String getCustomerServiceQQ() {
        String[] customerServiceQQArray = getResources().getStringArray(R.array.customer_service_qq);
        Random random = new Random();// 默认构造方法
        // nextInt(length) yields 0 to length-1, so with 3 entries the index is 0, 1 or 2; an empty
        // array makes nextInt throw.
        int customerServiceQQIndex = random.nextInt(customerServiceQQArray.length);
        String customerServiceQQ  = String.format(HttpPathManager.TEN_QQ,
                customerServiceQQArray[customerServiceQQIndex]);
        return customerServiceQQ;
    }

    /**
     * The page change callbacks perform no action in this fragment.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mFirstResume) {
            mFirstResume = false;
        } else if (getUserVisibleHint()) {

        }
        // Runs on every resume, the first one included, independent of the flag above.
        mHeaderHomeView.getNewUserTask();

    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The base class handles the response first, and then the request type chooses the branch.
        super.onSuccess(response);

        switch (response.getRequestType()) {
            case REQUEST_TYPE_RECHARGE:
                RechargeWithdrawInfo rechargeWithdrawInfo = (RechargeWithdrawInfo) response.getData();
                // The boolean in the response decides the branch: true formats the access token
                // into the recharge URL and opens it, false shows the recharge-time dialog.
                if (rechargeWithdrawInfo.getData()) {

                    String rechargeUrl = String.format(Locale.getDefault(), HttpPathManager.RECHARGE_URL,
                            Settings.getAccesstoken());
                    UISkipUtils.startRechargeWebUrlActivity(getActivityContext(),
                            getString(R.string.recharge), rechargeUrl);
                } else {
                    showDisallowDialog(getString(R.string.dialog_titlerecharge_time), null);
                }

                break;
            case REQUEST_TYPE_NOTICE:
                TableList tabList = (TableList) response.getData();

                // Only the first item of the returned list is considered for display.
                ArrayList<Object> items = tabList.getArrayList();
                if (items != null && items.size() > 0) {
                    CMSListInfo.CMS.CMSInfo item = (CMSListInfo.CMS.CMSInfo) items.get(0);
                        // Ignored ids are kept as one comma-separated string; with "12,40" and a
                        // first item whose publishId is 40, the method returns and no dialog is
                        // shown.
                        String[] arrUnNoticeIgnoreId = Settings.getNoticeIgnoreIds().split(",");
                        for (int i = 0; i < arrUnNoticeIgnoreId.length; i++) {
                            if (arrUnNoticeIgnoreId[i].equals(String.valueOf(item.getPublishId())) ) {
                                return;
                            }
                        }
                    // A notice missing either its title or its summary is skipped without a
                    // dialog.
                    if (!StringUtils.isEmpty(item.getTitle()) && !StringUtils.isEmpty(item.getSummary())) {
                        NoticeDialog noticeDialog = new NoticeDialog(getActivity());
                        noticeDialog.setItem(item);
                        noticeDialog.show();
                    }

                }
                break;
        }


    }

    /**
     * The dialog is shown without its cancel button; a null listener is replaced by one that
     * ignores clicks, so the widget always has a listener.
     */
    private void showDisallowDialog(String text, BaseEventPopup.onEventClickListener onEventClickListener) {
        PopupDialogWidget popupDialogWidget = new PopupDialogWidget(getActivity());
        popupDialogWidget.setHiddenCancel(true);
        popupDialogWidget.setTitleCancel(true);
        popupDialogWidget.setMessage(text);
        if (onEventClickListener == null) {
            popupDialogWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                @Override
                public void onEventClick(PopupObject obj) {
                }
            });
        } else {
            popupDialogWidget.setOnEventClickListener(onEventClickListener);
        }
        popupDialogWidget.showPopupWindow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMessage(int receiverType, Bundle bundle) {

    }
}
