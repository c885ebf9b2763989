/*
 * Checks the trade tab's live quote header and its chart periods against the quote websocket.
 * tradeTab logs in a fresh account, starts quotes, opens the main screen on the trade tab and
 * waits for the time-share chart to have points. kline waits for the K chart to swap in a new
 * series, and barMinutes derives the bar period from the time labels of the last two bars, so a
 * period click can be checked against the data it loaded.
 */
package com.eltetia.jobs.trade;

import android.content.Intent;
import android.widget.RadioGroup;

import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.ui.mainview.MainFragmentActivity;
import com.eltetia.ui.quotation.stock.HomeStockPriceHorzActivity;
import com.eltetia.widget.newchart.CFSChart;
import com.eltetia.widget.newchart.CKXChart;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;

import static org.junit.Assert.assertEquals;

// 作业28、29：行情、图表
public class QuotesJobTest extends TradeJobTest {

    private static MainFragmentActivity tradeTab(String phone) throws Exception {
        registerAndLogin(phone, "pass123");
        startQuotes();
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        main.findViewById(R.id.fragment_table_gwc).performClick();
        // shown returns null while the chart is hidden, so the null test must come before the cast
        // and size call.
        waitFor(() -> shown(main, R.id.stock_info_line_chart) != null
                && ((CFSChart) shown(main, R.id.stock_info_line_chart)).getDetailsSize() > 0);
        return main;
    }

    @Test
    public void liveQuotesRedrawTheTradeHeader() throws Exception {
        MainFragmentActivity main = tradeTab("13923000001");
        // The header is expected to read String.valueOf of the latest double, i.e. Double.toString
        // formatting.
        waitFor(() -> text(main, R.id.stock_price_text).equals(String.valueOf(QuoteSocketServices.quoteMap.get("XAU").getLatestPrice())));
        String first = text(main, R.id.stock_price_text);
        // A second, different value proves that the header redraws on live frames rather than
        // once.
        waitFor(() -> !text(main, R.id.stock_price_text).equals(first));
        assertEquals("¥10000.00", text(main, R.id.tv_keyongyue));

        RadioGroup rates = (RadioGroup) shown(main, R.id.gadiogroup);
        // Four rate buttons match the four quotes that startQuotes waits for in quoteMap.
        assertEquals(4, rates.getChildCount());
        // Child 1 switches the header to silver, and the price then tracks the XAG entry instead
        // of XAU.
        rates.getChildAt(1).performClick();
        assertEquals("白银", text(main, R.id.tv_country));
        waitFor(() -> text(main, R.id.stock_price_text).equals(String.valueOf(QuoteSocketServices.quoteMap.get("XAG").getLatestPrice())));
    }

    @Test
    public void everyChartPeriodGetsItsSeries() throws Exception {
        MainFragmentActivity main = tradeTab("13923000002");
        assertEquals(265, ((CFSChart) shown(main, R.id.stock_info_line_chart)).getDetailsSize());
        int[] radios = {R.id.radio_5m, R.id.radio_15m, R.id.radio_30m, R.id.radio_1h};
        int[] minutes = {5, 15, 30, 60};
        for (int i = 0; i < radios.length; i++) {
            shown(main, radios[i]).performClick();
            // Passing null makes kline snapshot whatever first bar the chart holds now, then wait
            // for a different one.
            assertEquals(minutes[i], barMinutes(kline(main, null)));
        }
        CKXChart chart = (CKXChart) shown(main, R.id.stock_info_line_kxchart);
        shown(main, R.id.radio_day).performClick();
        // Passing the current first bar makes kline wait for a replacement, and parse throws a
        // ParseException, failing the test, if the daily labels are not yyyy-MM-dd.
        new SimpleDateFormat("yyyy-MM-dd").parse(kline(main, chart.getKXDetailsFloat(0, 0)).getKXDetailsFloat(0, 0).getT());

        // 横屏
        shown(main, R.id.ib_change).performClick();
        Intent intent = started();
        assertEquals("XAU", intent.getStringExtra("productNo"));
        HomeStockPriceHorzActivity horz = open(intent);
        waitFor(() -> ((CFSChart) horz.findViewById(R.id.stock_info_line_chart)).getDetailsSize() == 265);
        horz.findViewById(R.id.radio_15m).performClick();
        // bars yields 0 while the chart has no data, so the wait keeps polling instead of
        // throwing.
        waitFor(() -> shown(horz, R.id.stock_info_line_kxchart) != null && bars((CKXChart) shown(horz, R.id.stock_info_line_kxchart)) > 0);
        assertEquals(15, barMinutes((CKXChart) shown(horz, R.id.stock_info_line_kxchart)));
    }

    /** Waits for the K chart to get a new series (other than the one whose first bar is given). */
    private static CKXChart kline(MainFragmentActivity main, Object before) throws Exception {
        // A one-element array lets the lambda below read a value that is assigned after its
        // declaration.
        final Object[] old = {before};
        if (old[0] == null) {
            CKXChart c = (CKXChart) main.findViewById(R.id.stock_info_line_kxchart);
            try {
                // An empty chart throws here; old then stays null, and any first bar that appears
                // later counts as new.
                old[0] = c.getKXDetailsFloat(0, 0);
            } catch (Exception noDataYet) {
            }
        }
        waitFor(() -> {
            CKXChart c = (CKXChart) shown(main, R.id.stock_info_line_kxchart);
            try {
                // The bar is compared by reference, so only a freshly built series passes, and it
                // must hold 120 bars.
                return c != null && c.getDetailsSize() == 120 && c.getKXDetailsFloat(0, 0) != old[0];
            } catch (Exception noDataYet) {
                return false;
            }
        });
        return (CKXChart) shown(main, R.id.stock_info_line_kxchart);
    }

    private static int bars(CKXChart chart) {
        try {
            return chart.getDetailsSize();
        } catch (NullPointerException noDataYet) {
            return 0;
        }
    }

    /** Minutes between the last two bars (labels HH:mm). */
    private static int barMinutes(CKXChart chart) {
        int n = chart.getDetailsSize();
        // Adding 1440 before the modulo handles midnight: "23:55" then "00:05" gives (5 − 1435 +
        // 1440) % 1440 = 10.
        return (minutes(chart.getKXDetailsFloat(0, n - 1).getT()) - minutes(chart.getKXDetailsFloat(0, n - 2).getT()) + 1440) % 1440;
    }

    private static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        // "09:30" becomes 9·60 + 30 = 570.
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }
}
