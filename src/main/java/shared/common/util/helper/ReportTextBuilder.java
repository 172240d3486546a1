package shared.common.util.helper;

import java.util.Calendar;
import java.util.Date;

/** Date helpers of the older passenger pages. */
public final class ReportTextBuilder {
    private ReportTextBuilder() {
    }

    /** The given year and month with the day that base holds in dayField: (today, DAY_OF_MONTH, year - 130, month) gives that day 130 years ago. */
    public static Date buildDate(Calendar base, int dayField, int year, int month) {
        Calendar calendar = (Calendar) base.clone();
        calendar.set(year, month, base.get(dayField));
        return calendar.getTime();
    }
}
