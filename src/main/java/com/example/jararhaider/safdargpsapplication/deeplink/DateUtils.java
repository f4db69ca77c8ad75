/*
 * Date and time helpers that build Calendars, count whole years between dates, format dates and
 * times for display and split elapsed time into parts. Most of the Calendar helpers use UTC, but
 * getCalendar() and getCalendarCurrentTimezone() use the default zone, so mixing them can shift
 * fields such as hour and day.
 */
package com.example.jararhaider.safdargpsapplication.deeplink;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    private static final String TRAINING_DATE_FORMAT = "d MMMM yyyy";

    private static final String TIME_FORMAT_24H = "HH:mm";
    private static final String TIME_FORMAT_12H = "hh:mm a";

    private DateUtils() {
    }

    /**
     * Counts full years by subtracting the years, then taking one off when last's month and day
     * fall earlier in the year than first's. For example, 10 June 2000 to 9 June 2010 gives 10 - 1
     * = 9. Both dates are read in UTC.
     */
    public static int getDiffYears(Date first, Date last) {
        Calendar a = getCalendar(first);
        Calendar b = getCalendar(last);
        int diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);
        if (a.get(Calendar.MONTH) > b.get(Calendar.MONTH) ||
                (a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.DATE) > b.get(Calendar.DATE))) {
            diff--;
        }
        return diff;
    }

    public static Calendar getCalendar() {
        return Calendar.getInstance(TimeZone.getDefault());
    }

    public static Calendar getCalendarCurrentTimezone() {
        return Calendar.getInstance();
    }

    public static Calendar getCalendar(Date date) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTime(date);
        return calendar;
    }

    public static Calendar getCalendar(long milis) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(milis);
        return calendar;
    }

    /**
     * The UTC zone does not change the epoch millis, so this is the current instant, the same as
     * new Date().
     */
    public static Date getTodayDate() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        return new Date(calendar.getTimeInMillis());
    }

    /**
     * Keeps date's UTC year, month and day and sets hour, minute and second in UTC, leaving the
     * milliseconds as they were. Calendar is lenient by default, so an hour of 25 rolls over into
     * the next day.
     */
    public static long getMillis(Date date, int hour, int min, int sec) {
        Calendar calendar = getCalendar(date);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, sec);
        return calendar.getTimeInMillis();
    }

    /**
     * Follows the device's 12- or 24-hour setting, so 14:05 prints either as 14:05 or as 02:05
     * with a locale-dependent AM/PM marker, in the default time zone.
     */
    public static String getTrainingTime(Context context, @NonNull Date date) {
        if (DateFormat.is24HourFormat(context)) {
            return new SimpleDateFormat(TIME_FORMAT_24H, Locale.getDefault()).format(date);
        } else {
            return new SimpleDateFormat(TIME_FORMAT_12H, Locale.getDefault()).format(date);
        }
    }

    public static String getTrainingDate(@NonNull Date date) {
        return new SimpleDateFormat(TRAINING_DATE_FORMAT, Locale.getDefault()).format(date);
    }

    /**
     * Builds a two-digit day/month/year, then a 12-hour time with no space before the AM/PM
     * marker.
     */
    public static String getFormatedDate(Date date) {
        String formattedDate =
                "Date: " + new SimpleDateFormat("dd/MM/yy", Locale.getDefault()).format(date) +
                        " Time: " + new SimpleDateFormat("hh:mma", Locale.getDefault()).format(date);
        return formattedDate;
    }

    /**
     * Splits the elapsed millis by successive division and remainder. For example, 90061000 ms
     * gives 1 day of 86400000, leaving 3661000, which is 1 hour with 61000 left, then 1 minute
     * with 1000 left, then 1 second. Java division truncates toward zero, so if previousTime is in
     * the future, each part comes out zero or negative.
     */
    public static void getTimeDifference(Date previousTime) {
        Date todayDate = getTodayDate();
        int hour = 0;
        int mins;
        long different = todayDate.getTime() - previousTime.getTime();
        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;
        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;
        long elapsedHours = different / hoursInMilli;
        hour = (int) elapsedHours;
        different = different % hoursInMilli;
        long elapsedMinutes = different / minutesInMilli;
        mins = (int) elapsedMinutes;
        different = different % minutesInMilli;
        long elapsedSeconds = different / secondsInMilli;

    }
}
