package com.eltetia.ui.newhome.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.home.ExchangeRateInfo;
import com.eltetia.api.data.home.HotProductsInfo;
import com.eltetia.api.data.product.CategoriesListInfo;
import com.eltetia.api.data.trade.NesMessageListInfo;
import com.eltetia.api.data.trade.RechargeWithdrawInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.home.GetProductByRateRequest;
import com.eltetia.api.request.home.MessageListInfoRequest;
import com.eltetia.api.request.trade.IsRechargeTimeRequest;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.ui.base.STBaseTableFragment;
import com.eltetia.ui.itemadapter.home.HotProductListAdapter;
import com.eltetia.ui.newhome.header.PopupModelItemView;
import com.eltetia.utils.Settings;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.ToastHelper;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.empty.EmptyModelView;
import com.eltetia.widget.popupdialog.BaseEventPopup;
import com.eltetia.widget.popupdialog.BasePopup;
import com.eltetia.widget.popupdialog.PopupObject;
import com.eltetia.widget.popupdialog.dialog.PopupDialogWidget;
import com.eltetia.widget.refresh.RefreshListView;
import com.eltetia.widget.titlebar.NavigationView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

public class RetailFragment extends STBaseTableFragment implements View.OnClickListener {


    @Bind(R.id.navigation_view)
    NavigationView navigationView;


    private static final int REQUEST_TYPE_MESSAGE = 16;

    public static final int REQUEST_TYPE_RECHARGE = 32; // 是否可以充值提现

    @Bind(R.id.empty_modelview)
    EmptyModelView mEmptyModelview;

    @Bind(R.id.tv_sort_time)
    TextView tv_sort_time; // 排序

    @Bind(R.id.tv_sort_price)
    TextView tv_sort_price; // 价格排序

    @Bind(R.id.tv_sort_place)
    TextView tv_sort_place; // 地区

    @Bind(R.id.tv_sort_categories)
    TextView tv_sort_categories; // 分类

    HotProductListAdapter mGlobalListAdapter;

    private GetProductByRateRequest mGetProductByRateRequest = new GetProductByRateRequest();

    int pageno;

    int pupupItemIndex = -1;
    int pupupItemIndexCategories = -1;


    String rateId = "";
    int categoryId = 0;
    String sort = "-upshelfTime";

    int b_timeSort = 1; // 0 默认 1 降序 2 升序
    int b_priceSort = 0; // 0 默认 1 降序 2 升序

