/*
 * Shows a dialog that shares a bitmap into one of the user's group chats. Construction binds the
 * views and at once requests the group list. onSuccess keeps only entries whose join state is 1,
 * then either shows an empty-state message with a submit button or fills the RecyclerView. Tapping
 * a group whose state is 1 closes the dialog and opens a confirmation popup. Confirming saves the
 * bitmap and sends it as a group image message on a worker thread, while a second thread waits 500
 * ms and posts to myHandler, which shows a result popup. mContext is cast to Activity in several
 * places, so it must be one.
 */
package com.eltetia.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseListener;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.chatgroup.ChatGroupListInfo;
import com.eltetia.api.request.chatgroup.GetChatGroupListRequest;
import com.eltetia.groupchat.ui.adapter.SelectGroupListAdapter;
import com.eltetia.kim.R;
import com.eltetia.utils.ImageCacheUitl;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.Settings;
import com.eltetia.utils.ToastHelper;
import com.eltetia.utils.UIHelper;
import com.eltetia.widget.popupdialog.BaseEventPopup;
import com.eltetia.widget.popupdialog.PopupObject;
import com.eltetia.widget.popupdialog.dialog.PopupChatSelectPicWidget;
import com.eltetia.widget.popupdialog.dialog.PopupSendPicSuccessWidget;

import java.util.ArrayList;

public class SelectGroupChatDialog extends BaseDialog implements OnResponseListener {
    @Bind(R.id.gv_index)
    RecyclerView mGvIndex;
    @Bind(R.id.tv_no_group)
    TextView tv_no_group;
    /**
     * Caller's image. It is shown in the confirmation popup and also written to disk before
     * sending.
     */
    Bitmap mBitmap;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    /**
     * The file name is fixed, so every share writes over the same file.
     */
    public final String IMAGE_FILE_NAME = "shareorder.jpg";
    /**
     * Set on the worker thread just before saving; it is the path handed to the image message.
     */
    String imagePath;
    public SelectGroupChatDialog(Context context, Bitmap bitmap) {
        super(context);
        ButterKnife.bind(this);
        mBitmap = bitmap;
        setCanceledOnTouchOutside(false);
        // The request starts as soon as the dialog is constructed. This object is its listener, so
        // the result arrives in onSuccess.
        initRequest();
    }
    public void initRequest(){
        GetChatGroupListRequest mGetChatGroupListRequest = new GetChatGroupListRequest();
        mGetChatGroupListRequest.setOnResponseListener(this);
        mGetChatGroupListRequest.execute(true);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_selectgroupchat;
    }

