/*
 * Builds every navigation Intent in one place. Each method picks a target screen, puts the extras
 * under the keys that screen reads, and passes the Intent to the private start helper. Several
 * entry points are aliases that forward to another method. Web-backed screens go through
 * startWebUrlActivity with a title and URL. Only the address picker and the ticket picker launch
 * for a result, and the ticket picker needs an Activity.
 */
package com.eltetia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.eltetia.api.data.chatgroup.GetChatGroupRedPackageInfo;
import com.eltetia.api.data.home.CMSListInfo;
import com.eltetia.api.data.quotation.MyStockQuotaInfo;
import com.eltetia.api.data.shoppingcart.MyOrderInfo;
import com.eltetia.api.data.trade.BookListInfo;
import com.eltetia.api.data.trade.GetOrderHistorySingleInfo;
import com.eltetia.api.data.trade.MaxBuyInfoTicket;
import com.eltetia.api.data.trade.OrderHistoryListInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.groupchat.ui.ChatActivity;
import com.eltetia.groupchat.ui.GroupMemberAllActivity;
import com.eltetia.groupchat.ui.GroupMemberDetailActivity;
import com.eltetia.groupchat.ui.RedPackageDetailActivity;
import com.eltetia.groupchat.ui.RedPackageTongjiActivity;
import com.eltetia.groupchat.ui.ShenheActivity;
import com.eltetia.groupchat.ui.redpacket.RedPacketTongjiActivity;
import com.eltetia.ui.agent.AgentCardActivity;
import com.eltetia.ui.agent.AgentHistoryListActivity;
import com.eltetia.ui.agent.AgentHoldListActivity;
import com.eltetia.ui.agent.AgentInComeListActivity;
import com.eltetia.ui.agent.AgentSpaceActivity;
import com.eltetia.ui.agent.AgentWelcomeActivity;
import com.eltetia.ui.agent.MyTongjiActivity;
import com.eltetia.ui.loginandregeist.ForgotPasswordActivity;
import com.eltetia.ui.loginandregeist.LoginRegisterActivity;
import com.eltetia.ui.loginandregeist.NewLoginActivity;
import com.eltetia.ui.mainview.MainFragmentActivity;
import com.eltetia.ui.me.MyAttentionActivity;
import com.eltetia.ui.me.MyMessageListActivity;
import com.eltetia.ui.me.UnBindBankCardActivity;
import com.eltetia.ui.me.YingjiaquanActivity;
import com.eltetia.ui.me.order.MyOrderActivity;
import com.eltetia.ui.me.order.ShoppingOrderDetailActivity;
import com.eltetia.ui.newhome.HuoDongActivity;
import com.eltetia.ui.newhome.MustKnowActivity;
import com.eltetia.ui.newhome.NewGuideListActivity;
import com.eltetia.ui.newhome.NewWelfareGuideListActivity;
import com.eltetia.ui.newhome.ProfitRankActivity;
import com.eltetia.ui.newhome.VideoListActivity;
import com.eltetia.ui.news.WebUrlActivity;
import com.eltetia.ui.news.WebVideoActivity;
import com.eltetia.ui.quotation.stock.HomeStockPriceHorzActivity;
import com.eltetia.ui.quotation.stock.StockPriceHorzActivity;
import com.eltetia.ui.setting.AddressListActivity;
import com.eltetia.ui.setting.ChangePasswordActivity;
import com.eltetia.ui.setting.PersonalDataActivity;
import com.eltetia.ui.setting.RenZhengActivity;
import com.eltetia.ui.setting.UserInfoModifyNameActivity;
import com.eltetia.ui.trade.BookOrderDetailActivity;
import com.eltetia.ui.trade.BookOrderJieSuanActivity;
import com.eltetia.ui.trade.FirstProuductTradeActivity;
import com.eltetia.ui.trade.InComeListActivity;
import com.eltetia.ui.trade.LiveTradeActivity;
import com.eltetia.ui.trade.MyTradeListActivity;
import com.eltetia.ui.trade.NewProuductTradeActivity;
import com.eltetia.ui.trade.ProuductTradeActivity;
import com.eltetia.ui.trade.ShareOrderActivity;
import com.eltetia.ui.trade.WinnerTicketUsableListActivity;
import com.eltetia.ui.trade.guadan.GuadanActivity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 页面跳转。context不是Activity时加NEW_TASK。
 */
