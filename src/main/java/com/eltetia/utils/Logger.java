/*
 * Logs under a per-instance tag to logcat. While the shared static flag is on (it starts true),
 * each call also appends a "tag: msg" line to log.txt in the internal files directory.
 */
package com.eltetia.utils;

import android.util.Log;

import com.eltetia.kim.STApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 带tag的日志；canWriteLog时同时追加到 files/log.txt
 */
public class Logger {

    private static boolean canWriteLog = true;
    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public static void setCanWriteLog(boolean canWrite) {
        canWriteLog = canWrite;
    }

    public void i(String msg) {
        Log.i(tag, msg);
        write(msg);
    }

    public void e(String msg) {
        Log.e(tag, msg);
        write(msg);
    }

    public void w(Exception e) {
        Log.w(tag, e);
        // String.valueOf gives the exception's class and message, so the file gets no stack trace,
        // unlike logcat.
        write(String.valueOf(e));
    }

    private void write(String msg) {
        // The file write is skipped when disabled or before an application context exists.
        if (!canWriteLog || STApplication.getContext() == null) {
            return;
        }
        try {
            // Append mode, with the file opened and closed on every call, so each line is written
            // out before the method returns.
            FileWriter writer = new FileWriter(new File(STApplication.getContext().getFilesDir(), "log.txt"), true);
            writer.write(tag + ": " + msg + "\n");
            writer.close();
        } catch (IOException e) {
            // A failed file write is only reported to logcat.
            Log.w(tag, e);
        }
    }
}
