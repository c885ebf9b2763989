// Stand-in for the Umeng share SDK (com.umeng.socialize): Sina Weibo callback screen.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/**
 * 微博回调页：这里没有微博客户端，收到即关闭
 */
public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
