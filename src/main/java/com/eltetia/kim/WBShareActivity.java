/*
 * Empty subclass that gives the share SDK's Weibo callback activity a class in this app's package.
 */
package com.eltetia.kim;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
