/*
 * Keeps one Gregorian and one Persian ICU calendar and sends most reads and all writes to just one
 * of them, the active calendar picked by the persian flag at construction. Those calls go through
 * getActiveCalendar, which first resets both calendars to the JVM default time zone, so field
 * values follow the current default zone. Only the active calendar is moved by setMillis, setDate,
 * setDateTime and setField, and the other keeps the instant it was built with. Conversion to the
 * other system builds a fresh helper and copies the instant across in milliseconds.
 */
package app.util;

import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.TimeZone;
import com.ibm.icu.util.ULocale;

import java.text.FieldPosition;

/**
 * Wraps a Gregorian and a Persian calendar and works on whichever one
 * the constructor selects.
 */
public class CalendarHelper implements FormattableDate {

    public final Calendar gregorianCalendar;

    public final Calendar persianCalendar;

    /**
     * Fixed for the object's lifetime; it alone decides which calendar getActiveCalendar returns.
     */
    public final boolean persian;

    /**
     * Creates a new instance of this calendar with current time.
     */
    public CalendarHelper(boolean persian) {
        super();
        this.persian = persian;
        // The calendar keyword in the locale makes ICU return a calendar of that system, and both
        // start at the current time.
        gregorianCalendar = Calendar.getInstance(new ULocale("en_US@calendar=gregorian"));
        persianCalendar = Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));
    }

    /**
     * Creates a new instance of this calendar with specific time.
     */
    public CalendarHelper(boolean persian, long user_time) {
        super();
        this.persian = persian;
        gregorianCalendar = Calendar.getInstance(new ULocale("en_US@calendar=gregorian"));
        persianCalendar = Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));
        // Only the active calendar receives this instant.
        setMillis(user_time);
    }

    /**
     * Creates a new instance of this calendar with specific date.
     */
    public CalendarHelper(boolean persian, int year, int month, int day) {
        super();
        this.persian = persian;
        gregorianCalendar = Calendar.getInstance(new ULocale("en_US@calendar=gregorian"));
        persianCalendar = Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));
        // Month is 0-based, as in Calendar.MONTH.
        setDate(year, month, day);
    }

    @Override
    public long getMillis() {
        return getActiveCalendar().getTimeInMillis();
    }

    @Override
    public String formatText(boolean shortName, boolean persian, boolean withDay) {
        String monthName;
        if (shortName) {
            if (persian) {
                // The name table is chosen by the persian argument, not the field, while the index
                // is the active calendar's 0-based month; for example, a Persian-active helper in
                // its first month called with shortName true and persian false reads
                // gregorianShortMonths[0].
                monthName = MonthNames.persianShortMonths[getMonth()];
            } else {
                monthName = MonthNames.gregorianShortMonths[getMonth()];
            }

        } else {
            if (persian) {
                monthName = MonthNames.persianMonths[getMonth()];
            } else {
                monthName = MonthNames.gregorianMonths[getMonth()];
            }
        }
        if (withDay) {
            if (persian) {
                // Persian output puts the day first and Gregorian output puts the year first; day
                // 5 of year 1402 gives "5 <name> 1402" in the first case and "1402 <name> 5" in
                // the second.
                return getDayOfMonth() + " " + monthName + " " + getYear();
            } else {
                return getYear() + " " + monthName + " " + getDayOfMonth();
            }

        } else {
            return getYear() + " " + monthName;
        }
    }

    public FormattableDate toGregorian() {
        // The new helper starts at the current time; setMillis then overwrites it, so both helpers
        // describe the same instant in different systems.
        CalendarHelper gregorianHelper = new CalendarHelper(false);
        gregorianHelper.setMillis(getMillis());
        return gregorianHelper;
    }

    public FormattableDate toPersian() {
        CalendarHelper persianHelper = new CalendarHelper(true);
        persianHelper.setMillis(getMillis());
        return persianHelper;
    }

    public String format(String format) {
        Calendar calendar = getActiveCalendar();
        // ACTUAL_LOCALE is the locale ICU actually resolved for the calendar, so pattern letters
        // use that locale's symbols.
        com.ibm.icu.text.SimpleDateFormat simpleDateFormat = new com.ibm.icu.text.SimpleDateFormat(format, calendar.getLocale(ULocale.ACTUAL_LOCALE));
        // Passing the Calendar rather than a Date makes the formatter read that calendar's own
        // system, so a Persian calendar prints Persian year, month and day; the FieldPosition is
        // only there to satisfy the signature.
        return simpleDateFormat.format(calendar, new StringBuffer(64), new FieldPosition(0)).toString();
    }

    /**
     * Returns the value of the given calendar field.
     */
    public int get(int field) {
        return getActiveCalendar().get(field);
    }

    public int getMaximum(int field) {
        return getActiveCalendar().getMaximum(field);
    }

    public int getMinimum(int field) {
        return getActiveCalendar().getMinimum(field);
    }

    public int getDayOfMonth() {
        return getActiveCalendar().get(Calendar.DAY_OF_MONTH);

    }

    /**
     * Returns weekday, day, month name and year as one readable string.
     */
    public String toFullString() {
        return getWeekdayName() + "  " + getDayOfMonth() + "  " + getCurrentMonthName() + "  " + getYear();
    }

    /**
     * Returns 0-based month value.
     */
    public int getMonth() {
        return getActiveCalendar().get(Calendar.MONTH);
    }

    public String getCurrentMonthName() {
        if (persian) {
            // Returns the full Persian name but the short Gregorian name, and reads the calendar
            // directly, without the time zone reset done by getActiveCalendar.
            return MonthNames.persianMonths[persianCalendar.get(Calendar.MONTH)];
        } else {
            return MonthNames.gregorianShortMonths[gregorianCalendar.get(Calendar.MONTH)];
        }
    }

    public String getMonthName(boolean shortName) {
        if (shortName) {
            if (persian) {
                return MonthNames.persianShortMonths[persianCalendar.get(Calendar.MONTH)];
            } else {
                return MonthNames.gregorianShortMonths[gregorianCalendar.get(Calendar.MONTH)];
            }
        } else {
            if (persian) {
                return MonthNames.persianMonths[persianCalendar.get(Calendar.MONTH)];
            } else {
                return MonthNames.gregorianMonths[gregorianCalendar.get(Calendar.MONTH)];
            }
        }
    }


    /**
     * Returns weekday name in readable form.
     */
    public String getWeekdayName() {
        if (persian) {
            // DAY_OF_WEEK runs 1 to 7 starting at Sunday, so subtracting 1 gives an index from 0
            // to 6; Monday is 2 and reads index 1.
            return MonthNames.persianWeekdays[persianCalendar.get(Calendar.DAY_OF_WEEK) - 1];
        } else {
            return MonthNames.gregorianWeekdays[gregorianCalendar.get(Calendar.DAY_OF_WEEK) - 1];
        }
    }

    /**
     * Returns the day-of-week field of the active calendar.
     */
    public int getDayOfWeek() {
        return getActiveCalendar().get(Calendar.DAY_OF_WEEK);
    }

    public final Calendar getActiveCalendar() {
        // Both zones are reset on every call, so a change to the default zone takes effect before
        // the next field read.
        persianCalendar.setTimeZone(TimeZone.getDefault());
        gregorianCalendar.setTimeZone(TimeZone.getDefault());
        if (persian) {
            return persianCalendar;
        } else {
            return gregorianCalendar;
        }
    }

    public int getYear() {
        return getActiveCalendar().get(Calendar.YEAR);
    }

    public void setField(int field, int amount) {
        // ICU only stores the value here; the instant is recomputed on the next read such as
        // getMillis.
        getActiveCalendar().set(field, amount);
    }

    public void setDate(int year, int month, int day) {
        Calendar c = getActiveCalendar();
        // Month is 0-based; the hour is set after the date fields, and ICU resolves all of them on
        // the next read.
        c.set(Calendar.MILLISECONDS_IN_DAY, 0);
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DATE, day);
        c.set(Calendar.HOUR_OF_DAY, 12);

    }

    public void setDateTime(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = getActiveCalendar();
        // Month is 0-based and hour uses the 0 to 23 HOUR_OF_DAY range.
        c.set(Calendar.MILLISECONDS_IN_DAY, 0);
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DATE, day);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, second);
    }

    public void setMillis(long millis) {
        Calendar instance = getActiveCalendar();
        instance.setTimeInMillis(millis);
    }

}
