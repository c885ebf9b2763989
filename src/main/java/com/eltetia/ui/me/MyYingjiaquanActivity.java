/*
 * Shows the user's winner tickets in three swipeable pages. initMainFragment hides the separate
 * title row and uses the tab strip embedded in the NavigationView. It adds a back icon and a
 * right-hand "使用说明" link to a rules web page, then pairs each name from the yingjiaquan string
 * array with the URL template at the same index. init builds YingjiaquanViewPagerAdapter over that
 * list and routes tab taps, and onResume forwards the resume to the first page.
 */
package com.eltetia.ui.me;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseListener;
import com.eltetia.api.data.news.NewsTabInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.kim.R;
import com.eltetia.ui.base.fragment.STFragmentActivity;
import com.eltetia.ui.itemadapter.yingjiaquan.YingjiaquanViewPagerAdapter;
import com.eltetia.ui.trade.fragment.BookOrderFragment;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.titlebar.NavigationView;
import com.eltetia.widget.viewpager.MPagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 我的赢家券
 */
public class MyYingjiaquanActivity extends STFragmentActivity implements OnResponseListener, ReceiverUtils.MessageReceiver {

    private NavigationView navigationView;
    private ViewPager mViewPager;
    private YingjiaquanViewPagerAdapter adapter;
    private List<NewsTabInfo> data = new ArrayList<>();

    private int position = 0;  //默认显示的fragment

    /**
     * Templates for tabs 0 to 2, which differ only in the state value 1, 2 or 3. Each has three %s
     * slots: before the path, after pageno= and after access_token=.
     */
    String[] url = {
            "%s/api/winnerTicket?state=1&pageno=%s&pagesize=10&access_token=%s",
            "%s/api/winnerTicket?state=2&pageno=%s&pagesize=10&access_token=%s",
            "%s/api/winnerTicket?state=3&pageno=%s&pagesize=10&access_token=%s"};
    String pageState;

    boolean gotoFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        initMainFragment(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initMainFragment(int position) {
        data.clear();
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        // The title row of the shared activity_news layout is hidden because the tabs sit inside
        // the navigation bar here.
        findViewById(R.id.layout_title).setVisibility(View.GONE);
        MPagerSlidingTabStrip tabStrip = navigationView.getOnlyTabStrip();
        tabStrip.setShouldExpand(true);

        navigationView.setIcon(R.drawable.me_login_icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        navigationView.setClickRight("使用说明", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Substitutes the key "coupon_rules" into the URL_CMS_DETAIL_CODE pattern,
                // formatting with the device locale.
                String url = String.format(Locale.getDefault(), HttpPathManager.URL_CMS_DETAIL_CODE, "coupon_rules");

                UISkipUtils.startWebActivity(getActivityContext(), "使用说明", url);
            }
        });

        String[] array = getResources().getStringArray(R.array.yingjiaquan);

        // The array may hold at most three names, since url[i] past index 2 throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < array.length; i++) {
            NewsTabInfo newsTabInfo = new NewsTabInfo();
            newsTabInfo.setName(array[i]);
            newsTabInfo.setPosition(i);
            newsTabInfo.setUrl(url[i]);
            data.add(newsTabInfo);
        }
        init(tabStrip);
        // this.position is the field (0), which the parameter of the same name hides, so the first
        // tab opens.
        mViewPager.setCurrentItem(this.position);
    }

    private void init(MPagerSlidingTabStrip tabStrip) {
        adapter = new YingjiaquanViewPagerAdapter(getSupportFragmentManager(), data);
        mViewPager.setAdapter(adapter);
        // Keeps every page's fragment in memory, so switching tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(data.size());
        tabStrip.setViewPager(mViewPager);
        tabStrip.setOnTitleItemInterrupClickListener(new MPagerSlidingTabStrip.OnTitleItemInterrupClickListener() {
            @Override
            public void onTitleItem(View view, int position) {
                // Tapping the third title opens the activity started by
                // UISkipUtils.startGuadanActivity instead of switching to that page; other titles
                // switch pages.
                if (position == 2) {
                    UISkipUtils.startGuadanActivity(MyYingjiaquanActivity.this);
                } else {
                    mViewPager.setCurrentItem(position);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        gotoFlag = false;
        // Passes the resume on to page 0, treated as a BookOrderFragment. If getItem or the cast
        // throws, the exception is swallowed and resume carries on.
        try {
            ((BookOrderFragment) adapter.getItem(0)).onResume();
        } catch (Exception e) {

        }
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
        baseResponse.getRequestType();
    }

    @Override
    public void onMessage(int messageTyoe, Bundle bundle) {

    }
}
