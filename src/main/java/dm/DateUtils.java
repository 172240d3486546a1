package dm;

import java.util.Calendar;

/** Start times of the transaction list's date filters (today, this week, this month) and now, in milliseconds. */
public final class DateUtils {
    private DateUtils() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static Long getStartOfToday() {
        return startOfDay(Calendar.getInstance()).getTimeInMillis();
    }

    public static Long getStartOfWeek() {
        Calendar calendar = startOfDay(Calendar.getInstance());
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        return calendar.getTimeInMillis();
    }

    public static Long getStartOfMonth() {
        Calendar calendar = startOfDay(Calendar.getInstance());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    private static Calendar startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
