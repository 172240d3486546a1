/*
 * Converts a java.util.Date into Persian or Gregorian DateTimeValue fields using one shared pair
 * of ICU calendars. getInstance creates the shared instance lazily under the class lock. toPersian
 * and toGregorian synchronize on the instance because each one mutates a shared calendar: it syncs
 * the time zone, sets the instant and reads six fields back.
 */
package app.util;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.GregorianCalendar;
import com.ibm.icu.util.TimeZone;
import com.ibm.icu.util.ULocale;
import com.persiandate.timedate.DateFormat;

import java.util.Date;

public class PersianConverter {

    public final Calendar persianCalendar;

    public final GregorianCalendar gregorianCalendar;

    /**
     * Set lazily by getInstance.
     */
    public static PersianConverter instance;

    public PersianConverter(Calendar persianCalendar, GregorianCalendar gregorianCalendar) {
        this.persianCalendar = persianCalendar;
        this.gregorianCalendar = gregorianCalendar;
    }

    public synchronized static PersianConverter getInstance() {
        if (instance == null) {
            Calendar persianCalendar = Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));
            GregorianCalendar gregorianCalendar = new GregorianCalendar(new ULocale("en_US@calendar=gregorian"));
            instance = new PersianConverter(persianCalendar, gregorianCalendar);
        }
        return instance;
    }

    public synchronized DateTimeValue toPersian(Date date) {
        syncTimeZone();
        // A null date throws NullPointerException here.
        persianCalendar.setTimeInMillis(date.getTime());
        // ICU months are 0-based, so 1 is added; the first month becomes 1. The result is tagged
        // PERSIAN.
        return DateTimeValue.of(
                persianCalendar.get(Calendar.YEAR),
                persianCalendar.get(Calendar.MONTH) + 1,
                persianCalendar.get(Calendar.DATE),
                persianCalendar.get(Calendar.HOUR_OF_DAY),
                persianCalendar.get(Calendar.MINUTE),
                persianCalendar.get(Calendar.SECOND)
        ).withFormat(DateFormat.PERSIAN);
    }

    public synchronized DateTimeValue toGregorian(Date date) {
        syncTimeZone();
        gregorianCalendar.setTimeInMillis(date.getTime());
        // Same steps as toPersian, using the Gregorian calendar and tagging GREGORIAN.
        return DateTimeValue.of(
                gregorianCalendar.get(Calendar.YEAR),
                gregorianCalendar.get(Calendar.MONTH) + 1,
                gregorianCalendar.get(Calendar.DATE),
                gregorianCalendar.get(Calendar.HOUR_OF_DAY),
                gregorianCalendar.get(Calendar.MINUTE),
                gregorianCalendar.get(Calendar.SECOND)
        ).withFormat(DateFormat.GREGORIAN);
    }

    public final void syncTimeZone() {
        // Reads the default zone on every call, so fields follow the zone in effect at conversion
        // time.
        gregorianCalendar.setTimeZone(TimeZone.getDefault());
        persianCalendar.setTimeZone(TimeZone.getDefault());
    }
}
