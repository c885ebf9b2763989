/*
 * Second card. It replaces the parent's view entirely, showing three order counts from an order
 * statistics reply and the record totals of the favourite and cart lists. With an access token
 * stored, creating the view sends those three requests, each tagged with its own type so the
 * shared onSuccess can route the reply. Taps first check login, then open the cart page, the
 * favourites screen or the order screen at a given tab index. Only the parent's reply routing is
 * reused; the parent's own views and requests are never set up here.
 */
package com.eltetia.ui.me.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetia.analytics.UMAnalyticsManager;
import com.eltetia.analytics.UMEventKey;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseListener;
import com.eltetia.api.data.me.StatisUserOrderInfo;
import com.eltetia.api.data.product.FavouriteListInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.me.StatisUserOrderRequest;
import com.eltetia.api.request.product.FavouriteListRequest;
import com.eltetia.api.request.shoppingcart.ShoppingCartListRequest;
import com.eltetia.kim.R;
import com.eltetia.utils.Settings;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.UISkipUtils;

public class CardFragment2 extends CardFragment implements OnResponseListener {

    public static final int REQUEST_TYPE_STATIS_ORDER = 128;
    public static final int REQUEST_TYPE_FAVOURITE_LIST = 256;
    public static final int REQUEST_TYPE_SHOPPINGCART_LIST = 512;
    private TextView tv_daifukuan, tv_daifahuo, tv_daishouhuo, tv_wodeguanzhu, tv_gouwuche;
    /**
     * Hides the parent's private card field, which stays null here; getCardView is overridden to
     * return this one instead.
     */
    private CardView mCardView;
    private StatisUserOrderRequest mStatisUserOrderRequest = new StatisUserOrderRequest();
    private ShoppingCartListRequest mShoppingCartListRequest = new ShoppingCartListRequest();
    private FavouriteListRequest mFavouriteListRequest = new FavouriteListRequest();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Does not call super, so the parent's text views stay null and its account and sign
        // requests are not sent from here.
        View view = inflater.inflate(R.layout.fragment_adapter2, container, false);

        mCardView = (CardView) view.findViewById(R.id.cardView);
        tv_daifukuan = (TextView) view.findViewById(R.id.tv_daifukuan);
        tv_daifahuo = (TextView) view.findViewById(R.id.tv_daifahuo);
        tv_daishouhuo = (TextView) view.findViewById(R.id.tv_daishouhuo);
        tv_wodeguanzhu = (TextView) view.findViewById(R.id.tv_wodeguanzhu);
        tv_gouwuche = (TextView) view.findViewById(R.id.tv_gouwuche);
        // mOnClickListener here is this class's own field, which hides the parent's, so these
        // areas get the order and cart handler.
        view.findViewById(R.id.layout_gouwuche).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.layout_daifahuo).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.layout_daifukuan).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.layout_daishouhuo).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.layout_wodeguanzhu).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.tv_alldingdan).setOnClickListener(mOnClickListener);
        // Shifts the card 10 px to the right.
        mCardView.offsetLeftAndRight(10);
        mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
        if (!StringUtils.isEmpty(Settings.getAccesstoken())) {
            mStatisUserOrderRequest.setRequestType(REQUEST_TYPE_STATIS_ORDER);
            mStatisUserOrderRequest.setOnResponseListener(this);
            mStatisUserOrderRequest.execute(false);
            mShoppingCartListRequest.setRequestType(REQUEST_TYPE_SHOPPINGCART_LIST);
            // Only page 1 is requested for the cart and favourite lists, because only their record
            // counts are shown.
            mShoppingCartListRequest.setPage("1");
            mShoppingCartListRequest.setOnResponseListener(this);
            mShoppingCartListRequest.execute();
            mFavouriteListRequest.setPage(String.valueOf(1));
            mFavouriteListRequest.setRequestType(REQUEST_TYPE_FAVOURITE_LIST);
            mFavouriteListRequest.setSort("UpshelfTimeDESC");
            mFavouriteListRequest.setOnResponseListener(this);
            mFavouriteListRequest.setLoadMore(false);
            mFavouriteListRequest.execute(false);
        }
        return view;
    }

    @Override
    public CardView getCardView() {
        return mCardView;
    }

    /**
     * Hides CardFragment's field of the same name. Both fields are created when the fragment is
     * constructed, before onCreateView reads them.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!Settings.getLoginFlag()) {
                UISkipUtils.startLoginActivity(getActivity());
                UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E15);
            } else {
                switch (v.getId()) {
                    case R.id.layout_gouwuche:
                        UISkipUtils.startWebUrlActivity(getContext(), "购物车", HttpPathManager.URL_SHOPPINGCART);
                        break;

                    case R.id.layout_daifukuan:
                        // The number is the tab index handed to the order screen: 1, 2 and 3 for
                        // these areas, and 0 for tv_alldingdan.
                        UISkipUtils.startMyOrderActivity(getActivity(), 1);
                        break;
                    case R.id.layout_daifahuo:
                        UISkipUtils.startMyOrderActivity(getActivity(), 2);
                        break;
                    case R.id.layout_daishouhuo:
                        UISkipUtils.startMyOrderActivity(getActivity(), 3);
                        break;
                    case R.id.layout_wodeguanzhu:
                        UISkipUtils.startMyAttentionActivity(getActivity());
                        break;
                    case R.id.tv_alldingdan:
                        UISkipUtils.startMyOrderActivity(getActivity(), 0);
                        break;

                }
            }
        }
    };

    @Override
    public void onSuccess(BaseResponse response) {
        // The parent sees only this class's tags, which match none of its cases, so its switch
        // takes the default branch and changes nothing.
        super.onSuccess(response);
        switch (response.getRequestType()) {
            case REQUEST_TYPE_STATIS_ORDER:
                if (response.getStatus() == 200) {
                    // This local variable shadows the parent's jmFollowData field, which stays
                    // untouched.
                    StatisUserOrderInfo jmFollowData = (StatisUserOrderInfo) response.getData();
                    tv_daifukuan.setText(String.valueOf(jmFollowData.getData().getWaitPay()));
                    tv_daishouhuo.setText(String.valueOf(jmFollowData.getData().getSend()));
                    tv_daifahuo.setText(String.valueOf(jmFollowData.getData().getWaitSend()));
                }
                break;
            case REQUEST_TYPE_FAVOURITE_LIST:
                FavouriteListInfo mFavouriteListInfo = (FavouriteListInfo) response.getData();
                // The favourites count is the page record count, read without a status check.
                tv_wodeguanzhu.setText(String.valueOf(mFavouriteListInfo.getData().getPage().getRecordcount()));
                break;
            case REQUEST_TYPE_SHOPPINGCART_LIST:
                // The cart total comes from the extra data, cast to the favourites page type, not
                // from getData().
                FavouriteListInfo.FavouriteList.FavouritePage pasge = (FavouriteListInfo.FavouriteList.FavouritePage) response.getExData();
                tv_gouwuche.setText(String.valueOf(pasge.getRecordcount()));
                break;
        }
    }
}
