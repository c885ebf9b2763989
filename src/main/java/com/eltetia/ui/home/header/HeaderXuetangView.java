/*
 * A home-page header that lists three guide articles and links to the full list. Construction
 * inflates the layout, binds the RecyclerView and the "more" TextView through ButterKnife, and at
 * once sends a GuideInfoRequest for page 1 with three items under nav code "csxt_dgq". When the
 * reply arrives, onSuccess builds a vertical list with a new adapter over the returned rows, and a
 * tap on a row opens that CMS item. The static containItemId is separate from the view: it checks
 * an id against the read-id list kept in Settings.
 */
package com.eltetia.ui.home.header;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseListener;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.home.CMSListInfo;
import com.eltetia.api.request.home.GuideInfoRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.home.HeaderXuetangListAdapter;
import com.eltetia.utils.Settings;
import com.eltetia.utils.UISkipUtils;

import java.util.ArrayList;

public class HeaderXuetangView extends RelativeLayout implements View.OnClickListener,OnResponseListener{

    @Bind(R.id.country_recyclerview)
    RecyclerView mGvIndex;
    @Bind(R.id.tv_more)
    TextView tv_more;
    private GuideInfoRequest mWelfareListRequest = new GuideInfoRequest();//学堂
    private ArrayList<Object> cmsList = new ArrayList<Object>();
    private Context context;

    public HeaderXuetangView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init();
    }

    public HeaderXuetangView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    public HeaderXuetangView(Context context) {
        super(context);
        this.context=context;
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.include_home_xuetang_view,this);
        // Binding must come after inflation, because the bound views exist only in the inflated
        // layout.
        ButterKnife.bind(this);
        initRequest();
        tv_more.setOnClickListener(this);
    }
    private void initRequest() {
        //海龟指南列表信息
        mWelfareListRequest.setNavCode("csxt_dgq");
        mWelfareListRequest.setPage(1);
        mWelfareListRequest.setPageSize(3);
        mWelfareListRequest.setOnResponseListener(this);
        mWelfareListRequest.setLoadMore(false);
        // The request goes out from every constructor, so each new instance fetches on its own.
        // onStart and onFailure are empty, so a failed fetch leaves the list empty.
        mWelfareListRequest.execute(false);

    }


    @Override
    public void onClick(View v) {
        // In this file only tv_more is given this view as its click listener.
        switch (v.getId()){
            case R.id.tv_more:
                UISkipUtils.startNewWelfareGuideListActivity(this.getContext(),"海龟指南","csxt_dgq");
                break;
            case R.id.tv_yinglipaihang:
                UISkipUtils.startProfitRankActivity(this.getContext(),false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {

    }

    /**
     * 判断信息是否已读
     * @param itemId 需要判断的信息id
     * @return  True:是已读信息
     */
    public static boolean containItemId(int itemId){
        // The ids are matched as exact strings after splitting on commas. For example, itemId 12
        // against "3,12,40" returns true, while against "112" it returns false.
        boolean contain=false;
        String readedMsgIds=Settings.getReadedPaomadengIds();
        String[] arraryReadedMsgId=readedMsgIds.split(",");
        String itemIdString=String.valueOf(itemId);
        for (int i=0;i<arraryReadedMsgId.length;i++){
            if (itemIdString.equals(arraryReadedMsgId[i])){
                contain=true;
                break;
            }
        }
        return contain;
    }

    @Override
    public void onSuccess(BaseResponse response) {
          // Each successful reply installs a new layout manager and a new adapter built from the
          // returned rows, replacing any earlier list.
          TableList tableList = (TableList)response.getData();
          LinearLayoutManager  linearLayoutManager = new LinearLayoutManager(context);
          mGvIndex.setLayoutManager(linearLayoutManager);
          HeaderXuetangListAdapter mUserAdapter=new HeaderXuetangListAdapter(context,tableList.getArrayList());
          mUserAdapter.setOnItemClickListener(new HeaderXuetangListAdapter.OnItemClickListener() {
              @Override
              public void onItemClick(CMSListInfo.CMS.CMSInfo cmsInfo, int position) {
                  // A tap on a row opens that CMS item with the view's context.
                  UISkipUtils.startCMS(getContext(),cmsInfo);
              }
          });

          mGvIndex.setAdapter(mUserAdapter);

    }
}
