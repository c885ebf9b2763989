/*
 * Collects this SDK's log file for upload and keeps a small database of pending uploads. The
 * constructor sets up file logging and writes a device summary that also fills the shared upload
 * parameters in jsonObject. It then starts a background thread that uploads files left by earlier
 * sessions. setIsUploadLog(true) records the current file and its parameters in the database, and
 * uninit then uploads that file on another thread and closes the database. A record whose upload
 * fails stays in the database, and the next instance's constructor retries it.
 */
package com.netease.neliveplayer.util.log;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.netease.neliveplayer.db.SqlLogRecord;
import com.netease.neliveplayer.db.UploadLogDb;
import com.netease.neliveplayer.upload.MultipartUploader;
import com.netease.neliveplayer.util.storage.StorageType;
import com.netease.neliveplayer.util.storage.StorageUtil;
import com.netease.neliveplayer.util.sys.AndroidDeviceUtil;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NELogUtils{

    private static final String TAG = "NELogUtils";

    private String mLogPath;
    private Context mContext;
    private int mLogLevel;
    private boolean isUploadLog;
    /**
     * Path of the file LogImpl writes for this session; sendSDKLog compares upload paths against
     * it to tell the current file from older ones.
     */
    String mCurrentLogFileName;
    private DateFormat formatter_log = new SimpleDateFormat(
            "yyyy-MM-dd-HH:mm:ss:SSS", Locale.CHINA);
    UploadLogDb mDbHelper;

    public static final long K = 1024;
    public static final long M = K * K;
    public static String upLoadLog = "http://sdkstats.example/sdklog/uploadsdklog";
    /**
     * Shared by collectDeviceInfo, setPullUrl and uninit; its "url" key starts as the placeholder
     * set in the constructor.
     */
    JSONObject jsonObject = new JSONObject(); // upload parameters
    /**
     * Database id of this session's record, or -1 when none was stored; with -1 a successful
     * upload deletes no row.
     */
    int mCurrentLogSqlId = -1;

    public NELogUtils(Context context, int level) {
        this.mLogLevel = level;
        mLogPath = StorageUtil.getDirectoryByDirType(StorageType.TYPE_LOG);
        mContext = context;
        LogUtil.init(mLogPath, mLogLevel);
        mCurrentLogFileName = LogUtil.getLogFilePath();
        try {
            jsonObject.put("url", "no_pull_url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.d(TAG, collectDeviceInfo(context));
        // Runs after the device summary is logged, so that summary is already in this session's
        // file. Earlier files are uploaded while the current session keeps logging.
        upLoadPreLog();
    }

    /**
     * Builds a readable summary for the log and fills jsonObject as a side effect. create_time is
     * stored as epoch milliseconds in the JSON but as formatted text in the summary. An exception
     * stops both early, and the partial text is returned.
     */
    private String collectDeviceInfo(Context context) {
        StringBuilder sb = new StringBuilder();
        try {
            jsonObject.put("type", 1);
            jsonObject.put("platform", 0);

            AndroidDeviceUtil androidDevice = new AndroidDeviceUtil(context);
            sb.append("create_time = " + formatter_log.format(new Date()) + "\n");
            jsonObject.put("create_time", System.currentTimeMillis());

            sb.append("vendor = " + Build.MANUFACTURER + "\n");
            jsonObject.put("manufacturer", Build.MODEL);
            sb.append("model = " + Build.MODEL + "\n");
            sb.append("cpuABI = " + Build.CPU_ABI + "\n");
            sb.append("osVersion = " + Build.VERSION.RELEASE + "\n");

            String deviceId = androidDevice.getDeviceID();
            sb.append("device_id = " + deviceId + "\n");
            jsonObject.put("device_id", deviceId);

            String network = androidDevice.getNetWorkType();
            sb.append("network = " + network + "\n");
            jsonObject.put("network", network);

            String isp = androidDevice.getOperators();
            sb.append("isp = " + isp + "\n");
            // The operator is left out when it is missing or is the literal text "null".
            if (isp != null && !"null".equals(isp))
                jsonObject.put("isp", isp);

            String version = "v1.2.9-and";
            sb.append("sdk_version = " + version + "\n");
            jsonObject.put("sdk_version", version);

            sb.append("\r\n");
        } catch (Exception e) {
            // ignore
        }
        return sb.toString();
    }


    final void deleteSql(int id) {
        getDbHelper().deleteLog(id);
    }

    /**
     * Opens the database lazily on first use. If no handle is obtained, later database calls do
     * nothing and return their empty results.
     */
    private UploadLogDb getDbHelper() {
        if (null == mDbHelper) {
            mDbHelper = new UploadLogDb();
            mDbHelper.open(mContext);
        }
        return mDbHelper;
    }

    private int getLastSqlId() {
        return getDbHelper().getLastInsertId();
    }

    private void insertSql(JSONObject json, String sdkLog) {
        SqlLogRecord sqlLogRecord = new SqlLogRecord();
        sqlLogRecord.sdkInfo = json.toString();
        sqlLogRecord.sdkLog = sdkLog;
        sqlLogRecord.status = 0;
        sqlLogRecord.createTime = json.optString("create_time");
        getDbHelper().insertLog(sqlLogRecord);
        // Must follow the insert on the same connection so that last_insert_rowid returns this
        // row.
        mCurrentLogSqlId = getLastSqlId();
    }

    private List<SqlLogRecord> selectSql() {
        return getDbHelper().loadLogs();
    }

    /**
     * Every JSON value is sent as a string form field, and the log file goes in the "sdkLog" part.
     * Only a successful upload changes state: logging is raised to Log.ASSERT if this is the
     * current session's file, the file is deleted, and the record is removed unless sqlId is -1.
     * On failure the file and the record stay for a later retry.
     */
    final void sendSDKLog(JSONObject json, String sdkLogPath, int sqlId) {
        String urlStr = upLoadLog;
        Map<String,String> params = null;
        Map<String,String> files = new HashMap<>();
        params = new HashMap<>();
        Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
            String k = iterator.next();
            params.put(k, json.opt(k).toString());
        }
        files.put("sdkLog", sdkLogPath);

        if (new MultipartUploader(urlStr, params, files).execute()) {
            // Success, stop logging if this is the current session's file, and delete the log file
            if (sdkLogPath.equals(mCurrentLogFileName)) {
                LogUtil.setLevel(Log.ASSERT);
            }
            File file = new File(sdkLogPath);
            if (file.exists()) {
                boolean deleted = file.delete();
                LogUtil.d(TAG, "delete log file: " + deleted + "  " + sdkLogPath);
            }
            if (sqlId != -1) {
                deleteSql(sqlId);
            }
        }
    }

    private void upLoadPreLog() {
        // Read on the calling thread before the upload thread starts. If the database cannot be
        // read, the null list is caught by the outer catch.
        final List<SqlLogRecord> list = selectSql();
        Thread sendSDKLogThread = new Thread("sendSDKLogThread") {
            public void run() {
                try {
                    for (final SqlLogRecord log : list) {
                        try {
                            final JSONObject json = new JSONObject(log.sdkInfo);
                            File file = new File(log.sdkLog);
                            // Records whose file is gone are dropped, so later retries don't keep
                            // pointing at a missing file.
                            if (file.exists()) {
                                sendSDKLog(json, log.sdkLog, log.id);
                            } else {
                                deleteSql(log.id);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            };
        };
        sendSDKLogThread.start();
    }

    public void setIsUploadLog(boolean isOpen) {
        isUploadLog = isOpen;
        if (isUploadLog) {
            // The row stores jsonObject as text at this moment. A later setPullUrl changes only
            // the in-memory copy that uninit sends, not this saved row used for retries.
            insertSql(jsonObject, mCurrentLogFileName);
        }
    }

    public void setPullUrl(String url) {
        try {
            jsonObject.put("url", url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void uninit() {
        if (isUploadLog) {
            Thread sendSDKLogThread = new Thread("sendSDKLogThread") {
                public void run() {
                    // Sends the in-memory parameters, including any url set after setIsUploadLog.
                    // The database is closed only after the upload, so sendSDKLog can still delete
                    // the record.
                    if (!"".equals(jsonObject.optString("url"))) {
                        sendSDKLog(jsonObject, mCurrentLogFileName, mCurrentLogSqlId);
                    }
                    if (mDbHelper != null){
                        mDbHelper.close();
                        mDbHelper = null;
                    }
                };
            };
            sendSDKLogThread.start();
        } else {
            if (mDbHelper != null){
                mDbHelper.close();
                mDbHelper = null;
            }
        }
    }

}
