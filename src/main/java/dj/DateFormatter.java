package dj;

import android.content.Context;

import app.util.CalendarHelper;
import app.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing and display for the older screens: server dates come as fixed patterns such as
 * "yyyyMMdd" or "yyyyMMddHHmmss"; shown dates follow the Persian or the Gregorian calendar.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    /**
     * Parses text with the given pattern; null or text that does not match gives null.
     */
    public static Calendar parse(String pattern, String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            Date date = format.parse(text);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        } catch (ParseException | IllegalArgumentException e) {
            return null;
        }
    }

    public static Calendar parseCalendar(String pattern, String text) {
        return parse(pattern, text);
    }

    /**
     * Numeric date, "1402/01/05" or "2023/03/25"; null gives null.
     */
    public static String format(Date date, boolean persian) {
        return date == null ? null : DateUtils.formatDatePart(date, persian);
    }

    /**
     * Formats with the given Gregorian pattern, such as "yyyyMMdd"; null gives null.
     */
    public static String format(String pattern, Date date) {
        return date == null ? null : new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /**
     * Date with the month's name, day first in Persian ("5 Farvardin 1402").
     */
    public static String formatDate(Date date, boolean persian) {
        if (date == null) {
            return "";
        }
        return new CalendarHelper(persian, date.getTime()).formatText(false, persian, true);
    }

    public static String formatDayName(Date date, boolean persian) {
        if (date == null) {
            return "";
        }
        return new CalendarHelper(persian, date.getTime()).getWeekdayName();
    }

    /**
     * Date with the month's name and the time of day; withWeekday puts the day's name first and
     * withSeconds adds the seconds.
     */
    public static String formatDateTime(Context context, Date date, boolean persian,
                                        boolean withWeekday, boolean withSeconds) {
        if (date == null) {
            return "";
        }
        String text = formatDate(date, persian);
        if (withWeekday) {
            text = formatDayName(date, persian) + " " + text;
        }
        String time = new SimpleDateFormat(withSeconds ? "HH:mm:ss" : "HH:mm", Locale.US).format(date);
        return text + " " + time;
    }
}
