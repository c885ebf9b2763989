// Stand-in for the Umeng share SDK (com.umeng.socialize): only the members this app calls.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

/**
 * 各平台的 appId / key，只记下来，分享时不联网
 */
public class PlatformConfig {
    static final Map<SHARE_MEDIA, String> configs = new EnumMap<SHARE_MEDIA, String>(SHARE_MEDIA.class);

    /**
     * The secret is dropped here and only the appId is kept. The real SDK stores both.
     */
    public static void setWeixin(String appId, String secret) {
        configs.put(SHARE_MEDIA.WEIXIN, appId);
        configs.put(SHARE_MEDIA.WEIXIN_CIRCLE, appId);
    }

    public static void setSinaWeibo(String key, String secret) {
        configs.put(SHARE_MEDIA.SINA, key);
    }

    public static void setQQZone(String appId, String appKey) {
        configs.put(SHARE_MEDIA.QQ, appId);
        configs.put(SHARE_MEDIA.QZONE, appId);
    }
}
