/*
 * Puts reminder events into the system calendar through the content provider. addCalendarEvent
 * gets or creates a calendar, inserts an event tagged with APP_URI plus the caller's id, then adds
 * a reminder row for that event. deleteCalendarEvent removes events by that tag or by title.
 * Adding lets provider exceptions and its own IllegalStateException reach the caller, while
 * deleting catches only SecurityException.
 */
package com.eltetia.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * 红包闹钟：写进系统日历并准点提醒，事件用红包id标记（CUSTOM_APP_URI）
 */
public class EventReminderUtils {

    /**
     * Used as the name, account name, display name and owner of the local calendar created when
     * none is usable.
     */
    private static final String ACCOUNT_NAME = "eltetia";
    /**
     * Prefix of the tag stored in CUSTOM_APP_URI; delete matches the same prefix plus id, so the
     * id must be passed identically both times.
     */
    private static final String APP_URI = "eltetia://redpacket/";

    // 没有可用日历时建一个本地日历
    private static long getCalendarId(Context context) {
        // Looks for visible calendars where the user can at least contribute, and takes the first
        // row's id.
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " >= ? AND " + CalendarContract.Calendars.VISIBLE + " = 1",
                new String[]{String.valueOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR)}, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getLong(0);
                }
            } finally {
                cursor.close();
            }
        }
        // Reached when the cursor is null or empty, and creates a local calendar instead.
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        // The new calendar has owner access and is visible, so later queries find it instead of
        // creating another.
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // The provider only accepts calendar inserts from a sync adapter, hence the caller flag
        // and the account name and type on the URI.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri result = context.getContentResolver().insert(uri, values);
        if (result == null) {
            throw new IllegalStateException("no calendar");
        }
        // The new calendar's row id is the last path segment of the returned URI.
        return Long.parseLong(result.getLastPathSegment());
    }

    /**
     * 在time（毫秒）加一条事件和准点提醒；没有日历权限时抛异常
     */
    public static void addCalendarEvent(Context context, String title, String description, long time, String id) {
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, getCalendarId(context));
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.DTSTART, time);
        // The event lasts 10 minutes: 10 × 60 × 1000 = 600000 ms after time.
        event.put(CalendarContract.Events.DTEND, time + 10 * 60 * 1000L);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        event.put(CalendarContract.Events.CUSTOM_APP_URI, APP_URI + id);
        Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        if (eventUri == null) {
            throw new IllegalStateException("add event failed");
        }
        ContentValues reminder = new ContentValues();
        // The reminder is linked to the event by the id at the end of the event's URI.
        reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
        // Zero minutes means the alert fires at the event's start time.
        reminder.put(CalendarContract.Reminders.MINUTES, 0);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
    }

    /**
     * 删掉这个红包的事件（按id，或按标题）
     */
    public static void deleteCalendarEvent(Context context, String title, String id) {
        try {
            // Either condition matches, so every event with this tag or with the same title is
            // deleted.
            context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                    CalendarContract.Events.CUSTOM_APP_URI + " = ? OR " + CalendarContract.Events.TITLE + " = ?",
                    new String[]{APP_URI + id, title});
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
