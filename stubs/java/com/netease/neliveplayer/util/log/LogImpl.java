// Stand-in for the NetEase live player SDK (com.netease.neliveplayer.util.log): the logger behind LogUtil.
package com.netease.neliveplayer.util.log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 不低于 level 的日志写到 logcat，init 之后同时追加到本次的日志文件
 */
public class LogImpl {
    private static int sLevel = Log.VERBOSE;
    private static String sLogDir;
    private static String sLogFileName;

    public static void init(String logDir, int level) {
        sLogDir = logDir;
        sLevel = level;
        sLogFileName = "nelp_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date()) + ".log";
    }

    public static void setLevel(int level) {
        sLevel = level;
    }

    public static String getLogFileName() {
        return sLogFileName;
    }

    public static String getLogFilePath() {
        return sLogDir == null ? null : new File(sLogDir, sLogFileName).getPath();
    }

    public static void v(String tag, String msg) {
        log(Log.VERBOSE, tag, msg, null);
    }

    public static void v(String tag, String msg, Throwable tr) {
        log(Log.VERBOSE, tag, msg, tr);
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg, null);
    }

    public static void d(String tag, String msg, Throwable tr) {
        log(Log.DEBUG, tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg, null);
    }

    public static void i(String tag, String msg, Throwable tr) {
        log(Log.INFO, tag, msg, tr);
    }

    public static void w(String tag, String msg) {
        log(Log.WARN, tag, msg, null);
    }

    public static void w(String tag, String msg, Throwable tr) {
        log(Log.WARN, tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable tr) {
        log(Log.ERROR, tag, msg, tr);
    }

    private static synchronized void log(int priority, String tag, String msg, Throwable tr) {
        if (priority < sLevel) {
            return;
        }
        if (tr != null) {
            msg = msg + "\n" + Log.getStackTraceString(tr);
        }
        Log.println(priority, tag, msg);
        String path = getLogFilePath();
        if (path == null) {
            return;
        }
        try {
            FileWriter writer = new FileWriter(path, true);
            writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date())
                    + " " + "VDIWE".charAt(priority - Log.VERBOSE) + "/" + tag + ": " + msg + "\n");
            writer.close();
        } catch (IOException e) {
            Log.w("LogImpl", "write " + path + " failed", e);
        }
    }
}
