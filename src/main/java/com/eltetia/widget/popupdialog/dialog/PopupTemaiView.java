/*
 * Shows a popup with a horizontal list of items plus OK, cancel and close controls. The
 * constructor wires the buttons and sets up the RecyclerView. Callers then pass the items to
 * setArrayList, which creates the adapter on its first call and refreshes it on later calls. Item
 * taps go through the adapter to the listener given to setOnItemClickListener. Cancel also stores
 * a flag in Settings before dismissing.
 */
package com.eltetia.widget.popupdialog.dialog;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.widget.Button;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseListener;
import com.eltetia.api.data.trade.TemaiListInfo;
import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.home.ProductTemaiAdapter;
import com.eltetia.utils.Settings;
import com.eltetia.utils.UIHelper;
import com.eltetia.widget.popupdialog.BaseEventPopup;
import com.eltetia.widget.recycleview.RecycleViewDivider;

import java.util.List;

public class PopupTemaiView extends BaseEventPopup implements OnResponseListener {


    private final int EXCHANGTUIJIAN = 4;
    private RecyclerView mRecyclerViewproductSameplace;
    private ProductTemaiAdapter mIndexGridViewAdapterSameplace;
    private Activity mActivity;
    List<Object> arrayList;

    Button btn_ok;
    Button btn_cancel;

    public PopupTemaiView(Activity context) {
        super(context);
        mActivity = context;
        btn_ok = (Button) getView().findViewById(R.id.btn_ok);
        btn_cancel = (Button) getView().findViewById(R.id.btn_cancel);
        // OK forwards to the base class eventListener, if one is set, and then dismisses.
        btn_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != eventListener) {
                    eventListener.onEventClick(null);
                }
                dismiss();

            }
        });
        btn_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stores the temaiviewshow flag as true before closing; the close icon below
                // dismisses without setting it.
                Settings.setVal("temaiviewshow", true);
                dismiss();
            }
        });
        getView().findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        init();
    }


    public interface OnItemClickListener {
        void onItemClick(TemaiListInfo.Data.HomeRecommandData homeInfo);
    }

    /**
     * Takes the adapter's listener type, not the OnItemClickListener interface declared above.
     */
    public void setOnItemClickListener(ProductTemaiAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    ProductTemaiAdapter.OnItemClickListener mOnItemClickListener;


    private void init() {

        // Runs from the constructor after the layout is available; the list gets a horizontal
        // layout manager and a divider drawn in the divider_refer_to_the_details color.
        this.mRecyclerViewproductSameplace = (RecyclerView) getView().findViewById(R.id.recycler_temai);
        LinearLayoutManager linearLayoutManagerSameplace = new LinearLayoutManager(getContext());
        linearLayoutManagerSameplace.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewproductSameplace.setLayoutManager(linearLayoutManagerSameplace);
        mRecyclerViewproductSameplace.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 10, mActivity.getResources().getColor(R.color.divider_refer_to_the_details)));
    }


    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.popup_temai_view, null);
    }


    /**
     * The base hooks bind nothing here; this layout's buttons are found and wired in the
     * constructor instead.
     */
    @Override
    public void findEventByID() {

    }

    @Override
    public void findTitleByID() {

    }

    @Override
    public void findMessageByID() {

    }

    @Override
    public Animation loadAnim() {
        return getTranslateAnimation(400, UIHelper.getScreenPixHeight(getContext()));
    }


    @Override
    public View getStartAnimViewGroup() {
        return getView().findViewById(R.id.parent_layout);
    }


    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {

    }

    public void setArrayList(List<Object> arrayList) {
        this.arrayList = arrayList;
        // The adapter is created and attached to the RecyclerView only on the first call, which is
        // also when the item click handler is set; later calls only pass the new list to refresh.
        if (mIndexGridViewAdapterSameplace == null) {
            mIndexGridViewAdapterSameplace = new ProductTemaiAdapter(getContext(), arrayList);
            mRecyclerViewproductSameplace.setAdapter(mIndexGridViewAdapterSameplace);
            mIndexGridViewAdapterSameplace.setOnItemClickListener(new ProductTemaiAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(TemaiListInfo.Data.HomeRecommandData homeInfo) {
                    // Calls mOnItemClickListener with no null check, so setOnItemClickListener
                    // must be called before any item is tapped.
                    mOnItemClickListener.onItemClick(homeInfo);
                }
            });
        } else {
            mIndexGridViewAdapterSameplace.refresh(arrayList);
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        switch (response.getRequestType()) {
            case EXCHANGTUIJIAN:
                break;

        }

    }
}
