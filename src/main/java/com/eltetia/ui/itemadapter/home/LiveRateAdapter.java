/*
 * Subclass that adds nothing to RateAdapter; it only repeats its constructor, so all behaviour is
 * inherited.
 */
package com.eltetia.ui.itemadapter.home;

import android.content.Context;

import com.eltetia.ui.itemadapter.me.RateAdapter;

import java.util.List;

/**
 * 挂单页顶部的品种条，与RateAdapter相同（选中、行情闪动、点击回调）。
 */
public class LiveRateAdapter extends RateAdapter {

    public LiveRateAdapter(Context context, List<Object> arrayList) {
        super(context, arrayList);
    }
}
