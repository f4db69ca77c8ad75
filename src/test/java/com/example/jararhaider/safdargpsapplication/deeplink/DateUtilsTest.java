/*
 * Robolectric tests that pin down which DateUtils results follow UTC fields and which follow the
 * default zone, which is forced here to Asia/Karachi (UTC+5). The utc helper builds exact
 * instants. Each test passes them to DateUtils and compares years, calendars, millis or formatted
 * text. All of these expectations assume setUp has already set the US locale and the Karachi zone.
 */
package com.example.jararhaider.safdargpsapplication.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {
    private static final TimeZone KARACHI = TimeZone.getTimeZone("Asia/Karachi");

    @Before
    public void setUp() {
        // The US locale fixes the English month names and the AM/PM markers that appear in the
        // expected strings.
        Locale.setDefault(Locale.US);
        TimeZone.setDefault(KARACHI);
    }

    /** The instant at the given UTC fields. */
    private static Date utc(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Without clear() the calendar keeps the current seconds and milliseconds, and the
        // equality checks below would fail.
        calendar.clear();
        calendar.set(year, month, day, hour, minute);
        return calendar.getTime();
    }

    @Test
    public void diffYearsCountsOnlyWholeYears() {
        Date birth = utc(2000, Calendar.MARCH, 15, 0, 0);
        // One hour before the tenth birthday still gives 9, and the birthday instant itself gives
        // 10.
        assertEquals(9, DateUtils.getDiffYears(birth, utc(2010, Calendar.MARCH, 14, 23, 0)));
        assertEquals(10, DateUtils.getDiffYears(birth, utc(2010, Calendar.MARCH, 15, 0, 0)));
        assertEquals(9, DateUtils.getDiffYears(birth, utc(2010, Calendar.FEBRUARY, 20, 0, 0)));
        // 14 Mar 19:30 UTC is already 15 Mar in Karachi, yet the UTC day counts.
        assertEquals(9, DateUtils.getDiffYears(birth, utc(2010, Calendar.MARCH, 14, 19, 30)));
    }

    @Test
    public void calendarsAndToday() {
        Date date = utc(2020, Calendar.JANUARY, 1, 22, 0);
        Calendar fromDate = DateUtils.getCalendar(date);
        // The Date and millis overloads both give UTC calendars, so 22:00 UTC stays hour 22 rather
        // than becoming Karachi's 03:00 next day.
        assertEquals("UTC", fromDate.getTimeZone().getID());
        assertEquals(22, fromDate.get(Calendar.HOUR_OF_DAY));
        Calendar fromMillis = DateUtils.getCalendar(date.getTime());
        assertEquals("UTC", fromMillis.getTimeZone().getID());
        assertEquals(date, fromMillis.getTime());
        assertEquals(KARACHI.getID(), DateUtils.getCalendar().getTimeZone().getID());
        assertEquals(KARACHI.getID(), DateUtils.getCalendarCurrentTimezone().getTimeZone().getID());
        assertTrue(Math.abs(DateUtils.getTodayDate().getTime() - System.currentTimeMillis()) < 5000);
    }

    @Test
    public void millisSetsTimeOfDayInUtc() {
        Date date = new Date(utc(2020, Calendar.JANUARY, 1, 22, 0).getTime() + 250);
        // The day and the 250 ms remainder are kept while hour, minute and second are set in UTC,
        // which gives 09:05:30.250.
        assertEquals(utc(2020, Calendar.JANUARY, 1, 9, 5).getTime() + 30_250, DateUtils.getMillis(date, 9, 5, 30));
    }

    @Test
    public void trainingTimeFollowsClockSetting() {
        Application app = RuntimeEnvironment.getApplication();
        Date date = utc(2020, Calendar.JANUARY, 1, 10, 5);
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        // 10:05 UTC is 15:05 in Karachi, and the "12" setting turns it into 03:05 PM.
        assertEquals("15:05", DateUtils.getTrainingTime(app, date));
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "12");
        assertEquals("03:05 PM", DateUtils.getTrainingTime(app, date));
    }

    @Test
    public void dateTexts() {
        Date date = utc(2020, Calendar.JANUARY, 1, 20, 5);
        // 20:05 UTC on 1 Jan is 01:05 on 2 Jan in Karachi, so both texts show the local day.
        assertEquals("2 January 2020", DateUtils.getTrainingDate(date));
        assertEquals("Date: 02/01/20 Time: 01:05AM", DateUtils.getFormatedDate(date));
    }
}
