package com.eltetia.jobs.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.eltetia.api.request.chatgroup.GetChatGroupRedPackageRequest;
import com.eltetia.api.request.setting.UserInfoRequest;
import com.eltetia.groupchat.widget.RedPackageComingDialog;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseTableActivity;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.dialog.RedPackagePasswordDialog;
import com.eltetia.widget.titlebar.NavigationView;
import com.hyphenate.chat.EMClient;
import com.lvfq.pickerview.lib.WheelView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Red packets in group 100001 (open to all; its first member is the owner, who may send packets). */
public class RedPacketJobTest extends ChatJobTest {

    private Intent sendIntent;

    /** The owner sends a cash red packet from the chat; after the password it shows in the chat. */
    @Test
    public void sendCashRedPacket() throws Exception {
        logIn("13924490001");
        join("100001");
        View chat = openGroupChat("100001");
        View row = sendCash(chat, "10", "2");
        assertEquals("发送红包成功", toast());
        assertEquals("现金红包", text(row, R.id.tv_sponsor_name));
        assertEquals("红包建仓，盈利赚翻", text(row, R.id.tv_money_greeting));
        assertEquals("领取红包", text(row, R.id.tv_lingqutype));
    }

    /** Vouchers: twenty-yuan order vouchers, two of them, good for seven days. */
    @Test
    public void sendVoucherRedPacket() throws Exception {
        logIn("13924490002");
        join("100001");
        View chat = openGroupChat("100001");
        Activity send = openSend(chat);
        ((ViewPager) send.findViewById(R.id.viewpager)).setCurrentItem(1);
        View page = page(send.findViewById(R.id.rb_dinggou));
        ((RadioButton) page.findViewById(R.id.dinggou_radio_20)).setChecked(true);
        ((EditText) page.findViewById(R.id.dinggou_ed_number)).setText("2");
        ((EditText) page.findViewById(R.id.dinggou_ed_youxiaoqi)).setText("7");
        View row = submit(chat, send, page);
        assertEquals("发送红包成功", toast());
        assertEquals("券红包", text(row, R.id.tv_sponsor_name));
        assertEquals("红包建仓，盈利赚翻", text(row, R.id.tv_money_greeting));
    }

    /** The send screen refuses a packet with no amount, and keeps the button off until the count is filled. */
    @Test
    public void sendRedPacketWithoutAmount() throws Exception {
        logIn("13924490003");
        join("100001");
        View chat = openGroupChat("100001");
        Activity send = openSend(chat);
        View cash = page(send.findViewById(R.id.ed_money));
        tap(cash.findViewById(R.id.btn_submit));
        assertEquals("红包金额不能为空", toast());
        assertEquals(null, shown(RedPackagePasswordDialog.class));
        ((EditText) cash.findViewById(R.id.ed_money)).setText("5");
        assertFalse(cash.findViewById(R.id.btn_submit).isEnabled());
        ((EditText) cash.findViewById(R.id.ed_number)).setText("1");
        assertTrue(cash.findViewById(R.id.btn_submit).isEnabled());
    }

