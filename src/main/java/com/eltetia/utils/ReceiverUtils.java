/*
 * Fans typed messages out to in-process listeners through one app-local broadcast. sendReceiver
 * packs a type code, an optional Bundle and a per-process token into an intent. The single
 * MessageObserverReceiver, registered when this class is initialized, drops intents with a foreign
 * token. It passes every other intent to each listener in receiverList, in the order they were
 * added.
 */
package com.eltetia.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.eltetia.kim.STApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class ReceiverUtils {

	private static final String RECEIVER_ACTION ="com.eltetia.kim.action.receiver"; //广播action
	
	private static final String ACTION_BUNDLE = "bundle";
	private static final String ACTION_TYPE_NAME = "ReceiverTypeName";
	private static final String ACTION_TOKEN = "ReceiverToken";
	
	/**
	 * A fresh UUID is drawn each time the class is initialized, so broadcasts from another process
	 * or an earlier class load carry a different token and are ignored.
	 */
	private static final String RECEIVER_TOKEN = UUID.randomUUID().toString(); //本进程广播标识
	
	private static Logger logger = new Logger("ReceiverUtils");
	
	/**
	 * Creating this field runs the constructor, so the receiver is registered once, on first use
	 * of ReceiverUtils, before anything is sent.
	 */
	private static MessageObserverReceiver broadCast =  new MessageObserverReceiver();

	private static List<MessageReceiver> receiverList = Collections.synchronizedList(new ArrayList<MessageReceiver>());
	
	
	/**
	 * These are the type codes carried in the ReceiverTypeName extra. Every value is distinct and
	 * listeners branch on them, so a new code must not reuse one.
	 */
	public static final int RECEIVE_FINISH = 17;
	public static final int RECEIVE_ORDER_PAY_REFRESH = 3; //订单支付后刷新
	public static final int RECEIVE_ORDER_CANCEL_REFRESH = 4; //订单取消后刷新
	public static final int REFRESH_QUOTE_UPDATE = 5; //预警
	
	public static final int RECEIVE_TRADE_NUM_CLICK = 1;//条件单里面下单价格向上或向下点击
	public static final int RECEIVE_TRADE_HOLDER_REFRESH = 0; //持仓界面跟新
	public static final int RECEIVE_UPDATE_MESELECT = 2; //行情选择界面刷新
	public static final int RECEIVE_BOOKLIST_NUMBER = 6; //模拟界面刷新
	public static final int RECEIVE_WORLD_FRAGMENT_REFRESH = 8;
	public static final int RECEIVE_TRADE_FRAGMENT = 7;	

	public static final int RECEIVE_TRADE_FRAGMENT_SHOW = 9;

	public static final int RECEIVE_WEBVIEW = 12;

	public static final int RECEIVE_PUSH_TICKET = 14;
	
	public static final int RECEIVE_PUSH_TICKET_SYSTEM = 16;
	public static final int RECEIVE_TEMAI_SHOW = 18;
	public static final int RECEIVE_TEMAI_DETAIL_SHOW = 19;
	
	public static final int RECEIVE_HOME_SHOWCHAT = 20; //首页显示出聊天小窗口
	public static final int RECEIVE_YUJING_ARRIVE = 21; //到达预警时间点
	public static final int RECEIVE_YUJING_SUCCESS = 22; //创建预警成功
	public static final int RECEIVE_CHAT_DETAIL = 23; //显示聊天详细
	public static final int RECEIVE_CHAT_MAGIC_SPEAK = 24; //聊天中开关魔法发言
	public static final int RECEIVE_CHAT_UPDATE_READMESSAGE = 25; //更新已读消息
	
	public static final int RECEIVE_CHAT_REMOVEGROUP = 26; //解散群
	
	public static final int RECEIVE_RECHARGE_NOTICE = 27; //充值成功之后清空资金
	
	public static final int RECEIVE_GOTOTRADEHISTORY = 28; //跳转到带单历史界面
	
	public static final int RECEIVE_LINGSHOU_SHOW = 15; //领取灵兽
	
	public static final int RECEIVE_PUSH = 100; //推送通知
	public static final int RECEIVE_PUSH_SINGLE = 11; //跳转个股
	
	static class MessageObserverReceiver extends BroadcastReceiver {

		public MessageObserverReceiver() {
			super();
			STApplication.getContext().registerReceiver(this, new IntentFilter(RECEIVER_ACTION));
		}
		
		@Override
		public void onReceive(Context context, Intent intent) {
			if (!RECEIVER_TOKEN.equals(intent.getStringExtra(ACTION_TOKEN))) {
				return;
			}
			// A missing type extra reads as 0, which is the same code as
			// RECEIVE_TRADE_HOLDER_REFRESH. A missing bundle reaches listeners as null.
			int receiverTypeName = intent.getIntExtra(ACTION_TYPE_NAME, 0);
			Bundle bundle = intent.getBundleExtra(ACTION_BUNDLE);
			
			for (MessageReceiver messageReceiver : receiverList) {
				messageReceiver.onMessage(receiverTypeName, bundle);
			} 
		}
	}
	//发送广播消息
	public static void sendReceiver(int receiverTypeName, Bundle bundle) {
		
		// With no listeners registered in this process nothing is sent, so a message posted before
		// any addReceiver is dropped, not queued.
		if (!receiverList.isEmpty()) {
			Intent intent = new Intent(RECEIVER_ACTION);
			// Restricts delivery to this app's own package.
			intent.setPackage(STApplication.getContext().getPackageName());
			intent.putExtra(ACTION_TOKEN, RECEIVER_TOKEN);
			intent.putExtra(ACTION_TYPE_NAME, receiverTypeName);
			intent.putExtra(ACTION_BUNDLE, bundle);
			STApplication.getContext().sendBroadcast(intent);
		}
	}
	
	public interface MessageReceiver{
		void onMessage(int receiverTypeName, Bundle bundle);
	}
	
	public static void addReceiver(MessageReceiver messageReceiver) {
		// Adding the same listener twice makes it run twice per message; remove takes out only one
		// occurrence.
		receiverList.add(messageReceiver);
	}
	
	public static void removeReceiver(MessageReceiver messageReceiver) {
		receiverList.remove(messageReceiver);
	}
	
	public static void clearReceiver() {
		if (receiverList != null) {
			receiverList.clear();
		}
	}
}
