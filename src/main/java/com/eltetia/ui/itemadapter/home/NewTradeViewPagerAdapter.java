/*
 * Supplies one fragment per tab of a view pager from a list of NewsTabInfo, choosing the fragment
 * class by each tab's getPosition code rather than by its page index. Code 0 builds a
 * HomeNewTradeFragment with the tab's URL, page index and exchange-rate ID. Code 1 builds a
 * BookOrderFragment flagged as opened from the home page, and any other code builds a
 * ShoppingGuideFragment. getCount and getPageTitle read the same list, so a null list gives an
 * empty pager.
 */
package com.eltetia.ui.itemadapter.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.eltetia.api.data.news.NewsTabInfo;
import com.eltetia.ui.base.STBaseFragment;
import com.eltetia.ui.newhome.fragment.HomeNewTradeFragment;
import com.eltetia.ui.newhome.fragment.ShoppingGuideFragment;
import com.eltetia.ui.trade.fragment.BookOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class NewTradeViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<NewsTabInfo> titleDatas;
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

    public NewTradeViewPagerAdapter(FragmentManager fm, List<NewsTabInfo> titles) {
        super(fm);
        this.titleDatas = titles;
    }

    @Override
    public Fragment getItem(int position) {
        STBaseFragment fragment = null;
        if (titleDatas == null) {
        } else {
            final NewsTabInfo quotaTabInfo = titleDatas.get(position);
            if (quotaTabInfo.getPosition() == 0) {
                Bundle b = new Bundle();
                b.putString("url", quotaTabInfo.getUrl());
                b.putInt("position", position);
                b.putString("exchangeRateId", quotaTabInfo.getExchangeRateId());
                fragment = new HomeNewTradeFragment();
                fragment.setArguments(b);
                // mFragments is padded with nulls up to position so that set can store the
                // fragment at its page index. For position 3 on an empty list, four nulls are
                // added before slot 3 is replaced.
                while (mFragments.size() <= position) {
                    mFragments.add(null);
                }
                mFragments.set(position, fragment);
            } else
                if (quotaTabInfo.getPosition() == 1) {//交易订单
                    fragment = new BookOrderFragment();
                    Bundle b = new Bundle();
                    b.putBoolean("fromhomepage", true);
                    fragment.setArguments(b);
                } else {//购物指南
                    fragment = new ShoppingGuideFragment();
                }

        }
        return fragment;
    }

    @Override
    public int getCount() {
        return titleDatas == null ? 0 : titleDatas.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleDatas == null ? super.getPageTitle(position) : titleDatas.get(position).getName();
    }

}