public final class UISkipUtils {

    private static void start(Context context, Intent intent) {
        // Android lets only an Activity context launch into its own task. From an Application or
        // Service context startActivity throws unless FLAG_ACTIVITY_NEW_TASK is set, so the flag
        // is added only for non-Activity callers, and Activity callers keep the normal back stack.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void start(Context context, Class<?> cls) {
        // Shorthand for screens that need no extras; it still goes through the flag check above.
        start(context, new Intent(context, cls));
    }

    // 选地址（select）时从页面打开要它的结果：onActivityResult 里拿回 AddressInfo
    public static void startAddressListActivity(Context context, boolean select) {
        Intent intent = new Intent(context, AddressListActivity.class).putExtra(AddressListActivity.INTENT_KEY_SELECT, select);
        // A result can only come back to an Activity. A picker request from any other context
        // falls back to a plain start and returns nothing, and select=false always uses the plain
        // start.
        if (select && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, AddressListActivity.REQUEST_CODE_SELECT);
        } else {
            start(context, intent);
        }
    }

    // 代理账户：收入统计页（查询明细进收支列表）
    public static void startAgentAccountActivity(Context context, double balance) {
        start(context, MyTongjiActivity.class);
    }

    public static void startAgentCardActivity(Context context) {
        start(context, AgentCardActivity.class);
    }

    // 我的客户：收入统计页的“全部”，每个客户一行
    public static void startAgentCustomerListActivity(Context context) {
        // Same target as startAgentAccountActivity; the only difference is the position extra with
        // value 2.
        start(context, new Intent(context, MyTongjiActivity.class).putExtra("position", 2));
    }

    public static void startAgentHistoryListActivity(Context context) {
        start(context, AgentHistoryListActivity.class);
    }

    public static void startAgentHoldListActivity(Context context) {
        start(context, AgentHoldListActivity.class);
    }

    public static void startAgentInComeListActivity(Context context) {
        start(context, AgentInComeListActivity.class);
    }

    public static void startAgentSpaceActivity(Context context) {
        start(context, AgentSpaceActivity.class);
    }

    public static void startAgentWelcomeActivity(Context context) {
        start(context, AgentWelcomeActivity.class);
    }

    // 已绑卡：显示并可解绑
    public static void startBankCardActivity(Context context) {
        start(context, UnBindBankCardActivity.class);
    }

    public static void startBookOrderDetailActivity(Context context, BookListInfo.BookList.BookInfo bookInfo) {
        // The item travels in the Intent under key bookInfo. This compiles only because its type
        // is Serializable or Parcelable, so keep it that way when adding fields. The settlement
        // method below uses the same key for a different screen.
        start(context, new Intent(context, BookOrderDetailActivity.class).putExtra("bookInfo", bookInfo));
    }

    public static void startBookOrderJieSuanActivity(Context context, BookListInfo.BookList.BookInfo bookInfo) {
        start(context, new Intent(context, BookOrderJieSuanActivity.class).putExtra("bookInfo", bookInfo));
    }

    public static void startCMS(Context context, CMSListInfo.CMS.CMSInfo info) {
        // The order matters. gotoType "5" wins even when a URL is present and opens the video page
        // with url, title and desc. Otherwise a non-empty gotoUrl opens the generic web page. Only
        // when both fail is a URL built by putting publishId into URL_CMS_DETAIL_MESSAGE: gotoType
        // "1" with an empty gotoUrl takes that third branch. Calling equals on the literal keeps a
        // null gotoType from throwing.
        if ("5".equals(info.getGotoType())) {
            start(context, new Intent(context, WebVideoActivity.class).putExtra("url", info.getGotoUrl())
                    .putExtra("title", info.getTitle()).putExtra("desc", info.getDesc()));
        } else if (!StringUtils.isEmpty(info.getGotoUrl())) {
            startWebUrlActivity(context, info.getTitle(), info.getGotoUrl());
        } else {
            startWebUrlActivity(context, info.getTitle(),
                    String.format(Locale.getDefault(), HttpPathManager.URL_CMS_DETAIL_MESSAGE, info.getPublishId()));
        }
    }

    public static void startCMS(Context context, CMSListInfo.CMS.CMSInfo info, boolean fromBanner) {
        startCMS(context, info);
    }

    public static void startChangePasswordActivity(Context context) {
        start(context, ChangePasswordActivity.class);
    }

    // 在线客服：和客服号单聊，进过一次后不再显示未读提示1
    public static void startChat(Context context) {
        // The flag is written before the start call, so it stays set even if launching fails. The
        // chat screen gets a fixed peer user id and a display name.
        Settings.setVal("first_kefu", true);
        start(context, new Intent(context, ChatActivity.class).putExtra("userId", "imserver-jm").putExtra("nickname", "在线客服"));
    }

    public static void startFirstProuductTradeActivity(Context context) {
        start(context, FirstProuductTradeActivity.class);
    }

    public static void startForgotPasswordActivity(Context context) {
        start(context, ForgotPasswordActivity.class);
    }

    public static void startGroupMemberAllActivity(Context context, String groupId) {
        start(context, new Intent(context, GroupMemberAllActivity.class).putExtra("groupid", groupId));
    }

    public static void startGroupMemberDetailActivity(Context context, String groupId) {
        start(context, new Intent(context, GroupMemberDetailActivity.class).putExtra("groupid", groupId));
    }

    public static void startGuadanActivity(Context context) {
        start(context, GuadanActivity.class);
    }

    // 持仓单
    public static void startHolderListActivity(Context context) {
        // Alias for the trade list opened at position 0 with flagTemai false.
        startMyTradeListActivity(context, 0);
    }

    public static void startHomeActivity(Context context) {
        start(context, MainFragmentActivity.class);
    }

    public static void startHomeActivity(Context context, String code, String exchangeRateId) {
        // Same target as the no-argument form, plus code and exchangeRateId extras.
        start(context, new Intent(context, MainFragmentActivity.class).putExtra("code", code)
                .putExtra("exchangeRateId", exchangeRateId));
    }

    public static void startHomeActivitySingleTask(Context context) {
        Intent intent = new Intent(context, MainFragmentActivity.class);
        // CLEAR_TOP with SINGLE_TOP: if the main screen is already in the task, every activity
        // above it is finished and the existing instance gets the Intent through onNewIntent
        // instead of being recreated. Otherwise a fresh instance starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(context, intent);
    }

    public static void startHomeStockPriceHorzActivity(Context context, String productNo, String name, String code) {
        start(context, new Intent(context, HomeStockPriceHorzActivity.class).putExtra("productNo", productNo)
                .putExtra("name", name).putExtra("code", code));
    }

    public static void startHuoDongActivity(Context context) {
        start(context, HuoDongActivity.class);
    }

    public static void startInComeListActivity(Context context) {
        start(context, InComeListActivity.class);
    }

    // 邀请好友：同“我的”页的邀请入口，登录后进经纪人空间
    public static void startInviteFriendsActivity(Context context) {
        // The login flag is read at call time. The same entry leads to the agent space when logged
        // in and to the welcome screen otherwise.
        if (Settings.getLoginFlag()) {
            startAgentSpaceActivity(context);
        } else {
            startAgentWelcomeActivity(context);
        }
    }

    public static void startLiveTradeActivity(Context context, String code, String exchangeRateId) {
        start(context, new Intent(context, LiveTradeActivity.class).putExtra("code", code)
                .putExtra("exchangeRateId", exchangeRateId));
    }

    // 打开登录注册页的登录页
    public static void startLoginActivity(Context context) {
        startLoginActivity(context, null);
    }

    public static void startLoginActivity(Context context, String webviewFlag) {
        // INTENT_KEY_IS_LOGIN set to true picks the login side of the combined screen. webviewFlag
        // is forwarded as given, null included.
        start(context, new Intent(context, LoginRegisterActivity.class)
                .putExtra(LoginRegisterActivity.INTENT_KEY_IS_LOGIN, true)
                .putExtra(LoginRegisterActivity.INTENT_KEY_WEBVIEW, webviewFlag));
    }

    public static void startMessageListActivity(Context context) {
        start(context, MyMessageListActivity.class);
    }

    public static void startMustKnowActivity(Context context) {
        start(context, MustKnowActivity.class);
    }

    public static void startMyAttentionActivity(Context context) {
        start(context, MyAttentionActivity.class);
    }

    public static void startMyOrderActivity(Context context, int position) {
        start(context, new Intent(context, MyOrderActivity.class).putExtra("position", position));
    }

    public static void startMyTradeListActivity(Context context, int position) {
        // Defaults flagTemai to false; use the three-argument form to set it.
        startMyTradeListActivity(context, position, false);
    }

    public static void startMyTradeListActivity(Context context, int position, boolean flagTemai) {
        start(context, new Intent(context, MyTradeListActivity.class).putExtra("position", position)
                .putExtra("flagTemai", flagTemai));
    }

    public static void startNewGuideListActivity(Context context) {
        start(context, NewGuideListActivity.class);
    }

    public static void startNewLoginActivity(Context context) {
        start(context, NewLoginActivity.class);
    }

    public static void startNewWelfareGuideListActivity(Context context, String title, String code) {
        start(context, new Intent(context, NewWelfareGuideListActivity.class).putExtra("title", title)
                .putExtra("code", code));
    }

    public static void startPersonalDataActivity(Context context) {
        start(context, PersonalDataActivity.class);
    }

    public static void startProfitRankActivity(Context context, boolean amountTab) {
        start(context, new Intent(context, ProfitRankActivity.class)
                .putExtra(ProfitRankActivity.INTENT_KEY_IS_PROFIT_RANK_AMOUNT, amountTab));
    }

    // 商品详情是H5页
    public static void startProuductDetailActivity(Context context, String productId) {
        // productId is put into the URL_TEMAI_DETAIL template with the default locale, then opened
        // in the generic web page under a fixed title.
        startWebUrlActivity(context, "商品详情",
                String.format(Locale.getDefault(), HttpPathManager.URL_TEMAI_DETAIL, productId));
    }

    // 按元区下单，商品由交易页自己加载
    public static void startProuductTradeActivity(Context context, String exchangeRateId, int buysell) {
        // The two overloads open different screens. This one starts NewProuductTradeActivity with
        // just the rate id and direction; the longer one starts ProuductTradeActivity with the
        // full product context.
        start(context, new Intent(context, NewProuductTradeActivity.class).putExtra("exchangeRateId", exchangeRateId)
                .putExtra("buysell", buysell));
    }

    public static void startProuductTradeActivity(Context context, String skuId, String productId, String exchangeRateId,
                                                  int tradeDirectionLimit, ArrayList<Object> products, int buysell,
                                                  int positionSelect) {
        // products goes through putExtra's Serializable overload because ArrayList is
        // Serializable. Every element must also be Serializable, or writing the Intent fails when
        // it is launched.
        start(context, new Intent(context, ProuductTradeActivity.class).putExtra("skuid", skuId)
                .putExtra("productId", productId).putExtra("exchangeRateId", exchangeRateId)
                .putExtra("tradeDirectionLimit", tradeDirectionLimit).putExtra("mProductsDatas", products)
                .putExtra("buysell", buysell).putExtra("positionSelect", positionSelect));
    }

    // 充值/提现H5页，回来时主页据此提示充值结果
    public static void startRechargeWebUrlActivity(Context context, String title, String url) {
        // The static flag is set before the page starts, so it is already true while the page is
        // shown; nothing in this class clears it.
        HttpPathManager.b_recharging = true;
        startWebUrlActivity(context, title, url);
    }

    public static void startRedPackageDetailActivity(Context context, GetChatGroupRedPackageInfo info) {
        start(context, new Intent(context, RedPackageDetailActivity.class).putExtra("GetChatGroupRedPackageInfo", info));
    }

    public static void startRedPackageTongjiActivity(Context context) {
        start(context, RedPackageTongjiActivity.class);
    }

    public static void startRedPacketTongjiActivity(Context context) {
        start(context, RedPacketTongjiActivity.class);
    }

    public static void startRenZhengActivity(Context context) {
        start(context, RenZhengActivity.class);
    }

    // 设置：个人资料页（修改密码、版本、切换账号、退出）
    public static void startSettingActivity(Context context) {
        startPersonalDataActivity(context);
    }

    public static void startShareOrderActivity(Context context, OrderHistoryListInfo.OrderHistoryList.OrderHistory orderHistory) {
        // The two overloads use different keys, orderHistory and orderHistorySingle, so the share
        // screen gets exactly one of them per launch.
        start(context, new Intent(context, ShareOrderActivity.class).putExtra("orderHistory", orderHistory));
    }

    public static void startShareOrderActivity(Context context, GetOrderHistorySingleInfo.OrderHistorySingle orderHistorySingle) {
        start(context, new Intent(context, ShareOrderActivity.class).putExtra("orderHistorySingle", orderHistorySingle));
    }

    public static void startShenheActivity(Context context, String chatGroupId, String groupName) {
        // The keys mix styles, chatGroupId and group_name, and must match what the review screen
        // reads.
        start(context, new Intent(context, ShenheActivity.class).putExtra("chatGroupId", chatGroupId)
                .putExtra("group_name", groupName));
    }

    public static void startShoppingCartAcitivty(Context context) {
        // The cart is a web page: a fixed title plus the static cart URL.
        startWebUrlActivity(context, "购物车", HttpPathManager.URL_SHOPPINGCART);
    }

    public static void startShoppingOrderDetailActivity(Context context, MyOrderInfo.MyOrderData.MyOrder order) {
        start(context, new Intent(context, ShoppingOrderDetailActivity.class).putExtra(ShoppingOrderDetailActivity.INTENT_KEY_ORDER, order));
    }

    public static void startStockPriceHorzActivity(Context context, String code, String name, String productNo,
                                                   ArrayList<MyStockQuotaInfo.MyStockQuota> homeInfoList) {
        // homeInfoList also goes through the Serializable overload, like the product list above.
        start(context, new Intent(context, StockPriceHorzActivity.class).putExtra("code", code).putExtra("name", name)
                .putExtra("productNo", productNo).putExtra("homeInfoList", homeInfoList));
    }

    public static void startUserInfoModifyNameActivity(Context context, String photoUrl) {
        start(context, new Intent(context, UserInfoModifyNameActivity.class)
                .putExtra(UserInfoModifyNameActivity.INTENT_KEY_PHOTO, photoUrl));
    }

    public static void startVideoListActivity(Context context, String keywords) {
        start(context, new Intent(context, VideoListActivity.class).putExtra("keywords", keywords));
    }

    public static void startWebActivity(Context context, String title, String url) {
        // Pure alias of startWebUrlActivity, with the same argument order.
        startWebUrlActivity(context, title, url);
    }

    // 推送文章
    public static void startWebActivity(Context context, int articleId, String title) {
        // The argument order differs from the other overload: id first, title second. The article
        // id fills the same CMS detail template used by startCMS.
        startWebUrlActivity(context, title,
                String.format(Locale.getDefault(), HttpPathManager.URL_CMS_DETAIL_MESSAGE, articleId));
    }

    public static void startWebUrlActivity(Context context, String title, String url) {
        // Web pages get their title and URL under these two keys. startYuJingActivity builds the
        // same Intent by hand and has to use the same keys.
        start(context, new Intent(context, WebUrlActivity.class).putExtra("intent_key_title", title)
                .putExtra("intent_key_url", url));
    }

    public static void startWebVideoActivity(Context context, String url) {
        start(context, new Intent(context, WebVideoActivity.class).putExtra("url", url));
    }

    // 选券，结果回到下单页的 onActivityResult（REQUEST_CODE_GET_TICKET）
    public static void startWinnerTicketUsableListActivity(Activity activity, MaxBuyInfoTicket maxBuy, int count) {
        // Takes an Activity rather than a Context because a result is expected, so there is no
        // NEW_TASK handling. The request code is NewProuductTradeActivity's, so the calling
        // activity gets the chosen ticket in onActivityResult under that code.
        activity.startActivityForResult(new Intent(activity, WinnerTicketUsableListActivity.class)
                .putExtra(WinnerTicketUsableListActivity.INTENT_KEY_MAX_BUY, maxBuy)
                .putExtra(WinnerTicketUsableListActivity.INTENT_KEY_COUNT, count), NewProuductTradeActivity.REQUEST_CODE_GET_TICKET);
    }

    public static void startYingjiaquanActivity(Context context) {
        start(context, YingjiaquanActivity.class);
    }

    // 价格预警是H5页：交易页选中的品种一起带过去
    public static void startYuJingActivity(Context context, String code) {
        // Built directly instead of through startWebUrlActivity so the extra code key can sit
        // beside the two shared web keys.
        start(context, new Intent(context, WebUrlActivity.class).putExtra("intent_key_title", "价格预警")
                .putExtra("intent_key_url", HttpPathManager.H5_PRICE_WARING).putExtra("intent_key_code", code));
    }
}
