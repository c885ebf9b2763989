/*
 * Builds a shareable card from one closed order and hands a snapshot of that card to a share
 * sheet. onCreate reads the order from one of two serializable extras, fills the card's text and
 * images, and starts an invite-code request. When that request succeeds, the handler encodes a
 * share URL into a QR bitmap and, after a delay, fires a group-enable check. When the check
 * answers, the card layout is captured from its drawing cache and passed to one of two share
 * boards, chosen by isGroup; choosing to share posts the order number. Both requests report back
 * to onSuccess, which tells them apart by their request-type codes.
 */
package com.eltetia.ui.trade;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.home.CheckEnable;
import com.eltetia.api.data.trade.GetOrderHistorySingleInfo;
import com.eltetia.api.data.trade.OrderHistoryListInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.home.CheckGroupEnableRequest;
import com.eltetia.api.request.me.InviteCodeRequest;
import com.eltetia.api.request.trade.ShareOrderRequest;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.kim.STApplication;
import com.eltetia.ui.base.activity.STBaseActivity;
import com.eltetia.utils.Settings;
import com.eltetia.utils.ShareUtil;
import com.eltetia.utils.SpannableUtils;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.TimeUtils;
import com.eltetia.utils.UIHelper;
import com.eltetia.widget.titlebar.NavigationView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareOrderActivity extends STBaseActivity implements View.OnClickListener {
    ImageButton navigation_icon;
    TextView mTvTitle;

    ImageView iv_zingcode;

    TextView tv_yinglilv;       //盈利率

    TextView tv_tuidingtime;       //退定时间

    TextView tv_yingli;       //盈利

    TextView tv_username;       //用户名

    TextView tv_fangxiang;       //方向

    TextView tv_yuanqu;

    TextView tv_time1;       //时间1

    TextView tv_time2;       //时间2

    TextView tv_time3;       //时间3

    SimpleDraweeView mIconUser;
    SimpleDraweeView mIcon;
    /**
     * Holding time of the order in seconds, set from the liquidate time minus the build-position
     * time, both in milliseconds.
     */
    long time;
    String tuidingtime;
    OrderHistoryListInfo.OrderHistoryList.OrderHistory mOrderHistory;
    GetOrderHistorySingleInfo.OrderHistorySingle orderHistorySingle;
    InviteCodeRequest mInviteCodeRequest = new InviteCodeRequest();
    String price;
    String url;
    String name;
    RelativeLayout layout_share;
    String fangxiang;
    String yuanqu;
    String orderNo;
    private static final int REQUEST_INVITE_FRIEND = 2;
    /**
     * Request-type tags set on the two requests so onSuccess can tell their responses apart: 2
     * marks the invite-code request and 64 the group-enable check.
     */
    public final int REQUEST_TYPE_CHECKENABLE = 64;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE };
    /**
     * The sign picks the direction text colour: positive (trade type 1) uses white, anything else
     * uses drop_color. It stays -1 when neither order extra was read.
     */
    int textColor = -1;
    String pricePercent;
    CheckGroupEnableRequest checkGroupEnableRequest = new CheckGroupEnableRequest();

    /**
     * Filled from the group-enable response; true selects the chat-open share board instead of the
     * plain picture board.
     */
    public boolean isGroup = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_order);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigation_icon = (ImageButton) findViewById(R.id.navigation_icon_return);

        navigation_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        layout_share = (RelativeLayout) findViewById(R.id.layout_share);
        navigationView.setTitleBar("晒单");

        try {
            mOrderHistory = (OrderHistoryListInfo.OrderHistoryList.OrderHistory) getIntent().getExtras().getSerializable("orderHistory");
            orderHistorySingle = (GetOrderHistorySingleInfo.OrderHistorySingle) getIntent().getExtras().getSerializable("orderHistorySingle");
        } catch (Exception e) {
        }
        /**
         * 获取邀请码，用于生成二维码
         */
        mInviteCodeRequest.setOnResponseListener(this);
        mInviteCodeRequest.setRequestType(REQUEST_INVITE_FRIEND);
        // Fired before the card is filled, because both the QR code and the later share step
        // depend on its response.
        mInviteCodeRequest.execute(false);


        // Each block copies its order into the display fields. When both extras are present, the
        // orderHistorySingle block runs second and its values win.
        if (mOrderHistory != null) {
            url = mOrderHistory.getUrl();
            name = mOrderHistory.getProductName();
            price = String.valueOf(mOrderHistory.getProfitOrLoss());
            orderNo = mOrderHistory.getOrderNo();
            fangxiang = "方向：" + StringUtils.getTradeType(mOrderHistory.getTradeType());
            textColor = mOrderHistory.getTradeType() == 1 ? 1 : -1;
            // The deposit line reads country, then unit deposit, then amount; a unit deposit of 10
            // and an amount of 3 shows 10元*3批 after the country.
            yuanqu = mOrderHistory.getCountry() + "：" + mOrderHistory.getUnitTradeDeposit() + "元*" + mOrderHistory.getAmount() + "批";
            // Dividing by 1000 turns the millisecond gap into whole seconds and drops any
            // remainder.
            time = (mOrderHistory.getLiquidateTime() - mOrderHistory.getBuildPositionTime()) / 1000;
            // Profit or loss as a percentage of the total trade deposit, formatted by
            // StringUtils.floattostring before the % sign is added below.
            pricePercent = StringUtils.floattostring(Double.valueOf(mOrderHistory.getProfitOrLoss() / mOrderHistory.getTotalTradeDeposit() * 100));
            tuidingtime = TimeUtils.getTimeByLongPATTERNHM(mOrderHistory.getLiquidateTime());
        }
        if (orderHistorySingle != null) {
            url = orderHistorySingle.getUrl();
            name = orderHistorySingle.getProductName();
            price = String.valueOf(orderHistorySingle.getProfitOrLoss());
            orderNo = orderHistorySingle.getOrderNo();
            textColor = orderHistorySingle.getTradeType() == 1 ? 1 : -1;
            fangxiang = "方向：" + StringUtils.getTradeType(orderHistorySingle.getTradeType());
            // Here the country comes from QuoteSocketServices.rateMap, looked up by the order's
            // exchange id, rather than from the record itself.
            yuanqu = QuoteSocketServices.rateMap.get(orderHistorySingle.getExchangeId()).getCountry() + "：" + orderHistorySingle.getUnitTradeDeposit() + "元*" + orderHistorySingle.getAmount() + "批";
            pricePercent = StringUtils.floattostring(Double.valueOf(orderHistorySingle.getProfitOrLoss() / orderHistorySingle.getTotalTradeDeposit() * 100));
            time = (orderHistorySingle.getLiquidateTime() - orderHistorySingle.getBuildPositionTime()) / 1000;
            tuidingtime = TimeUtils.getTimeByLongPATTERNHM(orderHistorySingle.getLiquidateTime());
        }
        showBackBtn();
        iv_zingcode = (ImageView) findViewById(R.id.iv_zingcode);

        tv_yinglilv = (TextView) findViewById(R.id.tv_yinglilv);
        tv_tuidingtime = (TextView) findViewById(R.id.tv_tuidingtime);
        tv_yingli = (TextView) findViewById(R.id.tv_yingli);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_fangxiang = (TextView) findViewById(R.id.tv_fangxiang);
        tv_yuanqu = (TextView) findViewById(R.id.tv_yuanqu);
        tv_time1 = (TextView) findViewById(R.id.tv_time1);
        tv_time2 = (TextView) findViewById(R.id.tv_time2);
        tv_time3 = (TextView) findViewById(R.id.tv_time3);
        mIcon = (SimpleDraweeView) findViewById(R.id.icon);
        mIconUser = (SimpleDraweeView) findViewById(R.id.icon_user);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        tv_tuidingtime.setText("退定时间：" + tuidingtime);
        // Hours, minutes and seconds of the holding time: 3725 seconds shows 1, 2 and 5.
        tv_time1.setText(time / 60 / 60 + "");
        tv_time2.setText(time / 60 % 60 + "");
        tv_time3.setText(time % 60 + "");
        // The coloured span starts at index 3, just past the three-character 方向： prefix, so only
        // the trade-type text takes the direction colour.
        tv_fangxiang.setText(SpannableUtils.formatSpannable(fangxiang, 3, fangxiang.length(), textColor > 0 ? STApplication.getContext().getResources().getColor(R.color.white) : STApplication.getContext().getResources().getColor(R.color.drop_color), 0));

        tv_yuanqu.setText(yuanqu);
        // An exception here leaves the images or nickname unset, while the title and price lines
        // below still fill.
        try {
            mIcon.setImageURI(Uri.parse(url));
            tv_username.setText(Settings.getUserInfoData().getNickname());
            mIconUser.setImageURI(Uri.parse(Settings.getUserInfoData().getUserPhoto()));
        } catch (Exception e) {

        }
        mTvTitle.setText(name);
        tv_yingli.setText("" + price);
        tv_yinglilv.setText(pricePercent + "%");
        checkGroupEnableRequest.setOnResponseListener(this);
        checkGroupEnableRequest.setRequestType(REQUEST_TYPE_CHECKENABLE);
        // Only the write permission is checked, but when it is not granted, read and write are
        // requested together under code 1.
        int permission = ActivityCompat.checkSelfPermission(ShareOrderActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    ShareOrderActivity.this,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        switch (response.getRequestType()) {
            case REQUEST_INVITE_FRIEND:
                // Only a 200 status builds the QR code. Otherwise nothing happens, and the group
                // check, which is scheduled only here, never runs.
                if (response.getStatus() == 200) {
                    try {
                        JSONObject jo = new JSONObject((response.getResponseJson()));
                        // optString gives an empty string when data is absent, so the URL is still
                        // built.
                        String invitecode = jo.optString("data");
                        // The share link is SHARE_URL_AGENT, then the invite code, a slash and the
                        // user id. The 110 dp square is converted to pixels for the QR size.
                        String url = HttpPathManager.SHARE_URL_AGENT + invitecode+"/"+Settings.getUserInfoData().getId();
                        Bitmap qrBitmap = generateBitmap(url, UIHelper.dipToPx(ShareOrderActivity.this, 110), UIHelper.dipToPx(ShareOrderActivity.this, 110));
                        iv_zingcode.setImageBitmap(qrBitmap);
                        // The group check, and with it the card snapshot, starts one second after
                        // the QR bitmap is set, so the capture follows the image view receiving
                        // its new bitmap.
                        iv_zingcode.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                checkGroupEnableRequest.execute(false);
                            }
                        }, 1000);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case REQUEST_TYPE_CHECKENABLE:
                // The cast expects this response to carry a CheckEnable payload.
                CheckEnable checkEnable = (CheckEnable) response.getData();
                isGroup = checkEnable.getData().isGroup();
                // Dropping the old cache before rebuilding makes getDrawingCache return the card
                // as currently drawn, QR code included, rather than an earlier capture.
                layout_share.destroyDrawingCache();
                layout_share.setDrawingCacheEnabled(true);
                layout_share.buildDrawingCache();
                Bitmap mBitmap = layout_share.getDrawingCache();
                if (!isGroup) {
                    // Both boards receive the same bitmap and the same callback; they differ only
                    // in which ShareUtil method shows them.
                    ShareUtil.getInstance(ShareOrderActivity.this).showShareboardPic(new ShareUtil.OnOrderShareClickListener() {
                        @Override
                        public void onOrderShareClick() {
                            // Each share click sends a fresh POST carrying the order number; no
                            // response listener is set on it here.
                            ShareOrderRequest shareOrderRequest = new ShareOrderRequest();
                            shareOrderRequest.setId(orderNo);
                            shareOrderRequest.executePost();
                        }
                    }, mBitmap);
                } else {
                    ShareUtil.getInstance(ShareOrderActivity.this).showShareboardPicChatOpen(new ShareUtil.OnOrderShareClickListener() {
                        @Override
                        public void onOrderShareClick() {
                            ShareOrderRequest shareOrderRequest = new ShareOrderRequest();
                            shareOrderRequest.setId(orderNo);
                            shareOrderRequest.executePost();
                        }
                    }, mBitmap);
                }
                break;
        }
    }

    /**
     * Encodes content into a width-by-height QR bitmap, with set modules black and the rest white.
     * Returns null when ZXing cannot encode the content.
     */
    private Bitmap generateBitmap(String content, int width, int height) {
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // 二维码四周白边大小
        hints.put(EncodeHintType.MARGIN, 1);

        try {
            BitMatrix encode = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Pixels are stored row by row, with row i, column j at i * width + j; with a width of
            // 300, row 2, column 5 is index 605.
            int[] pixels = new int[width * height];
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    // BitMatrix.get takes x then y, so column j comes before row i.
                    if (encode.get(j, i)) {
                        // RGB_565 has no alpha channel, so this zero value draws as opaque black.
                        pixels[i * width + j] = 0x00000000;
                    } else {
                        pixels[i * width + j] = 0xffffffff;
                    }
                }
            }

            // 生成二维码图片的格式
            return Bitmap.createBitmap(pixels, 0, width,
                    width, height, Bitmap.Config.RGB_565);


        } catch (WriterException e) {
            e.printStackTrace();
        }

        // Reached only after a WriterException. The caller then sets a null bitmap, which leaves
        // the QR view empty.
        return null;
    }
}
