/*
 * Connects a HomeRateAdapter row holder to its layout: bind finds the title, price and fluctuation
 * views by id in the source view and casts each into the holder field of the same name, and unbind
 * sets those three fields back to null so the holder no longer references the views.
 */
package com.eltetia.ui.itemadapter.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltetia.kim.R;

public class HomeRateAdapter$ViewHolder$$ViewBinder<T extends HomeRateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
        target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
        view = finder.findRequiredView(source, R.id.tv_bodong, "field 'tv_bodong'");
        target.tv_bodong = finder.castView(view, R.id.tv_bodong, "field 'tv_bodong'");

    }

    @Override
    public void unbind(T target) {
        target.tv_title= null;
        target.tv_price= null;
        target.tv_bodong= null;

    }
}
