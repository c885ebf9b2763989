/*
 * Empty subclass placing the share SDK's WeChat callback activity in this app's wxapi package.
 */
package com.eltetia.kim.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
