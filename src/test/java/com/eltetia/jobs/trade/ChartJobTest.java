/*
 * Exercises the landscape and portrait quote chart screens against live quotes started by
 * startQuotes. Each test switches period radios, products or tabs, then polls with waitFor on what
 * the charts hold. period reads the time step between the last two K bars, and lastClose reads the
 * last close, which tells gold (above 1000) from silver (below 100). The landscape screen is
 * reached through the trade tab's ib_change button, and the portrait one from an intent built from
 * a MyStockRequest reply.
 */
package com.eltetia.jobs.trade;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.eltetia.api.data.TableList;
import com.eltetia.api.data.home.ExchangeRateInfo;
import com.eltetia.api.data.quotation.MyStockQuotaInfo;
import com.eltetia.api.request.quote.MyStockRequest;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.ui.mainview.MainFragmentActivity;
import com.eltetia.ui.quotation.stock.HomeStockPriceHorzActivity;
import com.eltetia.ui.quotation.stock.StockPriceActivity;
import com.eltetia.ui.quotation.stock.StockPriceHorzActivity;
import com.eltetia.widget.newchart.CFSChart;
import com.eltetia.widget.newchart.CKXChart;
import com.eltetia.widget.titlebar.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

// 作业29（横屏图表）、30：分时、K线各周期
public class ChartJobTest extends TradeJobTest {

    /** Minutes between the last two bars of the K chart shown (1440 for day bars), or 0 while it has none. */
    private static int period(Activity a) {
        try {
            CKXChart chart = (CKXChart) shown(a, R.id.stock_info_line_kxchart);
            int n = chart.getDetailsSize();
            String last = chart.getKXDetailsFloat(0, n - 1).getT(), before = chart.getKXDetailsFloat(0, n - 2).getT();
            // Day bars carry a date in their time field, detected by its dash, and count as 1440
            // minutes without any parsing.
            if (last.contains("-")) return 1440;
            // Adding 1440 before the modulo keeps a step across midnight positive: "00:00" after
            // "23:55" gives (0 - 1435 + 1440) % 1440 = 5, and "10:05" after "10:00" also gives 5.
            return (minutes(last) - minutes(before) + 1440) % 1440;
        } catch (Exception noBarsYet) {
            // Any exception, such as a missing chart or a short time string, reads as 0. Since 0
            // matches no wanted period, waitFor keeps polling.
            return 0;
        }
    }

