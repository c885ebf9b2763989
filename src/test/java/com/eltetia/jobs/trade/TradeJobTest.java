package com.eltetia.jobs.trade;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltetia.StubTest;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.home.HotProductsInfo;
import com.eltetia.api.request.home.GetProductByRateRequest;
import com.eltetia.api.request.trade.DoTradeRequest;
import com.eltetia.api.request.trade.TradePingCangSingleRequest;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.ui.mainview.AppStartActivity;
import com.eltetia.utils.UISkipUtils;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the trade job tests share: opening the screens the app starts, finding shown views and popups. */
abstract class TradeJobTest extends StubTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the quote service as the launcher does; its websocket fills QuoteSocketServices.quoteMap. */
    static void startQuotes() throws Exception {
        Activity start = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        // Robolectric does not run started services. The launcher's service Intent is taken here
        // and the service is created and started by hand.
        Robolectric.buildService(QuoteSocketServices.class, shadowOf(start).getNextStartedService()).create().startCommand(0, 1);
        // Four entries mean one quote for each rate.
        waitFor(() -> QuoteSocketServices.quoteMap.size() == 4);
    }

    /** Runs the activity of an Intent the app built. */
    static <T extends Activity> T open(Intent intent) throws Exception {
        // The cast is unchecked: a caller whose T differs from the started activity fails with
        // ClassCastException at the call site.
        @SuppressWarnings("unchecked")
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next activity the app asked for (from any context). */
    static Intent started() {
        // Each call removes that Intent from the queue and returns null once none is left. Two
        // reads therefore never see the same one.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The first view with this id that the user can see. */
    static View shown(View root, int id) {
        // This is a depth-first search in child order. isShown needs every ancestor to be visible
        // and attached, so hidden pager pages are skipped.
        if (root.getId() == id && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = shown(((ViewGroup) root).getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }

    static View shown(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    static String text(Activity activity, int id) {
        // This throws if no view with the id is shown.
        return ((TextView) shown(activity, id)).getText().toString();
    }

    /** Opens a position as the trade screen sends it (DoTradeRequest); returns the order id. */
    static String buy(String productId, String skuId, int tradeType, int amount) throws Exception {
        DoTradeRequest trade = new DoTradeRequest();
        trade.setProductId(productId);
        trade.setProductSkuId(skuId);
        trade.setTradeType(String.valueOf(tradeType));
        trade.setAmount(String.valueOf(amount));
        trade.setTargetProfit("0");
        trade.setStopLoss("0");
        // The order id comes from data.orderId of the reply.
        return new JSONObject(send(trade, false).response.getResponseJson()).getJSONObject("data").getString("orderId");
    }

    /** Closes a whole position as the holdings row sends it (TradePingCangSingleRequest). */
    static void close(String orderId) throws Exception {
        TradePingCangSingleRequest close = new TradePingCangSingleRequest();
        close.setOrderid(orderId);
        close.setNeedChaifen(false);
        send(close, false);
    }

    /** Clicks a shown view and runs the main looper: ButterKnife drops every click until its post of the last one has run. */
    /** 报价页的下单（StockPriceActivity）：按元区取黄金的定购商品，带着列表打开第一个的下单页 */
    static Activity openProductTrade(int buysell) throws Exception {
        GetProductByRateRequest products = new GetProductByRateRequest();
        products.setSellMode("presell");
        products.setRateId("1");
        products.setSort("+securityDeposit");
        products.setPageno(1);
        // Only the first product and its first SKU are used; the whole list is passed on to the
        // trade screen.
        ArrayList<Object> list = ((TableList) send(products, false).response.getData()).getArrayList();
        HotProductsInfo.HotProduct.HotProductsData.SkusData sku = ((HotProductsInfo.HotProduct.HotProductsData) list.get(0)).getSkus().get(0);
        UISkipUtils.startProuductTradeActivity(app(), sku.getId(), sku.getProductId(), sku.getExchangeRateId(),
                sku.getTradeDirectionLimit(), list, buysell, 0);
        return open(started());
    }

    static void tap(Activity activity, int id) {
        shown(activity, id).performClick();
        // Idling after the click lets the next click be handled and runs what the click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Closes the first-day welfare popup that the main screen shows a user with no orders yet. */
    static void closeWelfarePopup() throws Exception {
        waitFor(() -> popup() != null && popup().findViewById(R.id.iv_close) != null);
        popup().findViewById(R.id.iv_close).performClick();
    }

    /** The text of the highlighted (white) entry of a take-profit / stop-loss strip, or null. */
    static String selected(Activity activity, int id) {
        RecyclerView strip = (RecyclerView) shown(activity, id);
        if (strip == null) return null;
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView price = (TextView) strip.getChildAt(i).findViewById(R.id.tv_price);
            // The highlighted entry is the one drawn in white; only laid-out children are checked.
            if (price.getCurrentTextColor() == activity.getResources().getColor(R.color.white)) return price.getText().toString();
        }
        return null;
    }

    /** The popup that is open now, or null. */
    static View popup() {
        PopupWindow p = shadowOf(app()).getLatestPopupWindow();
        // Only the latest popup counts: if it was dismissed, this returns null even when an older
        // one still shows.
        return p != null && p.isShowing() ? p.getContentView() : null;
    }
}
