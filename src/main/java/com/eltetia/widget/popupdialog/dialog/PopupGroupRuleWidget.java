/*
 * Shows a group-rules popup whose body text comes from the server and whose countdown label ticks
 * from 5 seconds to 0. setContentView inflates and binds the views, starts the countdown and sends
 * a content request. A background thread raises progress by 10 every 100 ms and hands each value
 * to a handler that updates tv_time; at 500 the label hides and both buttons are enabled.
 * onSuccess parses the response's data.body as HTML into tv_content. Cancel and done notify their
 * listeners, if set, and the popup is dismissed.
 */
package com.eltetia.widget.popupdialog.dialog;

import android.app.Activity;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseListener;
import com.eltetia.api.request.home.GetContentByCodeRequest;
import com.eltetia.kim.R;
import com.eltetia.utils.WeakHandler;
import com.eltetia.widget.popupdialog.BaseDoubleEventPopup;

import org.json.JSONException;
import org.json.JSONObject;

public class PopupGroupRuleWidget extends BaseDoubleEventPopup implements View.OnClickListener, OnResponseListener {



    /**
     * These six fields are filled by the view binder during ButterKnife.bind in setContentView and
     * stay null until then.
     */
    @Bind(R.id.btn_cancel)
    Button mBtnCancel;
    @Bind(R.id.btn_done)
    Button mBtnDone;
    @Bind(R.id.layout)
    LinearLayout mLayout;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_time)
    TextView tv_time;

    /**
     * Counts from 0 to 500 in steps of 10, and only the countdown thread writes it; it is never
     * reset, so the thread's loop body runs only while it is below 500.
     */
    private int progress = 0; // 倒计时

    /**
     * Tags the content request so onSuccess can tell its response apart by getRequestType.
     */
    private static final int REQUEST_GET_CONTENT = 4;
    GetContentByCodeRequest mGetContentByIdRequest;


    public PopupGroupRuleWidget(Activity context) {
        super(context);
    }





    @Override
    public View setContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.popup_grouprule, null);
        ButterKnife.bind(this, view);
        // The empty listener makes the layout clickable, so taps on it are handled there instead
        // of passing to its parent.
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Must run after bind, since updateProgress writes tv_time at once and the handler later
        // writes tv_time and both buttons.
        updateProgress();



        // The response arrives through this widget's onStart, onFailure and onSuccess callbacks.
        mGetContentByIdRequest = new GetContentByCodeRequest();
        mGetContentByIdRequest.setOnResponseListener(this);
        mGetContentByIdRequest.setPubCode("Group_rule_hg");
        mGetContentByIdRequest.setRequestType(REQUEST_GET_CONTENT);
        mGetContentByIdRequest.execute(false);

        return view;
    }



    /**
     * 倒计时
     */
    private void updateProgress() {
        tv_time.setVisibility(View.VISIBLE);

        // The loop runs 50 times, sleeping 100 ms each time, so the last message, with progress
        // 500, is sent about 5 seconds after start.
        new Thread(new Runnable() {
            @Override
            public void run() {

                while (progress < 500){

                    progress = progress + 10;
                    try {
                        // An interrupt only prints its stack trace, and the loop goes on counting.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Views are not touched from this thread; the value travels in arg1 to the
                    // handler.
                    Message msg = mAppStartActivityWeakHandler.obtainMessage();
                    msg.arg1 = progress;
                    mAppStartActivityWeakHandler.sendMessage(msg);
                }

            }
        }).start();

    }



    WeakHandler<PopupGroupRuleWidget> mAppStartActivityWeakHandler = new WeakHandler<PopupGroupRuleWidget>(this) {
        @Override
        protected void processMessage(PopupGroupRuleWidget appStartActivity, Message msg) {
            super.processMessage(appStartActivity, msg);
            // This local shadows the field and takes the value the thread sent.
            int progress = msg.arg1;

            // Uses integer division: progress 10 to 90 shows 5秒, 100 shows 4秒, 490 shows 1秒, and
            // 500 shows 0秒 just before the label is hidden.
            tv_time.setText((5 - progress / 100) + "秒");

            // Only the thread's final message reaches 500, so the buttons are enabled once, when
            // the countdown ends.
            if(progress >= 500){
                tv_time.setVisibility(View.GONE);
                mBtnDone.setEnabled(true);
                mBtnCancel.setEnabled(true);
            }
        }
    };

    @Override
    public void onClick(View view) {
        // Cancel goes to doubleEventListener and done goes to eventListener, each with null. Every
        // click, matched or not, ends with dismiss.
        switch (view.getId()) {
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
            default:break;
        }
        dismiss();
    }

    @Override
    public void findTitleByID() {
        // tv_title is looked up here a second time, so tvTitle and tv_title hold the same view.
        tvTitle = (TextView) getView().findViewById(R.id.tv_title);
    }

    @Override
    public void findMessageByID() {
        tvMessage = (TextView) getView().findViewById(R.id.tv_message);

    }

    @Override
    public void findDoubleEventByID() {
        // Sends cancel clicks to onClick(View).
        btnDoubleEvent = (Button) getView().findViewById(R.id.btn_cancel);
        btnDoubleEvent.setOnClickListener(this);
    }

    @Override
    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    @Override
    public void findEventByID() {
        // Sends done clicks to onClick(View), replacing the binder's listener if this runs after
        // bind, and being replaced by it if it runs before.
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
     * Looks the button up again before hiding it, so this works even if findDoubleEventByID has
     * not run. Passing false leaves it as it is and does not show it again.
     */
    public void setHiddenCancel(boolean hiddenCancel) {
        if (hiddenCancel) {
            btnDoubleEvent = (Button) getView().findViewById(R.id.btn_cancel);
            btnDoubleEvent.setVisibility(View.GONE);
        }
    }

    public void setHiddenOK(boolean hiddenOK) {
        if (hiddenOK) {
            // Unlike setHiddenCancel, this uses btnEvent as it is, so findEventByID must have run
            // first.
            btnEvent.setVisibility(View.GONE);
        }
    }

    public Button getBtnCancel() {
        return mBtnCancel;
    }

    public Button getBtnDone() {
        return mBtnDone;
    }

    /**
     * Reached through the binder's listener on btn_done. It only dismisses and does not notify
     * eventListener.
     */
    @OnClick(R.id.btn_done)
    public void onClick() {
        dismiss();
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    /**
     * On failure tv_content keeps the text from the layout.
     */
    @Override
    public void onFailure(BaseResponse response) {

    }

    @Override
    public void onSuccess(BaseResponse response) {
        switch (response.getRequestType()) {
            case REQUEST_GET_CONTENT:

                String content = response.getResponseJson();
                try {
                    // Expects a JSON object with a data object holding an HTML body string. On a
                    // parse error the trace is printed and tv_content is left unchanged.
                    JSONObject mJsonArr = new JSONObject(content).getJSONObject("data");
                    tv_content.setText(Html.fromHtml(mJsonArr.getString("body")));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }
}
