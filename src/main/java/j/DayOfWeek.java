package j$.time;

import j$.time.format.DateTimeFormatterBuilder;
import j$.time.format.ResolverStyle;
import j$.time.format.TextStyle;
import j$.time.temporal.ChronoField;
import j$.time.temporal.ChronoUnit;
import j$.time.temporal.Temporal;
import j$.time.temporal.TemporalAccessor;
import j$.time.temporal.TemporalAdjuster;
import j$.time.temporal.TemporalField;
import j$.time.temporal.UnsupportedTemporalTypeException;
import j$.time.temporal.ValueRange;
import j$.time.temporal.n;

import java.util.Locale;

/**
 * Declaration order is the ISO numbering, because getValue is ordinal plus one. Reordering the
 * constants changes every numeric value.
 */
public enum DayOfWeek implements TemporalAccessor, TemporalAdjuster {
    /**
     * The singleton instance for the day-of-week of Monday.
     * This has the numeric value of {@code 1}.
     */
    MONDAY,
    /**
     * The singleton instance for the day-of-week of Tuesday.
     * This has the numeric value of {@code 2}.
     */
    TUESDAY,
    /**
     * The singleton instance for the day-of-week of Wednesday.
     * This has the numeric value of {@code 3}.
     */
    WEDNESDAY,
    /**
     * The singleton instance for the day-of-week of Thursday.
     * This has the numeric value of {@code 4}.
     */
    THURSDAY,
    /**
     * The singleton instance for the day-of-week of Friday.
     * This has the numeric value of {@code 5}.
     */
    FRIDAY,
    /**
     * The singleton instance for the day-of-week of Saturday.
     * This has the numeric value of {@code 6}.
     */
    SATURDAY,
    /**
     * The singleton instance for the day-of-week of Sunday.
     * This has the numeric value of {@code 7}.
     */
    SUNDAY;
    /**
     * Private cache of all the constants.
     */
    public static final DayOfWeek[] a = DayOfWeek.values();

    /**
     * Obtains an instance of {@code DayOfWeek} from an {@code int} value.
     * <p>
     * {@code DayOfWeek} is an enum representing the 7 days of the week.
     * This factory allows the enum to be obtained from the {@code int} value.
     * The {@code int} value follows the ISO-8601 standard, from 1 (Monday) to 7 (Sunday).
     *
     * @param dayOfWeek  the day-of-week to represent, from 1 (Monday) to 7 (Sunday)
     * @return the day-of-week singleton, not null
     * @throws DateTimeException if the day-of-week is invalid
     */
    public static DayOfWeek L(int dayOfWeek) {
        // Reads the cached array instead of copying values() on each call. The index is the value
        // minus one, so 1 gives MONDAY.
        if (dayOfWeek < 1 || dayOfWeek > 7) {
            throw new DateTimeException("Invalid value for DayOfWeek: " + dayOfWeek);
        }
        return a[dayOfWeek - 1];
    }

    /**
     * DAY_OF_WEEK is answered directly and any other ChronoField is unsupported. Other field types
     * compute the value from this day themselves.
     */
    @Override
    public long z(TemporalField temporalField) {
        if (temporalField == ChronoField.DAY_OF_WEEK) {
            return (long) getValue();
        }
        if (temporalField instanceof ChronoField) {
            throw new UnsupportedTemporalTypeException(c.a("Unsupported field: ", temporalField));
        }
        return temporalField.getFrom(this);
    }

    /**
     * Gets the day-of-week {@code int} value.
     * <p>
     * The values are numbered following the ISO-8601 standard, from 1 (Monday) to 7 (Sunday).
     *
     * @return the day-of-week, from 1 (Monday) to 7 (Sunday)
     */
    public int getValue() {
        return ordinal() + 1;
    }

    /**
     * Gets the textual representation, such as 'Mon' or 'Friday'.
     * <p>
     * This returns the textual name used to identify the day-of-week,
     * suitable for presentation to the user.
     *
     * @param style  the length of the text required, not null
     * @param locale  the locale to use, not null
     * @return the text value of the day-of-week, not null
     */
    public String getDisplayName(TextStyle style, Locale locale) {
        // A one-field formatter is built on every call, so the text follows the given style and
        // locale.
        DateTimeFormatterBuilder builder = new DateTimeFormatterBuilder();
        builder.appendText(ChronoField.DAY_OF_WEEK, style);
        return builder.q(locale, ResolverStyle.SMART, null).a(this);
    }

    @Override
    public boolean c(TemporalField temporalField) {
        // ChronoFields are supported only for DAY_OF_WEEK. A null field is unsupported, and other
        // fields decide for themselves.
        return temporalField instanceof ChronoField ? temporalField == ChronoField.DAY_OF_WEEK : temporalField != null && temporalField.isSupportedBy(this);
    }

    @Override
    public ValueRange h(TemporalField temporalField) {
        // DAY_OF_WEEK reports the field's own range. Every other field goes to n.d with this day.
        return temporalField == ChronoField.DAY_OF_WEEK ? temporalField.range() : n.d(this, temporalField);
    }

    @Override
    public int get(TemporalField temporalField) {
        return temporalField == ChronoField.DAY_OF_WEEK ? getValue() : n.a(this, temporalField);
    }

    @Override
    public Object q(e_2 query) {
        // This query is answered with ChronoUnit.DAYS, and all others go to n.c.
        if (query == n.c_3) {
            return ChronoUnit.DAYS;
        }
        return n.c(this, query);
    }

    @Override
    public Temporal l(Temporal temporal) {
        // Sets the temporal's DAY_OF_WEEK to this day's value, so FRIDAY sets 5.
        return temporal.a((long) getValue(), ChronoField.DAY_OF_WEEK);
    }
}
