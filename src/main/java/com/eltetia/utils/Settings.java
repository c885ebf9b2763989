/*
 * Keeps app preferences and login state in the private SharedPreferences file "ten_settings",
 * behind static getters and setters that commit each write synchronously. Several keys hold
 * comma-joined id lists, which the add methods extend one id at a time. User info and scroll info
 * are saved as their toString() text. On the first read that text is parsed back with Gson and
 * then served from static fields. clearUserInfo resets the login-related keys on logout.
 */
package com.eltetia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltetia.api.data.home.CMSListInfo;
import com.eltetia.api.data.setting.UserInfo;
import com.eltetia.kim.STApplication;

import java.lang.reflect.Type;
import java.util.Set;

public class Settings {

    /**
     * This is opened from the application context when the class is first used, so the static
     * methods work without constructing Settings.
     */
    private static SharedPreferences shared = STApplication.getContext().getSharedPreferences("ten_settings", Context.MODE_PRIVATE);
    private static final String KEY_NOTICE_IGNORE_ID = "key_notice_ignore_id_new"; //请求不显示的公告

    /**
     * A non-null context reopens the same "ten_settings" file from that context and logs the app's
     * data directory; a null context leaves the existing handle as it is.
     */
    public Settings(Context context) {

        if (context != null) {
            shared = context.getSharedPreferences("ten_settings", Context.MODE_PRIVATE);

            PackageManager m = context.getPackageManager();
            String s = context.getPackageName();
            try {
                PackageInfo p = m.getPackageInfo(s, 0);
                s = p.applicationInfo.dataDir;
                Log.d("Settings", "Settings() data directory " + s);

            } catch (PackageManager.NameNotFoundException e) {
                Log.d("Settings", "Settings() not found ", e);
            }

        }
    }

    public static void clear() {
        // Removes every stored key, but USER_DATA_INFO and SCROLL_INFO stay in memory, so
        // getUserInfoData and getScrollInfo keep returning the old objects until those fields are
        // reset.
        shared.edit().clear().commit();
    }

    public static String getVal(String key, String dStr) {
        String s = "";
        try {
            // If the read fails, for example because the key holds a non-String value, the result
            // is "" and not dStr.
            s = shared.getString(key, dStr);
        } catch (Exception e) {
        }

        return s;
    }

    public static String getVal(String key) {
        String s = "";
        try {
            s = shared.getString(key, "");
        } catch (Exception e) {
        }

        return s;
    }

    public static long getLong(String key) {
        long i = 0;
        try {
            i = shared.getLong(key, 0);
        } catch (Exception e) {
        }

        return i;
    }

    private static final String KEY_UNREAD_PAOMADENG_IDS = "key_unread_paomadeng_ids";

    public static void addPaomadengReaded(int adId){
        // The value is a comma-joined id list, and each call appends without checking for
        // duplicates: starting from "", adding 5 gives "5", then 7 gives "5,7", and 5 again gives
        // "5,7,5".
        String unReadMsgIds = shared.getString(KEY_UNREAD_PAOMADENG_IDS, "");
        if (StringUtils.isEmpty(unReadMsgIds)){
            unReadMsgIds = String.valueOf(adId);
        }else{
            unReadMsgIds=unReadMsgIds+","+adId;
        }

        shared.edit().putString(KEY_UNREAD_PAOMADENG_IDS, unReadMsgIds).commit();
    }

    private static final String KEY_GEDED_REDPACKAGE = "key_geted_redpackage";
    public static void addRedPackageGeted(String str){
        String unReadMsgIds = shared.getString(KEY_GEDED_REDPACKAGE, "");
        // Uses the same append-only comma list as above; a null str is stored as the text "null".
        if (StringUtils.isEmpty(unReadMsgIds)){
            unReadMsgIds = String.valueOf(str);
        }else{
            unReadMsgIds=unReadMsgIds+","+str;
        }

        shared.edit().putString(KEY_GEDED_REDPACKAGE, unReadMsgIds).commit();
    }

    public static String getRedPacage(){
        return shared.getString(KEY_GEDED_REDPACKAGE, "");
    }

    public static String getReadedPaomadengIds(){
        return shared.getString(KEY_UNREAD_PAOMADENG_IDS, "");
    }

