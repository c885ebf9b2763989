/*
 * Lets the user change their nickname. It prefills the box from the cached user info. On submit it
 * posts the new nickname together with the photo URL passed in through INTENT_KEY_PHOTO, so both
 * fields travel in one request. The JSON reply comes back to this activity's onSuccess, which
 * closes the page only when desc reads "OK".
 */
package com.eltetia.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.eltetia.api.OnResponseJsonListener;
import com.eltetia.api.data.setting.UserInfo;
import com.eltetia.api.request.regeistandlogin.ChangeUserInfoRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseActivity;
import com.eltetia.utils.Settings;

import org.json.JSONObject;

/**
 * 修改昵称：头像地址原样带上，成功后返回个人资料页（它在onResume里重新取用户信息）
 */
public class UserInfoModifyNameActivity extends STBaseActivity implements OnResponseJsonListener {

    /**
     * Intent extra key for the current photo URL. If the caller leaves it out, getStringExtra
     * gives null, and that null is what gets set as the photo on the request.
     */
    public static final String INTENT_KEY_PHOTO = "photoUrl";

    /**
     * One request object is reused for every tap, so each submit overwrites the nickname and photo
     * it carried before.
     */
    private ChangeUserInfoRequest mChangeUserInfoRequest = new ChangeUserInfoRequest();
    private EditText mEdName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_modify_name);
        showBackBtn();
        navigationView.setTitleBar("修改昵称");
        mEdName = (EditText) findViewById(R.id.ed_name);
        UserInfo.UserDataInfo userDataInfo = Settings.getUserInfoData();
        // The null checks let the screen open with an empty box when no user info is cached.
        if (userDataInfo != null && userDataInfo.getNickname() != null) {
            mEdName.setText(userDataInfo.getNickname());
        }
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = getViewStr(mEdName);
                if (isEmpty(name)) {
                    toast("昵称不能为空");
                    return;
                }
                mChangeUserInfoRequest.setNickname(name);
                // The photo URL is read from the launching intent at tap time, not stored when the
                // screen opens.
                mChangeUserInfoRequest.setUserPhoto(getIntent().getStringExtra(INTENT_KEY_PHOTO));
                // Both listeners point at this activity; the JSON listener is what delivers
                // onSuccess(JSONObject).
                mChangeUserInfoRequest.setOnResponseListener(UserInfoModifyNameActivity.this);
                mChangeUserInfoRequest.setJsonListener(UserInfoModifyNameActivity.this);
                mChangeUserInfoRequest.executePostJson(true);
            }
        });
    }

    @Override
    public void onSuccess(JSONObject json) {
        // optString gives "" when desc is missing, so a reply without desc counts as a failure;
        // "ok" in any letter case counts as success.
        if ("OK".equalsIgnoreCase(json.optString("desc"))) {
            toast("昵称修改成功");
            finish();
        } else {
            toast("昵称修改失败");
        }
    }
}
