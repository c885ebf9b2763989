/*
 * Shows one profit-ranking entry as a row. init inflates the layout and caches its text views, and
 * updateView copies an entry's fields into them. updateView also colours the type label by trade
 * direction.
 */
package com.eltetia.ui.home.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetia.api.data.home.BulletinRankInfo;
import com.eltetia.kim.R;

public class HeaderLooperMessageView extends RelativeLayout {

    Context context;
    TextView tv_name;
    TextView tv_yingli;
    TextView tv_country;
    TextView tv_type;
    TextView tv_buildprice;
    TextView tv_liquidateprice;
    TextView tv_marketbuildprice;

    public HeaderLooperMessageView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public HeaderLooperMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public HeaderLooperMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }



    /**
     * Every constructor calls this, so the cached text views exist before updateView runs;
     * updateView must not be called before that.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.include_home_loopermessage, this);

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_yingli = (TextView) findViewById(R.id.tv_yingli);
        tv_country = (TextView) findViewById(R.id.tv_country);
        tv_marketbuildprice = (TextView) findViewById(R.id.tv_marketbuildprice);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_buildprice = (TextView) findViewById(R.id.tv_buildprice);
        tv_liquidateprice = (TextView) findViewById(R.id.tv_liquidateprice);

    }

    /**
     * The two position prices get fixed Chinese label prefixes; the other fields are shown as
     * returned.
     */
    public void updateView(BulletinRankInfo.BulletinRank profitabilities) {
        tv_name.setText(profitabilities.getUserName());
        tv_yingli.setText(profitabilities.getProfitLoss());
        tv_country.setText(profitabilities.getExname());
        tv_marketbuildprice.setText(profitabilities.getBuildMarketPrice());
        tv_type.setText(profitabilities.getType());
        tv_buildprice.setText("建仓价："+profitabilities.getBuildPositionPrice());
        tv_liquidateprice.setText("平仓价："+profitabilities.getLiquidatePositionPrice());
        // A trade type of 1 uses the rise colour. Any other value, 0 or 2 for example, uses the
        // drop colour.
        if (profitabilities.getTradeType() == 1) {
            tv_type.setTextColor(getResources().getColor(R.color.zfeg_rise_color));
        } else {
            tv_type.setTextColor(getResources().getColor(R.color.zfeg_drop_color));
        }
    }
}
