/*
 * Supplies the pages of a ViewPager from a list of tab entries. The first page is a CashFragment
 * and every later page is a TicketFragment. Each page is given its position, and the entry's URL
 * as the chatGroupId argument. The page count and the titles come from the same list, which may be
 * null.
 */
package com.eltetia.groupchat.ui.adapter.redpacket;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.eltetia.api.data.news.NewsTabInfo;
import com.eltetia.groupchat.ui.redpacket.CashFragment;
import com.eltetia.groupchat.ui.redpacket.TicketFragment;

import java.util.List;

public class SendRedPacketViewPagerAdapter extends FragmentStatePagerAdapter{

    private List<NewsTabInfo> titleDatas;

    public SendRedPacketViewPagerAdapter(FragmentManager fm,List<NewsTabInfo> titleDatas) {
        super(fm);
        this.titleDatas = titleDatas;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // A null list yields no fragment, and getCount then reports 0 pages.
        if (titleDatas == null) return fragment;
        NewsTabInfo quotaTabInfo = titleDatas.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        bundle.putString("chatGroupId",quotaTabInfo.getUrl());
        if (position==0){
            fragment = new CashFragment();
            fragment.setArguments(bundle);

        }else {
            fragment = new TicketFragment();
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return (titleDatas == null ? 0 : titleDatas.size());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from each entry's name, or from the base class default when the list is
        // null.
        return (titleDatas == null ? super.getPageTitle(position) : titleDatas.get(position).getName());
    }
}
