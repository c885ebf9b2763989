/*
 * Static logging front end that forwards each call to LogImpl. It adds only a fixed tag for ui and
 * res messages, and an empty message when only a throwable is given. NELogUtils calls init with a
 * directory and a level before it reads the log file path.
 */
package com.netease.neliveplayer.util.log;

public class LogUtil {
	public static final void d(String tag, String msg) {
		LogImpl.d(tag, buildMessage(msg));
	}

	public static final void d(String tag, String msg, Throwable tr) {
		LogImpl.d(tag, buildMessage(msg), tr);
	}

	public static final void w(String tag, Throwable tr) {
		LogImpl.w(tag, buildMessage(""), tr);
	}

	public static final void w(String tag, String msg) {
		LogImpl.w(tag, buildMessage(msg));
	}

	public static final void w(String tag, String msg, Throwable tr) {
		LogImpl.w(tag, buildMessage(msg), tr);
	}

	public static final void e(String tag, String msg) {
		LogImpl.e(tag, buildMessage(msg));
	}

	public static final void e(String tag, String msg, Throwable tr) {
		LogImpl.e(tag, buildMessage(msg), tr);
	}

	public static final void i(String tag, String msg) {
		LogImpl.i(tag, buildMessage(msg));
	}

	public static final void i(String tag, String msg, Throwable tr) {
		LogImpl.i(tag, buildMessage(msg), tr);
	}

	public static final void v(String tag, String msg) {
		LogImpl.v(tag, buildMessage(msg));
	}

	public static final void v(String tag, String msg, Throwable tr) {
		LogImpl.v(tag, buildMessage(msg), tr);
	}

	/**
	 * ui and res both log at info level, under the fixed tags "ui" and "RES".
	 */
	public static final void ui(String msg) {
		LogImpl.i("ui", buildMessage(msg));
	}

	public static final void res(String msg) {
		LogImpl.i("RES", buildMessage(msg));
	}

	public static final void init(String logDirPath, int logLevel) {
		LogImpl.init(logDirPath, logLevel);
	}

	/**
	 * NELogUtils raises this to Log.ASSERT after the current session's file has been uploaded.
	 */
	public static void setLevel(int loglevel){
		LogImpl.setLevel(loglevel);
	}

	public static String getLogFileName() {
		return LogImpl.getLogFileName();
	}

	public static String getLogFilePath() {
		return LogImpl.getLogFilePath();
	}

	/**
	 * Returns the text unchanged; every wrapper routes its message through here.
	 */
	private static String buildMessage(String msg) {
		return msg;
	}

}
