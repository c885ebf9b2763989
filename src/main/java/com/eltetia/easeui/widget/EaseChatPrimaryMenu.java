/*
 * Builds the input bar in code: an edit box taking all spare width, then face, more and send
 * buttons in a row. The buttons are package-visible so the input menu can attach their click
 * handlers; the box is reached through getEditText.
 */
package com.eltetia.easeui.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 输入栏: 输入框、表情、更多、发送
 */
public class EaseChatPrimaryMenu extends LinearLayout {
    private final EditText editText;
    final Button faceButton;
    final Button moreButton;
    final Button sendButton;

    public EaseChatPrimaryMenu(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        faceButton = new Button(context);
        faceButton.setText("表情");
        moreButton = new Button(context);
        moreButton.setText("+");
        sendButton = new Button(context);
        sendButton.setText("发送");
        // Zero width with weight 1 lets the box fill whatever the three buttons leave.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(faceButton);
        addView(moreButton);
        addView(sendButton);
    }

    public EditText getEditText() {
        return editText;
    }
}
