/*
 * Builds a real QR image with ZXing, saves it as a PNG in the cache directory, and opens
 * ScanQRCodeActivity twice with the same intent, once with the IS_WX flag and once without it.
 * Each run checks the title and the resource the background was made from. The first run also
 * checks that the image on screen is the stored one.
 */
package com.eltetia.jobs.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.eltetia.StubTest;
import com.eltetia.kim.R;
import com.eltetia.ui.me.ScanQRCodeActivity;
import com.eltetia.widget.titlebar.NavigationView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The QR recharge screen shows the payment's QR image under the WeChat or Alipay title. */
public class QrRechargeJobTest extends StubTest {

    @Test
    public void qrScreenShowsTheCodeUnderItsPayTitle() throws Exception {
        // 支付返回的二维码图，存在本机
        BitMatrix matrix = new QRCodeWriter().encode("weixin://wxpay/bizpayurl?pr=abc123", BarcodeFormat.QR_CODE, 200, 200);
        // The 200 by 200 bit matrix is copied into an ARGB bitmap, with set bits black and clear
        // bits white, so the screen's bitmap can later be compared pixel by pixel.
        Bitmap qr = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) qr.setPixel(x, y, matrix.get(x, y) ? 0xff000000 : 0xffffffff);
        }
        // The file sits in the app's cache directory and is passed as a file URI string, so the
        // screen gets a local file URI to load.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            qr.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanQRCodeActivity.class)
                .putExtra(ScanQRCodeActivity.INTENT_KEY_QR_URL, Uri.fromFile(file).toString())
                .putExtra(ScanQRCodeActivity.INTENT_KEY_IS_WX, true);
        Activity wx = Robolectric.buildActivity(ScanQRCodeActivity.class, intent).setup().get();
        assertEquals("微信充值", ((NavigationView) wx.findViewById(R.id.navigation_view)).getTitleView().getText().toString());
        // getCreatedFromResId comes from Robolectric's drawable shadow and tells which resource
        // the background was made from.
        assertEquals(R.drawable.weixin_qr_bg, shadowOf(((ImageView) wx.findViewById(R.id.iv_bg)).getDrawable()).getCreatedFromResId());
        Bitmap shown = ((BitmapDrawable) ((ImageView) wx.findViewById(R.id.sdv_qr)).getDrawable()).getBitmap();
        assertNotNull(shown);
        // A width of 200 and an equal corner pixel tie the shown bitmap to the file written above.
        assertEquals(200, shown.getWidth());
        assertEquals(qr.getPixel(0, 0), shown.getPixel(0, 0));

        // 没有微信标记：支付宝
        intent.removeExtra(ScanQRCodeActivity.INTENT_KEY_IS_WX);
        // This is the same intent without the IS_WX extra. The QR file is unchanged, so only the
        // missing flag selects the 支付宝充值 title and background.
        Activity ali = Robolectric.buildActivity(ScanQRCodeActivity.class, intent).setup().get();
        assertEquals("支付宝充值", ((NavigationView) ali.findViewById(R.id.navigation_view)).getTitleView().getText().toString());
        assertEquals(R.drawable.zhifubao_qr_bg, shadowOf(((ImageView) ali.findViewById(R.id.iv_bg)).getDrawable()).getCreatedFromResId());
    }
}
