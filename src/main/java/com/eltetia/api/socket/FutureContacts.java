/*
 * Static helpers that start and stop QuoteSocketServices with a fixed action string and build the
 * JSON command that the service sends over its socket. startFuturesService passes an action type
 * and value as intent extras. The service reads them in onStartCommand and calls getActionContacts
 * to turn them into a text message.
 */
package com.eltetia.api.socket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.eltetia.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FutureContacts {

	/**
	 * Set on both start and stop intents, so both calls name the same service intent.
	 */
	public final static String FUTURES_ACTION = "com.easygo.api.socket.QUOTESOCKETSERVICES";
	public final static String ACTIONTYPE_MARKET_DATA = "getMarketData"; // 行情
	public final static String ACTIONTYPE_INSTRU_DATA = "getInstruData";
	public final static String ACTIONTYPE_PAUSE = "pause";
	public final static String ACTIONTYPE_STOP = "stop";

	public static FutureContacts mContacts = null;

	public static void startFuturesService(Context context) {
		startFuturesService(context, null, null);
	}
	
	public static void startFuturesService(Context context, String actionType,
			String actionValue) {
		Intent intent = new Intent(context, QuoteSocketServices.class);
		// When the action type is empty, no extras are attached, so the service sends no command
		// for this start.
		if (!StringUtils.isEmpty(actionType)) {
			Bundle bundle = new Bundle();
			bundle.putString("actionType", actionType);
			bundle.putString("actionValue", actionValue);
			intent.putExtras(bundle);
		}
		intent.setAction(FUTURES_ACTION);
		context.startService(intent);
	}

	public static void stopFuturesService(Context context) {
		Intent intent = new Intent(context, QuoteSocketServices.class);
		intent.setAction(FUTURES_ACTION);
		context.stopService(intent);
	}

	public static String getActionContacts(String actionType, String actionValue) {
		String mActionJson = null;
		try {
			JSONObject job = new JSONObject();
			job.put("actionType", actionType);
			// The JSON key is actionVal, while the intent extra key is actionValue.
			job.put("actionVal", actionValue);
			mActionJson = job.toString();
		} catch (JSONException e) {
		}
		// Null if put throws JSONException; sendWebSocket checks the result with
		// StringUtils.isEmpty before sending.
		return mActionJson;
	}

}
