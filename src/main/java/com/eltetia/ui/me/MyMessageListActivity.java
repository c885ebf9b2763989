/*
 * Shows a titled, tabbed pager of message lists. onCreate inflates the layout and lets Butter
 * Knife fill the @Bind fields. initMainFragment then builds one NewsTabInfo for each entry of the
 * message_list string array and hands the list to MyMessageViewPagerAdapter, whose pages the tab
 * strip and ViewPager share. The OnResponseListener callbacks have empty bodies, so no response
 * changes the screen.
 */
package com.eltetia.ui.me;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseListener;
import com.eltetia.api.data.news.NewsTabInfo;
import com.eltetia.kim.R;
import com.eltetia.ui.base.fragment.STFragmentActivity;
import com.eltetia.ui.itemadapter.me.MyMessageViewPagerAdapter;
import com.eltetia.utils.UIHelper;
import com.eltetia.widget.titlebar.NavigationView;
import com.eltetia.widget.viewpager.MPagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 */
public class MyMessageListActivity extends STFragmentActivity implements OnResponseListener {

    @Bind(R.id.navigation_view)
    NavigationView mNavigationView;
    @Bind(R.id.tabStrip)
    MPagerSlidingTabStrip mTabStrip;
    @Bind(R.id.layout_title)
    LinearLayout mLayoutTitle;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;

    private MyMessageViewPagerAdapter adapter;
    /**
     * Tab descriptors shared with the adapter. They are cleared and refilled on each
     * initMainFragment call, so repeated calls don't duplicate tabs.
     */
    private List<NewsTabInfo> data = new ArrayList<>();

    private FragmentManager fragmentManager;
    /**
     * Page index the pager opens on after setup; 0 selects the first tab.
     */
    private int position = 0;  //默认显示的fragment

    /**
     * Entry i becomes the URL of tab i, so message_list may hold at most three names; a fourth
     * would throw ArrayIndexOutOfBoundsException at url[i].
     */
    String[] url = {
            "",
            "",
            ""};

    boolean gotoFlag = false;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        // Must follow setContentView, since binding looks up the IDs in the inflated layout;
        // before that, the required-view lookup fails.
        ButterKnife.bind(this);
        initMainFragment(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initMainFragment(int position) {
        data.clear();
        mNavigationView.setTitleBar("消息列表");
        mTabStrip.setShouldExpand(true);
        mTabStrip.setIndicatorPaddingLeftRight(UIHelper.dipToPx(this, 80));

        mNavigationView.setIcon(R.drawable.me_login_icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String[] array = getResources().getStringArray(R.array.message_list);

        for (int i = 0; i < array.length; i++) {
            NewsTabInfo newsTabInfo = new NewsTabInfo();
            newsTabInfo.setName(array[i]);
            newsTabInfo.setPosition(i);
            newsTabInfo.setUrl(url[i]);
            data.add(newsTabInfo);
        }

        init(mTabStrip);
        // this.position is the field (0), which the parameter of the same name hides, so the first
        // tab is selected.
        mViewpager.setCurrentItem(this.position);
    }

    private void init(MPagerSlidingTabStrip tabStrip) {
        adapter = new MyMessageViewPagerAdapter(getSupportFragmentManager(), data);
        mViewpager.setAdapter(adapter);
        // A limit equal to the tab count keeps every page's fragment alive while the user moves
        // between tabs.
        mViewpager.setOffscreenPageLimit(data.size());
        tabStrip.setViewPager(mViewpager);
        tabStrip.setOnTitleItemInterrupClickListener(new MPagerSlidingTabStrip.OnTitleItemInterrupClickListener() {
            @Override
            public void onTitleItem(View view, int position) {
               // Tapping a title only moves the pager to that tab.
               mViewpager.setCurrentItem(position);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        gotoFlag = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart(BaseResponse baseResponse) {

    }

    @Override
    public void onFailure(BaseResponse baseResponse) {

    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {

    }


    @Override
    public void onBackPressed() {
        // Finishes without calling the superclass handler.
        finish();
    }

    @OnClick(R.id.tabStrip)
    public void onClick() {
    }
}
