/*
 * Shows a group-chat screen of swipeable tabs, with one tab for each entry of a string array
 * resource and every tab tied to the group id from the launching Intent. onCreate sets the layout,
 * reads chatGroupId and calls initMainFragment. That method wires the title bar: back closes the
 * screen and the more button opens another screen through UISkipUtils. It then builds the tab list
 * and calls init, which gives the list to the pager adapter and binds the tab strip. The list must
 * be complete before init runs, because the adapter receives it when it is built.
 */
package com.eltetia.groupchat.ui.redpacket;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.eltetia.api.data.news.NewsTabInfo;
import com.eltetia.groupchat.ui.adapter.redpacket.SendRedPacketViewPagerAdapter;
import com.eltetia.kim.R;
import com.eltetia.ui.base.fragment.STFragmentActivity;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.titlebar.NavigationView;
import com.eltetia.widget.viewpager.MPagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class SendRedPacketActivity extends STFragmentActivity   {

    private List<NewsTabInfo> data = new ArrayList<NewsTabInfo>();
    private SendRedPacketViewPagerAdapter adapter;
    private ViewPager mViewPager;
    private MPagerSlidingTabStrip tabStrip;
    private NavigationView navigationView;
    String chatGroupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tongji);
        // This is null if the Intent has no such extra, and the value is then copied into every
        // tab as its url.
        chatGroupId=getIntent().getStringExtra("chatGroupId");
        initMainFragment();
    }

    private void initMainFragment() {
        mViewPager = findViewById(R.id.viewpager);
        findViewById(R.id.header).setVisibility(View.GONE);
        tabStrip = findViewById(R.id.tabStrip);
        tabStrip.setShouldExpand(true);
        navigationView = findViewById(R.id.navigation_view);
        navigationView.setVisibility(View.VISIBLE);
        navigationView.setTitleBar("发红包");
        navigationView.setIcon(R.drawable.me_login_icon_back_black,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        finish();
                    }
                });
        navigationView.setImageBtn(R.drawable.btn_more,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        UISkipUtils.startRedPacketTongjiActivity(SendRedPacketActivity.this);
                    }
                });
        navigationView.setIcon(R.drawable.me_login_icon_back_black,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        finish();
                    }
                });
        // Each tab name adds one entry: an array of two names yields entries at positions 0 and 1,
        // each with url set to chatGroupId.
        String[] redPacketTab = getResources().getStringArray(R.array.sendpacket_tab);
        for (int i = 0; i < redPacketTab.length; i++) {
            NewsTabInfo bean = new NewsTabInfo();
            bean.setName(redPacketTab[i]);
            bean.setUrl(chatGroupId);
            bean.setPosition(i);
            data.add(bean);
        }
        init();
    }



    private void init() {
        adapter=new SendRedPacketViewPagerAdapter(getSupportFragmentManager(), data);

        mViewPager.setAdapter(adapter);

        // The limit equals the tab count, so every tab's page stays alive while the user swipes;
        // with three tabs, none is torn down.
        mViewPager.setOffscreenPageLimit(data.size());

        tabStrip.setViewPager(mViewPager);
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
