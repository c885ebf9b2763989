/*
 * Displays the static activity_offer_alert layout on top of the base activity's behavior, with no
 * logic of its own.
 */
package com.eltetia.ui.me;

import android.os.Bundle;

import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseActivity;

/**
 * 状态提醒
 */
public class OfferAlertActivity extends STBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_alert);
    }
}
