/*
 * Shows the popup for an incoming group red packet and runs the claim flow. setMessage must be
 * called before any tap, because every branch of onClick reads message attributes. Tapping the
 * packet starts a frame animation and sends a PUT whose body carries the message's ID. One second
 * after a reply, onSuccess stops the animation and records the ID in Settings. It then either
 * opens the detail screen or shows an error inside the dialog. Outcomes are also stored in
 * DBHelper as codes "1", "2" or "3", which ChatRowRedTicketPacket reads back to label the bubble.
 */
package com.eltetia.groupchat.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseListener;
import com.eltetia.api.data.chatgroup.GetChatGroupRedPackageInfo;
import com.eltetia.api.request.chatgroup.GetChatGroupRedPackageRequest;
import com.eltetia.kim.R;
import com.eltetia.kim.db.DBHelper;
import com.eltetia.kim.db.Message;
import com.eltetia.utils.Settings;
import com.eltetia.utils.ToastHelper;
import com.eltetia.utils.UISkipUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RedPackageComingDialog extends BaseDialog implements OnResponseListener {
    @Bind(R.id.iv_redpackage)
    ImageView iv_redpackage;
    @Bind(R.id.iv_close)
    ImageView mIvClose;
    @Bind(R.id.tv_error_notice)
    TextView mTvErrorNotice;
    @Bind(R.id.icon)
    SimpleDraweeView mIcon;
    @Bind(R.id.tv_desc)
    TextView mTvDesc;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_des)
    TextView mTvDes;
    @Bind(R.id.tv_chakan)
    TextView mTvChakan;
    EMMessage message;
    RedpackageComingCloseListener mRedpackageComingCloseListener;
    GetChatGroupRedPackageRequest mGetChatGroupRedPackageRequest = new GetChatGroupRedPackageRequest();

    public RedPackageComingDialog(Context context, Bitmap backgroundBitmap) {
        super(context, backgroundBitmap);
        ButterKnife.bind(this);
        // Touches outside the dialog do not close it, so it closes only through the close icon or
        // a completed flow.
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(EMMessage message) {
        this.message = message;
        try {
            mTvName.setText(message.getStringAttribute("zfusername"));
            mTvDes.setText(message.getStringAttribute("money_greeting"));
            mIcon.setImageURI(Uri.parse(message.getStringAttribute("zfuserphoto")));
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected ViewGroup.LayoutParams getCustomLayoutParams(Bitmap backgroundBitmap) {
        // The width is the screen width minus 160 px, and the height is three fifths of the screen
        // height. For example, a 1080x1920 screen gives 920x1152.
        int width = mContext.getResources().getDisplayMetrics().widthPixels - 160;
        int height = mContext.getResources().getDisplayMetrics().heightPixels * 3 / 5;
        return new ViewGroup.LayoutParams(width, height);
    }


    public void setRedpackageComingCloseListener(RedpackageComingCloseListener redpackageComingCloseListener) {
        mRedpackageComingCloseListener = redpackageComingCloseListener;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_redpackage_coming;
    }

    /**
     * Drawable sequence handed to FrameAnimation in startAnim, shown on iv_redpackage while the
     * claim request is outstanding.
     */
    private int[] mImgResIds = new int[]{R.drawable.icon_open_red_packet1
            , R.drawable.icon_open_red_packet2
            , R.drawable.icon_open_red_packet3
            , R.drawable.icon_open_red_packet4
            , R.drawable.icon_open_red_packet5
            , R.drawable.icon_open_red_packet6
            , R.drawable.icon_open_red_packet7
            , R.drawable.icon_open_red_packet7
            , R.drawable.icon_open_red_packet8
            , R.drawable.icon_open_red_packet9
            , R.drawable.icon_open_red_packet4
            , R.drawable.icon_open_red_packet10
            ,R.drawable.icon_open_red_packet11
    };

    /**
     * A non-null value doubles as a request-in-flight flag. startAnim sets it and stopAnim clears
     * it, and the packet tap is ignored while it is set.
     */
    private FrameAnimation mFrameAnimation;

    @OnClick({R.id.iv_close, R.id.iv_redpackage, R.id.tv_chakan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // The listener is told before dismiss, and only on this close path.
                if (mRedpackageComingCloseListener != null) {
                    mRedpackageComingCloseListener.onclose();
                }
                dismiss();
                break;
            case R.id.iv_redpackage:
                if (mFrameAnimation == null) {
                    startAnim();
                    mGetChatGroupRedPackageRequest.setOnResponseListener(this);
                    // If the ID attribute is missing, the exception fires before put, so the body
                    // sent is the empty object "{}".
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("code", message.getStringAttribute("ID"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                    mGetChatGroupRedPackageRequest.setBody(jsonObject.toString());
                    mGetChatGroupRedPackageRequest.executePut(false, true);
                }
                break;
            case R.id.tv_chakan:
                // Builds a detail payload that holds only the packet number, without claiming
                // anything, and then closes the dialog.
                GetChatGroupRedPackageInfo getChatGroupRedPackageInfo = new GetChatGroupRedPackageInfo();
                GetChatGroupRedPackageInfo.GetRedPackageInfo getRedPackageInfo = new GetChatGroupRedPackageInfo().new GetRedPackageInfo();
                getChatGroupRedPackageInfo.setData(getRedPackageInfo);
                try {
                    getRedPackageInfo.setRedpacketNo(message.getStringAttribute("ID"));
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                UISkipUtils.startRedPackageDetailActivity(mContext, getChatGroupRedPackageInfo);
                dismiss();
                break;
        }
    }

    /**
     * Safe to call repeatedly. Nulling the field re-enables a new claim tap.
     */
    public void stopAnim() {
        if (mFrameAnimation != null) {
            mFrameAnimation.release();
            mFrameAnimation = null;
        }
    }

    public void startAnim() {
        mFrameAnimation = new FrameAnimation(iv_redpackage, mImgResIds, 100, true);
        mFrameAnimation.setAnimationListener(new FrameAnimation.AnimationListener() {
            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationEnd() {
            }

            @Override
            public void onAnimationRepeat() {

            }

            // Restores the first closed-packet frame as the image background when the animation is
            // paused.
            @Override
            public void onAnimationPause() {
                iv_redpackage.setBackgroundResource(R.drawable.icon_open_red_packet1);
            }

        });
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {

    }

    @Override
    public void onSuccess(final BaseResponse response) {
        // Posting through the image view runs the handling on the UI thread. The 1000 ms delay
        // keeps the animation visible for about a second after the reply.
        iv_redpackage.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopAnim();
                try {
                    // The ID is recorded before the status is checked, so every reply that reaches
                    // here adds it, whatever the outcome.
                    Settings.addRedPackageGeted(message.getStringAttribute("ID"));
                    if (response.getStatus() == 200) {
                        // Code "1" marks the packet as claimed for the chat row. The response data
                        // is cast to the detail type that the detail screen expects.
                        DBHelper.getInstance(mContext).insertMessage(new Message(message
                                .getStringAttribute("ID"), "1"));
                        UISkipUtils.startRedPackageDetailActivity(mContext,
                                (GetChatGroupRedPackageInfo) response.getData());
                        dismiss();
                    } else if (response.getDesc().equals("packet_is_empty")) {//已抢完
                        mTvErrorNotice.setText("呀...红包被抢完了");
                        iv_redpackage.setVisibility(View.INVISIBLE);
                        mTvDes.setVisibility(View.GONE);
                        mTvErrorNotice.setVisibility(View.VISIBLE);
                        DBHelper.getInstance(mContext).insertMessage(new Message(message
                                .getStringAttribute("ID"), "2"));
                    } else if (response.getDesc().equals("packet_is_timeout")) {//已过期
                        mTvErrorNotice.setText("该红包已超过24小时，如已领取，可在“群红包记录”中查看。");
                        mTvDes.setVisibility(View.GONE);
                        iv_redpackage.setVisibility(View.INVISIBLE);
                        mTvErrorNotice.setVisibility(View.VISIBLE);
                        DBHelper.getInstance(mContext).insertMessage(new Message(message
                                .getStringAttribute("ID"), "3"));
                    } else if (response.getDesc().equals("packet_get_fail")) {
                        ToastHelper.toastMessage(mContext, "抢不到红包");
                    } else if (response.getDesc().equals("packet_already_gain")) {
                        mTvErrorNotice.setText("您已经领取过啦");
                        mTvDes.setVisibility(View.GONE);
                        iv_redpackage.setVisibility(View.INVISIBLE);
                        mTvErrorNotice.setVisibility(View.VISIBLE);
                    } else if (response.getDesc().equals("Server_Exception")) {
                        mTvErrorNotice.setText("系统出错，请重试");
                        mTvDes.setVisibility(View.GONE);
                        iv_redpackage.setVisibility(View.INVISIBLE);
                        mTvErrorNotice.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
            }
        }, 1000);
    }

    /**
     * Callback fired only from the close icon, just before the dialog dismisses itself.
     */
    public interface RedpackageComingCloseListener {
        void onclose();
    }
}
