/*
 * Builds the trading screen: a title bar with chat, recharge and invite actions, and a tab pager
 * with one page per currency taken from the shared socket rate map. If that map yields no usable
 * currencies, exchange rates are requested and the tabs are built again from onSuccess. The
 * recharge action first asks the server whether recharging is open, and the answer also comes back
 * through onSuccess, told apart by request type. A voucher popup appears one second after the
 * activity is created, and its content depends on login state. Between onCreateView and
 * onDestroyView the fragment is registered as a message receiver, so other code can switch the
 * selected tab.
 */
package com.eltetia.ui.newhome.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.home.ExchangeRateInfo;
import com.eltetia.api.data.news.NewsTabInfo;
import com.eltetia.api.data.trade.RechargeWithdrawInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.home.ExchangeRateRequest;
import com.eltetia.api.request.trade.IsRechargeTimeRequest;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.ui.base.STBaseFragment;
import com.eltetia.ui.itemadapter.trade.TradeViewPagerAdapter;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.Settings;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.popupdialog.BaseDoubleEventPopup;
import com.eltetia.widget.popupdialog.BaseEventPopup;
import com.eltetia.widget.popupdialog.PopupObject;
import com.eltetia.widget.popupdialog.dialog.PopupDialogImageGuideWidget;
import com.eltetia.widget.popupdialog.dialog.PopupDialogImageWidget;
import com.eltetia.widget.popupdialog.dialog.PopupDialogWidget;
import com.eltetia.widget.refresh.RefreshListView;
import com.eltetia.widget.refresh.footer.RefreshFooterView;
import com.eltetia.widget.titlebar.NavigationView;
import com.eltetia.widget.viewpager.MPagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements MessageReceiver so a RECEIVE_TRADE_FRAGMENT message can pick a tab by index while the
 * view exists.
 */
public class TradeFragment extends STBaseFragment implements ReceiverUtils.MessageReceiver{
    /**
     * One request object is reused for every rate fetch, and its response comes back to onSuccess
     * under the EXCHANGERATE type.
     */
    private ExchangeRateRequest mExchangeRateRequest = new ExchangeRateRequest();
    private TradeViewPagerAdapter adapter;
    private List<NewsTabInfo> data = new ArrayList<>();

    private ViewPager mViewPager;
    private MPagerSlidingTabStrip tabStrip;
    private FragmentManager fragmentManager;
    private NavigationView navigationView;

    /**
     * Request-type tag, 3, that lets onSuccess tell the rate response apart from the recharge
     * check, which uses 32.
     */
    private final int EXCHANGERATE = 3;
    int positionSelect = 0;
    /**
     * Currencies shown as tabs; init clears and refills this list from the socket rate map each
     * time it runs.
     */
    private List<ExchangeRateInfo.ExchangeRatData> dataRate = new ArrayList<>();

    private ListView acutoListView;
    protected BaseAdapter tableAdapter;
    protected ArrayList<Object> arrayList = new ArrayList<>();
    private RefreshListView listView;
    private RefreshFooterView refreshFooterView;
    private boolean enableLoadMore = false;

    public static final int REQUEST_TYPE_RECHARGE = 32;//充值