    public static int getInt(String key, int _default) {
        int i = 0;
        try {
            // If the read fails, the result is 0 and not _default.
            i = shared.getInt(key, _default);
        } catch (Exception e) {
        }

        return i;
    }

    public static int getInt(String key) {
        int i = 0;
        try {
            i = shared.getInt(key, 0);
        } catch (Exception e) {
        }

        return i;
    }

    public static Boolean getBoolean(String key) {
        Boolean b;
        try {
            // Only "key_open_desktop_window" defaults to true when absent; every other key
            // defaults to false, and a failed read gives false for both.
            if("key_open_desktop_window".equals(key)){
                b = shared.getBoolean(key, true);
            }else{
                b = shared.getBoolean(key, false);
            }

        } catch (Exception e) {
            b = false;
        }

        return b;

    }

    public static Boolean getBooleanDefaultTrue(String key) {
        Boolean b;
        try {
            // Both branches default to true, so the key check has no effect here; a failed read
            // still gives false.
            if("key_open_desktop_window".equals(key)){
                b = shared.getBoolean(key, true);
            }else{
                b = shared.getBoolean(key, true);
            }

        } catch (Exception e) {
            b = false;
        }

        return b;

    }

    public static void setVal(String key, Object val) {
        // Only String, Integer, Long and Boolean values are stored; anything else, including null
        // and Float, matches no branch and writes nothing.
        if (String.class.isInstance(val)) {
            shared.edit().putString(key, (String) val).commit();

        } else if (Integer.class.isInstance(val)) {
            shared.edit().putInt(key, (Integer) val).commit();

        } else if (Long.class.isInstance(val)) {
            shared.edit().putLong(key, (Long) val).commit();

        } else if (Boolean.class.isInstance(val)) {
            shared.edit().putBoolean(key, (Boolean) val).commit();
        }
    }

    public static void setStringSet(String key, Set<String> stringList) {
        shared.edit().putStringSet(key, stringList).commit();

    }

    public static Set<String> getStringSet(String key) {
        // Returns null, not an empty set, when the key is absent.
        return shared.getStringSet(key, null);
    }

    public static String getLoginName() {
        return shared.getString("loginname", "");
    }

    public static void setLoginName(String val) {
        shared.edit().putString("loginname", val).commit();
    }

    public static String getPassword() {
        return shared.getString("password", "");
    }

    public static void setPassword(String val) {
        shared.edit().putString("password", val).commit();
    }

    public static String getAccesstoken() {
        return shared.getString("access_token", "");
    }


    public static void setRefreshAccesstoken(String val) {
        shared.edit().putString("refresh_token", val).commit();
    }

    public static String getRefreshAccesstoken() {
        return shared.getString("refresh_token", "");
    }


    public static void setExpires(String val) {
        shared.edit().putString("expires_in", val).commit();
    }

    public static String getExpires() {
        return shared.getString("expires_in", "");
    }


    public static void setAccesstoken(String val) {
        shared.edit().putString("access_token", val).commit();
    }

    public static void setLoginFlag(boolean val) {
        shared.edit().putBoolean("loginflag", val).commit();
    }

    public static boolean getLoginFlag() {
        boolean loginflag = shared.getBoolean("loginflag", false);
        return loginflag;
    }

    /**
     * 震动开关设置
     *
     * @param val
     */
    public static void settVibratorFlag(boolean val) {
        shared.edit().putBoolean("vibrator_sound", val).commit();
    }

    /**
     * 群组消息开关设置
     *
     * @param val
     */
    public static void settGroupPopupFlag(boolean val) {
        shared.edit().putBoolean("group_popup", val).commit();
    }

    public static boolean getVibratorFlag() {
        return shared.getBoolean("vibrator_sound", true);
    }

    public static boolean getGroupPopupFlag() {
        return shared.getBoolean("group_popup", true);
    }

    /**
     * 魔法发言开关
     */
    public static boolean getMagicSpeakFlag() {
        return shared.getBoolean("magicspeak", false);
    }

    public static void  setMagicSpeakFlag(boolean val) {
       shared.edit().putBoolean("magicspeak", val).commit();
    }


    public static void setPushFlag(boolean val) {
        shared.edit().putBoolean("pushflag", val).commit();
    }

    public static boolean getPushFlag() {
        return shared.getBoolean("pushflag", true);
    }

