/*
 * Shows the signed-in user's profile (avatar, nickname, masked phone number, app version) and
 * links to the password, address, bank card, verification and logout screens. On every resume it
 * fetches user info with UserInfoRequest, and onSuccess(BaseResponse) fills the views and caches
 * the data. Changing the avatar is a chain of activity results: an album pick or a camera shot,
 * then a system crop into crop.jpg, then setPicToView writes Icon/user_head_icon.jpg. After that,
 * showHeadImage displays the file and uploadPic sends it through BmobFile. The returned URL goes
 * to ChangeUserInfoRequest, whose JSON reply saves it and fetches the profile again. The uploadurl
 * field carries the avatar URL between these steps.
 */
package com.eltetia.ui.setting;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UploadFileListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseJsonListener;
import com.eltetia.api.data.me.BankCardInfo;
import com.eltetia.api.data.setting.UserInfo;
import com.eltetia.api.manager.AppManager;
import com.eltetia.api.request.me.FindCardByUserIdRequest;
import com.eltetia.api.request.regeistandlogin.ChangeUserInfoRequest;
import com.eltetia.api.request.setting.UserInfoRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseActivity;
import com.eltetia.ui.setting.popup.PopupSelectCameraView;
import com.eltetia.utils.InfoPrefs;
import com.eltetia.utils.Logger;
import com.eltetia.utils.PictureUtil;
import com.eltetia.utils.Settings;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.ToastHelper;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.popupdialog.BaseEventPopup;
import com.eltetia.widget.popupdialog.PopupObject;
import com.eltetia.widget.popupdialog.dialog.PopupDialogWidget;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.json.JSONObject;

public class PersonalDataActivity extends STBaseActivity implements View.OnClickListener, OnResponseJsonListener {
    //修改网名
    public static final int REQUEST_CODE_UPDATE_NICK_NAME = 3;

    public static final int REQUEST_CODE_PERMISSION_SAVE_IMAGE = 1;
    //获取银行卡信息
    public static final int REQUEST_TYPE_GET_BANK_CARD_INFO = 1;
    //获取用户信息
    public static final int REQUEST_TYPE_GET_USER_INFO = 2;
    //修改用户信息
    public static final int REQUEST_TYPE_CHANGE_USER_INFO = 4;
    //修改昵称
    private static final int REQUEST_CHANGE_USER_NICK_NAME = 10;

    /* 请求码*/
    private static final int REQUEST_IMAGE_GET = 0;
    /**
     * The camera capture result code checked in onActivityResult. It has the same value as
     * REQUEST_CODE_CROP and REQUEST_EXTERNAL_STORAGE, but only the codes passed to
     * startActivityForResult matter for dispatch here.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    /**
     * Result code of the crop step; when it returns OK, onActivityResult reads the fixed crop.jpg
     * file.
     */
    private static final int REQUEST_SMALL_IMAGE_CUTTING = 3;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    protected static final int REQUEST_CODE_LOCAL = 3;
    /**
     * Despite the name, this is the code used for the album pick in goPhotoAlbum and in the 200
     * permission path, and onActivityResult treats it as a gallery result.
     */
    protected static final int REQUEST_CODE_CAMERA = 2;
    protected static final int REQUEST_CODE_CROP = 1;
    /**
     * File name used by imageCapture for its capture file under
     * PictureUtil.getMyPetRootDirectory().
     */
    private static final String IMAGE_FILE_NAME = "user_head_icon.jpg";
    private static final String SEPARATOR = File.separator;


    private RelativeLayout layout_icon,
            layout_nick,
            layout_password,
            layout_address,
            layout_bank,
            layout_renzheng;
    private SimpleDraweeView simpleDraweeView;
    private TextView tv_nick, tv_account, tv_version, tv_exit;
    private TextView tv_change;
    /**
     * One request object is reused for each profile fetch, so its listener and type are set again
     * before each execute.
     */
    private UserInfoRequest userInfoRequest = new UserInfoRequest();

