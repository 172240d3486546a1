package app.util;

/**
 * Month and weekday names for CalendarHelper. Months are indexed by the calendar's 0-based MONTH
 * field; weekdays by DAY_OF_WEEK - 1, so index 0 is Sunday. Persian months have no abbreviations,
 * so their short table repeats the full names.
 */
public final class MonthNames {

    public static final String[] persianMonths = {
            "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"
    };

    public static final String[] persianShortMonths = persianMonths;

    public static final String[] gregorianMonths = {
            "January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"
    };

    public static final String[] gregorianShortMonths = {
            "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
    };

    public static final String[] persianWeekdays = {
            "یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه", "جمعه", "شنبه"
    };

    public static final String[] gregorianWeekdays = {
            "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"
    };

    private MonthNames() {
    }
}