    private static final String KEY_IS_SHOW_TRADE_PASSWORD_DIALOG = "key_is_show_trade_password_dialog";

    /**
     * 是否显示交易设置密码提示框,返回true则显示交易密码提示框,未登录时返回false
     */
    public static boolean isShowTradePassewordDialog() {
        // The stored flag is consulted only while logged in. It defaults to true, so the dialog
        // shows until setHasBeenShowTradePassewordDialog(true) is called.
        if (getLoginFlag()) {
            return shared.getBoolean(KEY_IS_SHOW_TRADE_PASSWORD_DIALOG, true);
        }

        return false;
    }

    /**
     * 设置是否已经显示过交易设置密码提示框
     *
     * @param isShow
     */
    public static void setHasBeenShowTradePassewordDialog(boolean isShow) {
        // The flag is stored inverted: true stores false and hides the dialog, while false stores
        // true and lets it show again.
        shared.edit().putBoolean(KEY_IS_SHOW_TRADE_PASSWORD_DIALOG, !isShow).commit();
    }


    private static final String KEY_FIRST_INSTALL_APP = "key_first_install_app";

    /**
     * 非登录状态下是否显示注册页面,已登录时返回false
     *
     * @return
     */
    public static boolean isSkipRegister() {

        // Logged-in users never get the register page; otherwise the stored flag decides, and it
        // is true until something is saved.
        if (getLoginFlag()) {
            return false;
        }

        return shared.getBoolean(KEY_FIRST_INSTALL_APP, true);
    }

    /**
     * 修改注册跳过
     *
     * @param firstInstallApp
     */
    public static void setSkipRegister(boolean firstInstallApp) {
        shared.edit().putBoolean(KEY_FIRST_INSTALL_APP, firstInstallApp).commit();
    }


    private static final String KEY_ADVERTISEMENT_URL = "key_advertisement_url";

    public static void setAdvertisementUrl(String url) {
        shared.edit().putString(KEY_ADVERTISEMENT_URL, url).commit();
    }

    public static String getAdvertisementUrl() {
        return shared.getString(KEY_ADVERTISEMENT_URL, "");
    }

    private static final String KEY_UNREAD_MSG_IDS = "key_unread_msg_ids";

    public static void addMsgReaded(int msgId){
        // Works like the other append-only comma lists, so ids already present are appended again.
        String unReadMsgIds = shared.getString(KEY_UNREAD_MSG_IDS, "");
        if (StringUtils.isEmpty(unReadMsgIds)){
           unReadMsgIds = String.valueOf(msgId);
        }else{
            unReadMsgIds=unReadMsgIds+","+msgId;
        }

        shared.edit().putString(KEY_UNREAD_MSG_IDS, unReadMsgIds).commit();
    }

    public static String getReadedMsgIds(){
        return shared.getString(KEY_UNREAD_MSG_IDS, "");
    }



    /**
     * Holds the parsed user info; while it is null, getUserInfoData goes back to storage.
     */
    private static UserInfo.UserDataInfo USER_DATA_INFO ; //内存的数据 避免重复读取
    private static final String KEY_USER_INFO = "key_user_info";

    public static void saveUserInfoData(UserInfo.UserDataInfo userDataInfo){
        // getUserInfoData parses this toString() text with Gson, so it has to be JSON for
        // UserDataInfo; setting the cache afterwards lets later reads skip parsing.
        shared.edit().putString(KEY_USER_INFO, userDataInfo.toString()).commit();
        USER_DATA_INFO = userDataInfo;
    }

    /**
     * 上一次广告id
     */
    private static final String KEY_LAST_ADVERTISEMENT_ID = "key_last_advertisement_id";
    public static void saveLastAdvertisement(int lastAdvertisementId){
        shared.edit().putInt(KEY_LAST_ADVERTISEMENT_ID, lastAdvertisementId).commit();
    }

    public static int getLastAdvertisementId(){
        // Gives 0 when no advertisement id has been saved.
        return shared.getInt(KEY_LAST_ADVERTISEMENT_ID, 0);
    }