    @Override
    public void onDestroyView() {
        // Undoes the registration made in onCreateView, so onMessage is not called for a fragment
        // whose pager view has been destroyed.
        ReceiverUtils.removeReceiver(this);
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trade,container,false);
        // From here until onDestroyView, onMessage may run; it relies on mViewPager, which is
        // assigned further down in this same method.
        ReceiverUtils.addReceiver(this);
        navigationView = (NavigationView) view.findViewById(R.id.navigation_view);
        // Both this left button and the first home option open the chat screen.
        navigationView.setClickLeft("客服", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UISkipUtils.startChat(getContext());
            }
        });
        navigationView.getBtnLeft().setTextColor(getResourcesColor(R.color.white));
        navigationView.setTitleBar("下单");
        navigationView.setTitleBarColor(R.color.white);
        navigationView.setBackground(R.color.zfeg_title_bar);
        navigationView.showHomeOption(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UISkipUtils.startChat(getContext());
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recharge is not opened directly; checkRecharge asks the server first, and
                // onSuccess decides what to show.
                checkRecharge();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UISkipUtils.startInviteFriendsActivity(getActivity());
            }
        });
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        tabStrip = (MPagerSlidingTabStrip) view.findViewById(R.id.tabStrip);
        // Stored from the activity, while the pager adapter in init is given the child fragment
        // manager instead.
        fragmentManager = getActivity().getSupportFragmentManager();
        return view;
    }

    /**
     * Sends the recharge-time check tagged REQUEST_TYPE_RECHARGE, with this fragment as listener,
     * so the reply lands in the matching onSuccess case.
     */
    private void checkRecharge() {
        // 判断充值时间
        IsRechargeTimeRequest isRechargeTimeRequest = new IsRechargeTimeRequest();
        isRechargeTimeRequest.setRequestType(REQUEST_TYPE_RECHARGE);
        isRechargeTimeRequest.setOnResponseListener(this);
        isRechargeTimeRequest.execute(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs before the popups and before super, and needs tabStrip and mViewPager, which
        // onCreateView has already set.
        init();

        if(Settings.getLoginFlag()){
          // When the stored flag is true, a logged-in user gets the "use voucher" image; clicking
          // it opens the guide popup and then closes itself.
          boolean isFirstReg =  Settings.getBoolean("fisrtregiest");

            if (isFirstReg){
                final PopupDialogImageWidget popupDialogImageWidget = new PopupDialogImageWidget(getActivity(),getResources().getDrawable(R.drawable.home_voucher_img_use));
                popupDialogImageWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                    @Override
                    public void onEventClick(PopupObject obj) {
                        final PopupDialogImageGuideWidget popupDialogImageGuideWidget = new PopupDialogImageGuideWidget(getActivity());
                        popupDialogImageGuideWidget.showPopupWindow();
                        popupDialogImageWidget.dismiss();
                    }
                });
                popupDialogImageWidget.setOnDoubleEventClickListener(new BaseDoubleEventPopup.OnDoubleEventClickListener() {
                    @Override
                    public void onDoubleEventClick(PopupObject obj) {
                        popupDialogImageWidget.dismiss();
                    }
                });
                // Posting on the pager runs the show call on the main thread 1000 ms later, after
                // the fragment's layout is in place.
                mViewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        popupDialogImageWidget.showPopupWindow();
                    }
                },1000);
            }
        }else{
            // A logged-out user gets the "get voucher" image, and its main click closes the popup
            // and opens login.
            final PopupDialogImageWidget popupDialogImageWidget = new PopupDialogImageWidget(getActivity(),getResources().getDrawable(R.drawable.home_voucher_img_get));
            popupDialogImageWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                @Override
                public void onEventClick(PopupObject obj) {
                      popupDialogImageWidget.dismiss();
                    UISkipUtils.startLoginActivity(getActivityContext());
                }
            });
            popupDialogImageWidget.setOnDoubleEventClickListener(new BaseDoubleEventPopup.OnDoubleEventClickListener() {
                @Override
                public void onDoubleEventClick(PopupObject obj) {
                    popupDialogImageWidget.dismiss();
                }
            });
            mViewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    popupDialogImageWidget.showPopupWindow();
                }
            },1000);
        }

        super.onActivityCreated(savedInstanceState);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * Filters the rate map into dataRate. If nothing is left it requests rates and waits;
     * otherwise it sets up the tab strip and, only once per pager, the adapter.
     */
    private void init(){
        dataRate.clear();
        for (Map.Entry<String, ExchangeRateInfo.ExchangeRatData> entry: QuoteSocketServices.rateMap.entrySet()){

            // Skips AUD and NZD; each remaining entry must have a non-null abbreviation, or equals
            // throws.
            if (!entry.getValue().getAbbreviate().equals("AUD") && !entry.getValue().getAbbreviate().equals("NZD")){
                dataRate.add(entry.getValue());
            }

        }

        // Empty covers both an empty map and one with only AUD and NZD; either way the request
        // goes out, and init runs again on a status-1 reply.
        if (dataRate.size() == 0) {
            mExchangeRateRequest.setRequestType(EXCHANGERATE);
            mExchangeRateRequest.setOnResponseListener(this);
            mExchangeRateRequest.execute(false);

        }else{
            // Example: six currencies give size 6 > 5, so the tabs are not stretched; five or
            // fewer are stretched to fill the strip's width.
            if (dataRate.size()>5){
                tabStrip.setShouldExpand(false);
            }else{
                tabStrip.setShouldExpand(true);
            }

            // Guards repeated init calls so the adapter is not replaced and no extra page-change
            // listener is added once the pager has one.
            if (adapter == null || mViewPager.getAdapter() == null){
                adapter = new TradeViewPagerAdapter(getChildFragmentManager(),dataRate);
                mViewPager.setAdapter(adapter);
                tabStrip.setViewPager(mViewPager);


                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }

            mViewPager.setOffscreenPageLimit(data.size());
        }
    }

    private void onReload() {
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);

        // Routes each reply by the type set on its request: 3 for rates, 32 for the recharge
        // check.
        switch (response.getRequestType()){
            case EXCHANGERATE:{
                // Only status 1 rebuilds the tabs; any other status leaves the screen without
                // pages until init is called again.
                if (response.getStatus() == 1){
                    init();
                }
                break;
            }
            // 获取充值时间
            case REQUEST_TYPE_RECHARGE: {
                RechargeWithdrawInfo rechargeWithdrawInfo = (RechargeWithdrawInfo) response.getData();
                // A true value means recharging is allowed right now.
                if (rechargeWithdrawInfo.getData()) {
                    // RECHARGE_URL is a format pattern; the current access token is put into it
                    // using the default locale.
                    String rechargeUrl = String.format(Locale.getDefault(), HttpPathManager.RECHARGE_URL, Settings.getAccesstoken());
                    UISkipUtils.startRechargeWebUrlActivity(getActivityContext(), getString(R.string.recharge), rechargeUrl);
                } else {
                    // Passing a null listener makes the dialog use a listener that does nothing.
                    showDisallowDialog(getString(R.string.dialog_titlerecharge_time), null);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Shows a single-button message dialog with the cancel option hidden, and swaps a null
     * listener for one that does nothing.
     */
    private void showDisallowDialog(String message, BaseEventPopup.onEventClickListener listener){
        PopupDialogWidget popupDialogWidget = new PopupDialogWidget(getActivity());
        popupDialogWidget.setHiddenCancel(true);
        popupDialogWidget.setTitleCancel(true);
        popupDialogWidget.setMessage(message);
        if (listener == null){
            popupDialogWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                @Override
                public void onEventClick(PopupObject obj) {

                }
            });
        }else{
            popupDialogWidget.setOnEventClickListener(listener);
        }
        popupDialogWidget.showPopupWindow();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(Settings.getLoginFlag()){

        }

        if (getUserVisibleHint()) {
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onFailure(BaseResponse response) {
        super.onFailure(response);
        if(response.getRequestType() == 0){
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only RECEIVE_TRADE_FRAGMENT is acted on; a missing "index" key reads as 0 from the Bundle,
     * which selects the first tab.
     */
    @Override
    public void onMessage(int receiverType, Bundle bundle) {
        if (ReceiverUtils.RECEIVE_TRADE_FRAGMENT == receiverType) {
            mViewPager.setCurrentItem(bundle.getInt("index"));
        }
    }
}
