/*
 * Builds the trade screen as tabbed pages with a badge and a chat-count indicator. onCreateView
 * inflates the layout, binds views with ButterKnife, hides the navigation bar and, on Lollipop and
 * later, draws under a transparent status bar. After the activity is created, the fragment
 * registers for app messages and builds one tab per entry of R.array.new_trade, feeding the
 * adapter and tab strip. Quote-update messages set the badge to the size of the latest quote list
 * held by QuoteSocketServices. onDestroyView unregisters and then unbinds the views, in that
 * order.
 */
package com.eltetia.ui.newhome.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.news.NewsTabInfo;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.ui.base.STBaseFragment;
import com.eltetia.ui.itemadapter.home.NewTradeViewPagerAdapter;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.badge.BadgeWidget;
import com.eltetia.widget.titlebar.NavigationView;
import com.eltetia.widget.viewpager.MPagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

//新的交易的fragment
public class NewTradeViewPagerFragment extends STBaseFragment implements ReceiverUtils.MessageReceiver, View.OnClickListener {


    /**
     * Tab descriptors handed to the pager adapter; the field outlives the view and is refilled by
     * initMainFragment.
     */
    private List<NewsTabInfo> data = new ArrayList<NewsTabInfo>();


    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.tabStrip)
    MPagerSlidingTabStrip tabStrip;


    private NewTradeViewPagerAdapter adapter;
    private NavigationView navigationView;
    private String nextYMD;
    private String currentYMD;
    private Context context;
    /**
     * Request-type codes that onFailure compares against the failed response's request type.
     */
    public static final int REQUEST_TYPE_RECHARGE = 0x20;
    public static final int REQUEST_TYPE_TRADETIME = 0x200;
    protected ArrayList<Object> arrayList = new ArrayList<>();
    View view_bottom;

    public NewTradeViewPagerFragment() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_trade_viewpager, container, false);
        // Must run before any @Bind field is used; initMainFragment and setBd rely on these fields
        // being filled.
        ButterKnife.bind(this, view);
        // The navigation bar is looked up by hand because this class has no @Bind field for it,
        // and it is hidden on this screen.
        navigationView = (NavigationView) view.findViewById(R.id.navigation_view);
        navigationView.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // These flags let content lay out behind the status bar, and the transparent color
            // keeps that area see-through.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            getActivity().getWindow().getDecorView().setSystemUiVisibility(option);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        return view;
    }

    /**
     * Shows a nonzero count on the badge, for example 3 shows "3" and -1 shows "-1", while 0 hides
     * it. INVISIBLE keeps its layout space. The null check covers calls after unbind has cleared
     * the field.
     */
    public void setBd(int number) {
        if (holder_bw != null) {
            if (number != 0) {
                holder_bw.setVisibility(View.VISIBLE);
                holder_bw.setText(String.valueOf(number));
            } else {
                holder_bw.setVisibility(View.INVISIBLE);
            }

        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ReceiverUtils.addReceiver(this);

        // Runs after onCreateView, so the bound pager, strip and badge are available.
        initMainFragment();
    }

    @Bind(R.id.holder_bw)
    BadgeWidget holder_bw;

    private void initMainFragment() {
        tabStrip.setShouldExpand(true);
        // The badge starts hidden until the first quote update sets a count.
        holder_bw.setVisibility(View.INVISIBLE);
        String[] array = getResources().getStringArray(R.array.new_trade);
        // Clearing first prevents duplicate tabs when the view is recreated, since data survives
        // on the fragment instance.
        data.clear();
        for (int i = 0; i < array.length; i++) {
            NewsTabInfo newsTabInfo = new NewsTabInfo();
            newsTabInfo.setName(array[i]);

            // Every tab gets the same exchange-rate id and url; only the name and position differ
            // per tab.
            newsTabInfo.setExchangeRateId("1");
            newsTabInfo.setUrl("EUR");
            newsTabInfo.setPosition(i);
            data.add(newsTabInfo);
        }
        adapter = new NewTradeViewPagerAdapter(getChildFragmentManager(), data);
        mViewPager.setAdapter(adapter);
        // A limit equal to the tab count keeps every page alive once it has been created, so with
        // 3 tabs, switching tabs never destroys a page.
        mViewPager.setOffscreenPageLimit(data.size());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // The strip is attached after the adapter is set, so it is wired to a pager that already
        // has its pages.
        tabStrip.setViewPager(mViewPager);
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

    public ViewPager getViewPager() {
        return mViewPager;
    }


    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void onFailure(BaseResponse response) {
        super.onFailure(response);
        int requestType = response.getRequestType();

        switch (requestType) {
            case REQUEST_TYPE_RECHARGE:
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onMessage(int receiverType, Bundle bundle) {
        if (ReceiverUtils.REFRESH_QUOTE_UPDATE == receiverType) {
            // The shared response is null until the socket service has received one, and returning
            // early avoids a NullPointerException on the casts below.
            if (QuoteSocketServices.response == null) {
                return;
            }
            double exData = (Double) QuoteSocketServices.response.getExData();
            // The data is cast to TableList, and the badge then shows its entry count, so 5
            // entries show "5".
            TableList tableList = (TableList) QuoteSocketServices.response.getData();
            setBd(tableList.getArrayList().size());
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters first so no quote message calls setBd while the views are being unbound;
        // ButterKnife.unbind runs last and nulls the bound fields.
        ReceiverUtils.removeReceiver(this);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.iv_kf, R.id.iv_yujing})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_yujing:
                // The alert screen is opened with the static code currently held by
                // HomeNewTradeFragment.
                UISkipUtils.startYuJingActivity(getActivityContext(), HomeNewTradeFragment.code);
                break;
            case R.id.iv_kf:
                UISkipUtils.startChat(getContext());
                break;
        }
    }

    @Bind(R.id.iv_service)
    TextView iv_service;

    /**
     * Shows the service text for positive counts and hides it otherwise, though the text is set
     * either way. It has no null check, so it must be called only while the views are bound.
     */
    public void setNewChatNumber(int number) {
        if (number > 0) {
            iv_service.setVisibility(View.VISIBLE);
        } else {
            iv_service.setVisibility(View.GONE);
        }
        iv_service.setText(number + "");
    }
}