    /** A member opens the owner's packet: his share, and how many are left. */
    @Test
    public void grabRedPacket() throws Exception {
        sentByOwner("13924500001", "10", "2", "13924500002");
        View chat = openGroupChat("100001");
        tap(lastRow(chat).findViewById(R.id.bubble));
        Dialog coming = shown(RedPackageComingDialog.class);
        assertEquals("139****0001", text(coming.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("红包建仓，盈利赚翻", text(coming.getWindow().getDecorView(), R.id.tv_des));
        tap(coming.findViewById(R.id.iv_redpackage));
        waitFor(() -> !coming.isShowing());
        Activity detail = startedFrom(chat.getContext());
        waitFor(() -> !text(detail, R.id.tv_redpackage_detail).isEmpty());
        View header = header(detail);
        assertEquals("已领取1个，共2个红包", text(header, R.id.tv_redpackage_detail));
        assertEquals("139****0001", text(header, R.id.tv_name));
        String share = text(header, R.id.tv_money);
        assertTrue(share, share.matches("\\d\\.\\d+元"));
        waitFor(() -> rows(detail).length == 1);
        assertEquals(share, text(rows(detail)[0], R.id.tv_money));
    }

    /** Opening is refused: another member took the only share first. */
    @Test
    public void grabEmptyRedPacket() throws Exception {
        String code = sentByOwner("13924500011", "1", "1", "13924500012");
        logIn("13924500013");
        join("100001");
        grabElsewhere(code);
        logIn("13924500012");
        View chat = openGroupChat("100001");
        Dialog coming = open(lastRow(chat));
        assertEquals("呀...红包被抢完了", refusal(coming));
        tap(coming.findViewById(R.id.iv_close));
        assertEquals("已抢光", text(lastRow(chat), R.id.tv_lingqutype));
    }

    /** Opening is refused: the packet is more than a day old. */
    @Test
    public void grabExpiredRedPacket() throws Exception {
        sentByOwner("13924500021", "1", "1", "13924500022");
        server.pass(86401);
        View chat = openGroupChat("100001");
        Dialog coming = open(lastRow(chat));
        assertEquals("该红包已超过24小时，如已领取，可在“群红包记录”中查看。", refusal(coming));
        tap(coming.findViewById(R.id.iv_close));
        assertEquals("已过期", text(lastRow(chat), R.id.tv_lingqutype));
    }

    /** Opening is refused: the member took his share on another phone. */
    @Test
    public void grabRedPacketTakenBefore() throws Exception {
        String code = sentByOwner("13924500031", "10", "2", "13924500032");
        grabElsewhere(code);
        View chat = openGroupChat("100001");
        Dialog coming = open(lastRow(chat));
        assertEquals("您已经领取过啦", refusal(coming));
    }

    /** Once every share is taken, the detail lists each one and marks the best luck. */
    @Test
    public void redPacketDetail() throws Exception {
        String code = sentByOwner("13924510001", "10", "2", "13924510002");
        logIn("13924510003");
        join("100001");
        grabElsewhere(code);
        logIn("13924510002");
        View chat = openGroupChat("100001");
        Dialog coming = open(lastRow(chat));
        waitFor(() -> !coming.isShowing());
        startedFrom(chat.getContext()).finish();
        // 抢过的红包再点就是详情
        lastRow(chat).findViewById(R.id.bubble).performClick();
        Activity detail = startedFrom(chat.getContext());
        waitFor(() -> rows(detail).length == 2 && !text(header(detail), R.id.tv_redpackage_detail).isEmpty());
        assertEquals("已领取2个，共2个红包", text(header(detail), R.id.tv_redpackage_detail));
        View[] rows = rows(detail);
        double first = yuan(text(rows[0], R.id.tv_money)), second = yuan(text(rows[1], R.id.tv_money));
        assertEquals(10.0, first + second, 0.001);
        assertEquals("139****0003", text(rows[0], R.id.tv_name));
        assertEquals("139****0002", text(rows[1], R.id.tv_name));
        assertEquals(first > second, rows[0].findViewById(R.id.tv_zuijia).getVisibility() == View.VISIBLE);
        assertEquals(first < second, rows[1].findViewById(R.id.tv_zuijia).getVisibility() == View.VISIBLE);
    }

    /** Sent packets: the owner's packets of this year, from the send screen's records button. */
    @Test
    public void sentRedPacketRecords() throws Exception {
        String code = sentByOwner("13924520001", "10", "2", "13924520002");
        grabElsewhere(code);
        logIn("13924520001");
        View chat = openGroupChat("100001");
        Activity send = openSend(chat);
        View cash = page(send.findViewById(R.id.ed_money));
        tap(cash.findViewById(R.id.tv_jifen));
        assertEquals("积分", text(cash, R.id.tv_money_number));
        ((EditText) cash.findViewById(R.id.ed_money)).setText("20");
        ((EditText) cash.findViewById(R.id.ed_number)).setText("3");
        assertEquals("积分红包", text(submit(chat, send, cash), R.id.tv_sponsor_name));

        send = openSend(chat);
        send.findViewById(R.id.navigation_right_ibtn).performClick();
        Activity records = startedFrom(send);
        // 先是收到的红包（群主没抢过），再翻到发出的
        waitFor(() -> "0.00".equals(text(records, R.id.tv_xianjin)));
        ((ViewPager) records.findViewById(R.id.viewpager)).setCurrentItem(1);
        waitFor(() -> "2".equals(text(records, R.id.tv_quan)));
        assertEquals("10.00", text(records, R.id.tv_xianjin));
        assertEquals("20", text(records, R.id.tv_jifen));
        View status = records.findViewById(R.id.tv_status);
        while (!(status instanceof ListView)) status = (View) status.getParent();
        View[] rows = rows((ListView) status);
        assertEquals(2, rows.length);
        assertEquals("20积分", text(rows[0], R.id.tv_money));
        assertEquals("0/3", text(rows[0], R.id.tv_status));
        assertEquals("10.0元", text(rows[1], R.id.tv_money));
        assertEquals("1/2", text(rows[1], R.id.tv_status));
    }

    /** Received packets: what the member got this year, from the detail's "已存入交易账户". */
    @Test
    public void receivedRedPacketStatistics() throws Exception {
        sentByOwner("13924520011", "10", "1", "13924520012");
        Activity statistics = receivedStatistics();
        assertEquals("139****0012", text(statistics, R.id.tv_username));
        assertEquals("10.00", text(statistics, R.id.tv_xianjin));
        assertEquals("0", text(statistics, R.id.tv_jifen));
        View[] rows = rows(statistics);
        assertEquals(1, rows.length);
        assertEquals("139****0011", text(rows[0], R.id.tv_name));
        assertEquals("现金红包", text(rows[0], R.id.tv_type));
        assertEquals("10.0元", text(rows[0], R.id.tv_money));
    }

    /** Received packets: the sent tab is tapped and at once the received one again; the sent answer comes in on the received tab. */
    @Test
    public void statisticsTabTappedBackBeforeTheAnswer() throws Exception {
        sentByOwner("13924520021", "10", "1", "13924520022");
        Activity statistics = receivedStatistics();
        NavigationView tabs = (NavigationView) statistics.findViewById(R.id.navigation_view);
        tabs.getRadio_right().performClick();
        tabs.getRadio_left().performClick();
        // 一个网络线程按序回答：这个回来时，两个标签页的回答都到了
        send(new UserInfoRequest(), false);
        assertEquals("10.00", text(statistics, R.id.tv_xianjin));
        View[] rows = rows(statistics);
        assertEquals(1, rows.length);
        assertEquals("139****0021", text(rows[0], R.id.tv_name));
    }

    /** Received packets by type: after a type the member got none of, "全部" lists his packet again. */
    @Test
    public void statisticsTypeAllListsEveryPacketAgain() throws Exception {
        grabElsewhere(sentByOwner("13924520031", "10", "1", "13924520032"));
        View chat = openGroupChat("100001");
        UISkipUtils.startRedPacketTongjiActivity(chat.getContext());
        Activity records = startedFrom(chat.getContext());
        View received = ((ViewPager) records.findViewById(R.id.viewpager)).getChildAt(0);
        waitFor(() -> texts(received, R.id.tv_money).equals(Arrays.asList("10.0元")));
        // 类型滚轮：现金、券、积分、全部
        pickType(received, 2);
        waitFor(() -> texts(received, R.id.tv_money).isEmpty());
        pickType(received, 3);
        waitFor(() -> texts(received, R.id.tv_money).equals(Arrays.asList("10.0元")));
    }

    /** Picks the option at this index on the page's type wheel. */
    private static void pickType(View page, int option) {
        tap(page.findViewById(R.id.tv_type));
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.wv_option)).setCurrentItem(option);
        tap(wheel.findViewById(R.id.btnSubmit));
    }

