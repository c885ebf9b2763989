/*
 * Shows the signed-in agent's card: the nickname, the avatar, an invite code fetched on create,
 * and a QR code built from the share URL, that code and the user id. Tapping the share button
 * snapshots layout_share into a bitmap and passes it to the share board. The edit popup lets the
 * user change the nickname and, through the album or the camera, pick a new avatar. The picked
 * image goes through the system crop screen into crop.jpg and is rewritten as Icon/tempImage.jpg.
 * It is then uploaded as a BmobFile, and the returned URL is posted together with the nickname in
 * ChangeUserInfoRequest. A successful save triggers a user-info reload, whose result refreshes the
 * stored profile and clears uploadurl.
 */
package com.eltetia.ui.agent;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UploadFileListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseJsonListener;
import com.eltetia.api.data.setting.UserInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.agent.AgentHomeRequest;
import com.eltetia.api.request.me.InviteCodeRequest;
import com.eltetia.api.request.regeistandlogin.ChangeUserInfoRequest;
import com.eltetia.api.request.setting.UserInfoRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseActivity;
import com.eltetia.ui.setting.popup.PopupSelectCameraView;
import com.eltetia.utils.ImageCacheUitl;
import com.eltetia.utils.InfoPrefs;
import com.eltetia.utils.PictureUtil;
import com.eltetia.utils.Settings;
import com.eltetia.utils.ShareUtil;
import com.eltetia.utils.ToastHelper;
import com.eltetia.utils.UIHelper;
import com.eltetia.widget.dragtop.event.EventBus;
import com.eltetia.widget.popupdialog.BaseDoubleEventPopup;
import com.eltetia.widget.popupdialog.PopupObject;
import com.eltetia.widget.popupdialog.dialog.PopupAgentInfoWidget;
import com.eltetia.widget.titlebar.NavigationView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives typed responses through onSuccess(BaseResponse), routed by request type, and raw JSON
 * replies through onSuccess(JSONObject) for the save that follows a photo upload.
 */
public class AgentCardActivity extends STBaseActivity implements OnResponseJsonListener {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate and must not be read before it.
     */
    @Bind(R.id.navigation_view)
    NavigationView navigationView;
    @Bind(R.id.tv_yaoqingma)
    TextView myaoqingma;
    @Bind(R.id.tv_name)
    TextView m_name;
    @Bind(R.id.icon)
    SimpleDraweeView icon;
    @Bind(R.id.iv_qrcode)
    ImageView iv_qrcode;
    @Bind(R.id.layout_share)
    RelativeLayout layout_share;
    @Bind(R.id.login_btn)
    Button mLoginBtn;
    @Bind(R.id.AppWidget)
    LinearLayout mAppWidget;
    private static final int REQUEST_IMAGE_CAPTURE = 1;   //用于启动相机拍照返回码
    /**
     * Result code of the crop screen started by startPhotoZoom; onActivityResult then reads
     * crop.jpg from the pictures directory rather than the returned intent.
     */
    private static final int REQUEST_SMALL_IMAGE_CUTTING = 3;

    /**
     * Full-size camera output file, chosen once per activity instance in onCreate as <external
     * storage root>/<System.currentTimeMillis()>.jpg.
     */
    private File cameraSavePath;

    PopupSelectCameraView mPopupSelectCameraView;
    private static final int REQUEST_IMAGE_GET = 0;
    double balance;
    private static final int REQUEST_AGENT_INFO = 1;
    /**
     * Result code for the gallery pick, used both by goPhotoAlbum and by the permission-granted
     * album path in onRequestPermissionsResult.
     */
    private static final int REQUEST_INVITE_FRIEND = 2;

