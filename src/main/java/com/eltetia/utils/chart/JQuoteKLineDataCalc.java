/*
 * Decides how a live quote update changes a chart's last candle. processRealTimeDataKX picks a
 * JQuoteTime helper by chart period and returns one of the three I_ state codes.
 * processRealTimeDataFS does the same for a time-share point, but only for the five-minute period.
 * Any other period returns 0, which equals I_IGNORE_DATA.
 */
package com.eltetia.utils.chart;

import com.eltetia.api.data.stock.HomeIndexInfo;
import com.eltetia.api.data.stockchart.TKXInfo;
import com.eltetia.api.data.stockchart.TenFSInfo;

public class JQuoteKLineDataCalc {

    public static final int I_IGNORE_DATA = 0;            //	忽略数据
    public static final int I_ADD_ONE_CELL = 1;            //	增加新K线
    public static final int I_MODIFY_LAST_CELL = 2;        //	修改最后一条K线

    public static final int I_MAX_TRADE_FIELDS = 4;

    public static int processRealTimeDataKX(HomeIndexInfo homeIndexInfo, TKXInfo tkxInfo, int iDateType) {

        int nAddState = 0;
        // Minute periods compare hour and minute only, and the hour periods use the
        // month-day-hour-minute helper. I_CHT_60MIN (60 minutes) and I_CHT_4Hour (240 minutes)
        // share that branch. The day period compares month and day.
        switch (iDateType) {
            case JQuoteTime.I_CHT_1MIN:
            case JQuoteTime.I_CHT_5MIN:
            case JQuoteTime.I_CHT_15MIN:
            case JQuoteTime.I_CHT_30MIN:
                nAddState = JQuoteTime.adjustNewDataAddStateNew(homeIndexInfo.getLatestTime(), tkxInfo, iDateType);
                break;
            case JQuoteTime.I_CHT_60MIN:
            case JQuoteTime.I_CHT_4Hour:
                nAddState = JQuoteTime.adjustNewDataAddStateNewHours(homeIndexInfo.getLatestTime(), tkxInfo, iDateType);
                break;
            case JQuoteTime.I_CHT_DAY:
                nAddState = JQuoteTime.adjustNewDataAddStateNewDay(homeIndexInfo.getLatestTime(), tkxInfo, iDateType);
                break;
            default:
                break;
        }
        return nAddState;
    }

    public static int processRealTimeDataFS(HomeIndexInfo homeIndexInfo, TenFSInfo.TenFSList.FSInfo tfsInfo, int iDateType) {
        int nAddState = 0;

        // Only I_CHT_5MIN is handled; every other period leaves 0, which is I_IGNORE_DATA.
        switch (iDateType) {
            case JQuoteTime.I_CHT_5MIN:
                nAddState = JQuoteTime.adjustNewDataAddStateNew(homeIndexInfo.getLatestTime(), tfsInfo, iDateType);
                break;
        }
        return nAddState;
    }
}
