/*
 * Shows profit rankings in a ViewPager of fragments, with two tab labels and a medal icon that
 * follow the selected page. ButterKnife binds the views in onCreate and unbinds them in onDestroy;
 * label clicks choose a page, and the page listener then updates the labels and icon. The date
 * label is set from outside through callBackForDailyRankRequest. Only a profit-rate fragment is
 * added, so an amount page exists only if a second fragment joins the list.
 */
package com.eltetia.ui.newhome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltetia.kim.R;
import com.eltetia.ui.base.fragment.STFragmentActivity;
import com.eltetia.ui.itemadapter.viewpager.ViewPagerStateFragmentAdapter;
import com.eltetia.ui.newhome.fragment.ProfitRateFragment;
import com.eltetia.widget.titlebar.NavigationView;

import java.util.ArrayList;
import java.util.List;

/**
 * function:盈利排行
 */
public class ProfitRankActivity extends STFragmentActivity {
    public static final String INTENT_KEY_IS_PROFIT_RANK_AMOUNT = "intent_key_is_profit_rank_amount";
    @Bind(R.id.navigation_view)
    NavigationView  mNavigationView;
    @Bind(R.id.tv_date)
    TextView        mTvDate;
    @Bind(R.id.iv_medal)
    ImageView       mIvMedal;
    @Bind(R.id.viewpager)
    ViewPager       mViewpager;

    @Bind(R.id.tv_profit_rate)
    TextView        mTvProfitRate;

    @Bind(R.id.tv_profit_amount)
    TextView        mTvProfitAmount;

    ViewPagerStateFragmentAdapter mViewPagerStateFragmentAdapter;
    ProfitRateFragment            mProfitRateFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit_rank);
        ButterKnife.bind(this);
        // The navigation bar is still given a title and back icon but stays hidden, so neither
        // shows.
        mNavigationView.setVisibility(View.GONE);
        mNavigationView.setTitleBar("盈利排行");
        mNavigationView.setIcon(R.drawable.me_login_icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        init();
    }

    private void init(){
        // Titles and fragments must line up by index, and the offscreen limit equals the page
        // count so every page stays loaded.
        String[] arrays = {
                getResourcesStr(R.string.profit_rate),//盈利比例
        };
        List<Fragment> arrayList = new ArrayList<>();
        mProfitRateFragment = new ProfitRateFragment();
        arrayList.add(mProfitRateFragment);
        mViewPagerStateFragmentAdapter = new ViewPagerStateFragmentAdapter(getSupportFragmentManager(), arrays, arrayList);
        mViewpager.setAdapter(mViewPagerStateFragmentAdapter);
        mViewpager.setOffscreenPageLimit(arrays.length);
        mViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            // Position 0 shows the red cup with the rate label selected; any other position shows
            // the blue cup and selects the amount label.
            @Override
            public void onPageSelected(int position) {
                if (position == 0){
                    mIvMedal.setImageResource(R.drawable.home_icon_cup_red);
                    mTvProfitRate.setSelected(true);
                    mTvProfitAmount.setSelected(false);
                }else {
                    mIvMedal.setImageResource(R.drawable.home_icon_cup_blue);
                    mTvProfitAmount.setSelected(true);
                    mTvProfitRate.setSelected(false);
                }
            }
        });

        /**
         * 默认第一个排行被选中
         */
        mTvProfitRate.setSelected(true);
        // Set directly because the page listener is not called for the page shown first.
        mTvProfitAmount.setSelected(false);

        // The intent flag asks for page 1, the amount ranking.
        if (getIntent().getBooleanExtra(INTENT_KEY_IS_PROFIT_RANK_AMOUNT, false)){
            mViewpager.setCurrentItem(1);
        }

    }

    public void callBackForDailyRankRequest(String date){
        mTvDate.setText(date);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy nulls the bound view fields.
        ButterKnife.unbind(this);
    }
    /**
     * Both labels share this handler: rate selects page 0 and amount page 1, and the page listener
     * then updates labels and icon.
     */
    @OnClick({R.id.tv_profit_rate, R.id.tv_profit_amount})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_profit_rate:
                mViewpager.setCurrentItem(0);
                break;
            case R.id.tv_profit_amount:
                mViewpager.setCurrentItem(1);
                break;
        }
    }

}
