/*
 * A footer view that, as soon as it is built, requests recommended products and shows them in a
 * horizontally scrolling RecyclerView. Every constructor runs init, which inflates the layout,
 * sets up the list and sends one HomeRecommandRequest tagged with EXCHANGTUIJIAN and the current
 * code. The first successful response creates the adapter, whose item clicks open the product
 * detail screen; later responses refresh it. Calling setCode after construction does not affect
 * the request that init has already sent.
 */
package com.eltetia.ui.me.header;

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

public class FooterMyAttentionView extends RelativeLayout implements View.OnClickListener, OnResponseListener, PictureBrowsWiget.OnBannerItemClickListener {
    private Context context;
    private final int COUNTRY_REQUEST = 2;
    private final int EXCHANGTUIJIAN = 4;
    private TextView tv_title;
    private ProductTuijianAdapter mIndexGridViewAdapterSameplace;
    private RecyclerView mRecyclerViewproductSameplace;

    public FooterMyAttentionView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FooterMyAttentionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FooterMyAttentionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        // Inflating with this as the root puts the layout's views directly inside the
        // RelativeLayout, which the findViewById calls below rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.include_attention_footer_view, this);

        mRecyclerViewproductSameplace = (RecyclerView) findViewById(R.id.recycler_tuijian);
        LinearLayoutManager linearLayoutManagerSameplace = new LinearLayoutManager(getContext());
        linearLayoutManagerSameplace.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewproductSameplace.setLayoutManager(linearLayoutManagerSameplace);
        tv_title =(TextView) findViewById(R.id.tv_title);

        // Separates items with a RecycleViewDivider drawn in the details divider colour.
        mRecyclerViewproductSameplace.addItemDecoration(new RecycleViewDivider(
                getContext(), LinearLayoutManager.HORIZONTAL, 10,
                getResources().getColor(R.color.divider_refer_to_the_details)));

        // mHomeRecommandRequest and code are declared at the end of the class, but field
        // initializers run right after super() returns, so both are set before init reaches this
        // call.
        initRequest();
    }
    public void setTitle(String title){
        tv_title.setText(title);
    }

    private void initRequest() {
        // The request type comes back on the response and is matched in onSuccess; the type value
        // "10" is sent as given.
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
        // Only responses tagged EXCHANGTUIJIAN are handled; any other type passes through the
        // switch with no effect.
        switch (response.getRequestType()) {
            case EXCHANGTUIJIAN:
                // The adapter is built once from the first list and attached to the RecyclerView;
                // later responses hand their list to refresh instead of replacing the adapter.
                if (null == mIndexGridViewAdapterSameplace) {
                    mIndexGridViewAdapterSameplace = new ProductTuijianAdapter(getContext(), ((TableList) response.getData()).getArrayList());
                    mRecyclerViewproductSameplace.setAdapter(mIndexGridViewAdapterSameplace);
                    mIndexGridViewAdapterSameplace.setOnItemClickListener(new ProductTuijianAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(HomeRecommandInfo.HomeRecommandData homeRecommandData) {
                            // Opens the detail screen for the clicked item's id.
                            UISkipUtils.startProuductDetailActivity(getContext(), homeRecommandData.getId());
                        }
                    });
                } else {
                    mIndexGridViewAdapterSameplace.refresh(((TableList) response.getData()).getArrayList());
                }
                break;
        }
    }

    @Override
    public void onItemClick(int position, View view) {
    }

    public void updateData() {
        // Does nothing until the first successful response has created the adapter.
        if (mIndexGridViewAdapterSameplace != null) {
            mIndexGridViewAdapterSameplace.notifyDataSetChanged();
        }
    }
    private HomeRecommandRequest mHomeRecommandRequest = new HomeRecommandRequest();
    private String code = "index_recommand";

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
