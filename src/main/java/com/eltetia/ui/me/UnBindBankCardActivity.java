/*
 * Unbinds the user's bank card after asking for the trade password. onCreate starts a card lookup
 * and watches the password field. Both network requests report back to this activity's onSuccess,
 * which dispatches on the request type set before execute. A failed or empty lookup shows a dialog
 * whose only button closes the screen, while the finish button checks the password and sends the
 * unbind request.
 */
package com.eltetia.ui.me;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.NetStatus;
import com.eltetia.api.data.me.BankCardInfo;
import com.eltetia.api.request.me.FindCardByUserIdRequest;
import com.eltetia.api.request.me.UnBindCardRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseActivity;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.ToastHelper;
import com.eltetia.widget.popupdialog.BaseEventPopup;
import com.eltetia.widget.popupdialog.PopupObject;
import com.eltetia.widget.popupdialog.dialog.PopupDialogWidget;

/**
 * 解绑银行卡
 */
public class UnBindBankCardActivity extends STBaseActivity {

    /**
     * Request types tag each request so onSuccess can tell the two responses apart, so the values
     * must stay distinct.
     */
    public static final int REQUEST_TYPE_UNBIND_BANK_CARD = 1;

    public static final int REQUEST_TYPE_GET_BANK_CARD_INFO = 2;

    @Bind(R.id.tv_card_num)
    TextView mTvCardNum;
    @Bind(R.id.tv_bank_name)
    TextView mTvBankName;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.tv_finish)
    TextView mTvFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_un_bind_bank_card);
        ButterKnife.bind(this);

        setNavigationTitle(R.string.title_unbind_bank_card);

        showBackBtn();

        // The lookup runs as soon as the screen opens, and its result fills the bank name and card
        // views.
        getBankCardInfo();

        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button turns grey while the trimmed input is empty and takes the font_main
                // color otherwise. This only changes its look, so onClick still checks the input.
                if (StringUtils.isEmpty(s.toString().trim())) {
                    mTvFinish.setBackgroundResource(R.drawable.btn_grey_round_background);
                } else {
                    mTvFinish.setBackgroundResource(R.color.font_main);
                }
            }
        });
    }

    private void getBankCardInfo() {
        FindCardByUserIdRequest findCardByUseridRequest = new FindCardByUserIdRequest();
        // Tags the response so onSuccess routes it to processBankCardInfoResult.
        findCardByUseridRequest.setRequestType(REQUEST_TYPE_GET_BANK_CARD_INFO);
        findCardByUseridRequest.setOnResponseListener(this);
        findCardByUseridRequest.execute();
    }

    /**
     * 解绑银行卡
     */
    private void unBindBankCard(String tradepasswrd) {
        UnBindCardRequest unBindCardRequest = new UnBindCardRequest();
        unBindCardRequest.setRequestType(REQUEST_TYPE_UNBIND_BANK_CARD);
        unBindCardRequest.setTradepasswrd(tradepasswrd);
        unBindCardRequest.setOnResponseListener(this);
        unBindCardRequest.execute();
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        // Base handling runs first, then the request type picks the result handler; unknown types
        // are ignored.
        super.onSuccess(baseResponse);
        int requestType = baseResponse.getRequestType();

        switch (requestType) {
            case REQUEST_TYPE_UNBIND_BANK_CARD:
                processUnBindBankCardResult(baseResponse);
                break;

            case REQUEST_TYPE_GET_BANK_CARD_INFO:
                processBankCardInfoResult(baseResponse);
                break;

            default:
                break;
        }
    }

    private void processBankCardInfoResult(BaseResponse baseResponse) {
        BankCardInfo bankCardInfo = (BankCardInfo) baseResponse.getData();

        // The response counts as good only when its desc text equals the net_result_ok string; any
        // other text shows a network-failure dialog.
        if (!bankCardInfo.getDesc().equals(getString(R.string.net_result_ok))) {
            showDisallowDialog(getString(R.string.hint_network_fail));
            return;
        }

        // A good response with no card data means no card is bound, so the user is told and the
        // dialog closes the screen.
        if (bankCardInfo.getData() == null) {
            showDisallowDialog(getString(R.string.hint_without_bind_bank_card));
            return;
        }

        mTvBankName.setText(bankCardInfo.getData().getBankName());
        // The card-number view is filled from getBranchBank().
        mTvCardNum.setText(bankCardInfo.getData().getBranchBank());
    }

    /**
     * 处理“解绑银行卡”的结果
     */
    private void processUnBindBankCardResult(BaseResponse baseResponse) {
        NetStatus netStatus = (NetStatus) baseResponse.getData();

        // On success a toast confirms and the screen closes; otherwise the response's desc text is
        // shown and the user may try again.
        if (netStatus.isOk()) {
            ToastHelper.toastMessage(getActivityContext(), getString(R.string.hint_unbind_bank_success));

            finish();
        } else {
            ToastHelper.toastMessage(getActivityContext(), netStatus.getDesc());
        }
    }

    private void showDisallowDialog(String msg) {
        PopupDialogWidget popupDialogWidget = new PopupDialogWidget(getActivityContext());
        // Hiding cancel leaves one button, and its event finishes the activity, so the user cannot
        // stay on a screen without card data.
        popupDialogWidget.setHiddenCancel(true);
        popupDialogWidget.setMessage(msg);
        popupDialogWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
            @Override
            public void onEventClick(PopupObject popupObject) {
                finish();
            }
        });
        popupDialogWidget.showPopupWindow();
    }

    @OnClick(R.id.tv_finish)
    public void onClick() {
        String password = mEtPassword.getText().toString().trim();

        // The password is trimmed first, so input of only whitespace counts as empty and is
        // rejected with a prompt.
        if (StringUtils.isEmpty(password)) {
            ToastHelper.toastMessage(getActivityContext(), getString(R.string.hint_input_password));
        } else {
            unBindBankCard(password);
        }
    }
}
