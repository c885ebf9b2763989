/*
 * Re-runs an HTTP request on a fixed period: a Timer task posts a message to a WeakHandler, and
 * its processMessage starts the request. startRefresh and stopRefresh share the timer, the task
 * and the running flag, and a restart after a stop builds a new Timer and TimerTask.
 */
package com.eltetia.utils;

import android.content.Context;
import android.os.Message;

import com.eltetia.api.AsyncHttpRequest;

import java.io.Serializable;
import java.util.Timer;
import java.util.TimerTask;

public class TimeRenovateUtil implements Serializable {
    WeakHandler<Context> handler;
    AsyncHttpRequest mAsyncHttpRequest;
    boolean mTimerRunning = false;
    //常量
    private static final int REFRESH_CODE = 1024 * 1024;//计时ID

    private int refreshTime = 5000;//5秒刷新一次

    private TimerTask task;//时间刷新task
    private Timer timer;//Timer

    public void setAsyncHttpRequest(AsyncHttpRequest asyncHttpRequest) {
        this.mAsyncHttpRequest = asyncHttpRequest;
    }

    public TimeRenovateUtil(Context context, AsyncHttpRequest asyncHttpRequest) {
        this.mAsyncHttpRequest = asyncHttpRequest;
        handler = new WeakHandler<Context>(context) {
            @Override
            protected void processMessage(Context context, final Message msg) {
                super.processMessage(context, msg);
                if (msg.what == REFRESH_CODE) {
                    // A request whose URL contains access_token runs only while the Settings login
                    // flag is set; any other request runs on every tick.
                    if (!mAsyncHttpRequest.getRequestUrl().contains("access_token") || Settings.getLoginFlag())
                        mAsyncHttpRequest.execute();
                }
            }
        };
    }

    /**
     * 开始刷新
     */
    public void startRefresh() {
        // The flag keeps a second start from scheduling the same task twice.
        if (!mTimerRunning) {
            mTimerRunning = true;
            if (timer == null) {
                timer = new Timer();
            }

            if (task == null) {
                task = new TimerTask() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = REFRESH_CODE;
                        handler.sendMessage(message);
                    }
                };
            }

            if (timer != null && task != null) {
                // The first run is immediate, then one every refreshTime ms (0, 5000, 10000 with
                // the default); refreshTime must be positive, or schedule throws.
                timer.schedule(task, 0, refreshTime);
            }
        }

    }

    /**
     * 停止刷新
     */
    public void stopRefresh() {
        mTimerRunning = false;
        if (timer != null) {
            timer.cancel();
            // A cancelled Timer or TimerTask cannot be scheduled again, so both are dropped here
            // and rebuilt by the next startRefresh.
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * Takes effect at the next startRefresh, since schedule reads the period only once.
     */
    public void setRefreshTime(int refreshTime) {
        this.refreshTime = refreshTime;
    }
}
