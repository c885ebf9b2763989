/*
 * Shows the group red packet records screen: a titled bar with a back button, a header view, and a
 * view pager with one page per entry of the packet_tab string array, switched by a tab strip.
 * onCreate sets the layout and binds the views before building the tab list and then the pager, an
 * order the setup relies on because both steps use bound fields.
 */
package com.eltetia.groupchat.ui.redpacket;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltetia.api.data.news.NewsTabInfo;
import com.eltetia.groupchat.ui.adapter.RedPacketViewPagerAdapter;
import com.eltetia.groupchat.ui.header.HeaderRedPackageTongjiView;
import com.eltetia.kim.R;
import com.eltetia.ui.base.fragment.STFragmentActivity;
import com.eltetia.widget.titlebar.NavigationView;
import com.eltetia.widget.viewpager.MPagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class RedPacketTongjiActivity extends STFragmentActivity {
    @Bind(R.id.navigation_view)
    NavigationView mNavigationView;
    @Bind(R.id.header)
    HeaderRedPackageTongjiView mHeader;
    @Bind(R.id.tabStrip)
    MPagerSlidingTabStrip mTabStrip;
    @Bind(R.id.layout_title)
    LinearLayout mLayoutTitle;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    private RedPacketViewPagerAdapter adapter;
    private List<NewsTabInfo> data = new ArrayList<NewsTabInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tongji);
        ButterKnife.bind(this);
        initMainFragment();
    }

    private void initMainFragment() {
        mTabStrip.setShouldExpand(true);
        mNavigationView.setTitleBar("群红包记录");
        mNavigationView.setIcon(R.drawable.me_login_icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each tab gets its array text as its name and its index as its position, so position 0 is
        // the first string in the array.
        String[] tabs = getResources().getStringArray(R.array.packet_tab);
        for (int i = 0; i < tabs.length; i++) {
            NewsTabInfo tab = new NewsTabInfo();
            tab.setName(tabs[i]);
            tab.setPosition(i);
            data.add(tab);
        }
        init();
    }


    private void init() {
        adapter = new RedPacketViewPagerAdapter(getSupportFragmentManager(), data);
        mViewpager.setAdapter(adapter);
        // Keeping as many offscreen pages as there are tabs keeps every page alive once created,
        // so switching tabs does not rebuild them.
        mViewpager.setOffscreenPageLimit(data.size());
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The strip is attached last, once the pager already has its adapter.
        mTabStrip.setViewPager(mViewpager);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Exposes the bound header to other code; it is null until onCreate has bound the views.
     */
    public HeaderRedPackageTongjiView getHeader() {
        return mHeader;
    }
}