    private static int minutes(String hhmm) {
        // Expects two-digit "HH:mm" fields, so "09:30" gives 9 * 60 + 30 = 570.
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5));
    }

    /** Close of the last bar of the K chart. */
    private static double lastClose(Activity a) {
        CKXChart chart = (CKXChart) a.findViewById(R.id.stock_info_line_kxchart);
        return Double.parseDouble(chart.getKXDetailsFloat(0, chart.getDetailsSize() - 1).getC());
    }

    @Test
    public void landscapeChartTakesEveryPeriodAndProduct() throws Exception {
        startQuotes();
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        main.findViewById(R.id.fragment_table_gwc).performClick();
        waitFor(() -> shown(main, R.id.ib_change) != null);
        shown(main, R.id.ib_change).performClick();
        HomeStockPriceHorzActivity horz = open(started());
        CFSChart fs = (CFSChart) horz.findViewById(R.id.stock_info_line_chart);
        waitFor(() -> fs.getDetailsSize() == 265);
        int[] radios = {R.id.radio_5m, R.id.radio_1h, R.id.radio_4h, R.id.radio_day};
        // Expected minutes for each radio, matched to radios by index.
        int[] minutes = {5, 60, 240, 1440};
        for (int i = 0; i < radios.length; i++) {
            horz.findViewById(radios[i]).performClick();
            // The loop variable changes, so the lambda gets a final copy of the wanted value.
            final int want = minutes[i];
            waitFor(() -> period(horz) == want);
        }
        assertEquals(360, ((CKXChart) horz.findViewById(R.id.stock_info_line_kxchart)).getDetailsSize());

        // 标题里换成白银：日K换成白银的
        horz.findViewById(R.id.stock_name_text).performClick();
        ListView products = (ListView) popup().findViewById(R.id.listview);
        // Scans the popup list's adapter for the item abbreviated XAG, then clicks that position,
        // passing the position as the id as well.
        int silver = 0;
        while (!"XAG".equals(((ExchangeRateInfo.ExchangeRatData) products.getAdapter().getItem(silver)).getAbbreviate())) silver++;
        products.performItemClick(null, silver, silver);
        assertEquals("白银", text(horz, R.id.stock_name_text));
        // The day period together with a last close under 100 shows that the day K bars now come
        // from silver instead of gold.
        waitFor(() -> period(horz) == 1440 && lastClose(horz) < 100);

        horz.findViewById(R.id.radio_fs).performClick();
        // On the radio_fs view, the CFSChart must be visible again with a max price under 100, so
        // it switched to silver too.
        waitFor(() -> fs.isShown() && fs.getDetailsSize() == 265 && fs.getMaxPrice() < 100);
        horz.findViewById(R.id.iv_finish).performClick();
        assertTrue(horz.isFinishing());
    }

    @Test
    public void olderQuotePageShowsChartsAndZooms() throws Exception {
        startQuotes();
        // 自选行情列表，页面标题栏的各页
        MyStockRequest mine = new MyStockRequest();
        mine.setIds("XAU,XAG");
        // The first entry is taken as gold, following the order of the ids set above. The whole
        // list goes to the page as homeInfoList, and the second tab clicked later shows silver.
        ArrayList<Object> quotas = ((TableList) send(mine, false).response.getData()).getArrayList();
        MyStockQuotaInfo.MyStockQuota gold = (MyStockQuotaInfo.MyStockQuota) quotas.get(0);
        StockPriceActivity page = Robolectric.buildActivity(StockPriceActivity.class, new Intent(app(), StockPriceActivity.class)
                .putExtra("code", gold.getId()).putExtra("name", gold.getName()).putExtra("productNo", gold.getCode())
                .putExtra("homeInfoList", quotas)).setup().get();
        CFSChart fs = (CFSChart) page.findViewById(R.id.stock_info_line_chart);
        waitFor(() -> fs.getDetailsSize() == 265);
        // The price text must equal String.valueOf the latest XAU price held in
        // QuoteSocketServices.quoteMap.
        waitFor(() -> text(page, R.id.stock_price_text).equals(String.valueOf(QuoteSocketServices.quoteMap.get("XAU").getLatestPrice())));
        page.findViewById(R.id.radio_4h).performClick();
        // 4-hour bars with a close above 1000 confirm that the K chart shows gold.
        waitFor(() -> period(page) == 240 && lastClose(page) > 1000);

        // 第二页白银：还是4小时K
        ((NavigationView) page.findViewById(R.id.navigation_view)).getTabStrip().getTabsContainer().getChildAt(1).performClick();
        // The second tab keeps the 4-hour period while its closes fall below 100, so the product
        // changed without resetting the period.
        waitFor(() -> period(page) == 240 && lastClose(page) < 100);
        waitFor(() -> text(page, R.id.stock_price_text).equals(String.valueOf(QuoteSocketServices.quoteMap.get("XAG").getLatestPrice())));

        // 放大到横屏
        page.findViewById(R.id.navigation_right_ibtn).performClick();
        Intent zoom = started();
        // The zoom intent carries the current tab's product, XAG, not the gold the page was opened
        // with.
        assertEquals("XAG", zoom.getStringExtra("productNo"));
        StockPriceHorzActivity horz = open(zoom);
        CFSChart horzFs = (CFSChart) horz.findViewById(R.id.stock_info_line_chart);
        waitFor(() -> horzFs.getDetailsSize() == 265 && horzFs.getMaxPrice() < 100);
        horz.findViewById(R.id.radio_1h).performClick();
        waitFor(() -> period(horz) == 60 && lastClose(horz) < 100);
    }
}
