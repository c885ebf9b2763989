/*
 * Turns server status codes into user-facing messages, with one static method per request type.
 * Each method checks the code case-insensitively against a fixed chain of cases. A match is
 * replaced by Android string-resource text or an inline Chinese string. An unmatched code comes
 * back as given, though the last two methods lowercase it first. Every method calls a method on
 * desc before checking it, so a null desc throws NullPointerException.
 */
package com.eltetia.api.manager;

import android.content.Context;

import com.eltetia.kim.R;

public class DescTransverter {
    private static final String USER_ALREADY_EXIST = "user_already_exist";
    private static final String MOBILE_INVALID = "mobile_invalid";
    private static final String APPID_INVALID = "appId_invalid";
    private static final String CODE_ALREADY_GEN = "code_already_gen";
    private static final String SEND_FAIL = "send_fail";
    private static final String OK = "ok";
    private static final String VCODE_ERROR = "vcode_error";
    private static final String REGISTER_FAIL = "register_fail";
    private static final String INVALID_PARAMETERS = "invalid_parameters";
    private static final String VERIFYCODE_INVALID = "verifycode_invalid";
    /**
     * Contains a space, not an underscore, so transformDescFromRegisterUser matches only "internal
     * error" written with a space, in any letter case.
     */
    private static final String INTERNAL_ERROR = "internal error";
    private static final String SERVER_EXCEPTION = "Server_Exception";
    private static final String INVALID_GRANT = "invalid_grant";
    private static final String CODE_NOT_RIGHT = "code_not_right";
    private static final String CODE_NOT_EXIST = "code_not_exist";

    /**
     * Stops at the first case-insensitive match: "OK" yields the send_successful resource text and
     * "org_not_exist" the inline text for a missing organization, while an unknown code such as
     * "timeout" is returned unchanged.
     */
    public static String transformDescFromRegisterRequest(Context context, final String desc) {
        // Starts as the raw code, so any value that misses every branch reaches the return
        // untouched.
        String resultString = desc;
        if(desc.equalsIgnoreCase(USER_ALREADY_EXIST)) {
            resultString = context.getString(R.string.user_already_exist);
        } else if (desc.equalsIgnoreCase(MOBILE_INVALID)) {
            resultString = context.getString(R.string.mobile_invalid);
        } else if (desc.equalsIgnoreCase(APPID_INVALID)) {
            resultString = context.getString(R.string.appId_invalid);
        } else if (desc.equalsIgnoreCase(CODE_ALREADY_GEN)) {
            resultString = context.getString(R.string.code_already_gen);
        } else if (desc.equalsIgnoreCase(SEND_FAIL)) {
            resultString = context.getString(R.string.send_fail);
        } else if (desc.equalsIgnoreCase(OK)) {
            resultString = context.getString(R.string.send_successful);
        } else if (desc.equalsIgnoreCase(VCODE_ERROR)) {
            resultString = context.getString(R.string.pic_vcode_error);
        } else if (desc.equalsIgnoreCase("org_not_exist")) {
            resultString = "机构不存在";
        } else if (desc.equalsIgnoreCase("code_does_not_exist")) {
            resultString = "邀请码不存在";
        } else if (desc.equalsIgnoreCase("sign_no_pass")) {
            resultString = "签名不通过";
        } else if (desc.equalsIgnoreCase("sign_is_null")) {
            resultString = "签名不存在";
        } else if (desc.equalsIgnoreCase("sign_send_message_forbidden")) {
            resultString = "禁止使用的发送短信方式";
        }
        return resultString;
    }

    public static String transformDescFromLoginRequest(final Context context, final String desc) {
        String resultString = desc;

        // Only user_already_exist is mapped, and it maps to the generic login failure text; every
        // other code passes through as given.
        if (desc.equalsIgnoreCase(USER_ALREADY_EXIST)) {
            resultString = context.getString(R.string.toast_login_fail);
        }

        return resultString;
    }

