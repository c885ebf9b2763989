/*
 * Thin adapter that exposes PickViewUtil's bottom wheel picker through this class's own listener
 * interface. The picker always opens at index 0.
 */
package com.eltetia.utils;

import android.app.Activity;
import android.view.View;

import com.eltetia.api.data.me.bean.TypeBean;

import java.util.ArrayList;

/**
 * 交易页选规格的底部滚轮（从第一项开始）
 */
public class Util {

    public interface OnWheelViewClick {
        void onClick(View view, int position);
    }

    public static void alertBottomWheelOption(Activity activity, ArrayList<TypeBean> list, final OnWheelViewClick click) {
        PickViewUtil.alertBottomWheelOption(activity, list, new PickViewUtil.OnWheelViewClick() {
            @Override
            public void onClick(View view, int position) {
                // The tap is forwarded unchanged, so click must not be null.
                click.onClick(view, position);
            }
        }, 0);
    }
}
