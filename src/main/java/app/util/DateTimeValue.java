/*
 * Immutable record of year, month, day, hour, minute and second plus a DateFormat tag naming the
 * calendar system the numbers belong to. Values come from the constructor or from of, which tags
 * NOT_SPECIFY, and withFormat returns a retagged copy rather than changing this one. Equality and
 * hashing use only the six numeric fields.
 */
package app.util;

import com.persiandate.timedate.DateFormat;

import java.io.Serializable;
import java.util.Locale;

public final class DateTimeValue implements Serializable {

    public final int year;

    public final int day;

    public final int month;

    public final int hour;

    public final int minute;

    public final int second;

    public final DateFormat format;

    /**
     * Arguments run year, month, day, hour, minute, second even though day is declared before
     * month; no range checks are made.
     */
    public DateTimeValue(int year, int month, int day, int hour, int minute, int second, DateFormat format) {
        super();
        this.year = year;
        this.day = day;
        this.month = month;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.format = format;
    }

    public static DateTimeValue of(int year, int month, int day, int hour, int minute, int second) {
        return new DateTimeValue(year, month, day, hour, minute, second, DateFormat.NOT_SPECIFY);
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public DateTimeValue withFormat(DateFormat format) {
        return new DateTimeValue(this.year, this.month, this.day, this.hour, this.minute, this.second, format);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The format tag is never compared, so a PERSIAN value and a NOT_SPECIFY value with the
        // same six numbers are equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DateTimeValue that = (DateTimeValue) o;

        if (year != that.year) {
            return false;
        }
        if (month != that.month) {
            return false;
        }
        if (day != that.day) {
            return false;
        }
        if (hour != that.hour) {
            return false;
        }
        if (minute != that.minute) {
            return false;
        }
        return second == that.second;

    }

    @Override
    public int hashCode() {
        // Folds the six fields in the same order equals checks them, multiplying by 31 at each
        // step, which keeps hashCode consistent with equals.
        int result = year;
        result = 31 * result + month;
        result = 31 * result + day;
        result = 31 * result + hour;
        result = 31 * result + minute;
        result = 31 * result + second;
        return result;
    }

    @Override
    public String toString() {
        // Zero-padded; year 1402, month 1, day 5, 9:03:07 prints "DateTime{1402/01/05 09:03:07}".
        return String.format(Locale.US,"DateTime{%04d/%02d/%02d %02d:%02d:%02d}", year, month, day, hour, minute, second);
    }

}