    /**
     * Shares several codes with transformDescFromRegisterRequest but maps them to registration
     * messages: "ok" yields the registration success resource, and "org_not_exist" gets the same
     * invitation-code text as "code_does_not_exist".
     */
    public static String transformDescFromRegisterUser(Context context, final String desc) {
        String resultString = desc;

        if (desc.equalsIgnoreCase(USER_ALREADY_EXIST)) {
            resultString = context.getString(R.string.user_already_exist);
        } else if (desc.equalsIgnoreCase(MOBILE_INVALID)) {
            resultString = context.getString(R.string.mobile_invalid);
        } else if (desc.equalsIgnoreCase(APPID_INVALID)) {
            resultString = context.getString(R.string.appId_invalid);
        } else if (desc.equalsIgnoreCase(INVALID_PARAMETERS)) {
            resultString = context.getString(R.string.invalid_parameters);
        } else if (desc.equalsIgnoreCase(VERIFYCODE_INVALID)) {
            resultString = context.getString(R.string.verifycode_invalid);
        } else if (desc.equalsIgnoreCase(INTERNAL_ERROR)) {
            resultString = context.getString(R.string.internal_error);
        } else if (desc.equalsIgnoreCase(REGISTER_FAIL)) {
            resultString = context.getString(R.string.msg_regeist_fail);
        } else if (desc.equalsIgnoreCase(OK)) {
            resultString = context.getString(R.string.msg_regeist_success);
        } else if (desc.equalsIgnoreCase("org_not_exist")) {
            resultString = "邀请码不存在";
        } else if (desc.equalsIgnoreCase("code_does_not_exist")) {
            resultString = "邀请码不存在";
        } else if (desc.equalsIgnoreCase("invite_user_not_exit")) {
            resultString = "推荐人不存在";
        } else if (desc.equalsIgnoreCase("limit_user_register")) {
            resultString = "暂停用户注册";
        }
        return resultString;
    }


    public static String transformDescFromCheckValidCode(Context context, final String desc){
        // Lowercasing first makes the equals checks below case-insensitive, and it also means an
        // unmatched code comes back lowercased, e.g. "Foo_Bar" returns "foo_bar".
        String temp = desc.toLowerCase();
        if(temp.equals("Ok".toLowerCase())){
            // Success maps to an empty string rather than to a message.
            temp = "";
        } else if (temp.equals("Code_not_exist".toLowerCase())){
            temp = "验证码不存在";
        } else if (temp.equals("Code_not_right".toLowerCase())){
            temp = "验证码错误";
        } else if (temp.equals("Server_Exception".toLowerCase())){
            temp = "服务器异常";
        }

        return temp;
    }

    public static String transformDescFromGuadan(Context context, final String desc) {
        // Lowercased before matching, so the equalsIgnoreCase checks below see one case and any
        // unmatched code is returned lowercased. For example "Params_Error" yields the
        // parameter-error text, while "Unknown_X" returns "unknown_x".
        String temp = desc.toLowerCase();

        if (temp.equalsIgnoreCase("num_less_than_zero")){
            temp = "商品数量不能小于等于0";
        } else if (temp.equalsIgnoreCase("params_error")){
            temp = "参数错误";
        } else if (temp.equalsIgnoreCase("pending_order_state_closed")){
            temp = "挂单功能已关闭";
        } else if (temp.equalsIgnoreCase("pending_rule_type_is_disabled")){
            temp = "该挂单类型已被禁止";
        } else if (temp.equalsIgnoreCase("pending_rule_price_error")){
            temp = "挂单价格超出可设范围";
        } else if (temp.equalsIgnoreCase("out_of_trade_time")){
            temp = "非交易时间";
        } else if (temp.equalsIgnoreCase("trade_fobbiden")){
            temp = "用户禁止建仓";
        } else if (temp.equalsIgnoreCase("product_not_found")){
            temp = "产品不存在";
        }else if (temp.equalsIgnoreCase("the_number_of_tickets_and_the_number_of_products_are_not_equal")){
            temp = "券数量和购买批数不相等";
        }else if (temp.equalsIgnoreCase("arrive_max_amout")){
            temp = "已达到最大可买批数";
        } else if (temp.equalsIgnoreCase("trade_order_type_error")){
            temp = "错误的预订单方向";
        } else if (temp.equalsIgnoreCase("limited_exchange_rate")){
            temp = "该元区被禁止";
        }else if (temp.equalsIgnoreCase("ticket_not_same")){
            temp = "券的规格不相同";
        }else if (temp.equalsIgnoreCase("deposit_and_sum_different")){
            temp = "代金券面值跟商品保证金不一致";
        }else if (temp.equalsIgnoreCase("balance_not_enough")){
            temp = "余额不足";
        } else if (temp.equalsIgnoreCase("pending_out_of_quantity")){
            temp = "超出该元区挂单数量";
        } else if (temp.equalsIgnoreCase("ticket_not_enough")){
            temp = "优惠券不足";
        } else if (temp.equalsIgnoreCase("cant_use_more_tickets")){
            temp = "代金券一批限用一张";
        }

        return temp;
    }
}
