/*
 * Builds the message tab as a ConversationListView with a group-list header. It asks the header to
 * load when the view is created, refreshes conversations on every resume, and lets outside code
 * force both again through initRequest.
 */
package com.eltetia.groupchat.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltetia.groupchat.ui.header.HeaderConversationList;
import com.eltetia.groupchat.widget.ConversationListView;

/**
 * 消息页: 上面是群列表, 下面是本地会话
 */
public class ConversationListFragment extends Fragment {
    private HeaderConversationList mHeader;
    private ConversationListView mListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mListView = new ConversationListView(getActivity());
        mHeader = new HeaderConversationList(getActivity());
        mListView.addHeaderView(mHeader);
        // The header is added before it starts its request, so results land in a view that is
        // already attached to the list.
        mHeader.initRequest();
        return mListView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each return to the screen so unread counts and the latest messages stay
        // current.
        mListView.refresh();
    }

    /**
     * 重新取群列表并刷新会话
     */
    public void initRequest() {
        // Before onCreateView both views are null, so an early call does nothing instead of
        // throwing.
        if (mHeader != null) {
            mHeader.initRequest();
            mListView.refresh();
        }
    }
}
