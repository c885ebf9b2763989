// Stand-in for the NetEase live player SDK (com.netease.neliveplayer.db): one row of upload_log.
package com.netease.neliveplayer.db;

public class SqlLogRecord {
    public int id;
    public String sdkInfo;
    public String sdkLog;
    public int status;
    public String createTime;
}
