/*
 * A popup that enters through a translate animation and shows a horizontal list of items passed in
 * through setArrayList, with an ok button and a cancel button. The constructor binds its own views
 * and click handlers, so the base lookup hooks are left empty. Ok fires the base event listener,
 * cancel fires the separate cancel listener, and a tap on the top area just dismisses. An item
 * click from the adapter dismisses the popup and then notifies the item listener. The response
 * callbacks take no action on any result.
 */
package com.eltetia.widget.popupdialog.dialog;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseListener;
import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.home.FirstNewRechargeAdapter;
import com.eltetia.utils.UIHelper;
import com.eltetia.widget.popupdialog.BaseEventPopup;
import com.eltetia.widget.popupdialog.PopupObject;
import com.eltetia.widget.recycleview.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次充值弹框
 */
public class PopupFirstReChargeView extends BaseEventPopup implements OnResponseListener {

    /**
     * Kept apart from the inherited eventListener, so the cancel button can report separately from
     * the ok button.
     */
    protected onCancelClickListener mOnCancelClickListener;
    OnItemClickListener mOnItemClickListener;
    List<Object> arrayList;
    Button btn_cancel;
    Button btn_ok;
    TextView describe_title;
    private FirstNewRechargeAdapter mIndexGridViewAdapterSameplace;
    private RecyclerView mRecyclerViewproductSameplace;
    /**
     * The request type checked in onSuccess; its case takes no action.
     */
    private final int EXCHANGTUIJIAN = 4;
    private Activity mActivity;

    public PopupFirstReChargeView(Activity context) {
        super(context);
        mActivity = context;
        btn_ok = (Button) getView().findViewById(R.id.btn_ok);
        describe_title = (TextView) getView().findViewById(R.id.describe_title);
        // A tap on top_layout dismisses without calling either listener.
        getView().findViewById(R.id.top_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn_cancel = (Button) getView().findViewById(R.id.btn_cancel);
        // Each button fires its listener only if one is set, but it always dismisses.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    eventListener.onEventClick(null);
                }
                dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onEventClick(null);
                }
                dismiss();
            }
        });
        // Must run in the constructor, because setArrayList attaches the adapter to the
        // RecyclerView that init looks up and configures.
        init();
    }

    public void setOnCancelClickListener(onCancelClickListener onCancelClickListener) {
        mOnCancelClickListener = onCancelClickListener;
    }

    public void setDescribe_title(String title) {
        describe_title.setText(title);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private void init() {
        mRecyclerViewproductSameplace = (RecyclerView) getView().findViewById(R.id.recycler_temai);
        LinearLayoutManager linearLayoutManagerSameplace = new LinearLayoutManager(getContext());
        linearLayoutManagerSameplace.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewproductSameplace.setLayoutManager(linearLayoutManagerSameplace);
        // Draws a divider between the horizontally laid-out items, in a color read through the
        // activity's resources.
        mRecyclerViewproductSameplace.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 10, mActivity.getResources().getColor(R.color.divider_refer_to_the_details)));
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.popup_firstrecharge_view, null);
    }

    /**
     * Views are bound in the constructor instead, so these hooks do nothing.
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

    //回调事件
    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {

    }

    @Override
    public void onSuccess(BaseResponse response) {
        int requestType = response.getRequestType();
        // Only the EXCHANGTUIJIAN type is matched, and it does nothing; other types are ignored.
        switch (requestType) {
            case EXCHANGTUIJIAN:
                break;
        }
    }

    /**
     * The adapter is created and attached only on the first call. Later calls only replace the
     * arrayList field and leave the adapter with the list it was built from.
     */
    public void setArrayList(ArrayList<Object> arrayList) {
        this.arrayList = arrayList;
        if (mIndexGridViewAdapterSameplace == null) {
            mIndexGridViewAdapterSameplace = new FirstNewRechargeAdapter(getContext(), arrayList);
            mRecyclerViewproductSameplace.setAdapter(mIndexGridViewAdapterSameplace);
            mIndexGridViewAdapterSameplace.setOnItemClickListener(new FirstNewRechargeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick() {
                    // Without an item listener, an item click neither dismisses nor notifies
                    // anyone.
                    if (mOnItemClickListener != null) {
                        dismiss();
                        mOnItemClickListener.onItemClick();
                    }
                }
            });
        }
    }

    /**
     * Callback for the cancel button. It receives null from this class.
     */
    public interface onCancelClickListener {
        void onEventClick(PopupObject popupObject);
    }

    public interface OnItemClickListener {
        void onItemClick();
    }
}
