/*
 * Shows a horizontal strip of recommended products. Construction inflates the footer layout, sets
 * up a horizontal RecyclerView with a divider, and sends the recommendation request at once. The
 * reply comes back through onSuccess. The first success builds the adapter and hooks item taps to
 * open a product's detail page; later successes refresh that same adapter. initRequest runs only
 * from the constructors, so a code given later through setCode is never sent by this class.
 */
package com.eltetia.ui.shoppingcart.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseListener;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.home.HomeRecommandInfo;
import com.eltetia.api.request.home.HomeRecommandRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.home.ProductTuijianAdapter;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.picture.PictureBrowsWiget;
import com.eltetia.widget.recycleview.RecycleViewDivider;

public class FooterShoppingcartView extends RelativeLayout implements View.OnClickListener, OnResponseListener,PictureBrowsWiget.OnBannerItemClickListener {

    /**
     * Set only by the one-argument constructor; the rest of the class uses getContext() instead,
     * so this field stays null for views inflated from XML.
     */
    private Context context;
    private final int COUNTRY_REQUEST = 2;
    /**
     * Tag attached to the recommendation request and matched in onSuccess to recognise its reply.
     */
    private final int EXCHANGTUIJIAN = 4;
    private HomeRecommandRequest mHomeRecommandRequest = new HomeRecommandRequest();
    private ProductTuijianAdapter mIndexGridViewAdapterSameplace ;
    private RecyclerView mRecyclerViewproductSameplace ;
    private TextView tv_title ;
    public FooterShoppingcartView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FooterShoppingcartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FooterShoppingcartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Passing this as the root attaches the inflated footer directly under this
        // RelativeLayout, so the findViewById calls below search it.
        LayoutInflater.from(getContext()).inflate(R.layout.include_attention_footer_view, this);
        mRecyclerViewproductSameplace = (RecyclerView)findViewById(R.id.recycler_tuijian);
        LinearLayoutManager linearLayoutManagerSameplace = new LinearLayoutManager(getContext());
        linearLayoutManagerSameplace.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewproductSameplace.setLayoutManager(linearLayoutManagerSameplace);
        tv_title = (TextView) findViewById(R.id.tv_title);
        // Draws a 10-unit divider between the horizontal items in the colour taken from resources.
        mRecyclerViewproductSameplace.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 10,getResources().getColor(R.color.divider_refer_to_the_details)));
        // The request goes out during construction, before any caller can change the title or
        // code.
        initRequest(); //获取推荐数据
    }


    public void setTitle(String title){
        tv_title.setText(title);
    }

    /**
     * Field initializers run after super() but before the constructor body, so this value is
     * already set when init() calls initRequest().
     */
    private String code = "car_recommand";
    private void initRequest(){
        mHomeRecommandRequest.setRequestType(EXCHANGTUIJIAN);
        mHomeRecommandRequest.setCode(code);
        mHomeRecommandRequest.setType("10");
        mHomeRecommandRequest.setOnResponseListener(this);
        mHomeRecommandRequest.execute(false);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {

    }

    @Override
    public void onSuccess(BaseResponse response) {
        switch (response.getRequestType()) {
            case EXCHANGTUIJIAN:
                // The adapter is created once, together with its item listener; later replies only
                // swap its list, so the listener is kept.
                if (mIndexGridViewAdapterSameplace == null) {//第一次加载
                    mIndexGridViewAdapterSameplace = new ProductTuijianAdapter(getContext(),
                            ((TableList<HomeRecommandInfo.HomeRecommandData>) response.getData()).getArrayList());
                    mRecyclerViewproductSameplace.setAdapter(mIndexGridViewAdapterSameplace);
                    mIndexGridViewAdapterSameplace.setOnItemClickListener(new ProductTuijianAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(HomeRecommandInfo.HomeRecommandData homeRecommandData) {
                            // A tap opens the product detail screen for the tapped item's id.
                            UISkipUtils.startProuductDetailActivity(getContext(), homeRecommandData.getId());
                        }
                    });

                } else {
                    mIndexGridViewAdapterSameplace.refresh(((TableList<HomeRecommandInfo.HomeRecommandData>) response.getData()).getArrayList());
                }
                break;
        }


    }
    @Override
    public void onItemClick(int position, View view) {

    }

    /**
     * Only redraws the data the adapter already holds and sends no new request; it does nothing
     * before the first successful reply.
     */
    public void updateData() {
        if (mIndexGridViewAdapterSameplace != null) {
            mIndexGridViewAdapterSameplace.notifyDataSetChanged();
        }
    }

    public String getCode() {
        return code;
    }


    public void setCode(String code) {
        this.code = code;
    }
}
