/*
 * Fetches a chat group list from group-manage listByMid and turns the JSON reply into a TableList.
 * The request carries no access token and no fields. parseResponse maps the whole root object onto
 * ChatGroupListInfo through the inherited mGson, copies its data items into a new TableList and
 * stores that table as the response data.
 */
package com.eltetia.api.request.newchatgroup;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.chatgroup.ChatGroupListInfo;
import com.eltetia.api.manager.HttpPathManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天室列表请求
 */

public class GetChatGroupListByMidRequest extends AsyncHttpRequest {

    @Override
    public String getRequestUrl() {
        // The last path segment is a fixed string, so every instance asks for the same list.
        String url = String
                .format(Locale.getDefault(), "%s/api/group-manage/listByMid/%s",
                        HttpPathManager.HOST,"jinmingjinfu");
        return url;
    }

    @Override
    public String getAPIVersion() {
        return null;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return false;
    }

    @Override
    public void parseResponse(BaseResponse response, JSONObject rootObj) throws JSONException {
        // Any exception while mapping or copying is printed and swallowed, so setData is skipped
        // and the response carries no table.
        try {
            TableList tabList = new TableList();
            Type type = new TypeToken<ChatGroupListInfo>() {}.getType();
            ChatGroupListInfo jmFollowData = mGson.fromJson(rootObj.toString(), type);
            tabList.getArrayList().addAll(jmFollowData.getData());
            response.setData(tabList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }
}
