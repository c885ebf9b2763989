/*
 * Long-press menu for a message passed as the "message" extra: it picks a text or non-text layout,
 * hides recall in chat rooms, and finishes with a result code for the option tapped.
 */
package com.eltetia.groupchat.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.eltetia.kim.R;
import com.hyphenate.chat.EMMessage;

/**
 * 消息长按菜单, 返回结果码: 1 复制, 2 删除, 4 撤回
 */
public class ContextMenuActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EMMessage message = getIntent().getParcelableExtra("message");
        // TXT messages get the text menu layout; every other type falls back to the image layout.
        setContentView(message.getType() == EMMessage.Type.TXT ? R.layout.em_context_menu_for_text
                : R.layout.em_context_menu_for_image);
        // 聊天室不能撤回
        if (getIntent().getBooleanExtra("ischatroom", false)) {
            findViewById(R.id.tv_recall).setVisibility(View.GONE);
        }
        setClick(R.id.tv_copy, 1);
        setClick(R.id.tv_delete, 2);
        setClick(R.id.tv_recall, 4);
    }

    /**
     * Ids missing from the inflated layout are skipped, so each layout can offer only part of the
     * options.
     */
    private void setClick(int id, final int resultCode) {
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(resultCode);
                    finish();
                }
            });
        }
    }
}