    /**
     * 广告点击忽略
     */
    private static final String KEY_ADVERTISEMENT_ID = "key_advertisement_id";
    public static void addAdvertisementIgnoreId(int advertisementId){
        // Works like the other comma-joined id lists, and duplicates are kept.
        String unReadMsgIds = shared.getString(KEY_ADVERTISEMENT_ID, "");
        if (StringUtils.isEmpty(unReadMsgIds)){
            unReadMsgIds = String.valueOf(advertisementId);
        }else{
            unReadMsgIds=unReadMsgIds+","+advertisementId;
        }
        shared.edit().putString(KEY_ADVERTISEMENT_ID, unReadMsgIds).commit();
    }

    public static String getAdvertisementIgnoreIds(){
        return shared.getString(KEY_ADVERTISEMENT_ID, "");
    }


    public static UserInfo.UserDataInfo getUserInfoData(){
        // Once cached, the object is returned without rereading storage, so later writes under
        // KEY_USER_INFO by other means are not seen while the field is set.
        if (USER_DATA_INFO != null){
            return USER_DATA_INFO;
        }

        String userJson = shared.getString(KEY_USER_INFO, "");

        if (!StringUtils.isEmpty(userJson)){

            try{
                Type type = new TypeToken<UserInfo.UserDataInfo>(){}.getType();
                USER_DATA_INFO = new Gson().fromJson(userJson,  type);
                return USER_DATA_INFO;
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return USER_DATA_INFO;
    }


    private static void clearUserInfoData(){
        USER_DATA_INFO = null;
        // Both the cache and the stored text are reset, so the next getUserInfoData finds "" and
        // returns null.
        shared.edit().putString(KEY_USER_INFO, "").commit();
    }

    private static final String KEY_SCROLL_INFO = "key_scroll_info";

    private static CMSListInfo.CMS.CMSInfo SCROLL_INFO ;

    public static CMSListInfo.CMS.CMSInfo getScrollInfo(){
        // Uses the same cache-first lookup as getUserInfoData; an empty stored value or a parse
        // failure gives null.
        if (SCROLL_INFO != null){
            return SCROLL_INFO;
        }

        String scrollInfoJson = shared.getString(KEY_SCROLL_INFO, "");

        if (!StringUtils.isEmpty(scrollInfoJson)){

            try{

                Type type = new TypeToken<CMSListInfo.CMS.CMSInfo>(){
                }.getType();
                SCROLL_INFO = new Gson().fromJson(scrollInfoJson,  type);

                return SCROLL_INFO;
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return SCROLL_INFO;
    }

    public static void saveScrollInfoData(CMSListInfo.CMS.CMSInfo scrollInfo){
        // Storage and the cached SCROLL_INFO are both updated. toString() must be JSON that Gson
        // can parse.
        shared.edit().putString(KEY_SCROLL_INFO, scrollInfo.toString()).commit();
        SCROLL_INFO = scrollInfo;
    }

    private static void clearScrollInfo(){
        SCROLL_INFO = null;
        shared.edit().putString(KEY_SCROLL_INFO, "").commit();
    }

    public static void clearUserInfo(){
        // Clears the login flag first, then blanks the password, tokens, expiry, login name,
        // cached user info, user id and group-chat admin flag. isShowTradePassewordDialog returns
        // false while logged out.
        Settings.setLoginFlag(false);
        Settings.setPassword("");
        Settings.setAccesstoken("");
        Settings.setRefreshAccesstoken("");
        Settings.setExpires("");
        Settings.setLoginName("");
        Settings.clearUserInfoData();
        Settings.setVal("userId", "");
        Settings.setVal("is_groupchat_admin", false);
        Settings.setHasBeenShowTradePassewordDialog(false); //退出登录后 恢复 tradePassword 设置dialog可弹出设置标识符
    }

    public static String getNoticeIgnoreIds() {
        return shared.getString(KEY_NOTICE_IGNORE_ID, "");
    }

    public static void addNoticeIgnoreId(int noticeId) {
        // Uses the same append-only comma list, so a notice id that is already ignored is appended
        // again.
        String unNoticeIgnoreIds = shared.getString(KEY_NOTICE_IGNORE_ID, "");
        if (StringUtils.isEmpty(unNoticeIgnoreIds)) {
            unNoticeIgnoreIds = String.valueOf(noticeId);
        } else {
            unNoticeIgnoreIds = unNoticeIgnoreIds + "," + noticeId;
        }

        shared.edit().putString(KEY_NOTICE_IGNORE_ID, unNoticeIgnoreIds).commit();
    }
}
