/*
 * Contract for adapters supplying card views, their count and base elevation.
 */
package com.eltetia.ui.me.widget;

import android.support.v7.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 8;

    CardView getCardViewAt(int position);

    int getCount();

    float getBaseElevation();

}
