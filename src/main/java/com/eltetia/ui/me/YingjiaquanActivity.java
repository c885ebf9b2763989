/*
 * Shows the winning-ticket coupon screen as one ViewPager with a tab strip. The pages come from
 * either the 定购 tab list or the 零售 tab list, chosen by a two-button radio group in the navigation
 * bar. initMainFragment builds both NewsTabInfo lists from the same tab-name array, giving each
 * tab its own URL template, and then shows the 定购 pages first. Each radio change builds a fresh
 * adapter for the chosen list and rebinds the pager and tab strip. The right bar button opens a
 * web page of usage rules.
 */
package com.eltetia.ui.me;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.eltetia.api.data.news.NewsTabInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.product.GetCategoriesRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.fragment.STFragmentActivity;
import com.eltetia.ui.itemadapter.yingjiaquan.LingShouViewPagerAdapter;
import com.eltetia.ui.itemadapter.yingjiaquan.YingjiaquanViewPagerAdapter;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.titlebar.NavigationView;
import com.eltetia.widget.viewpager.MPagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class YingjiaquanActivity extends STFragmentActivity
{
    private FragmentManager     fragmentManager;
    private ViewPager           mViewPager;
    private NavigationView      navigationView;
    private MPagerSlidingTabStrip tabStrip;
    private YingjiaquanViewPagerAdapter adapter;
    private LingShouViewPagerAdapter adapterLingShou;
    /**
     * Tab descriptors for each mode, filled once in initMainFragment and handed to a new adapter
     * on every switch, so they must keep their entries after setup.
     */
    private List<NewsTabInfo>   data        = new ArrayList<NewsTabInfo>();
    private List<NewsTabInfo>   dataLingShou = new ArrayList<NewsTabInfo>();

    //定购
    String[] url = {"%s/api/winnerTicket?state=1&pageno=%s&pagesize=10&access_token=%s",
            "%s/api/winnerTicket?state=2&pageno=%s&pagesize=10&access_token=%s",
            "%s/api/winnerTicket?state=3&pageno=%s&pagesize=10&access_token=%s"};

    //零售
    String[] urlLingShou = {"%s/api/winnerTicket/shopping/tickets/list/%s/10?state=1&access_token=%s",
            "%s/api/winnerTicket/shopping/tickets/list/%s/10?state=2&access_token=%s",
            "%s/api/winnerTicket/shopping/tickets/list/%s/10?state=3&access_token=%s"};

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        initMainFragment();
    }

    private void initMainFragment()
    {
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        tabStrip = (MPagerSlidingTabStrip) findViewById(R.id.tabStrip);
        tabStrip.setShouldExpand(true);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setIcon(R.drawable.me_login_icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        // Tab i in each mode takes url[i] or urlLingShou[i], so the yingjiaquan_tab array may hold
        // at most three names; a fourth would throw ArrayIndexOutOfBoundsException in the first
        // loop.
        String[] array = getResources().getStringArray(R.array.yingjiaquan_tab);
        //定购
        for (int i = 0; i < array.length; i++)
        {
            NewsTabInfo newsTabInfo = new NewsTabInfo();
            newsTabInfo.setName(array[i]);
            newsTabInfo.setPosition(i);
            newsTabInfo.setUrl(url[i]);
            data.add(newsTabInfo);
        }

        //零售
        for (int i = 0; i < array.length; i++)
        {
            NewsTabInfo newsTabInfo = new NewsTabInfo();
            newsTabInfo.setName(array[i]);
            newsTabInfo.setPosition(i);
            newsTabInfo.setUrl(urlLingShou[i]);
            dataLingShou.add(newsTabInfo);
        }

        navigationView.setClickRight("使用说明", new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Fills the CMS detail URL template with the fixed key coupon_rules and opens it
                // in a web page titled 使用说明.
                String rechargeUrl = String.format(Locale.getDefault(), HttpPathManager.URL_CMS_DETAIL_CODE, "coupon_rules");
                UISkipUtils.startWebActivity(getActivityContext(), "使用说明", rechargeUrl);
            }
        });

        // Runs before the radio listener is set, so the 定购 pages show on first open without
        // waiting for a check event.
        init();
        navigationView.setRadioGroupText("定购","零售");
        navigationView.setRadioGroupListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i)
            {
                // Any checked id other than the left button's id is treated as 零售.
                if(i== navigationView.getRadio_left().getId())//定购
                {
                    init();
                }
                else//零售
                {
                    initLingShou();
                }
            }
        });

        GetCategoriesRequest  getCategoriesRequest =  new GetCategoriesRequest();
        getCategoriesRequest.execute();
    }

    //定购
    private void init()
    {
        // A new adapter is built on every switch instead of reusing the adapter field, so each
        // mode starts from fresh fragments over the same support FragmentManager.
        adapter = new YingjiaquanViewPagerAdapter(getSupportFragmentManager(), data);
        mViewPager.setAdapter(adapter);
        // Keeps every tab page alive off screen, e.g. three tabs give a limit of 3, so swiping
        // between tabs does not rebuild and reload the fragments.
        mViewPager.setOffscreenPageLimit(data.size());
        // Must follow setAdapter so that the strip binds to the adapter just set, not the one from
        // the previous mode.
        tabStrip.setViewPager(mViewPager);
    }

    //零售
    private void initLingShou()
    {
        adapterLingShou = new LingShouViewPagerAdapter(getSupportFragmentManager(), dataLingShou);
        mViewPager.setAdapter(adapterLingShou);
        mViewPager.setOffscreenPageLimit(dataLingShou.size());
        tabStrip.setViewPager(mViewPager);
    }


    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }
}
