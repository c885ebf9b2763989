/*
 * Time arithmetic for chart periods: maps a period code to minutes, shifts "HH:mm" and "MM-dd
 * HH:mm" strings by one period, turns them into minutes of the day, and compares "MM-dd" dates.
 * The adjustNewDataAddState methods combine these helpers. They compare a quote's "yyyy-MM-dd
 * HH:mm:ss" time with the last candle's time from getT and return one of JQuoteKLineDataCalc's I_
 * codes. isWeekend reads the device clock on its own. Each call builds its own SimpleDateFormat,
 * so calls share no state.
 */
package com.eltetia.utils.chart;

import com.eltetia.api.data.stockchart.TKXInfo;
import com.eltetia.api.data.stockchart.TenFSInfo;
import com.eltetia.utils.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class JQuoteTime {

    //1分钟
    public static final int I_CHT_1MIN = 1;

    //5分钟
    public static final int I_CHT_5MIN = 2;

    //15分钟
    public static final int I_CHT_15MIN = 3;

    //30分钟
    public static final int I_CHT_30MIN = 4;

    //60分钟
    public static final int I_CHT_60MIN = 5;

    public static final int I_CHT_4Hour = 7;

    //日K线
    public static final int I_CHT_DAY = 8;

    /**
     * Period length in minutes, for example I_CHT_4Hour gives 240. Codes with no case, including 6
     * and I_CHT_DAY, give 0.
     */
    public static int getMinutes(int Type) {

        int iPeriodMin = 0;
        switch (Type) {
            case I_CHT_1MIN:
                iPeriodMin = 1;
                break;
            case I_CHT_5MIN:
                iPeriodMin = 5;
                break;
            case I_CHT_15MIN:
                iPeriodMin = 15;
                break;
            case I_CHT_30MIN:
                iPeriodMin = 30;
                break;
            case I_CHT_60MIN:
                iPeriodMin = 60;
                break;
            case I_CHT_4Hour:
                iPeriodMin = 240;
                break;
            default:
                iPeriodMin = 0;
                break;
        }
        return iPeriodMin;
    }

    /**
     * Adds one period to an "HH:mm" time. Only hour and minute are formatted, so the result wraps
     * past midnight: "23:50" with I_CHT_15MIN gives "00:05".
     */
    public static String getMinutesAdd(int Type, String time) {

        int iPeriodMin = 0;
        switch (Type) {
            case I_CHT_1MIN:
                iPeriodMin = 1;

                break;
            case I_CHT_5MIN:
                iPeriodMin = 5;

                break;
            case I_CHT_15MIN:
                iPeriodMin = 15;

                break;
            case I_CHT_30MIN:
                iPeriodMin = 30;

                break;
            case I_CHT_60MIN:
                iPeriodMin = 60;

                break;
            case I_CHT_4Hour:
                iPeriodMin = 240;

                break;
            default:
                iPeriodMin = 0;

                break;
        }

        Date start;
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Calendar cal = null;
        try {
            start = sdf.parse(time);


            cal = Calendar.getInstance();

            cal.setTime(start);

            cal.add(Calendar.MINUTE, iPeriodMin);


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf.format(cal.getTime());
    }

    /**
     * Same as getMinutesAdd but keeps month and day, so crossing midnight also moves the date.
     * With no year in the pattern, parsing falls back to 1970, so month lengths follow that year
     * and February has 28 days.
     */
    public static String getMinutesAddMDHM(int Type, String time) {

        int iPeriodMin = 0;
        switch (Type) {
            case I_CHT_1MIN:
                iPeriodMin = 1;

                break;
            case I_CHT_5MIN:
                iPeriodMin = 5;

                break;
            case I_CHT_15MIN:
                iPeriodMin = 15;

                break;
            case I_CHT_30MIN:
                iPeriodMin = 30;

                break;
            case I_CHT_60MIN:
                iPeriodMin = 60;

                break;

            case I_CHT_4Hour:
                iPeriodMin = 240;

                break;
            default:
                iPeriodMin = 0;

                break;
        }

        Date start;
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        Calendar cal = null;
        try {
            start = sdf.parse(time);


            cal = Calendar.getInstance();

            cal.setTime(start);

            cal.add(Calendar.MINUTE, iPeriodMin);


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf.format(cal.getTime());
    }


    /**
     * Month and day are parsed but dropped, so the result is minutes since midnight: a time of
     * "08:30" on any day gives 510. Unparseable text gives 0.
     */
    public static int getMinutesTimeMDHM(String time) {


        Date start;
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        int minutes = 0;
        try {
            start = sdf.parse(time);
            int hours = start.getHours();
            minutes = start.getMinutes();
            if (hours != 0) {
                minutes += hours * 60;
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return minutes;
    }

    /**
     * Gives 1 for a later day in the same month or for a later month. It gives -1 for an earlier
     * month and 0 for the same or an earlier day in the same month. December to January counts as
     * a later month: "12-31" then "01-02" gives 1. Unparseable text gives 0.
     */
    public static int getMiuTimeDay(String lastTime, String newTime) {


        Date start;
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        int minutes = 0;
        try {
            start = sdf.parse(lastTime);
            Date end = sdf.parse(newTime);
            // No year is parsed, so dates a year or more apart compare the same as dates within
            // one year.
            if (start.getMonth() == end.getMonth()) {
                if (end.getDate() > start.getDate()) {
                    minutes = 1;
                }
            } else if (start.getMonth() < end.getMonth()
                    || (start.getMonth() == Calendar.DECEMBER && end.getMonth() == Calendar.JANUARY)) {
                minutes = 1;
            } else if (start.getMonth() >= end.getMonth()) {
                minutes = -1;
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return minutes;
    }

    /**
     * Converts "HH:mm" to minutes since midnight: "09:45" gives 9 * 60 + 45 = 585. Unparseable
     * text gives 0.
     */
    public static int getMinutesTime(String time) {


        Date start;
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        int minutes = 0;
        try {
            start = sdf.parse(time);
            int hours = start.getHours();
            minutes = start.getMinutes();
            if (hours != 0) {
                minutes += hours * 60;
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return minutes;
    }

    /**
     * With last "09:30" and a 5-minute chart, a quote at 09:33 gives a gap of 3 and updates the
     * last candle. A quote at 09:35 gives 5 and adds a new one. Gaps of several periods still add
     * only one cell.
     */
    public static int adjustNewDataAddStateNew(String iTimeNew, TKXInfo tkxInfo, int iDateType) {
        int nAddState = JQuoteKLineDataCalc.I_IGNORE_DATA;
        String lastTime = tkxInfo.getT();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = dateFormat.parse(iTimeNew);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Only the minute of the day of each time is compared; dates play no part.
        String newTime = TimeUtils.getTimeHM(date.getTime());
        int lastTimeMinute = getMinutesTime(lastTime);
        int newTimeMinute = getMinutesTime(newTime);
        long iMidTime = newTimeMinute - lastTimeMinute;
        // A negative gap is read as crossing midnight. Last "23:58" and new "00:02" give 2 + 1440
        // - 1438 = 4.
        if (iMidTime < 0) {
            iMidTime = (newTimeMinute + 24 * 60) - lastTimeMinute;

        }

        int iPeriodMin = getMinutes(iDateType);
        // The comparison is strict, so a gap of exactly one period starts a new candle.
        if (iPeriodMin > iMidTime) {
            nAddState = JQuoteKLineDataCalc.I_MODIFY_LAST_CELL;

        } else {
            nAddState = JQuoteKLineDataCalc.I_ADD_ONE_CELL;
        }

        return nAddState;
    }

    /**
     * Same rule as the TKXInfo overload, applied to the last time-share point.
     */
    public static int adjustNewDataAddStateNew(String iTimeNew, TenFSInfo.TenFSList.FSInfo tkxInfo, int iDateType) {
        int nAddState = JQuoteKLineDataCalc.I_IGNORE_DATA;
        String lastTime = tkxInfo.getT();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = dateFormat.parse(iTimeNew);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String newTime = TimeUtils.getTimeHM(date.getTime());
        int lastTimeMinute = getMinutesTime(lastTime);
        int newTimeMinute = getMinutesTime(newTime);
        long iMidTime = newTimeMinute - lastTimeMinute;
        if (iMidTime < 0) {
            iMidTime = (newTimeMinute + 24 * 60) - lastTimeMinute;

        }

        int iPeriodMin = getMinutes(iDateType);
        if (iPeriodMin > iMidTime) {
            nAddState = JQuoteKLineDataCalc.I_MODIFY_LAST_CELL;

        } else {
            nAddState = JQuoteKLineDataCalc.I_ADD_ONE_CELL;
        }

        return nAddState;
    }

    /**
     * getMinutesTimeMDHM drops the date, so this also measures minutes of the day with a midnight
     * wrap. On a 4-hour chart, last 22:00 and new 01:30 give 210, which updates the candle. Last
     * 08:00 and new 12:00 give 240, which adds one.
     */
    public static int adjustNewDataAddStateNewHours(String iTimeNew, TKXInfo tkxInfo, int iDateType) {
        int nAddState = JQuoteKLineDataCalc.I_IGNORE_DATA;
        String lastTime = tkxInfo.getT();


        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = dateFormat.parse(iTimeNew);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String newTime = TimeUtils.getTimeMDHM(date.getTime());
        int lastTimeMinute = getMinutesTimeMDHM(lastTime);
        int newTimeMinute = getMinutesTimeMDHM(newTime);
        long iMidTime = newTimeMinute - lastTimeMinute;
        if (iMidTime < 0) {
            iMidTime = (newTimeMinute + 24 * 60) - lastTimeMinute;

        }

        int iPeriodMin = getMinutes(iDateType);
        if (iPeriodMin > iMidTime) {
            nAddState = JQuoteKLineDataCalc.I_MODIFY_LAST_CELL;

        } else {
            nAddState = JQuoteKLineDataCalc.I_ADD_ONE_CELL;
        }

        return nAddState;
    }

    /**
     * An earlier day is ignored and the same day updates the last candle. A later day before 06:00
     * still updates it, and from 06:00 it adds a new candle. getMiuTimeDay gives 1 for any later
     * day, so a quote at 05:00 two days on also updates.
     */
    public static int adjustNewDataAddStateNewDay(String iTimeNew, TKXInfo tkxInfo, int iDateType) {
        int nAddState = JQuoteKLineDataCalc.I_IGNORE_DATA;

        String lastTime = tkxInfo.getT();


        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = dateFormat.parse(iTimeNew);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String newTime = TimeUtils.getTimeMD(date.getTime());

        long iMidTime = getMiuTimeDay(lastTime, newTime);
        if (iMidTime < 0) {
            nAddState = JQuoteKLineDataCalc.I_IGNORE_DATA;
        } else {
            // date.getHours() reads the parsed quote time in the default time zone.
            if (iMidTime == 0 || (iMidTime == 1 && date.getHours() < 6)) {
                nAddState = JQuoteKLineDataCalc.I_MODIFY_LAST_CELL;
            } else {
                nAddState = JQuoteKLineDataCalc.I_ADD_ONE_CELL;
            }
        }

        return nAddState;
    }

    /**
     * @return 7-周六6点以后
     * 1-周日
     * 0-其他时间
     */
    public static int isWeekend() {
    	// Returns the Calendar day constants themselves, SATURDAY being 7 and SUNDAY 1. A Saturday
    	// before 06:00 falls through to 0. Day and hour come from the device clock in the default
    	// time zone.
    	int index=0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Date bdate = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(bdate);
        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY ||cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
        	if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) { 
                if (bdate.getHours() >= 6) { 
                	index= Calendar.SATURDAY; 
                } 
            } else { 
            	index= Calendar.SUNDAY; 
        	} 
        }else{
        	index=0;
        }
        return index;
    }
}
