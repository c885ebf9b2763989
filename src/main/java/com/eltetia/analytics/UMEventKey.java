/*
 * Fixed event keys that are passed to UMAnalyticsManager.trackEvent. Each value is the same text
 * as its constant name, so a log line shows the constant directly. Because the keys are plain
 * strings, callers can also pass any other text, and nothing here checks it against this list.
 */
package com.eltetia.analytics;

/**
 * 统计事件名
 */
public class UMEventKey {
    public static final String UM_E1 = "UM_E1";   // 填了信息离开注册页
    public static final String UM_E2 = "UM_E2";   // 登录成功
    public static final String UM_E3 = "UM_E3";   // 底部tab 0-4
    public static final String UM_E4 = "UM_E4";
    public static final String UM_E5 = "UM_E5";
    public static final String UM_E6 = "UM_E6";
    public static final String UM_E7 = "UM_E7";
    public static final String UM_E10 = "UM_E10"; // 进入交易页
    public static final String UM_E11 = "UM_E11"; // 获取短信验证码
    public static final String UM_E12 = "UM_E12"; // 提交注册
    public static final String UM_E13 = "UM_E13"; // 提示登录后去登录
    public static final String UM_E14 = "UM_E14"; // 打开充值页
    public static final String UM_E15 = "UM_E15"; // 未登录点"我的"
    public static final String UM_E17 = "UM_E17"; // 交易页取消
    public static final String UM_E19 = "UM_E19"; // 交易页去充值
    public static final String UM_E22 = "UM_E22"; // 交易tab进优惠券
    public static final String UM_E23 = "UM_E23"; // "我的"进优惠券
    public static final String UM_E24 = "UM_E24"; // 交易tab进持仓
    public static final String UM_E25 = "UM_E25"; // "我的"进持仓
    public static final String UM_E26 = "UM_E26"; // 首页/交易tab去充值
    public static final String UM_E27 = "UM_E27"; // 点"获取验证码"
    /**
     * These two keys are the two outcomes recorded after the UM_E27 tap, one for a sent code and
     * one for an unsent code.
     */
    public static final String UM_E29 = "UM_E29"; // 验证码已发送
    public static final String UM_E30 = "UM_E30"; // 验证码未发送
    public static final String UM_E31 = "UM_E31"; // 点注册按钮
    /**
     * These two keys are the outcomes of the UM_E31 register tap, split by a reply of 200 or 500.
     * No key here covers any other status.
     */
    public static final String UM_E33 = "UM_E33"; // 注册返回200
    public static final String UM_E34 = "UM_E34"; // 注册返回500
}
