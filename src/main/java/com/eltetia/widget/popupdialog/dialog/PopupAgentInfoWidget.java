/*
 * Shows a popup with a name field, an avatar area and cancel/OK buttons, built on the shared
 * double-event popup base. setContentView inflates the layout and binds the annotated fields
 * through the generated binder. It then makes a tap on the outer layout dismiss the window, and a
 * tap on the avatar area hide the keyboard and notify the avatar listener. The find...ByID
 * overrides look the two buttons up again and route them to onClick(View). That method forwards
 * cancel to the double-event listener and OK to the event listener, then dismisses.
 */
package com.eltetia.widget.popupdialog.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.kim.R;
import com.eltetia.widget.popupdialog.BaseDoubleEventPopup;
import com.eltetia.widget.popupdialog.PopupObject;

public class PopupAgentInfoWidget extends BaseDoubleEventPopup implements View.OnClickListener {
    private View vLine;

    /**
     * Avatar-tap callback; while it is null, taps on layout_icon do nothing, not even hide the
     * keyboard.
     */
    OnTouxiangClickListener onTouxiangClickListener;

    public SimpleDraweeView getIcon() {
        return icon;
    }

    public EditText getEdName() {
        return mEdName;
    }

    public PopupAgentInfoWidget(Activity context) {
        super(context);
    }

    @Override
    public View setContentView(LayoutInflater mLayoutInflater) {
        View view = mLayoutInflater.inflate(R.layout.widget_agent_info, null);
        // Binding must happen before the listener setup below, because mLayout and layout_icon
        // stay null until then.
        ButterKnife.bind(this, view);
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        layout_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PopupAgentInfoWidget.this.onTouxiangClickListener != null) {
                    // The keyboard opened by mEdName is closed before control passes to the
                    // listener, which receives null rather than a popup object.
                    hideSoftKeyboard();
                    PopupAgentInfoWidget.this.onTouxiangClickListener.onTouxiangClick(null);
                }
            }
        });
        return view;
    }

    protected void hideSoftKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // The window token comes from layout_icon, so this only works after setContentView has
        // bound the views.
        inputMethodManager.hideSoftInputFromWindow(layout_icon.getWindowToken(), 0);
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
        // Every click that reaches here dismisses, including an id matching neither case.
        dismiss();

    }

    public void setOnTouxiangClickListener(OnTouxiangClickListener onTouxiangClickListener) {
        this.onTouxiangClickListener = onTouxiangClickListener;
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
     * This widget always passes null when it calls onTouxiangClick.
     */
    public interface OnTouxiangClickListener {
        public void onTouxiangClick(PopupObject popupObject);
    }

    /**
     * The views are looked up by id here, so this works even if findDoubleEventByID has not run.
     * Passing false leaves the current visibility unchanged and does not show hidden views again.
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
        // Passing false does nothing, so a button that was already hidden stays hidden.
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
    @Bind(R.id.ed_name)
    EditText mEdName;
    @Bind(R.id.icon)
    SimpleDraweeView icon;
    @Bind(R.id.layout)
    RelativeLayout mLayout;
    @Bind(R.id.layout_icon)
    RelativeLayout layout_icon;

    public Button getBtnCancel() {
        return mBtnCancel;
    }

    public Button getBtnDone() {
        return mBtnDone;
    }

    /**
     * Target of the binder's debouncing listener on btn_done; it only dismisses and never notifies
     * eventListener.
     */
    @OnClick(R.id.btn_done) public void onClick() {
        dismiss();
    }

    public RelativeLayout getLayout() {
        return mLayout;
    }
}
