package app.util;

/**
 * Base interface for all Persian/Gregorian date helper implementations.
 */
public interface FormattableDate {

    long getMillis();

    /**
     * Returns localized label for date.
     *
     * @param shortName     short vs full name
     * @param withDayNumber should include day-of-month or not
     * @return label text
     */
    String formatText(boolean shortName, boolean isPersian, boolean withDayNumber);
}
