/*
 * Holds static network configuration: an app id, a test flag, host roots, and page URLs built by
 * appending paths to HOST_H5. Every host is chosen once, during class initialization, from the
 * value test has at that moment. Later writes to the non-final test or testDefault fields rebuild
 * nothing. When test is true, the HTTP hosts also depend on what Settings.getInt returns for the
 * key httphost.
 */
package com.eltetia.api.manager;

import com.eltetia.utils.Settings;

public class HttpPathManager {

    public static final String APP_ID = "YOUR_APP_ID";


    /**
     * Passed to Settings.getInt as the default argument for httphost.
     */
    public static int testDefault = 1;// 默认是uat(1)

    public static boolean test = false;


    public static boolean b_recharging = false;
    public static String phoneInfo = APP_ID;


    //websocket推送的地址
    public static final String WEBSOCKET_URL = test ? "ws://uat.price.market.example/gain-price-server/price/websocket" :
    "wss://price.market.example/gain-price-server/price/websocket";

    public static String HOST = test ? Settings.getInt("httphost",testDefault)==0?
            "http://app.dev.h5.market.example" : Settings.getInt("httphost",testDefault)==1 ? "http://app.uat.h5.market.example":"http://app.h5.market.example"
            : "https://app.h5.market.example";
    /**
     * Built by the same expression as HOST, so both resolve to the same root; the page URLs below
     * derive from this field only.
     */
    public static String HOST_H5 = test ? Settings.getInt("httphost",testDefault)==0?
            "http://app.dev.h5.market.example" : Settings.getInt("httphost",testDefault)==1 ? "http://app.uat.h5.market.example":"http://app.h5.market.example"
            : "https://app.h5.market.example";

    public static String HOST_PRICE = test ? "http://uat.price.market.example" : "https://price.market.example";
    public static String ARTICLE_HOST = test ? "http://uat.opensdk.market.example" : "https://opensdk.market.example";
    public static String TEN_QQ = "mqqwpa://im/chat?chat_type=wpa&uin=%s&version=1&src_type=web&web_src=110.com";
    public static String TEN_LOCAL = test?"http://uat.thor.opensdk.broker.example/api":"https://thor.opensdk.broker.example/api";
    public static String TEN_LOCAL_CHANNEL = test?"https://dev.ten.pay.example:8082/messagebus-server":"https://dev.thor.opensdk.service.example/tenapp-server";

    /**
     * Static initializers run in textual order and these URLs name HOST_H5 directly, so they must
     * stay below its declaration.
     */
    public static String SHARE_URL_AGENT = HOST_H5+"/#/Universalsharing/";
    public static String REDPACKET_URL = HOST_H5 + "/index.html?platform=app#/redEnvelopMain_app";
    public static String SHARE_URL = HOST_H5 + "/?inviteCode=%s#/share";
    public static String mDeviceId = "";
    public static String WITHDRAW_URL = HOST_H5+"?access_token=%s#/withdrawals";
    public static String RECHARGE_URL = HOST_H5+"/?channels=android&access_token=%s#/recharge/";

    public static String URL_CMS_DETAIL_CODE = HOST_H5+"/#/messagedetailcode/%s/app";
    public static String URL_CMS_DETAIL_MESSAGE = HOST_H5+"/#/messagedetails/%s/app";

    public static String URL_NEWS = "http://www.news.example/pd/realTimeNews";
    public static String URL_SHOPPING_URL = HOST_H5+"/#/webShop_app/%s";
    public static String URL_LUCKY_URL = HOST_H5+"/#/luckyDraw/%s/";
    public static String SHARE_URL_LUCKY = HOST_H5+"/#/luckyDraw//share";
    //视频直播
    public static String URL_PULL_VEDIO = "rtmp://live.video.example/live/YOUR_STREAM_ID";
    public static String LIVE_APPKEY = test?"YOUR_TEST_APP_KEY":"YOUR_APP_KEY";
    public static String URL_ROOMNAME = "";

    public static String URL_LINGSHOU = HOST_H5+"/index.html?platform=app#/tab/resale";
    public static String URL_DISCOVERY = HOST_H5+"/index.html?platform=app#/activeContent";
    public static String URL_SHOPPINGCART = HOST_H5+"/index.html?platform=app#/shopCart/";
    public static String H5_WEBURL_SHARE_ID = HOST_H5 + "/#/messagedetailsid/%s";
    public static String H5_WEBURL_SHARE_VIDEO = HOST_H5 + "/#/messageVideo/%s";

    public static String URL_TEMAI = HOST_H5+"/index.html?platform=app#/teMai";
    public static String URL_TEMAI_DETAIL = HOST_H5+"/index.html?platform=app#/commodityDetails/%s/";

    public static String H5_PRICE_WARING = HOST_H5+"/index.html?platform=app#/priceWarning";
    public static String H5_PRICE_WARINGLIST = HOST_H5+"/index.html?platform=app#/priceWarningList";

    public static String URL_H5NEWHOME = HOST_H5+"/index.html?platform=app#/zfhome";

    public static String URL_CJRL = HOST_H5+"/#/economiccalendar";

}
