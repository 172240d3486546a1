/*
 * Static helpers that turn a java.util.Date into strings, either directly with ICU
 * SimpleDateFormat or through PersianConverter, which yields Persian or Gregorian fields with
 * 1-based months. The formatting methods that check for a null date return an empty string for it.
 */
package app.util;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.Calendar;

import app.lifecycle.Logger2;

import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

public abstract class DateUtils {

    public static Date parseNow() {
        try {
            final DateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
            // Formatting and parsing back with a seconds-only pattern drops the milliseconds; on
            // ParseException it logs and returns null.
            return utcFormat.parse(utcFormat.format(new Date()));
        } catch (ParseException e) {
            Logger2.logException(e);
            return null;
        }
    }

    public static int getCurrentDayOfYear() {
        // Day of year counted in the Persian calendar, in the default time zone.
        CalendarHelper c = new CalendarHelper(true);
        c.setMillis(System.currentTimeMillis());
        return c.get(Calendar.DAY_OF_YEAR);
    }

    public static String formatSlashDate(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        return f.format(d);
    }

    public static String formatPersianDate(Date date) {
        if (date != null) {
            DateTimeValue dateTime = PersianConverter.getInstance().toPersian(date);
            // No padding is applied: year 1402, month 1, day 5 gives "1402/1/5".
            return dateTime.getYear() + "/" + dateTime.getMonth() + "/" + dateTime.getDay();
        }
        return "";
    }

    public static String formatWithPattern(Date date, String pattern, boolean persian) {
        if (date == null) {
            return "";
        }
        DateTimeValue dateTime;
        if (persian) {
            dateTime = PersianConverter.getInstance().toPersian(date);
        } else {
            dateTime = PersianConverter.getInstance().toGregorian(date);
        }
        // The pattern receives three ints, year, month and day; "%04d/%02d/%02d" turns the same
        // values into "1402/01/05".
        return String.format(Locale.US, pattern, dateTime.getYear(), dateTime.getMonth(), dateTime.getDay());
    }

    public static String formatDateTime(Date date, boolean persian) {
        // A null date yields a single space, because both parts return empty strings.
        return formatDatePart(date, persian) + " " + formatTime(date);
    }

    public static String formatDatePart(Date date, boolean persian) {
        return formatWithPattern(date, "%04d/%02d/%02d", persian);
    }

    public static String formatTime(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(date);
    }
}
