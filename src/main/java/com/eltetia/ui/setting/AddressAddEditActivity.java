/*
 * Edits one delivery address in three text fields and saves it with AddressSaveRequest. When the
 * Intent carries an AddressInfo under AddressListActivity.INTENT_KEY_ADDRESS, the title switches
 * to edit, the fields are filled in and the request gets that address's id; without one, no id is
 * set. The save button checks name, phone and address in that order and stops at the first empty
 * one with a toast, then copies all three into the request and posts it. onSuccess closes the
 * screen only when the returned NetStatus is ok.
 */
package com.eltetia.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.NetStatus;
import com.eltetia.api.data.setting.AddressInfo;
import com.eltetia.api.request.setting.AddressSaveRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseActivity;

/**
 * 新增或修改（带着address进来）收货地址，保存后回到地址列表（它在onResume里重新取）
 */
public class AddressAddEditActivity extends STBaseActivity {

    private AddressSaveRequest mAddressSaveRequest = new AddressSaveRequest();
    private EditText mEdName;
    private EditText mEdPhone;
    private EditText mEdAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_addedit);
        showBackBtn();
        mEdName = (EditText) findViewById(R.id.ed_name);
        mEdPhone = (EditText) findViewById(R.id.ed_phone);
        mEdAddress = (EditText) findViewById(R.id.ed_address);
        AddressInfo address = (AddressInfo) getIntent().getSerializableExtra(AddressListActivity.INTENT_KEY_ADDRESS);
        if (address != null) {
            navigationView.setTitleBar("修改收货地址");
            // The id is the only thing on the request that tells an edit apart from a new address.
            mAddressSaveRequest.setId(address.getId());
            mEdName.setText(address.getName());
            mEdPhone.setText(address.getPhone());
            mEdAddress.setText(address.getAddress());
        } else {
            navigationView.setTitleBar("新增收货地址");
        }
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each check returns early, so only the first missing field is reported; with both
                // name and phone empty, only the name message shows.
                if (isEmpty(getViewStr(mEdName))) {
                    toast("请输入收货人");
                    return;
                }
                if (isEmpty(getViewStr(mEdPhone))) {
                    toast("请输入手机号");
                    return;
                }
                if (isEmpty(getViewStr(mEdAddress))) {
                    toast("请输入详细地址");
                    return;
                }
                // Field values are copied just before sending, so a retry after a failed save
                // sends whatever text is there now.
                mAddressSaveRequest.setName(getViewStr(mEdName));
                mAddressSaveRequest.setPhone(getViewStr(mEdPhone));
                mAddressSaveRequest.setAddress(getViewStr(mEdAddress));
                mAddressSaveRequest.setOnResponseListener(AddressAddEditActivity.this);
                mAddressSaveRequest.executePost(true);
            }
        });
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        NetStatus netStatus = (NetStatus) response.getData();
        // Missing data counts as failure; the screen stays open with the text kept, so the user
        // can try again.
        if (netStatus != null && netStatus.isOk()) {
            toast("保存成功");
            finish();
        } else {
            toast("保存失败");
        }
    }
}
