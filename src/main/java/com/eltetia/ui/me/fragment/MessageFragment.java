/*
 * Shows a message list that is fetched incrementally and kept in a local cache of at most 100
 * entries. onReload passes the id saved under message_history_id_new to the request. onSuccess
 * places the fetched messages ahead of the cached ones and trims the result to MAXCOUNT. It writes
 * the result back as JSON under message_history_list_new and saves the first item's id as the id
 * for the next reload. The list shown is then re-read from that cache, so earlier messages stay
 * visible even when a fetch returns nothing. Tapping an item records its id as read and may open a
 * linked article.
 */
package com.eltetia.ui.me.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.trade.NesMessageListInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.home.MessageListInfoRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.STBaseTableFragment;
import com.eltetia.ui.itemadapter.me.MessageListAdapter;
import com.eltetia.utils.Settings;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.dragtop.AttachUtil;
import com.eltetia.widget.dragtop.event.EventBus;
import com.eltetia.widget.refresh.RefreshListView;

import java.lang.reflect.Type;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageFragment extends STBaseTableFragment    {

    @Bind(R.id.layout)
    RelativeLayout mLayout;
    private boolean       isPrepared;
    private int pageno = 1;

    MessageListAdapter mMessageListAdapter;

   /**
    * Reused for every reload; onReload sets its id, load-more flag and listener again each time.
    */
   MessageListInfoRequest mHangqingInfo = new MessageListInfoRequest();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_guide_view, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        mMessageListAdapter = new MessageListAdapter(getActivity(),arrayList);
        bindRefreshAdapter((RefreshListView) getView().findViewById(R.id.refresh_lv), mMessageListAdapter, false);

       mLayout.setVisibility(View.GONE);
        isPrepared = true;
        lazyLoad();
    }
    @Override
    protected void lazyLoad()
    {
        // Fetches only once both the view is built and the fragment is visible; clearing
        // isPrepared stops repeat fetches.
        if (!isPrepared || !isVisible)
        {
            return;
        }
        else
        {
            onReload();
            isPrepared = false;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {

        NesMessageListInfo.MessageInfo item = (NesMessageListInfo.MessageInfo)tableAdapter.getItem(position);
        if(item!=null)
        {
            try
            {
                // Ids and article numbers arrive as strings; a non-numeric one throws
                // NumberFormatException, which the catch below prints, and the tap then does
                // nothing further.
                int id2 = Integer.parseInt(item.getId());
                // Records the id as read only the first time, then redraws the list so the adapter
                // can show the new read state.
                if(!containItemId(id2))
                {
                    Settings.addMsgReaded(id2);
                    mMessageListAdapter.notifyDataSetChanged();
                }

                int article = Integer.parseInt(item.getArticle());
                // Only a nonzero article number is formatted into the CMS message URL and opened;
                // with 0 the tap only marks the message read.
                if(article!=0)
                {
                    String rechargeUrl = String.format(Locale.getDefault(), HttpPathManager.URL_CMS_DETAIL_MESSAGE,article);
                    UISkipUtils.startWebUrlActivity(getActivityContext(),item.getTitle(),rechargeUrl);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    }


    /**
     * Checks the comma-separated read-id string from Settings for an exact match, e.g. "3,15,27"
     * contains 15 but not 1. It reads only Settings, which lets it be static.
     */
    public static boolean containItemId(int itemId)
    {
        String readedMsgIds =  Settings.getReadedMsgIds();
        String[] items = readedMsgIds.split(",");
        boolean contain = false;
        String sItemId = String.valueOf(itemId);
        for(int i =0;i<items.length;i++)
        {
            if(sItemId.equals(items[i]))
            {
                contain = true;
                break;
            }
        }
        return contain;
    }


    @Override
    public void onReload()
    {
        String id = Settings.getVal("message_history_id_new");
        // An empty stored id is replaced by "0" before the request is sent.
        if("".equals(id))
        {
            id="0";
        }
        mHangqingInfo.setId(id);
        mHangqingInfo.setLoadMore(false);
        mHangqingInfo.setOnResponseListener(this);
        mHangqingInfo.execute(false);
    }

    @Override
    public void loadMore()
    {

    }



    @Override
    public void onResume()
    {
        super.onResume();
        EventBus.getDefault().post(AttachUtil.isAdapterViewAttach(getListView()));
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onFailure(BaseResponse response)
    {
        super.onFailure(response);
    }

    /**
     * 保存最大消息
     */

    int MAXCOUNT = 100;
    @Override
    public void onSuccess(BaseResponse hangInfo)
    {
        try
        {
            TableList tabList = new TableList();
            // Null data or a null inner list leaves tabList empty, which skips the cache write and
            // only reloads from the cache.
            if (hangInfo.getData() != null)
            {
                if(((NesMessageListInfo) hangInfo.getData()).getData()!=null)
                {
                    tabList.getArrayList().addAll(((NesMessageListInfo) hangInfo.getData()).getData());
                }
            }
            //开始存储
            int newsize = 0;
            // Caps the new items written to the cache at MAXCOUNT, e.g. 130 fetched become 100,
            // while 40 stay 40.
            if(tabList.getArrayList().size()>MAXCOUNT)
            {
                newsize = MAXCOUNT;
            }
            else
            {
                newsize = tabList.getArrayList().size();
            }

            // The response now carries tabList, which the rest of this method edits in place.
            hangInfo.setData(tabList);

            if(newsize!=0)
            {
                JSONObject  jsonObjectMax = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                for(int i =0;i<newsize;i++)
                {
                    NesMessageListInfo.MessageInfo messageInfo = (NesMessageListInfo.MessageInfo)tabList.getArrayList().get(i);

                    JSONObject jsonObjectItem = new JSONObject();
                    jsonObjectItem.put("id",messageInfo.getId());
                    jsonObjectItem.put("msg",messageInfo.getMsg());
                    jsonObjectItem.put("article",messageInfo.getArticle());
                    jsonObjectItem.put("happenTime",messageInfo.getHappenTime());
                    jsonObjectItem.put("title",messageInfo.getTitle());
                    // New messages take slots 0 to newsize-1, in the order the server sent them.
                    jsonArray.put(i,jsonObjectItem);
                }

                String smessage_list = Settings.getVal("message_history_list_new");

                Type type = new TypeToken<NesMessageListInfo>()
                {
                }.getType();
                // Room left for older cached entries: 40 new messages leave 60 slots, so at most
                // the first 60 cached ones are kept and the rest drop out.
                int shengyusize = MAXCOUNT - newsize;
                Gson mGson = new Gson();
                NesMessageListInfo jmFollowData = mGson.fromJson(smessage_list, type);
                if(jmFollowData!=null && jmFollowData.getData()!=null)
                {
                    int localCount = 0;
                    if(jmFollowData.getData().size() >shengyusize)
                    {
                        localCount = shengyusize;
                    }
                    else
                    {
                        localCount = jmFollowData.getData().size();
                    }

                    for(int j = 0;j<localCount;j++)
                    {
                        NesMessageListInfo.MessageInfo messageInfo = jmFollowData.getData().get(j);
                        JSONObject jsonObjectItem = new JSONObject();
                        jsonObjectItem.put("id",messageInfo.getId());
                        jsonObjectItem.put("msg",messageInfo.getMsg());
                        jsonObjectItem.put("article",messageInfo.getArticle());
                        jsonObjectItem.put("happenTime",messageInfo.getHappenTime());
                        jsonObjectItem.put("title",messageInfo.getTitle());
                        // Old entries follow the new ones in both the JSON array and tabList, so
                        // index 0 holds the first fetched message.
                        jsonArray.put(j+newsize, jsonObjectItem);
                        tabList.getArrayList().add(j+newsize, messageInfo);
                    }
                }
                jsonObjectMax.put("data", jsonArray);
                Settings.setVal("message_history_list_new", jsonObjectMax.toString());


                // The first entry's id becomes the id sent by the next onReload; this runs only
                // when something new was fetched.
                String last_id =  ((NesMessageListInfo.MessageInfo)tabList.getArrayList().get(0)).getId();
                Settings.setVal("message_history_id_new", last_id);

            }

            // The displayed list is rebuilt from the stored JSON rather than from tabList, so it
            // shows the cache even when nothing new came back.
            tabList.getArrayList().clear();
            String smessage_list = Settings.getVal("message_history_list_new");

            Type type = new TypeToken<NesMessageListInfo>()
            {
            }.getType();
            Gson mGson = new Gson();
            NesMessageListInfo jmFollowData = mGson.fromJson(smessage_list, type);
            // With no cached entries the response still holds tabList, which is empty after the
            // clear above.
            if(jmFollowData!=null && jmFollowData.getData().size()!=0)
            {
                tabList.getArrayList().addAll(jmFollowData.getData());
                hangInfo.setData(tabList);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Runs even after an exception above, with whatever data the response holds by then.
        super.onSuccess(hangInfo);
    }
}
