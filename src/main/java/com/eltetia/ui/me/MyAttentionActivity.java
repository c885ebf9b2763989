package com.eltetia.ui.me;

import android.os.Bundle;

import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseActivity;
import com.eltetia.ui.me.fragment.MyAttentionFragmentView;

/**
 * 我的关注：装一个MyAttentionFragmentView
 */
public class MyAttentionActivity extends STBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_list);
        showBackBtn();
        navigationView.setTitleBar("我的关注");
        if (savedInstanceState == null) {
            MyAttentionFragmentView fragment = new MyAttentionFragmentView();
            // 有参数才会加载
            fragment.setArguments(new Bundle());
            fragment.setUserVisibleHint(true);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }
}
