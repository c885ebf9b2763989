/*
 * Shows a QR image whose URL arrives in the launching intent, over one of two backgrounds and
 * titles chosen by a boolean extra.
 */
package com.eltetia.ui.me;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseActivity;
import com.eltetia.widget.titlebar.NavigationView;

/**
 * 扫一扫
 */
public class ScanQRCodeActivity extends STBaseActivity {
    /**
     * Extra key for the image URL string read in onCreate.
     */
    public static final String INTENT_KEY_QR_URL = "intent_key_qr_url";

    public static final String INTENT_KEY_IS_WX = "intent_key_is_wx";

    @Bind(R.id.navigation_view)
    NavigationView mNavigationView;
    @Bind(R.id.iv_bg)
    ImageView mIvBg;
    @Bind(R.id.sdv_qr)
    SimpleDraweeView mSdvQr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qrcode);
        ButterKnife.bind(this);

        showBackBtn();

        String qrImageUrl = getIntent().getStringExtra(INTENT_KEY_QR_URL);

        // A missing flag defaults to false, which selects the second background and title.
        boolean isWx = getIntent().getBooleanExtra(INTENT_KEY_IS_WX, false);

        if (isWx) {
            mIvBg.setImageResource(R.drawable.weixin_qr_bg);

            mNavigationView.setTitleBar("微信充值");
        } else {
            mIvBg.setImageResource(R.drawable.zhifubao_qr_bg);

            mNavigationView.setTitleBar("支付宝充值");
        }

        // Uri.parse rejects null, so callers must supply INTENT_KEY_QR_URL; the drawee view then
        // loads the image from that URI.
        mSdvQr.setImageURI(Uri.parse(qrImageUrl));
    }
}
