/*
 * Shows a popup that previews a chat group with its name, avatar and a given bitmap as background,
 * plus cancel and OK buttons, built on the double-event popup base. setContentView inflates the
 * layout, binds the fields through the generated binder, and makes a tap on the outer layout
 * dismiss the window. The constructor fills the bound views after super(context) returns. The
 * find...ByID overrides route both buttons to onClick(View), which notifies the matching listener
 * and then dismisses.
 */
package com.eltetia.widget.popupdialog.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.api.data.chatgroup.ChatGroupListInfo;
import com.eltetia.kim.R;
import com.eltetia.utils.StringUtils;
import com.eltetia.widget.popupdialog.BaseDoubleEventPopup;

public class PopupChatSelectPicWidget extends BaseDoubleEventPopup implements View.OnClickListener {
    private View vLine;

    public PopupChatSelectPicWidget(Activity context, ChatGroupListInfo.ChatGroupInfo homeIndexInfo, Bitmap bitmap) {
        // The bound fields are used immediately after this call, so they must already be bound
        // once super(context) returns.
        super(context);
        this.homeIndexInfo = homeIndexInfo;
        mBitmap=bitmap;
        // When the info is null, the name and avatar keep their layout defaults, but the
        // background bitmap below is still applied.
        if (homeIndexInfo != null) {
            tv_name.setText(homeIndexInfo.getName());
            // An empty URL leaves the avatar unset instead of loading an empty Uri.
            if (!StringUtils.isEmpty(homeIndexInfo.getUrl())) {
                icon_pic.setImageURI(Uri.parse(homeIndexInfo.getUrl()));
            }
        }
        iv_background.setImageBitmap(bitmap);
    }

    @Override
    public View setContentView(LayoutInflater mLayoutInflater) {
        View view = mLayoutInflater.inflate(R.layout.widget_chatselectpic, null);
        ButterKnife.bind(this, view);

        // Taps on the outer layout close the window without notifying either listener.
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                if (doubleEventListener != null) {
                    doubleEventListener.onDoubleEventClick(null);
                }
                break;
            case R.id.btn_done:
                if (eventListener != null) {
                    eventListener.onEventClick(null);
                }
                break;
        }
        // Dismisses after any click, even one whose id matches neither case.
        dismiss();

    }

    @Override
    public void findTitleByID() {
        tvTitle = (TextView) getView().findViewById(R.id.tv_title);
    }

    @Override
    public void findMessageByID() {
        tvMessage = (TextView) getView().findViewById(R.id.tv_message);
    }

    @Override
    public void findDoubleEventByID() {
        btnDoubleEvent = (Button) getView().findViewById(R.id.btn_cancel);
        btnDoubleEvent.setOnClickListener(this);
    }

    @Override
    public void setMessage(String msg) {
        tvMessage.setText(msg);
    }

    @Override
    public void findEventByID() {
        btnEvent = (Button) getView().findViewById(R.id.btn_done);
        btnEvent.setOnClickListener(this);
    }

    @Override
    public Animation loadAnim() {
        return getScaleAnimation();
    }

    @Override
    public View getStartAnimViewGroup() {
        return getView().findViewById(R.id.popup_parent_layout);
    }

    /**
     * Looks up the cancel button and divider by id itself, so it does not depend on
     * findDoubleEventByID having run. Passing false does nothing.
     */
    public void setHiddenCancel(boolean hiddenCancel) {
        if (hiddenCancel) {
            btnDoubleEvent =
                    (Button) getView().findViewById(R.id.btn_cancel);
            vLine =
                    (View) getView().findViewById(R.id.v_line);
            btnDoubleEvent.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the bound OK button and divider, so no earlier call is needed.
     */
    public void setHiddenOK(boolean hiddenOK) {
        // Passing false does nothing, so already-hidden views stay hidden.
        if (hiddenOK) {
            mBtnDone.setVisibility(View.GONE);
            mVLine.setVisibility(View.GONE);
        }
    }

    @Bind(R.id.v_line)
    View mVLine;
    @Bind(R.id.btn_cancel)
    Button mBtnCancel;
    @Bind(R.id.btn_done)
    Button mBtnDone;
    @Bind(R.id.iv_background)
    ImageView iv_background;
    @Bind(R.id.icon)
    SimpleDraweeView icon_pic;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.layout)
    LinearLayout mLayout;
    /**
     * Group info passed to the constructor, kept after its name and URL have been copied into the
     * views.
     */
    ChatGroupListInfo.ChatGroupInfo homeIndexInfo;
    Bitmap mBitmap;
    public Button getBtnCancel() {
        return mBtnCancel;
    }

    public Button getBtnDone() {
        return mBtnDone;
    }

    /**
     * Called by the binder's debouncing listener on btn_done; it only dismisses.
     */
    @OnClick(R.id.btn_done) public void onClick() {
        dismiss();
    }

    public LinearLayout getLayout() {
        return mLayout;
    }
}
