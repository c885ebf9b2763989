/*
 * Home card that requests page "1" from ImportantInfoRequest when it is built and on each
 * onReload. On success it copies the TableList into mList and inflates at most SHOW_COUNT rows
 * from TenListAdapter into a plain LinearLayout. The card hides itself when the list is empty.
 * Start and failure callbacks do nothing, so a failed reload leaves the earlier rows in place.
 */
package com.eltetia.ui.home.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseListener;
import com.eltetia.api.data.TableList;
import com.eltetia.api.request.home.ImportantInfoRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.home.TenListAdapter;

import java.util.ArrayList;

/**
 * 首页“投资资讯”：第一页资讯的前几条
 */
public class HomeGJZXView extends LinearLayout implements OnResponseListener {

    /**
     * Caps the rows shown: with 10 results only the first 3 are added, and with 2 results both
     * are.
     */
    private static final int SHOW_COUNT = 3;
    private ImportantInfoRequest mImportantInfoRequest = new ImportantInfoRequest();
    private ArrayList<Object> mList = new ArrayList<>();
    private TenListAdapter mAdapter;
    private LinearLayout mLayoutList;

    public HomeGJZXView(Context context) {
        this(context, null);
    }

    public HomeGJZXView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.include_home_gjzx_view, this);
        mLayoutList = (LinearLayout) findViewById(R.id.lv);
        // The adapter is built over mList, so refilling mList in onSuccess is all getView needs to
        // see the new items.
        mAdapter = new TenListAdapter(context, mList);
        // The request is sent from the constructor, so each new instance loads at once.
        onReload();
    }

    public void onReload() {
        mImportantInfoRequest.setPage("1");
        mImportantInfoRequest.setOnResponseListener(this);
        mImportantInfoRequest.execute(false);
    }

    @Override
    public void onStart(BaseResponse response) {
    }

    @Override
    public void onFailure(BaseResponse response) {
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Any other payload is ignored and the current rows stay as they are.
        if (!(response.getData() instanceof TableList)) {
            return;
        }
        mList.clear();
        mList.addAll(((TableList) response.getData()).getArrayList());
        // Old rows are removed first so that a reload does not append duplicates.
        mLayoutList.removeAllViews();
        for (int i = 0; i < mList.size() && i < SHOW_COUNT; i++) {
            // No view is offered for reuse, so each row gets its own view, and the loop stops at
            // whichever is smaller, the list size or SHOW_COUNT.
            mLayoutList.addView(mAdapter.getView(i, null, mLayoutList));
        }
        // Visibility depends on the whole list, not on how many rows were added.
        setVisibility(mList.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