    /** The owner sends a cash packet from his chat and leaves; the member (joined already) logs in. Returns its code. */
    private String sentByOwner(String owner, String money, String number, String member) throws Exception {
        logIn(owner);
        join("100001");
        logIn(member);
        join("100001");
        logIn(owner);
        sendCash(openGroupChat("100001"), money, number);
        String code = EMClient.getInstance().chatManager().getConversation("100001").getLastMessage().getStringAttribute("ID");
        logIn(member);
        return code;
    }

    /** The chat's "红包" item opens the send screen. */
    private Activity openSend(View chat) throws Exception {
        clickMenu(chat, "红包");
        sendIntent = shadowOf((Activity) chat.getContext()).getNextStartedActivityForResult().intent;
        return start(sendIntent);
    }

    private View sendCash(View chat, String money, String number) throws Exception {
        Activity send = openSend(chat);
        final View cash = page(send.findViewById(R.id.ed_money));
        waitFor(() -> text(cash, R.id.tv_personnumber).startsWith("群里共"));
        ((EditText) cash.findViewById(R.id.ed_money)).setText(money);
        ((EditText) cash.findViewById(R.id.ed_number)).setText(number);
        return submit(chat, send, cash);
    }

    /** Sends the page with the password; the chat gets the send screen's result and shows the packet. */
    private View submit(View chat, Activity send, View page) throws Exception {
        // 定购券要等后台线程查到群主身份才让发，之前点只有提示
        waitFor(() -> {
            tap(page.findViewById(R.id.btn_submit));
            return shown(RedPackagePasswordDialog.class) != null && shown(RedPackagePasswordDialog.class).isShowing();
        });
        Dialog password = shown(RedPackagePasswordDialog.class);
        ((EditText) password.findViewById(R.id.et_password)).setText("pass123");
        tap(password.findViewById(R.id.btn_confirm));
        waitFor(() -> send.isFinishing());
        shadowOf((Activity) chat.getContext()).receiveResult(sendIntent, shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());
        return lastRow(chat);
    }

