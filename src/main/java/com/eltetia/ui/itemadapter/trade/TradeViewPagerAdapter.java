/*
 * Pages one WorldFragmentView per exchange-rate entry, passing the entry's id, country,
 * abbreviation and picture URL as fragment arguments, and titles each tab with the country. A
 * position-keyed SparseArray follows instantiateItem and destroyItem, so callers can reach the
 * fragment that is live at a page.
 */
package com.eltetia.ui.itemadapter.trade;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.eltetia.api.data.home.ExchangeRateInfo;
import com.eltetia.ui.home.fragment.WorldFragmentView;

import java.util.List;

public class TradeViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<ExchangeRateInfo.ExchangeRatData> titleDatas;

    SparseArray<WorldFragmentView> registeredFragments = new SparseArray<WorldFragmentView>();

    public TradeViewPagerAdapter(FragmentManager fm , List<ExchangeRateInfo.ExchangeRatData> titleDatas) {
        super(fm);
        this.titleDatas = titleDatas;
    }

    @Override
    public Fragment getItem(int position) {
        ExchangeRateInfo.ExchangeRatData quotaTabInfo = titleDatas.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("id", quotaTabInfo.getId());
        bundle.putString("name", quotaTabInfo.getCountry());
        bundle.putString("code", quotaTabInfo.getAbbreviate());
        bundle.putString("url", quotaTabInfo.getPicUrl());
        WorldFragmentView fragment = new WorldFragmentView();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager instead of an exception.
        return titleDatas == null ? 0 : titleDatas.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleDatas == null ? super.getPageTitle(position) : titleDatas.get(position).getCountry();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        // Super either returns the fragment it already holds for this position or creates one
        // through getItem; either way it is recorded here.
        registeredFragments.put(position, (WorldFragmentView) item);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the entry before super runs keeps the map from pointing at a fragment that is
        // being torn down.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public WorldFragmentView getFragment(int position) {
        // Returns null for a position whose page is not currently instantiated.
        return registeredFragments.get(position);
    }

}
