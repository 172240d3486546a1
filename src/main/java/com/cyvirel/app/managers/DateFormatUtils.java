package com.cyvirel.app.managers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import calendar.CalendarConverter;
import calendar.PersianDate;

/** Dates as the older requests send them: "yyyyMMdd" in the Persian or the Gregorian calendar. */
public final class DateFormatUtils {

    private DateFormatUtils() {
    }

    /** The day of the date as "yyyyMMdd"; no date gives "". */
    public static String format(Date date, boolean persian) {
        if (date == null) {
            return "";
        }
        if (!persian) {
            return new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
        }
        PersianDate day = CalendarConverter.getInstance().toPersianDate(date);
        return String.format(Locale.US, "%04d%02d%02d", day.getYear(), day.getMonth(), day.getDay());
    }
}
