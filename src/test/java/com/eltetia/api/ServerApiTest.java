/*
 * Sends the real request classes to the StubServer started once per class, and checks how the
 * request base class sorts replies. A reply whose envelope carries a status, even 500, still
 * reaches onSuccess with status and desc readable. A refused login or a bad token reaches
 * onFailure with the code in getError_code. Each test registers its own phone number because all
 * tests in the class share one server.
 */
package com.eltetia.api;

import com.eltetia.StubTest;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.home.CMSListInfo;
import com.eltetia.api.data.trade.AccountInfo;
import com.eltetia.api.request.home.AnnouncementHistoryRequest;
import com.eltetia.api.request.regeistandlogin.LoginRequest;
import com.eltetia.api.request.trade.DoTradeRequest;
import com.eltetia.api.request.trade.TradeAccountRequest;
import com.eltetia.utils.Settings;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

// 请求基类的信封与状态规则，经真实的请求类到服务端替身（HTTPS，应用自己的域名）
public class ServerApiTest extends StubTest {

    @Test
    public void registeredUserLogsInAndWrongPasswordIsRefused() throws Exception {
        // registerAndLogin stores the token, which lets the following TradeAccountRequest through.
        // The 10000.00 balance is what the stub server gives a new account.
        registerAndLogin("13800000001", "pass01");
        Answer account = send(new TradeAccountRequest(), false);
        assertTrue(account.success);
        assertEquals(200, account.response.getStatus());
        assertEquals("10000.00", ((AccountInfo) account.response.getData()).getData().getUseableBalance());

        LoginRequest login = new LoginRequest();
        login.setLoginName("13800000001");
        login.setPassword("wrong");
        // A wrong password ends in onFailure with code 400, not in a success carrying an error
        // status.
        Answer refused = send(login, true);
        assertFalse(refused.success);
        assertEquals(400, refused.response.getError_code());
    }

    @Test
    public void serverErrorCodeArrivesInDescAndBadTokenIs401() throws Exception {
        registerAndLogin("13800000002", "pass02");
        DoTradeRequest trade = new DoTradeRequest();
        trade.setProductId("11");
        trade.setProductSkuId("112");
        trade.setTradeType("1");
        trade.setAmount("20");
        trade.setTargetProfit("0");
        trade.setStopLoss("0");
        Answer tooMuch = send(trade, false);
        // success is true despite status 500: business errors arrive inside a normal reply, and
        // the server's reason shows up in desc.
        assertTrue(tooMuch.success);
        assertEquals(500, tooMuch.response.getStatus());
        assertEquals("balance_not_enough", tooMuch.response.getDesc());

        // An unknown token makes the server answer 401, which is routed to onFailure instead.
        Settings.setAccesstoken("expired");
        Answer unauthorized = send(new TradeAccountRequest(), false);
        assertFalse(unauthorized.success);
        assertEquals(401, unauthorized.response.getError_code());
    }

    @Test
    public void loadMoreIsCarriedWithTheNextPage() throws Exception {
        AnnouncementHistoryRequest request = new AnnouncementHistoryRequest();
        // Page 2 with page size 1 yields exactly the second announcement. The loadMore flag set on
        // the request comes back on the response, so a list can tell an appended page from a
        // replacement.
        request.setPage(2);
        request.setPageSize(1);
        request.setLoadMore(true);
        Answer page2 = send(request, false);
        assertTrue(page2.response.isLoadMore());
        TableList<?> rows = (TableList<?>) page2.response.getData();
        assertEquals(1, rows.getArrayList().size());
        assertEquals("节假日交易安排", ((CMSListInfo.CMS.CMSInfo) rows.getArrayList().get(0)).getTitle());
    }
}
