/*
 * Hosts one ChatFragment in R.id.container and passes the launching Intent's extras to it as
 * arguments. Activity results are forwarded to the fragment, and the newest live instance is
 * exposed through a static field.
 */
package com.eltetia.groupchat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.eltetia.kim.R;

/**
 * 单独打开的聊天页(如从群里私聊某人), 参数原样交给 ChatFragment
 */
public class ChatActivity extends FragmentActivity {
    /**
     * Set in onCreate and cleared in onDestroy only by the instance that still owns it.
     */
    public static ChatActivity activityInstance;
    private ChatFragment chatFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_chat);
        activityInstance = this;
        // After recreation the fragment manager has already restored the fragment, so it is looked
        // up rather than added a second time.
        if (savedInstanceState != null) {
            chatFragment = (ChatFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
        if (chatFragment == null) {
            chatFragment = new ChatFragment();
            chatFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relies on onCreate having set chatFragment, which holds both for a first start and for a
        // restore.
        chatFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer ChatActivity may have replaced the reference before this one is destroyed;
        // clearing it only when it still points here keeps that newer one.
        if (activityInstance == this) {
            activityInstance = null;
        }
    }
}