    int b_priceCategories = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_retail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 导航条
        navigationView.getBtnLeft().setTextColor(getResourcesColor(R.color.white));
        navigationView.setTitleBarColor(R.color.white);
        navigationView.setBackground(R.color.zfeg_title_bar);
        navigationView.setClickLeft("客服", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UISkipUtils.startChat(getContext());

            }
        });

        //设置左右icon按钮
        navigationView.showHomeOption(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UISkipUtils.startChat(getContext());
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkRecharge();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UISkipUtils.startInviteFriendsActivity(getActivity());
            }
        });
        navigationView.getBtnLeft().setTextColor(getResourcesColor(R.color.white));
        navigationView.setTitleBar("零售专区");
        navigationView.setTitleBarColor(R.color.white);
        navigationView.setBackground(R.color.zfeg_title_bar);


        mGlobalListAdapter = new HotProductListAdapter(getActivity(), arrayList);
        bindRefreshAdapter((RefreshListView) getView().findViewById(R.id.refresh_lv), mGlobalListAdapter, true);


        mEmptyModelview.setNoData("暂无商品", R.drawable.home_chosen_air_img);

        tv_sort_place.setOnClickListener(this);
        tv_sort_price.setOnClickListener(this);
        tv_sort_time.setOnClickListener(this);
        tv_sort_categories.setOnClickListener(this);

        onReload();
        getMessageSize();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getMessageSize();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onReload() {
        pageno = 1;
        mGetProductByRateRequest.setOnResponseListener(this);
        mGetProductByRateRequest.setPageno(pageno);
        mGetProductByRateRequest.setRateId(rateId);
        mGetProductByRateRequest.setSort(sort);
        mGetProductByRateRequest.setCategoryId(categoryId == 0 ? "" : String.valueOf(categoryId));
        mGetProductByRateRequest.setLoadMore(false);
        mGetProductByRateRequest.execute(false);
    }

    @Override
    public void loadMore() {
        pageno++;
        mGetProductByRateRequest.setLoadMore(true);
        mGetProductByRateRequest.setPageno(pageno);
        mGetProductByRateRequest.setOnResponseListener(this);
        mGetProductByRateRequest.execute(false);
    }

    private void checkRecharge() {
        IsRechargeTimeRequest isRechargeTimeRequest = new IsRechargeTimeRequest();
        isRechargeTimeRequest.setRequestType(REQUEST_TYPE_RECHARGE);
        isRechargeTimeRequest.setOnResponseListener(this);
        isRechargeTimeRequest.execute(true);
    }

    //获取未读信息

    public void getMessageSize() {
        String id = Settings.getVal("message_history_id_new");

        if ("".equals(id)) {
            id = "0";
        }
        MessageListInfoRequest mMessageListRequest = new MessageListInfoRequest();
        mMessageListRequest.setId(id);
        mMessageListRequest.setLoadMore(false);
        mMessageListRequest.setRequestType(REQUEST_TYPE_MESSAGE);
        mMessageListRequest.setOnResponseListener(this);
        mMessageListRequest.execute(false);
    }

    public void setMessageCount(int messageCount) {
        if (navigationView != null) {
            if (messageCount > 0) {
                navigationView.setNewMessageVisibility(true);
            } else {
                navigationView.setNewMessageVisibility(false);
            }
        }
    }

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
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        if (position < arg0.getCount()) {
            HotProductsInfo.HotProduct.HotProductsData item = (HotProductsInfo.HotProduct.HotProductsData) arrayList.get(position);
            UISkipUtils.startProuductDetailActivity(getActivity(), item.getId());
        }
    }

    @Override
    public void onFailure(BaseResponse response) {
        super.onFailure(response);
        if (response.isLoadMore()) {
            pageno--;
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        switch (response.getRequestType()) {
            case 0: // 商品列表
                int totalNum = arrayList.size();

                if (totalNum == 0) {
                    mEmptyModelview.setVisibility(View.VISIBLE);
                    break;
                } else {
                    mEmptyModelview.setVisibility(View.GONE);
                }
                break;
            case REQUEST_TYPE_MESSAGE:
                try {
                    NesMessageListInfo nesListData = (NesMessageListInfo) response.getData();
                    int unReadMsgCount = nesListData.getData().size();
                    setMessageCount(unReadMsgCount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_TYPE_RECHARGE:
                final RechargeWithdrawInfo rechargeWithdrawInfo = (RechargeWithdrawInfo) response.getData();
                if (rechargeWithdrawInfo.getData()) {
                    String rechargeUrl = String.format(Locale.getDefault(), HttpPathManager.RECHARGE_URL, Settings.getAccesstoken());
                    UISkipUtils.startRechargeWebUrlActivity(getActivityContext(), getString(R.string.recharge), rechargeUrl);
                } else {
                    showDisallowDialog(getString(R.string.dialog_titlerecharge_time), null);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sort_place: // 地区
                showPopupModelView(v);
                tv_sort_place.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.retail_icon_rise, 0);
                break;

            case R.id.tv_sort_categories: // 分类
                showPopupModelViewCategories(v);
                tv_sort_categories.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.retail_icon_rise, 0);
                break;
            case R.id.tv_sort_time: // 最新发布
                b_priceSort = 0;
                Drawable dradefault2 = getResources().getDrawable(R.drawable.retail_icon_default);
                dradefault2.setBounds(0, 0, dradefault2.getMinimumWidth(), dradefault2.getMinimumHeight());
                tv_sort_price.setCompoundDrawables(null, null, dradefault2, null);

                switch (b_timeSort) {
                    case 0:
                    case 2:
                        b_timeSort = 1;
                        sort = "-upshelfTime";
                        Drawable dradown = getResources().getDrawable(R.drawable.retail_icon_drop);
                        dradown.setBounds(0, 0, dradown.getMinimumWidth(), dradown.getMinimumHeight());
                        tv_sort_time.setCompoundDrawables(null, null, dradown, null);

                        break;
                    case 1:
                        b_timeSort = 2;
                        sort = "+upshelfTime";
                        Drawable draup = getResources().getDrawable(R.drawable.retail_icon_rise_sort);
                        draup.setBounds(0, 0, draup.getMinimumWidth(), draup.getMinimumHeight());
                        tv_sort_time.setCompoundDrawables(null, null, draup, null);

                        break;
                }
                startRefreshState();
                break;

            case R.id.tv_sort_price: // 价格排序
                if (StringUtils.isEmpty(rateId)) {
                    ToastHelper.toastMessage(getActivity(), "请选择商品地区");
                    break;
                }
                b_timeSort = 0;
                Drawable dradefault = getResources().getDrawable(R.drawable.retail_icon_default);
                dradefault.setBounds(0, 0, dradefault.getMinimumWidth(), dradefault.getMinimumHeight());
                tv_sort_time.setCompoundDrawables(null, null, dradefault, null);

                switch (b_priceSort) {
                    case 0:
                    case 2:
                        b_priceSort = 1;
                        sort = "-sellPrice";
                        Drawable dradown = getResources().getDrawable(R.drawable.retail_icon_drop);
                        dradown.setBounds(0, 0, dradown.getMinimumWidth(), dradown.getMinimumHeight());
                        tv_sort_price.setCompoundDrawables(null, null, dradown, null);

                        break;
                    case 1:
                        b_priceSort = 2;
                        sort = "+sellPrice";
                        Drawable draup = getResources().getDrawable(R.drawable.retail_icon_rise_sort);
                        draup.setBounds(0, 0, draup.getMinimumWidth(), draup.getMinimumHeight());
                        tv_sort_price.setCompoundDrawables(null, null, draup, null);

                        break;
                }
                startRefreshState();
                break;
        }
    }


    ArrayList<ExchangeRateInfo.ExchangeRatData> mExchangeRatDataArrayList = new ArrayList<>();

    public void showPopupModelView(View v) {

        String[] titles = new String[QuoteSocketServices.rateMap.size() + 1];
        ExchangeRateInfo exchangeRateInfo = new ExchangeRateInfo();
        ExchangeRateInfo.ExchangeRatData exchangeRatData = exchangeRateInfo.new ExchangeRatData();
        exchangeRatData.setCountry("全部地区");
        exchangeRatData.setId("");
        titles[0] = "全部地区";
        mExchangeRatDataArrayList.clear();
        mExchangeRatDataArrayList.add(exchangeRatData);

        int index = 1;
        for (Map.Entry<String, ExchangeRateInfo.ExchangeRatData> entry : QuoteSocketServices.rateMap.entrySet()) {
            titles[index] = entry.getValue().getCountry();
            index++;
            mExchangeRatDataArrayList.add(entry.getValue());
        }

        PopupModelItemView popup = new PopupModelItemView((Activity) getContext(), titles, pupupItemIndex);
        popup.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
            @Override
            public void onEventClick(PopupObject obj) {
                pupupItemIndex = obj.getWhat();
                ExchangeRateInfo.ExchangeRatData clickItem = mExchangeRatDataArrayList.get(pupupItemIndex);
                rateId = clickItem.getId();
                if (clickItem.getCountry().equals("全部地区")) {
                    tv_sort_price.setTextColor(getResourcesColor(R.color.zfeg_font_second));
                    tv_sort_place.setText("全部地区");
                } else {
                    tv_sort_place.setText(clickItem.getCountry());
                    tv_sort_price.setTextColor(getResourcesColor(R.color.zfeg_font_main));
                }
                tv_sort_place.setTextColor(getResourcesColor(R.color.zfeg_home_price));
                startRefreshState();
            }
        });

        popup.setOnDismissPopupListener(new BasePopup.OnDismissPoppupListener() {
            @Override
            public void onDismissPopup() {
                tv_sort_place.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.retail_icon_decline, 0);
            }
        });
        popup.showPopupWindow(v);
    }

    ArrayList<CategoriesListInfo.Categories> mCategoriesArrayList = new ArrayList<>();

    public void showPopupModelViewCategories(View v) {
        String[] titles = new String[QuoteSocketServices.categoriesMap.size() + 1];
        CategoriesListInfo categoriesListInfo = new CategoriesListInfo();
        CategoriesListInfo.Categories exchangeRatData = categoriesListInfo.new Categories();
        exchangeRatData.setName("全部分类");
        exchangeRatData.setId(0);
        titles[0] = "全部分类";
        mCategoriesArrayList.clear();
        mCategoriesArrayList.add(exchangeRatData);

        int index = 1;
        for (Map.Entry<Integer, CategoriesListInfo.Categories> entry : QuoteSocketServices.categoriesMap.entrySet()) {
            titles[index] = entry.getValue().getName();
            index++;
            mCategoriesArrayList.add(entry.getValue());
        }

        PopupModelItemView popup = new PopupModelItemView((Activity) getContext(), titles, pupupItemIndexCategories);
        popup.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
            @Override
            public void onEventClick(PopupObject obj) {
                pupupItemIndexCategories = obj.getWhat();
                CategoriesListInfo.Categories clickItem = mCategoriesArrayList.get(pupupItemIndexCategories);
                categoryId = clickItem.getId();
                if (clickItem.getName().equals("全部分类")) {
                    tv_sort_categories.setTextColor(getResourcesColor(R.color.zfeg_font_second));
                    tv_sort_categories.setText("全部分类");
                } else {
                    tv_sort_categories.setText(clickItem.getName());
                    tv_sort_categories.setTextColor(getResourcesColor(R.color.zfeg_font_main));
                }
                tv_sort_categories.setTextColor(getResourcesColor(R.color.zfeg_home_price));
                startRefreshState();
            }
        });

        popup.setOnDismissPopupListener(new BasePopup.OnDismissPoppupListener() {
            @Override
            public void onDismissPopup() {
                tv_sort_categories.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.retail_icon_decline, 0);
            }
        });
        popup.showPopupWindow(v);
    }
}
