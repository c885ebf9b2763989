/*
 * Android service that holds one WebSocket connection to HttpPathManager.WEBSOCKET_URL, sends
 * action commands that arrive in start intents, and turns incoming quote messages into broadcasts.
 * The connection is begun in onCreate, and a command that arrives while it is not connected is
 * dropped, not queued. Each text message is parsed into a HomeIndexInfo and stored in the static
 * quoteMap by product contract. Only a new contract or a changed latest price triggers a
 * REFRESH_QUOTE_UPDATE broadcast with the raw payload. A static ReconnectListener is told whenever
 * the connection opens, and onDestroy closes the socket.
 */
package com.eltetia.api.socket;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.home.ExchangeRateInfo;
import com.eltetia.api.data.product.CategoriesListInfo;
import com.eltetia.api.data.quotation.MyStockQuotaInfo;
import com.eltetia.api.data.stock.HomeIndexInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Logger;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.StringUtils;
import com.eltetia.widget.autobahn.WebSocket;
import com.eltetia.widget.autobahn.WebSocketConnection;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QuoteSocketServices extends Service implements
        WebSocket.ConnectionHandler {

    /**
     * Last quote per product contract, kept statically beyond any one service instance;
     * onTextMessage reads it to skip repeated prices.
     */
    public static HashMap<String, HomeIndexInfo> quoteMap = new HashMap<String, HomeIndexInfo>();

    public static LinkedHashMap<Integer, CategoriesListInfo.Categories> categoriesMap = new LinkedHashMap<Integer, CategoriesListInfo.Categories>();

    public static HashMap<String, MyStockQuotaInfo.MyStockQuota> quoteSelMap = new HashMap<String, MyStockQuotaInfo.MyStockQuota>();

    public static LinkedHashMap<String, ExchangeRateInfo.ExchangeRatData> rateMap = new LinkedHashMap<String, ExchangeRateInfo.ExchangeRatData>();

    public static JSONObject tradeJson = null;

    public static BaseResponse response = null;

    private Logger logger = new Logger(getClass().getSimpleName());

    /**
     * Created along with the service instance; onCreate connects it and onDestroy disconnects it.
     */
    private WebSocketConnection mConnection = new WebSocketConnection();

    /**
     * Static, so a listener set before the service exists still receives onOpen; it stays in place
     * until it is replaced.
     */
    static ReconnectListener mReconnectListener;

    /**
     * Kept between starts: if a start arrives with a null intent, the previous command stays and
     * is sent again, while a non-null intent without extras sets both fields to null.
     */
    private String actionType;

    private String actionValue;

    @Override
    public IBinder onBind(Intent intent) {
        return new MsgBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Failures are only logged, so the service keeps running with no connection, and later
            // sends depend on isConnected.
            mConnection.connect(HttpPathManager.WEBSOCKET_URL, this);
        } catch (Exception e) {
            logger.w(e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // FutureContacts.startFuturesService puts the action in the extras; a start without them sends nothing.
        if (intent != null) {
            actionType = intent.getStringExtra("actionType");
            actionValue = intent.getStringExtra("actionValue");
        }
        sendWebSocket();
        return super.onStartCommand(intent, flags, startId);
    }

    private void sendWebSocket() {
        logger.i("========mConnection.isConnected()=" + mConnection.isConnected());
        // Both checks are needed: nothing is sent when there is no command or the socket is not
        // connected, and nothing sends the command again later, not even onOpen.
        if (!StringUtils.isEmpty(actionType) && mConnection.isConnected()) {
            String actionJson = FutureContacts.getActionContacts(actionType, actionValue);
            if (!StringUtils.isEmpty(actionJson)) {
                logger.i("========actionJson=" + actionJson);
                mConnection.sendTextMessage(actionJson);
            }
        }
    }

    @Override
    public void onBinaryMessage(byte[] payload) {
        logger.i(" onBinaryMessage : " + StringUtils.getByteToStr(payload));
    }

    @Override
    public void onClose(int code, String reason) {
        logger.i(" onClose : " + code + " Reason : " + reason);
    }

    @Override
    public void onOpen() {

        logger.i(" OnPen !! ");
        // Notifying the listener is the only thing done on open; a command that was skipped
        // earlier is not sent again here.
        if (mReconnectListener != null) {
            mReconnectListener.reconnecting();
        }
    }

    @Override
    public void onRawTextMessage(byte[] payload) {
        logger.i(" onRawTextMessage : " + StringUtils.getByteToStr(payload));
    }

    /**
     * 设置重连监听
     *
     * @param reconnectListener
     */
    public static void setReconnectListener(ReconnectListener reconnectListener) {
        // Replaces any previous listener; passing null stops notifications, because onOpen checks
        // for null.
        mReconnectListener = reconnectListener;
    }

    @Override
    public void onTextMessage(String payload) {
        // 广播期货消息体json数据
        try {
            // Only JSONException is caught here, so a payload that is not JSON is printed and
            // ignored.
            JSONObject jsonObject = new JSONObject(payload);
            HomeIndexInfo homeIndexInfo = new HomeIndexInfo(jsonObject);
            HomeIndexInfo old = quoteMap.get(homeIndexInfo.getProductContract());
            // Broadcasts for a contract seen for the first time, or when getLatestPrice differs
            // under !=; otherwise the message is parsed and then dropped.
            if (old == null
                    || old.getLatestPrice() != homeIndexInfo.getLatestPrice()) {
                quoteMap.put(homeIndexInfo.getProductContract(), homeIndexInfo);

                Bundle bundle = new Bundle();
                bundle.putSerializable("data", handleData(payload));
                ReceiverUtils
                        .sendReceiver(ReceiverUtils.REFRESH_QUOTE_UPDATE, bundle);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns its input unchanged, so the broadcast carries exactly the received text.
     */
    private String handleData(String payload) {
        return payload;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disconnects only an open connection; the static maps and the listener outlive the
        // service.
        if (mConnection.isConnected()) {
            mConnection.disconnect();
        }
    }

    /**
     * Gives bound clients direct access to this service instance.
     */
    public class MsgBinder extends Binder {
        public QuoteSocketServices getService() {
            return QuoteSocketServices.this;
        }
    }

    public interface ReconnectListener {
        void reconnecting();
    }
}