    /** Taps the packet in the chat and opens it in the popup. */
    private static Dialog open(View row) throws Exception {
        tap(row.findViewById(R.id.bubble));
        Dialog coming = shown(RedPackageComingDialog.class);
        tap(coming.findViewById(R.id.iv_redpackage));
        return coming;
    }

    /** What the popup says when the grab is refused. */
    private static String refusal(Dialog coming) throws Exception {
        final TextView notice = (TextView) coming.findViewById(R.id.tv_error_notice);
        waitFor(() -> coming.findViewById(R.id.iv_redpackage).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, notice.getVisibility());
        return notice.getText().toString();
    }

    /** The logged-in member grabs the packet on another phone (the request the popup sends). */
    private static void grabElsewhere(String code) throws Exception {
        final Answer answer = new Answer();
        GetChatGroupRedPackageRequest request = new GetChatGroupRedPackageRequest();
        request.setOnResponseListener(answer);
        request.setBody(new JSONObject().put("code", code).toString());
        request.executePut(false, true);
        waitFor(() -> answer.response != null);
        assertEquals(200, answer.response.getStatus());
    }

    /** The detail's header: the sender, how many are taken, my share. */
    private static View header(Activity detail) {
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) ((STBaseTableActivity) detail).getListView().getAdapter();
        for (int i = 0; i < adapter.getHeadersCount(); i++) {
            View header = adapter.getView(i, null, null);
            if (header.findViewById(R.id.tv_redpackage_detail) != null) return header;
        }
        return null;
    }

    /** The receivers' rows under the detail's header. */
    private static View[] rows(Activity detail) {
        return rows(((STBaseTableActivity) detail).getListView());
    }

    private static double yuan(String money) {
        return Double.parseDouble(money.replace("元", ""));
    }

    /** The page of the send screen's pager that holds this view. */
    static View page(View view) {
        while (!(view.getParent() instanceof ViewPager)) view = (View) view.getParent();
        return view;
    }

    /** The member opens the owner's last packet, then the detail's "已存入交易账户" opens his statistics. */
    private static Activity receivedStatistics() throws Exception {
        View chat = openGroupChat("100001");
        Dialog coming = open(lastRow(chat));
        waitFor(() -> !coming.isShowing());
        Activity detail = startedFrom(chat.getContext());
        waitFor(() -> !text(header(detail), R.id.tv_more).isEmpty());
        header(detail).findViewById(R.id.tv_more).performClick();
        Activity statistics = startedFrom(detail);
        waitFor(() -> !text(statistics, R.id.tv_xianjin).isEmpty());
        return statistics;
    }
}