    /**
     * Sends the new avatar URL and the current nickname after an upload; its reply arrives in
     * onSuccess(JSONObject).
     */
    private ChangeUserInfoRequest changeUserInfoRequest = new ChangeUserInfoRequest();
    private Logger logger = new Logger(getClass().getSimpleName());
    /**
     * Current avatar URL. It is filled from the user info reply, replaced by the uploaded file
     * URL, stored by onSuccess(JSONObject), and passed to the nickname screen.
     */
    private String uploadurl;
    /**
     * Camera output URI set by goCamera; before API 24, onActivityResult takes the photo's file
     * path from it.
     */
    private Uri uri;
    protected File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data_scroll_view);
        // Must run before setPicToView and showHeadImage write or read the "user_head_uri" key.
        InfoPrefs.init("user_info");
        navigationView.setTitleBar(R.string.setting_title_myinfo);
        navigationView.setIcon(R.drawable.me_login_icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
        mPopupSelectCameraView = new PopupSelectCameraView(this);
        // Created once per activity instance from the current time, e.g. <external
        // root>/<millis>.jpg, so every camera shot in this instance writes to the same file;
        // goCamera depends on it being set here.
        cameraSavePath = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");

    }

    /**
     * List position 0 of this popup opens the album and position 1 opens the camera.
     */
    PopupSelectCameraView mPopupSelectCameraView;

    private void initView() {
        simpleDraweeView = findViewById(R.id.icon);
        layout_icon = findViewById(R.id.layout_icon);
        layout_nick = findViewById(R.id.layout_nick);
        layout_password = findViewById(R.id.layout_password);
        layout_address = findViewById(R.id.layout_address);
        layout_bank = findViewById(R.id.layout_bank);
        layout_renzheng = findViewById(R.id.layout_renzheng);
        tv_nick = findViewById(R.id.tv_nick);
        tv_account = findViewById(R.id.tv_account);
        tv_version = findViewById(R.id.tv_version);
        tv_change = findViewById(R.id.tv_change);
        layout_icon.setOnClickListener(this);
        layout_nick.setOnClickListener(this);
        layout_password.setOnClickListener(this);
        layout_address.setOnClickListener(this);
        layout_bank.setOnClickListener(this);
        tv_change.setOnClickListener(this);
        layout_renzheng.setOnClickListener(this);
        // Fills the version label from this package's versionName through the R.string.app_version
        // format.
        tv_version.setText(getString(R.string.app_version, getAppVersion()));
        tv_exit = findViewById(R.id.tv_exit);
        tv_exit.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only when logged in, and on every resume, so the profile refreshes after returning
        // from the nickname or other settings screens.
        if (Settings.getLoginFlag()) {
            userInfoRequest.setOnResponseListener(this);
            userInfoRequest.setRequestType(REQUEST_TYPE_GET_USER_INFO);
            userInfoRequest.execute();
        }

    }

    /**
     * 获取银行卡信息
     */
    private void getBankCardInfo() {
        // A new request is built on each tap of the bank card row; its reply is routed by
        // REQUEST_TYPE_GET_BANK_CARD_INFO.
        FindCardByUserIdRequest findCardByUseridRequest = new FindCardByUserIdRequest();
        findCardByUseridRequest.setRequestType(REQUEST_TYPE_GET_BANK_CARD_INFO);
        findCardByUseridRequest.setOnResponseListener(this);
        findCardByUseridRequest.execute(true);
    }

    /**
     * 解析银行卡信息
     *
     * @param response
     */
    private void processBankCardInfoResult(BaseResponse response) {
        BankCardInfo bankCardInfo = (BankCardInfo) response.getData();
        // Null inner data means no card is bound yet, so an explanation dialog is shown instead of
        // the card screen.
        if (bankCardInfo.getData() == null) {
            showDialog("银行卡将在您银联充值或首次退款后绑定", null);
        } else {
            UISkipUtils.startBankCardActivity(getActivityContext());
        }
    }

    /**
     * Shows a single-button system prompt, since cancel is hidden; with a null listener the button
     * only dismisses the dialog.
     */
    private void showDialog(String text, BaseEventPopup.onEventClickListener onEventClickListener) {
        final PopupDialogWidget popupDialogWidget = new PopupDialogWidget(getActivityContext());
        popupDialogWidget.setTitle("系统提示");
        popupDialogWidget.showTitle();
        popupDialogWidget.setHiddenCancel(true);
        popupDialogWidget.setMessage(text);
        if (onEventClickListener == null) {
            popupDialogWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                @Override
                public void onEventClick(PopupObject obj) {
                    popupDialogWidget.dismiss();
                }
            });
        } else popupDialogWidget.setOnEventClickListener(onEventClickListener);

        popupDialogWidget.showPopupWindow();
    }


    /**
     * Reads the versionName of this app's own package from PackageManager.
     */
    private String getAppVersion() {
        PackageInfo info = null;
        PackageManager manager = getPackageManager();
        try {
            info = manager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info.versionName;
    }

    @Override
    public void onClick(View v) {
        // Routes taps on the profile rows and buttons registered in initView.
        switch (v.getId()) {
            case R.id.layout_password:
                UISkipUtils.startChangePasswordActivity(this);
                break;
            case R.id.layout_icon:
                mPopupSelectCameraView.showPopupWindow();
                // The item listener is set again on each tap of the icon row, replacing the
                // previous one.
                mPopupSelectCameraView.getLv().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                // Without storage permission, asks for it with code 200;
                                // onRequestPermissionsResult then opens the album if it is
                                // granted.
                                if (ContextCompat.checkSelfPermission(PersonalDataActivity.this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    // 请求写SD卡的权限
                                    ActivityCompat.requestPermissions(PersonalDataActivity.this, new String[]{
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    }, 200);
                                } else {
                                    //这里是跳转
                                    mPopupSelectCameraView.dismiss();
                                    goPhotoAlbum();
                                }
                                break;
                            case 1:
                                // The camera path needs both CAMERA and storage permission; both
                                // are asked for with code 300 if either is missing.
                                if (ContextCompat.checkSelfPermission(PersonalDataActivity.this,
                                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                                        || ContextCompat.checkSelfPermission(PersonalDataActivity.this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    // 请求相机和写SD卡的权限
                                    ActivityCompat.requestPermissions(PersonalDataActivity.this, new String[]{
                                            Manifest.permission.CAMERA,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    }, 300);
                                } else {
                                    //这里是跳转
                                    mPopupSelectCameraView.dismiss();
                                    goCamera();
                                }
                                break;
                        }
                        // Dismisses the popup in every case, including while the permission prompt
                        // is shown.
                        mPopupSelectCameraView.dismiss();
                    }
                });

                break;
            case R.id.layout_nick:
                // The nickname screen receives the avatar URL; if no reply has filled it yet, the
                // cached user info is used.
                if (StringUtils.isEmpty(uploadurl)) {
                    uploadurl = Settings.getUserInfoData().getUserPhoto();
                }
                UISkipUtils.startUserInfoModifyNameActivity(this, uploadurl);
                break;
            case R.id.layout_renzheng:
                UISkipUtils.startRenZhengActivity(this);
                break;
            case R.id.layout_address:
                UISkipUtils.startAddressListActivity(this, false);
                break;
            case R.id.layout_bank:
                getBankCardInfo();
                break;
            case R.id.tv_change:
                // Clears stored user info and starts the exit task without the chat logout that
                // tv_exit performs.
                Settings.clearUserInfo();
                new AsyncExitTast().execute();

                break;
            case R.id.tv_exit:
                final PopupDialogWidget popupTradeOrderlWidget = new PopupDialogWidget(this);
                popupTradeOrderlWidget.setMessage("退出后将无法完成购物，您确定要退出账号?");
                popupTradeOrderlWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                    @Override
                    public void onEventClick(PopupObject obj) {
                        //执行退出
                        ChatClient.getInstance().logout(true, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(int i, String s) {

                            }

                            @Override
                            public void onProgress(int i, String s) {

                            }
                        });
                        Settings.clearUserInfo();
                        new AsyncExitTast().execute();

                    }

                });
                popupTradeOrderlWidget.showPopupWindow();
                break;
            default:
                break;
        }
    }

    private File cameraSavePath;//拍照照片路径

    //跳转到相册
    private void goPhotoAlbum() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);//Pick an item from the data
        intent.setType("image/*");//从所有图片中进行选择
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    //跳转到相机
    private void goCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(PersonalDataActivity.this,
                    "com.eltetia.kim.fileprovider", cameraSavePath); //第二个参数是在manifest.xml定义 provider的authorities属性
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else uri = Uri.fromFile(cameraSavePath);
        // The camera app writes the full image to cameraSavePath, so onActivityResult rebuilds the
        // path from the file and not from the result Intent.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(cameraIntent, REQUEST_IMAGE_CAPTURE);
    }


    Bitmap photo;

    /**
     * Starts a capture into IMAGE_FILE_NAME, using a FileProvider URI on Android N and later and a
     * file URI before that; the result comes back under REQUEST_IMAGE_CAPTURE.
     */
    private void imageCapture() {
        File tempFile = new File(PictureUtil.getMyPetRootDirectory(), IMAGE_FILE_NAME);

        Uri imageUriFromCamera;
        Intent intent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 给目标应用一个临时授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imageUriFromCamera = FileProvider.getUriForFile(PersonalDataActivity.this,
                    "com.eltetia.kim.fileprovider", tempFile);
        } else {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            imageUriFromCamera = Uri.fromFile(tempFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);

        startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
    }


    @Override
    public void onSuccess(JSONObject response) {
        // Handles the ChangeUserInfoRequest reply. Only a desc of "OK", in any case, saves the new
        // URL into the cached user info; any other reply changes nothing.
        String desc = response.optString("desc");
        if ("OK".equalsIgnoreCase(desc)) {
            UserInfo.UserDataInfo userDataInfo = Settings.getUserInfoData();
            userDataInfo.setUserPhoto(uploadurl);
            Settings.saveUserInfoData(userDataInfo);
            //再次执行获取用户信息
            if (Settings.getLoginFlag()) {
                userInfoRequest.setOnResponseListener(this);
                userInfoRequest.setRequestType(REQUEST_TYPE_GET_USER_INFO);
                userInfoRequest.execute();
            }
            // Shows the saved URL at once, without waiting for the profile fetch to come back.
            simpleDraweeView.setImageURI(Uri.parse(userDataInfo.getUserPhoto()));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For a camera result, the file path comes from cameraSavePath on Android N and later, and
        // from the stored file URI's path before that. The file is then wrapped again as a URI the
        // crop activity can read.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) { // 调用相机拍照
            String localTempImageFileName = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                localTempImageFileName = String.valueOf(cameraSavePath);
            } else {
                localTempImageFileName = uri.getEncodedPath();
            }

            File temp = new File(localTempImageFileName);
            Uri takePicUri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                takePicUri = FileProvider.getUriForFile(this, "com.eltetia.kim.fileprovider", temp);
                Log.e("ChatClient", "picURI=" + takePicUri.toString());
            } else takePicUri = Uri.fromFile(temp);
            startPhotoZoom(takePicUri);
            Log.d("拍照返回图片路径:", localTempImageFileName);
        } else if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {  // 直接从相册获取
            // PictureUtil.getImageUri turns the pick result into a URI for the crop step.
            Uri uri = PictureUtil.getImageUri(this, data);
            startPhotoZoom(uri);
        } else if (requestCode == REQUEST_SMALL_IMAGE_CUTTING && resultCode == RESULT_OK) {
            File tempFile = new File(PictureUtil.getMyPetRootDirectory(), "crop.jpg");
            Uri uri = Uri.fromFile(tempFile);
            setPicToView(uri);
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 保存裁剪之后的图片数据
     */
    public void setPicToView(Uri uri) {
        // Decodes the cropped image and returns without any change if the stream cannot be opened
        // or decoded.
        if (uri != null) {
            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (bitmap == null) {
                return;
            }

            // The file is written only when external storage is mounted; otherwise writing is
            // skipped and showHeadImage falls back to the default image.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
                File my_icon_Dir = new File(PictureUtil.getMyPetRootDirectory(), "Icon");
                if (!my_icon_Dir.exists()) {
                    if (!my_icon_Dir.mkdirs()) {
                        Log.d("ChatClient", "in setPicToView->文件夹创建失败");
                    } else
                        Log.d("ChatClient", "in setPicToView->文件夹创建成功");
                }

                File headIcon = new File(my_icon_Dir, "user_head_icon.jpg");
                // The path is stored before the write; if the write throws, the method returns
                // before showing or uploading anything.
                InfoPrefs.setData("user_head_uri", headIcon.getPath());
                try {
                    FileOutputStream os = new FileOutputStream(headIcon);
                    // Writes at JPEG quality 100, so the uploaded file is the 300x300 crop with no
                    // further quality loss.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                    os.flush();
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            showHeadImage();
        }
    }

    private void showHeadImage() {
        // Shows the saved head icon and uploads it; with no mounted storage or no file at the
        // stored path, it shows R.drawable.img and uploads nothing.
        boolean isSdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   // 判断sd卡是否存在
        if (isSdCardExist) {
            String photoPath = InfoPrefs.getData("user_head_uri");                   //获取头像存储路径
            File file = new File(photoPath);
            if (file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
                simpleDraweeView.setImageBitmap(bitmap);

                //上传图片
                uploadPic(photoPath);
            } else {
                Log.e("ChatClient", "no file");
                simpleDraweeView.setImageResource(R.drawable.img);
            }
        } else {
            Log.e("ChatClient", "no SD card");
            simpleDraweeView.setImageResource(R.drawable.img);
        }
    }

    /**
     * 上传图片
     */
    private void uploadPic(String filePath) {
        //使用bombFile实例的upload方法
        try {
            // Uploads the local file with BmobFile. On success, the file URL becomes uploadurl and
            // is sent to the server together with the nickname currently shown.
            final BmobFile bmobFile = new BmobFile(new File(filePath));
            bmobFile.upload(new UploadFileListener() {

                @Override
                public void done(BmobException e) {
                    if (e == null) {
                        uploadurl = bmobFile.getFileUrl();
                        // The profile change request is run on the UI thread, since it reads
                        // tv_nick and reports back to this activity.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //执行更改用户头像接口
                                changeUserInfoRequest.setJsonListener(PersonalDataActivity.this);//设置监听回调
                                changeUserInfoRequest.setNickname(tv_nick.getText().toString());
                                changeUserInfoRequest.setUserPhoto(uploadurl);
                                changeUserInfoRequest.executePostJson(true);
                            }
                        });
                    } else {
                        // A failed upload only shows a toast, so uploadurl keeps its previous
                        // value.
                        ToastHelper.toastMessage(PersonalDataActivity.this, "上传文件失败：" + e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        // Closes the base activity's progress dialog on any failed request.
        super.onFailure(response);
        dialog.dismiss();
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        // Dispatches by the request type set before execute; other types only get the base class
        // handling.
        switch (response.getRequestType()) {
            case REQUEST_TYPE_GET_BANK_CARD_INFO:
                processBankCardInfoResult(response);
                break;
            case REQUEST_TYPE_GET_USER_INFO:
                UserInfo userInfo = (UserInfo) response.getData();
                UserInfo.UserDataInfo userDataInfo = userInfo.getData();
                try {
                    // Uri.parse throws on a null photo URL; the error is swallowed so the nickname
                    // and phone still get filled.
                    simpleDraweeView.setImageURI(Uri.parse(userDataInfo.getUserPhoto()));
                } catch (Exception e) {

                }
                tv_nick.setText(userDataInfo.getNickname());
                String mobile = userDataInfo.getMobile();
                // Masks characters 3 to 6 of the number: "13812345678" becomes "138****5678", and
                // a 7-character "1234567" becomes "123****". Numbers of 6 characters or fewer
                // leave the account text unchanged.
                if (!TextUtils.isEmpty(mobile) && mobile.length() > 6) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < mobile.length(); i++) {
                        char c = mobile.charAt(i);
                        if (i >= 3 && i <= 6) {
                            sb.append('*');
                        } else {
                            sb.append(c);
                        }
                    }
                    tv_account.setText(sb.toString());
                }
                // Keeps uploadurl in step with the server so the nickname screen and the next
                // change request get the current photo.
                uploadurl = userDataInfo.getUserPhoto();
                Settings.saveUserInfoData(userInfo.getData());
                break;
        }
    }

    /**
     * 裁剪图片方法实现
     */
    private void startPhotoZoom(Uri uri) {
        Log.d("ChatClient", "Uri = " + uri.toString());
        File cropFiles = new File(PictureUtil.getMyPetRootDirectory(), "crop.jpg");    //在此目录存放裁剪完成之后生成的images
        try {
            if (cropFiles.exists()) {
                cropFiles.delete();
                Log.e("ChatClient", "delete");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Uri outputUri = Uri.fromFile(cropFiles);
        // Asks the system crop activity for a 1:1, 300x300 JPEG. With return-data false the image
        // goes to the file URI and not into the result Intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        Log.e("ChatClient", "cropUri = " + outputUri.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection

        startActivityForResult(intent, REQUEST_SMALL_IMAGE_CUTTING);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 200 is the album request and 300 the camera request; only the first result is
        // checked, which for 300 is CAMERA.
        switch (requestCode) {
            case 200:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //这里是跳转到 相册并处理数据的地方
                    mPopupSelectCameraView.dismiss();
                    Intent getAlbum = new Intent(Intent.ACTION_PICK);
                    getAlbum.setType("image/*");
                    // Opens the album only when an app can handle the pick; otherwise a toast says
                    // no image viewer was found.
                    if (getAlbum.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(getAlbum, REQUEST_CODE_CAMERA);
                    } else {
                        Toast.makeText(this, "未找到图片查看器", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    //权限被拒绝
                    mPopupSelectCameraView.dismiss();
                }
                break;
            case 300:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //这里是跳转到 照相并处理数据的地方
                    mPopupSelectCameraView.dismiss();

                    goCamera();
                } else {
                    //权限被拒绝
                    mPopupSelectCameraView.dismiss();
                }
                break;
        }
    }

    /**
     * 退出登录
     */
    private class AsyncExitTast extends AsyncTask<String, Object, Integer> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialog.setMsgText(R.string.msg_exit_app);
            dialog.show();
        }

        @Override
        protected Integer doInBackground(String... params) {
            // A fixed 1500 ms pause keeps the exit message visible; SystemClock.sleep does not
            // throw on interrupt.
            SystemClock.sleep(1500);
            return null;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);

            dialog.dismiss();

            // All activities tracked by AppManager are finished before login starts, so back
            // cannot return to a signed-in screen.
            AppManager.getInstance().finishedAllAct();
            UISkipUtils.startLoginActivity(PersonalDataActivity.this);
            finish();
        }
    }
}
