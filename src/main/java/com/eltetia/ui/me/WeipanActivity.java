/*
 * Shows a title and text passed in the intent extras "title" and "content", with links in the text
 * made tappable.
 */
package com.eltetia.ui.me;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseActivity;
import com.eltetia.widget.titlebar.NavigationView;

public class WeipanActivity extends STBaseActivity {
    private TextView tv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weipan);
        // navigationView is a field of the base class, assigned here before setTitleBar uses it.
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        tv_content = (TextView)findViewById(R.id.tv_content);

        navigationView.setTitleBar(getIntent().getStringExtra("title"));

        tv_content.setText(getIntent().getStringExtra("content"));
        // LinkMovementMethod lets link spans in the content respond to taps and lets the text
        // scroll.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        showBackBtn();
    }
}