    /**
     * Sent by initRequest with request type 1; onSuccess takes no action for that type.
     */
    AgentHomeRequest mAgentHomeRequest = new AgentHomeRequest();
    private UserInfoRequest userInfoRequest = new UserInfoRequest();
    InviteCodeRequest mInviteCodeRequest = new InviteCodeRequest();
    Bitmap photo;
    /**
     * Local avatar file set by processHeadPhoto; when it is null, the popup confirm falls back to
     * the user_head_uri preference.
     */
    String path;
    /**
     * Request type matched in onSuccess(BaseResponse); type 3 is the user-info reload that follows
     * a successful save.
     */
    public static final int REQUEST_TYPE_GET_USER_INFO = 3;
    public static final int REQUEST_TYPE_CHANGE_USER_INFO = 4;
    /**
     * Rebuilt on every tv_edit tap; the upload and save callbacks read its name field and icon, so
     * they expect the popup to have been created first.
     */
    PopupAgentInfoWidget popupTradeOrderlWidget;
    /**
     * Shared by the nickname-only save and the post-upload save; each path sets its own JSON
     * listener right before executing, so the most recent setter receives the reply.
     */
    private ChangeUserInfoRequest changeUserInfoRequest = new ChangeUserInfoRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_card);
        ButterKnife.bind(this);
        // Runs before any InfoPrefs get or set in this activity, including the user_head_uri reads
        // and writes in the avatar flow.
        InfoPrefs.init("user_info");
        showBackBtn();
        navigationView.setTitleBar("我的名片");
        // Nicknames shorter than five characters after trimming get five trailing spaces; for
        // example, "Tom" is shown as "Tom     ". The untrimmed name is what gets displayed.
        if (Settings.getUserInfoData().getNickname().trim().length() < 5) {
            m_name.setText(Settings.getUserInfoData().getNickname() + "     ");
        } else {
            m_name.setText(Settings.getUserInfoData().getNickname());
        }

        mPopupSelectCameraView = new PopupSelectCameraView(this);
        // The invite code is fetched with request type 2; case 2 of onSuccess builds the label and
        // the QR code from it.
        mInviteCodeRequest.setOnResponseListener(this);
        mInviteCodeRequest.setRequestType(2);
        mInviteCodeRequest.execute(false);
        // Chosen once and kept across recreation; goCamera hands this file to the camera and
        // onActivityResult reads it back on 7.0+, so both must see the same value.
        if (savedInstanceState != null && savedInstanceState.getString("cameraSavePath") != null) {
            cameraSavePath = new File(savedInstanceState.getString("cameraSavePath"));
            uri = savedInstanceState.getParcelable("cameraUri");
        } else {
            // Fresh start: a new file named by the current millisecond clock in the external
            // storage root.
            cameraSavePath = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
        }
    }

    /**
     * 根据str生成二维码bitmap
     */
    private Bitmap generateBitmap(String str, int widthAndHeight, int widthAndHeight2) {
        // Encodes str as a QR code of widthAndHeight by widthAndHeight2 pixels and returns an
        // RGB_565 bitmap; it returns null when encoding throws WriterException.
        QRCodeWriter writer = new QRCodeWriter();
        String text = str;
        Bitmap bitmap = null;
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 keeps non-ASCII characters of the text intact, and a margin of 0 removes the quiet
        // zone so the code fills the whole bitmap.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 0);
        try {
            BitMatrix bm = writer.encode(text, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight2, hints);
            // Row-major pixel buffer: pixel (x, y) sits at y * width + x, so with a width of 140,
            // pixel (3, 2) is index 283.
            int[] data = new int[widthAndHeight * widthAndHeight2];

            for (int y = 0; y < widthAndHeight2; y++) {
                for (int x = 0; x < widthAndHeight; x++) {
                    if (bm.get(x, y)) {
                        // Set modules become 0x00000000, which shows as black once RGB_565 drops
                        // the alpha; unset modules become opaque white.
                        data[y * widthAndHeight + x] = 0x00000000;
                    } else {
                        data[y * widthAndHeight + x] = 0xffffffff;
                    }
                }
            }
            // The stride equals the width because the buffer rows have no padding.
            bitmap = Bitmap.createBitmap(data, 0, widthAndHeight, widthAndHeight, widthAndHeight2, Bitmap.Config.RGB_565);

        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    private void initRequest() {

        // The listener and the type must be set before execute so the response reaches case 1 of
        // onSuccess.
        mAgentHomeRequest.setOnResponseListener(this);
        mAgentHomeRequest.setRequestType(1);
        mAgentHomeRequest.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves both the camera file and the Uri handed to the camera, so a recreated activity
        // still finds the photo in onActivityResult.
        outState.putString("cameraSavePath", cameraSavePath.getPath());
        outState.putParcelable("cameraUri", uri);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        // Dispatches on the request type set before each execute: 2 is the invite code and 3 is
        // the user-info reload.
        switch (response.getRequestType()) {
            case 1:
                break;
            case 2:
                // Only status 200 is handled; any other status leaves the card without an invite
                // code or a QR code.
                if (response.getStatus() == 200) {
                    try {
                        JSONObject obj = new JSONObject(response.getResponseJson());
                        // optString yields an empty string instead of throwing when data is
                        // absent, so the label and the URL are still built.
                        String invitecode = obj.optString("data");


                        myaoqingma.setText("邀请码：" + invitecode);
                        // The QR payload is SHARE_URL_AGENT + code + "/" + user id; for example,
                        // code AB12 and id 7 append "AB12/7".
                        String url = HttpPathManager.SHARE_URL_AGENT + invitecode + "/" + Settings.getUserInfoData().getId();
                        // A 70 dp square converted to pixels, for example 140 px at a density of
                        // 2.
                        Bitmap bm = generateBitmap(url, UIHelper.dipToPx(AgentCardActivity.this, 70), UIHelper.dipToPx(AgentCardActivity.this, 70));
                        iv_qrcode.setImageBitmap(bm);
                        // Failures while showing the photo, such as Uri.parse on a null URL, are
                        // swallowed so the rest of the card stays populated.
                        try {
                            icon.setImageURI(Uri.parse(Settings.getUserInfoData().getUserPhoto()));
                        } catch (Exception e) {

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case REQUEST_TYPE_GET_USER_INFO:

                // Reload result: the stored profile and the shown name are replaced, and clearing
                // uploadurl sends the next popup confirm down the nickname-only path.
                UserInfo mUserInfo = (UserInfo) response.getData();
                UserInfo.UserDataInfo userDataInfo = mUserInfo.getData();
                Settings.saveUserInfoData(userDataInfo);
                m_name.setText(userDataInfo.getNickname());
                uploadurl = null;
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.tv_edit, R.id.login_btn})
    public void onClick(View v) {
        // Handles the edit text and the share button, both wired through the view binder.
        switch (v.getId()) {
            case R.id.tv_edit:
                // A new popup is built on every tap and pre-filled with the stored nickname;
                // tapping its avatar opens the album/camera chooser.
                popupTradeOrderlWidget = new PopupAgentInfoWidget(this);
                popupTradeOrderlWidget.getEdName().setText(Settings.getUserInfoData().getNickname());
                popupTradeOrderlWidget.setOnTouxiangClickListener(new PopupAgentInfoWidget.OnTouxiangClickListener() {
                    @Override
                    public void onTouxiangClick(PopupObject obj) {
                        mPopupSelectCameraView.showPopupWindow();
                        mPopupSelectCameraView.getLv().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Row 0 is the album and row 1 is the camera; when permissions are
                                // missing, each row asks for them with codes 200 and 300, and
                                // onRequestPermissionsResult continues from there.
                                switch (position) {
                                    case 0:
                                        if (ContextCompat.checkSelfPermission(AgentCardActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                != PackageManager.PERMISSION_GRANTED) {
                                            ActivityCompat.requestPermissions(AgentCardActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
                                        } else {
                                            mPopupSelectCameraView.dismiss();
                                            goPhotoAlbum();
                                        }
                                        break;
                                    case 1:

                                        // The camera needs both the camera and the storage
                                        // permission; if either is missing, both are requested
                                        // together.
                                        if (ContextCompat.checkSelfPermission(AgentCardActivity.this, android.Manifest.permission.CAMERA)
                                                == PackageManager.PERMISSION_GRANTED
                                                && ContextCompat.checkSelfPermission(AgentCardActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                == PackageManager.PERMISSION_GRANTED) {
                                            mPopupSelectCameraView.dismiss();
                                            goCamera();
                                        } else {
                                            ActivityCompat.requestPermissions(AgentCardActivity.this, new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 300);
                                        }
                                        break;
                                }
                                // Runs for every row, so the chooser also closes when a permission
                                // dialog appears.
                                mPopupSelectCameraView.dismiss();
                            }
                        });
                    }
                });
                try {
                    popupTradeOrderlWidget.getIcon().setImageURI(Uri.parse(Settings.getUserInfoData().getUserPhoto()));
                } catch (Exception e) {

                }
                popupTradeOrderlWidget.setOnDoubleEventClickListener(new BaseDoubleEventPopup.OnDoubleEventClickListener() {
                    @Override
                    public void onDoubleEventClick(PopupObject obj) {
                        // No uploaded photo pending: only the nickname is saved, with the
                        // currently stored photo URL, and an OK reply triggers a user-info reload
                        // when logged in.
                        if (uploadurl == null) {
                            changeUserInfoRequest.setJsonListener(new OnResponseJsonListener() {
                                @Override
                                public void onSuccess(JSONObject obj) {

                                    String desc = obj.optString("desc");
                                    if ("OK".equalsIgnoreCase(desc)) {
                                        if (Settings.getLoginFlag()) {
                                            userInfoRequest.setOnResponseListener(AgentCardActivity.this);
                                            userInfoRequest.setRequestType(REQUEST_TYPE_GET_USER_INFO);
                                            userInfoRequest.execute();
                                        }
                                    }
                                }
                            });
                            changeUserInfoRequest.setNickname(popupTradeOrderlWidget.getEdName().getText().toString());
                            changeUserInfoRequest.setUserPhoto(Settings.getUserInfoData().getUserPhoto());

                            changeUserInfoRequest.executePostJson(true);
                        } else {
                            // A photo is marked as uploaded: the file at path is uploaded, or the
                            // one stored under user_head_uri when path is null, and the save then
                            // happens in uploadPic's callback.
                            uploadPic(path != null ? path : InfoPrefs.getData("user_head_uri"));
                        }
                    }
                });
                popupTradeOrderlWidget.showPopupWindow();
                break;
            case R.id.login_btn:
                // The drawing cache must be on to read the layout as a bitmap; createBitmap copies
                // the cached bitmap before caching is turned off again.
                this.layout_share.setDrawingCacheEnabled(true);
                Bitmap tBitmap = this.layout_share.getDrawingCache();
                tBitmap = Bitmap.createBitmap(tBitmap);
                this.layout_share.setDrawingCacheEnabled(false);
                // Only the picture is passed on; the share callback does nothing.
                ShareUtil.getInstance(this).showShareboardPic(new ShareUtil.OnOrderShareClickListener() {
                    @Override
                    public void onOrderShareClick() {


                    }
                }, tBitmap);
                break;
        }
    }

    /**
     * 收起键盘
     */
    protected void hideSoftKeyboard() {
        // Hides the keyboard only when the window's soft input mode is not already hidden and some
        // view has focus, since the window token comes from that focused view.
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN &&
                getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Uri handed to the camera in goCamera; before 7.0, onActivityResult takes the photo path from
     * it, and it is saved across recreation.
     */
    private Uri uri;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //用于判断哪个按钮拍照意图返回

        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            // Camera branch: on 7.0+ the path comes from cameraSavePath, and earlier from the
            // encoded path of the file Uri that goCamera built from that same file.
            String path;
            //判断当前系统是否为7.0及以上系统
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                path = String.valueOf(cameraSavePath);
            } else {
                path = uri.getEncodedPath();

            }
            File picture = new File(path);
            Uri imageUri;
            // On 7.0+ the photo reaches the crop app through the FileProvider authority instead of
            // a file Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(this, "com.eltetia.kim.fileprovider", picture);
                Log.e("ChatClient", "picURI=" + imageUri.toString());
            } else {
                imageUri = Uri.fromFile(picture);
            }
            startPhotoZoom(imageUri);
            Log.d("拍照返回图片路径:", path);
        } else if (requestCode == REQUEST_INVITE_FRIEND && resultCode == RESULT_OK) {
            // Gallery result: PictureUtil resolves the picked image to a Uri, which is sent to the
            // crop step.
            Uri imageUri = PictureUtil.getImageUri(this, data);
            startPhotoZoom(imageUri);
        } else if (requestCode == REQUEST_SMALL_IMAGE_CUTTING && resultCode == RESULT_OK) {
            // Crop result: the output is read from crop.jpg, the file startPhotoZoom set as
            // EXTRA_OUTPUT, not from data.
            File path=new File(PictureUtil.getMyPetRootDirectory(), "crop.jpg");
            Uri uri = Uri.fromFile(path);
            setPicToView(uri);
        }
        // Runs for every result, including cancels, which skip every branch above.
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Decodes the cropped image and rewrites it as a quality-100 JPEG at Icon/tempImage.jpg under
     * the pictures directory. It records that path under user_head_uri, and showHeadImage then
     * uploads it. A null Uri does nothing.
     */
    public void setPicToView(Uri path) {
        if (path != null) {
            Bitmap mBitmap = null;

            try {
                InputStream mInputStream = this.getContentResolver().openInputStream(path);
                mBitmap = BitmapFactory.decodeStream(mInputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // The file is written only when external storage is mounted; showHeadImage runs either
            // way and uses whatever path is stored.
            String sdStatus = Environment.getExternalStorageState(); // 检测sd是否可用
            if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                FileOutputStream b = null;
                File path2 = new File(PictureUtil.getMyPetRootDirectory(), "Icon");
                // A failed mkdirs is only logged; opening the output stream then fails inside the
                // try below.
                if (!path2.exists()) {
                    boolean mkdir = path2.mkdirs();
                    if(!mkdir) {
                        Log.d("ChatClient", "in setPicToView->文件夹创建失败");
                    }
                    else {
                        Log.d("ChatClient", "in setPicToView->文件夹创建成功");
                    }
                }
                File avaterFile = new File(path2, "tempImage.jpg");
                // The path is stored before the write, so it is recorded even if writing fails.
                InfoPrefs.setData("user_head_uri", avaterFile.getPath());
                try {
                    b = new FileOutputStream(avaterFile);
                    // If decoding failed, mBitmap is null and the exception from compress ends in
                    // the catch below.
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);
                    b.flush();
                    b.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            showHeadImage();
        }
    }
    private void showHeadImage(){
        // Uploads the file named by user_head_uri only when storage is mounted and that file
        // exists; otherwise it only logs.
        boolean isSdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);  // 判断sd卡状态
        if(isSdCardExist){
            String head_image_uri = InfoPrefs.getData("user_head_uri");
            File mFile = new File(head_image_uri);
            if(mFile.exists()){
                BitmapFactory.decodeFile(head_image_uri);
                uploadPic(head_image_uri);
            }else{
                Log.e("ChatClient", "no file");
            }
        }else{
            Log.e("ChatClient", "no SD card");
        }
    }
    private void goPhotoAlbum() {
        Intent intent = new Intent();
        /* 开启Pictures画面Type设定为image */
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        // The result arrives as REQUEST_INVITE_FRIEND and is routed to the crop step.
        startActivityForResult(intent, REQUEST_INVITE_FRIEND);
    }

    private void goCamera() {
        // 激活相机

        Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        /*判断版本是否在7.0以上*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 使用provider
            uri = FileProvider.getUriForFile(this, "com.eltetia.kim.fileprovider", cameraSavePath);
            // The camera app needs a read grant for the content Uri; before 7.0, a plain file Uri
            // to the same cameraSavePath is used.
            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        } else {
            // 指定存储路径
            uri = Uri.fromFile(cameraSavePath);
        }
        // 启动相机程序
        it.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        // Handled in the REQUEST_IMAGE_CAPTURE branch of onActivityResult, which rebuilds the file
        // from cameraSavePath or uri.
        startActivityForResult(it, REQUEST_IMAGE_CAPTURE);
    }

    /**
     * 拍照
     */
    private void imageCapture() {
        // Uses the same result code as goCamera, so its result goes through the same camera branch
        // of onActivityResult.
        File root = PictureUtil.getMyPetRootDirectory();
        File avaterFile = new File(root, "tempImage.jpg");
        Intent image;
        Uri imageUri;
        //判断当前系统是否为7.0及以上系统
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            image = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //给目标应用一个临时授权
            image.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Android 7.0需要通过FileProvider封装过的路径，提供给外部调用
            imageUri = FileProvider.getUriForFile(this, "com.eltetia.kim.fileprovider", avaterFile);
        } else {
            image = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            imageUri = Uri.fromFile(avaterFile);
        }
        image.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(image, REQUEST_IMAGE_CAPTURE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Continues the chooser after a permission prompt: 200 is the album request and 300 the
        // camera request. A denial or an empty result only closes the chooser.
        switch (requestCode) {
            case 200: {
                if (grantResults.length > 0) {
                    // Only the first entry is checked; for code 300, that is the camera
                    // permission.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        mPopupSelectCameraView.dismiss();

                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        // The pick intent is started only when some app can handle it; otherwise a
                        // toast is shown.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            // 与相册选择使用同一个返回码，结果才会被处理
                            startActivityForResult(intent, REQUEST_INVITE_FRIEND);
                        } else {
                            Toast.makeText(this, "未找到图片查看器", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        mPopupSelectCameraView.dismiss();
                    }
                } else {
                    mPopupSelectCameraView.dismiss();
                }
                break;
            }
            case 300: {
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        mPopupSelectCameraView.dismiss();
                        // 拍照结果在onActivityResult中按cameraSavePath和uri读取
                        goCamera();
                    } else {
                        mPopupSelectCameraView.dismiss();
                    }
                } else {
                    mPopupSelectCameraView.dismiss();
                }
                break;
            }
        }
    }

    private void processHeadPhoto() {
        /**
         * 获取sd卡状态 如果sd卡可用 保存图片
         */

        String state = Environment.getExternalStorageState();
        // Saves photo as tempImage.jpg through ImageCacheUitl and shows it in the popup. When the
        // save succeeds, it sets uploadurl to a marker value so the next confirm uploads from
        // path.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            ImageCacheUitl instetn = ImageCacheUitl.getInstetn();
            path = instetn.getSDCarPath() + "tempImage.jpg";
            Boolean flg = instetn.savaImage("tempImage.jpg", photo);
            popupTradeOrderlWidget.getIcon().setImageBitmap(photo);
            if (flg) {
                uploadurl = "uploadurl";
            }
        }
    }

    /**
     * Null means no uploaded avatar is pending, and the popup confirm saves only the nickname.
     * Non-null sends the confirm through uploadPic. It is set by processHeadPhoto and by a
     * successful upload, and cleared when the user-info reload returns.
     */
    private String uploadurl = null;

    /**
     * Uploads the file at path. On success it keeps the returned URL and posts the popup's
     * nickname with that URL, and onSuccess(JSONObject) receives the reply. Upload errors show a
     * toast; exceptions thrown while starting the upload are only printed.
     */
    private void uploadPic(String path) {
        try {
            final BmobFile bmobFile = new BmobFile(new File(path));
            bmobFile.upload(new UploadFileListener() {

                @Override
                public void done(BmobException e) {
                    if (e == null) {
                        uploadurl = bmobFile.getFileUrl();
                        // The save is posted with runOnUiThread, so the popup's text field is read
                        // and the request started on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                changeUserInfoRequest.setJsonListener(AgentCardActivity.this);
                                changeUserInfoRequest.setNickname(popupTradeOrderlWidget.getEdName().getText().toString());
                                changeUserInfoRequest.setUserPhoto(uploadurl);

                                changeUserInfoRequest.executePostJson(true);
                            }
                        });

                    } else {
                        ToastHelper.toastMessage(AgentCardActivity.this, "上传文件失败：" + e.getMessage());
                    }

                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 裁剪图片
     */
    private void startPhotoZoom(Uri uri) {
        // Deletes any old crop.jpg first, so the file read back in onActivityResult comes from
        // this crop.
        Log.d("ChatClient", "Uri = " + uri.toString());
        File mFile = new File(PictureUtil.getMyPetRootDirectory(), "crop.jpg");
        try {
            if (mFile.exists()) {  // 判断文件是否存在
                mFile.delete();
                Log.e("ChatClient", "delete");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Uri imageUri = Uri.fromFile(mFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        //查看共享权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //赋予UI临时Uri权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        // A 1:1 aspect ratio with 300 by 300 output crops any source to a 300-pixel square.
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        //裁剪框的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //输出图片的尺寸
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);

        //是否将数据保留在Bitmap中返回
        intent.putExtra("return-data", false);
        Log.e("ChatClient", "cropUri = " + imageUri.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, REQUEST_SMALL_IMAGE_CUTTING);
    }

    @Override
    public void onSuccess(JSONObject obj) {
        // Reply to the post-upload save: when desc is OK, case ignored, uploadurl becomes the
        // stored profile photo. A logged-in user's info is then reloaded, and the new photo is
        // shown in the popup and on the card.
        String desc = obj.optString("desc");
        if ("OK".equalsIgnoreCase(desc)) {
            UserInfo.UserDataInfo userDataInfo = Settings.getUserInfoData();
            userDataInfo.setUserPhoto(uploadurl);
            Settings.saveUserInfoData(userDataInfo);
            if (Settings.getLoginFlag()) {
                userInfoRequest.setOnResponseListener(AgentCardActivity.this);
                userInfoRequest.setRequestType(REQUEST_TYPE_GET_USER_INFO);
                userInfoRequest.execute();
            }
            popupTradeOrderlWidget.getIcon().setImageURI(Uri.parse(userDataInfo.getUserPhoto()));
            try {
                icon.setImageURI(Uri.parse(Settings.getUserInfoData().getUserPhoto()));
            } catch (Exception e) {

            }
        }
    }
}