    /**
     * The view binder attaches this method to both ids through debouncing listeners; the switch
     * tells them apart.
     */
    @OnClick({R.id.iv_close,R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // onSuccess makes this button visible only when no group passed the filter. The cast
            // below throws unless the dialog was created with an Activity.
            case R.id.btn_submit:
                // The broadcast goes out before the host Activity finishes, so receivers still
                // registered by it get the event.
                ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_HOME_SHOWCHAT, null);
                ((Activity) mContext).finish();
                dismiss();
                break;
        }
    }

    /**
     * Fixed 250 x 360 dp window, converted to pixels for the screen density.
     */
    @Override
    protected ViewGroup.LayoutParams getCustomLayoutParams() {
        //显示宽高
        return new ViewGroup.LayoutParams(UIHelper.dipToPx(mContext, 250), UIHelper.dipToPx(mContext, 360));
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {

    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The response data must be a TableList whose items are ChatGroupInfo; any other type
        // fails these casts.
        TableList t = (TableList) response.getData();
        // A LinearLayoutManager lays the groups out in one vertical column.
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(mContext);
        mGvIndex.setLayoutManager(gridLayoutManager);
        final ArrayList<Object> mList = new ArrayList<Object>();
        for(int i=0;i<t.getArrayList().size();i++){
            ChatGroupListInfo.ChatGroupInfo mChatGroupInfo = (ChatGroupListInfo.ChatGroupInfo) t.getArrayList().get(i);
            // Only groups with join state 1 are kept. Example: groups with states 1, 0, 1 give a
            // two-item list.
            if(mChatGroupInfo.getUserJoinState() == 1){
                mList.add(t.getArrayList().get(i));
            }
        }
        // Covers an empty response as well as a list where every group was filtered out: the
        // message and the submit button replace the list.
        if(mList.size() == 0){
            tv_no_group.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.VISIBLE);
            mGvIndex.setVisibility(View.GONE);
        }else{
            tv_no_group.setVisibility(View.GONE);
            btn_submit.setVisibility(View.GONE);
            mGvIndex.setVisibility(View.VISIBLE);
            // The adapter gets the filtered list, so item positions refer to it and not to the raw
            // response.
            SelectGroupListAdapter mUserAdapter = new SelectGroupListAdapter(mContext, mList);
            mUserAdapter.setOnItemClickListener(new SelectGroupListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(final ChatGroupListInfo.ChatGroupInfo homeIndexInfo, int position) {
                    // A group whose state is not 1 is refused with a toast, and this dialog stays
                    // open.
                    if(homeIndexInfo.getState() != 1){
                        ToastHelper.toastMessage(mContext,"该群禁言中，请稍候再分享");
                    }else{
                        // This dialog closes before the popup opens. The bitmap and the group
                        // travel on through the popup and the captured homeIndexInfo.
                        dismiss();
                        PopupChatSelectPicWidget psp = new PopupChatSelectPicWidget((Activity) mContext,homeIndexInfo,mBitmap);
                        psp.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                            @Override
                            public void onEventClick(PopupObject obj) {
                                // Saving and sending run off the UI thread. If external storage is
                                // not mounted or the save returns false, nothing is sent and no
                                // error is shown.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String state = Environment.getExternalStorageState();
                                        if (Environment.MEDIA_MOUNTED.equals(state)) {
                                            ImageCacheUitl imageCacheUitl = ImageCacheUitl.getInstetn();
                                            imagePath =  imageCacheUitl.getSDCarPath() + IMAGE_FILE_NAME;
                                            // The message uses imagePath, so it depends on
                                            // savaImage writing the file at the SD card path plus
                                            // this same name.
                                            Boolean flg = imageCacheUitl.savaImage(IMAGE_FILE_NAME, mBitmap);
                                            if(flg){
                                                // Passing false asks the Hyphenate SDK to send a
                                                // compressed image rather than the original file.
                                                EMMessage message = EMMessage.createImageSendMessage(imagePath, false, homeIndexInfo.getChatGroupId());
                                                // The sender's nickname, photo, level and role
                                                // travel as message attributes. Level falls back to
                                                // 0 and role to an empty string when Settings holds
                                                // none.
                                                message.setAttribute("zfusername",Settings.getUserInfoData().getNickname());
                                                message.setAttribute("zfuserphoto",Settings.getUserInfoData().getUserPhoto());
                                                message.setAttribute("zfuserlevel",Settings.getInt("zfuserlevel", 0));
                                                message.setAttribute("zfuserrole_name", Settings.getVal("zfuserrole_name", ""));
                                                // The GroupChat type makes the SDK treat the
                                                // recipient id as a group id.
                                                message.setChatType(EMMessage.ChatType.GroupChat);
                                                //发送消息
                                                EMClient.getInstance().chatManager().sendMessage(message);
                                            }
                                        }
                                    }
                                }).start();

                                // This separate thread sleeps 500 ms and then posts to myHandler.
                                // It does not wait for the save-and-send thread, so the result
                                // popup follows the confirmation by a fixed delay.
                                new Thread(new Runnable() {
                                    public void run() {
                                        try {
                                            Thread.sleep(500);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        // The message itself carries no data. handleMessage runs
                                        // on the handler's looper thread, not on this worker
                                        // thread.
                                        myHandler.sendMessage(new Message());
                                    }
                                }).start();

                            }
                        });

                        psp.showPopupWindow();
                    }
                }
            });
            mGvIndex.setAdapter(mUserAdapter);
        }
    }
    /**
     * Created without a Looper argument, so it is bound to the looper of the thread that
     * constructs the dialog. That lets handleMessage build UI there.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message shows the same popup, with setHiddenOK(true) and a new label on the
            // cancel button.
            PopupSendPicSuccessWidget mPopupSendPicSuccessWidget = new PopupSendPicSuccessWidget((Activity) mContext);
            mPopupSendPicSuccessWidget.setHiddenOK(true);
            mPopupSendPicSuccessWidget.getBtnCancel().setText("返回");
            mPopupSendPicSuccessWidget.showPopupWindow();
        }
    };
}
