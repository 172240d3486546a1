/*
 * Models one calendar day of the flight date picker: its date, flags computed when the day was
 * built, and the on-screen box where it is drawn. Neighbouring days and comparisons are worked out
 * on one static Calendar that all instances share. getNextDay, getPreviousDay, isPast, toMillis
 * and compareDate each overwrite that Calendar's fields, so each must set every field it reads
 * afterwards. The picked date lives in static fields, so isSelected compares every day against one
 * selection. Days pass between Android components as Parcels that carry the date and flags but not
 * the layout box.
 */
package tr.com.telriro.android.flight.widgets.datepicker;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import com.dorlerio.aspardproject.app.R;

/**
 * Equality, hashing and parceling each use a different set of fields: equals and hashCode use only
 * the date, parceling uses the date and the flags, and none of them uses the layout box.
 */
public final class DayEntity implements Parcelable {

    /**
     * Month is 0-based as in Calendar.MONTH (0 is January), and dayOfWeek is a
     * Calendar.DAY_OF_WEEK value from 1 (Sunday) to 7; the name lookups index by these. The flags
     * are stored as given and are not checked against the date.
     */
    public DayEntity(int year, int month, int day, int dayOfWeek, boolean isHoliday, boolean isToday, boolean isPreviousMonth, boolean isNextMonth) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.dayOfWeek = dayOfWeek;
        this.isHoliday = isHoliday;
        this.isToday = isToday;
        this.isPreviousMonth = isPreviousMonth;
        this.isNextMonth = isNextMonth;
    }

    public static final void setSelectedDay(int day) {
        selectedDay = day;
    }

    /**
     * Must be 0-based like the stored month, or isSelected will never match; isSelected needs all
     * three setters to hold the same date.
     */
    public static final void setSelectedMonth(int month) {
        selectedMonth = month;
    }

    public static final void setSelectedYear(int year) {
        selectedYear = year;
    }

    /**
     * Returns the shared array itself, so writing into it changes every label built afterwards.
     */
    public static final Integer[] getMonthNames() {
        return monthNames;
    }

    public final void setTop(float top) {
        this.top = top;
    }

    public final int getMonth() {
        return this.month;
    }

    @Override
    public boolean equals(Object other) {
        // Two days are equal when year, month and day match; dayOfWeek, the flags and the box are
        // ignored, so a day rebuilt from a Parcel equals the one drawn on screen.
        if (!(other instanceof DayEntity)) {
            return false;
        } else {
            DayEntity entity = (DayEntity) other;
            return this.year == entity.year && this.month == entity.month && this.day == entity.day;
        }
    }

    /**
     * Builds the following day. The shared calendar is first set to now to capture today's date,
     * and only then moved to this date, because both readings use the same Calendar. add rolls
     * over month and year ends: 2024-01-31 gives 2024-02-01 with isNextMonth true (month 1 > 0),
     * and 2024-12-31 gives 2025-01-01 with isNextMonth true through the year test.
     */
    public final DayEntity getNextDay() {
        long currentMillis = System.currentTimeMillis();
        Calendar cal = calendar;
        Intrinsics.checkNotNullExpressionValue(cal, "calendar");
        cal.setTimeInMillis(currentMillis);
        this.clearTime();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.YEAR, this.year);
        calendar.set(Calendar.MONTH, this.month);
        calendar.set(Calendar.DAY_OF_MONTH, this.day);
        calendar.add(Calendar.DATE, 1);
        int newYear = calendar.get(Calendar.YEAR);
        int newMonth = calendar.get(Calendar.MONTH);
        int newDay = calendar.get(Calendar.DAY_OF_MONTH);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Sunday is the only day marked as a holiday.
        boolean isHoliday = dayOfWeek == Calendar.SUNDAY;
        boolean isToday = newYear == currentYear && newMonth == currentMonth && newDay == currentDay;
        boolean isNextMonth = newYear > this.year || newMonth > this.month;
        return new DayEntity(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), dayOfWeek, isHoliday, isToday, false, isNextMonth);
    }

    /** Whether no earlier day can be picked for a flight: the day before this one has passed. */
    public final boolean isFirstDay() {
        return getPreviousDay().isPast();
    }

    /** Whether no later day can be picked for a flight: flights are searched up to two years ahead. */
    public final boolean isLastDay() {
        // Both calendars start from the current moment, so next keeps today's time of day; a day
        // exactly two years from today has a next day beyond the limit and counts as last.
        Calendar last = Calendar.getInstance();
        last.add(Calendar.YEAR, 2);
        Calendar next = Calendar.getInstance();
        next.set(this.year, this.month, this.day);
        next.add(Calendar.DATE, 1);
        return next.after(last);
    }

    /**
     * Mirror of getNextDay with one day taken away: 2024-03-01 gives 2024-02-29 with
     * isPreviousMonth true (1 < 2), and 2024-01-01 gives 2023-12-31 through the year test.
     * isNextMonth is fixed to false.
     */
    public final DayEntity getPreviousDay() {
        long currentMillis = System.currentTimeMillis();
        Calendar cal = calendar;
        Intrinsics.checkNotNullExpressionValue(cal, "calendar");
        cal.setTimeInMillis(currentMillis);
        this.clearTime();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int curentDay = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.YEAR, this.year);
        calendar.set(Calendar.MONTH, this.month);
        calendar.set(Calendar.DAY_OF_MONTH, this.day);
        calendar.add(Calendar.DATE, -1);
        int newYear = calendar.get(Calendar.YEAR);
        int newMonth = calendar.get(Calendar.MONTH);
        int newDay = calendar.get(Calendar.DAY_OF_MONTH);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        boolean isHoliday = dayOfWeek == Calendar.SUNDAY;
        boolean isToday = newYear == currentYear && newMonth == currentMonth && newDay == curentDay;
        boolean isPreviousMonth = newYear < this.year || newMonth < this.month;
        return new DayEntity(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), dayOfWeek, isHoliday, isToday, isPreviousMonth, false);
    }

    public final float getLeft() {
        return this.left;
    }

    @Override
    public int hashCode() {
        // Mixes the same three fields that equals compares, so equal days hash alike: 2024, 0, 5
        // gives (2024*31 + 0)*31 + 5 = 1945069.
        int result = this.year;
        result = result * 31 + this.month;
        result = result * 31 + this.day;
        return result;
    }

    public final float getCenterX() {
        // For example, left 10 and width 40 give 30; the box fields stay 0 until their setters
        // run.
        return this.left + this.width / (float) 2;
    }

    public final float getTop() {
        return this.top;
    }

    public final float getCenterY() {
        return this.top + this.height / (float) 2;
    }

    /**
     * Sets this date on the shared calendar and clears its time; the order of the two steps does
     * not matter because clearTime leaves the date fields alone.
     */
    public final boolean isPast() {
        long current = System.currentTimeMillis();
        calendar.set(Calendar.YEAR, this.year);
        calendar.set(Calendar.MONTH, this.month);
        calendar.set(Calendar.DAY_OF_MONTH, this.day);
        this.clearTime();
        Calendar cal = calendar;
        Intrinsics.checkNotNullExpressionValue(cal, "calendar");
        // 86400000 ms is one day, so the test is whether the cleared time plus one day already
        // lies behind the clock; today itself does not count as past.
        long dateMillis = cal.getTimeInMillis() + (long) 86400000;
        boolean isPast = dateMillis < current;
        return isPast;
    }

    public final boolean isSelected() {
        // Compares against the static selection, so every instance sees the same picked date;
        // before any setter runs, all three parts are 0.
        return this.year == selectedYear && this.month == selectedMonth && this.day == selectedDay;
    }

    public final boolean isHolidayValue() {
        return this.isHoliday;
    }

    public final boolean isNextMonthValue() {
        return this.isNextMonth;
    }

    public final boolean isPreviousMonthValue() {
        return this.isPreviousMonth;
    }

    public final boolean isTodayValue() {
        return this.isToday;
    }

    /**
     * Zeroes HOUR, MINUTE and SECOND of the shared calendar; the date fields are untouched, so
     * callers may set the date before or after calling it.
     */
    public final void clearTime() {
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
    }

    /**
     * Month is stored 0-based, so it is shifted by one. For example, year 2024, month 0, day 5
     * gives "2024-01-05". Written with Western digits whatever the app's language, as the flight
     * search sends it.
     */
    public final String toIsoString() {
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String yearStr = String.format(Locale.US, "%04d", Arrays.copyOf(new Object[]{this.year}, 1));
        Intrinsics.checkNotNullExpressionValue(yearStr, "java.lang.String.format(format, *args)");
        stringCompanion = StringCompanionObject.INSTANCE;
        String monthStr = String.format(Locale.US, "%02d", Arrays.copyOf(new Object[]{this.month + 1}, 1));
        Intrinsics.checkNotNullExpressionValue(monthStr, "java.lang.String.format(format, *args)");
        stringCompanion = StringCompanionObject.INSTANCE;
        String dayStr = String.format(Locale.US, "%02d", Arrays.copyOf(new Object[]{this.day}, 1));
        Intrinsics.checkNotNullExpressionValue(dayStr, "java.lang.String.format(format, *args)");
        return yearStr + "-" + monthStr + "-" + dayStr;
    }

    /**
     * Sets the date fields of the shared calendar from this day and reads back its epoch time.
     */
    public final long toMillis() {
        calendar.set(Calendar.YEAR, this.year);
        calendar.set(Calendar.MONTH, this.month);
        calendar.set(Calendar.DAY_OF_MONTH, this.day);
        Calendar cal = calendar;
        Intrinsics.checkNotNullExpressionValue(cal, "calendar");
        return cal.getTimeInMillis();
    }

    /**
     * Same layout as toIsoString but with dots, for example 2024.01.05; no Locale is passed, so
     * the digits follow the default format locale.
     */
    public final String toDottedString() {
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String yearStr = String.format("%04d", Arrays.copyOf(new Object[]{this.year}, 1));
        Intrinsics.checkNotNullExpressionValue(yearStr, "java.lang.String.format(format, *args)");
        stringCompanion = StringCompanionObject.INSTANCE;
        String monthStr = String.format("%02d", Arrays.copyOf(new Object[]{this.month + 1}, 1));
        Intrinsics.checkNotNullExpressionValue(monthStr, "java.lang.String.format(format, *args)");
        stringCompanion = StringCompanionObject.INSTANCE;
        String dayStr = String.format("%02d", Arrays.copyOf(new Object[]{this.day}, 1));
        Intrinsics.checkNotNullExpressionValue(dayStr, "java.lang.String.format(format, *args)");
        return yearStr + "." + monthStr + "." + dayStr;
    }

    public final int getDay() {
        return this.day;
    }

    public final void setWidth(float width) {
        this.width = width;
    }

    public final int getDayOfWeek() {
        return this.dayOfWeek;
    }

    public final float getWidth() {
        return this.width;
    }

    public final String getMonthYearLabel(Context context) {
        String monthName = null;
        if (context != null) {
            Integer[] arr = monthNames;
            // Indexes monthNames by the 0-based month: month 0 with year 2024 gives the January
            // string, a space and 2024.
            monthName = context.getString(arr[this.month]);
        }

        // With a null context the name stays null, and string concatenation prints it as "null".
        return monthName + ' ' + this.year;
    }

    public final void setHeight(float height) {
        this.height = height;
    }

    public final float getHeight() {
        return this.height;
    }

    public final void setLeft(float left) {
        this.left = left;
    }

    public final String getShortDayName(Context context) {
        // dayOfWeek runs from 1 for Sunday while the array starts at Sunday at index 0, hence the
        // minus one: 2 (Monday) reads index 1. Returns null when no context is given.
        return context != null ? context.getString(shortDayNames[this.dayOfWeek - 1]) : null;
    }

    public final boolean containsPoint(float x, float y) {
        // Edges count as inside, so a point on the border between two adjacent boxes matches both.
        return x >= this.left && x <= this.left + this.width && y >= this.top && y <= this.top + this.height;
    }

    /**
     * Joins the day name, the two-digit day, the month name and the year with spaces: Friday
     * 2024-01-05 gives the Friday string, 05, the January string and 2024. With a null context
     * both names print as "null".
     */
    public final String getDescription(Context context) {
        String dayStr = null;
        String dayName;
        if (context != null) {
            Integer[] arr = dayNames;
            dayName = context.getString(arr[this.dayOfWeek - 1]);
        } else {
            dayName = null;
        }

        String monthName = null;
        if (context != null) {
            Integer[] arr = monthNames;
            monthName = context.getString(arr[this.month]);
        }

        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        dayStr = String.format("%02d", Arrays.copyOf(new Object[]{this.day}, 1));
        Intrinsics.checkNotNullExpressionValue(dayStr, "java.lang.String.format(format, *args)");
        return dayName + ' ' + dayStr + ' ' + monthName + ' ' + this.year;
    }

    /**
     * Reads this day's epoch time first and keeps it, then overwrites the shared calendar with
     * other's date. Only the date fields change between the two readings, so the time of day
     * cancels out. The result is -1, 0 or 1 by date; 2024-01-05 against 2024-01-06 gives -1.
     */
    public final int compareDate(DayEntity other) {
        Intrinsics.checkNotNullParameter(other, "other");
        calendar.set(Calendar.YEAR, this.year);
        calendar.set(Calendar.MONTH, this.month);
        calendar.set(Calendar.DAY_OF_MONTH, this.day);
        Calendar ownCalendar = calendar;
        Intrinsics.checkNotNullExpressionValue(ownCalendar, "calendar");
        long day;
        day = ownCalendar.getTimeInMillis();

        calendar.set(Calendar.YEAR, other.year);
        calendar.set(Calendar.MONTH, other.month);
        calendar.set(Calendar.DAY_OF_MONTH, other.day);
        Calendar otherCalendar = calendar;
        Intrinsics.checkNotNullExpressionValue(otherCalendar, "calendar");
        long otherDay;
        otherDay = otherCalendar.getTimeInMillis();

        return (int) (day < otherDay ? -1 : (day == otherDay ? 0 : 1));

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "DayEntity(year=" + this.year + ", month=" + this.month + ", day=" + this.day + ", dayOfWeek=" + this.dayOfWeek + ", isHoliday=" + this.isHoliday + ", isToday=" + this.isToday + ", isPreviousMonth=" + this.isPreviousMonth + ", isNextMonth=" + this.isNextMonth + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.year);
        parcel.writeInt(this.month);
        parcel.writeInt(this.day);
        parcel.writeInt(this.dayOfWeek);
        parcel.writeInt(this.isHoliday ? (int) 1 : (int) 0);
        parcel.writeInt(this.isToday ? (int) 1 : (int) 0);
        parcel.writeInt(this.isPreviousMonth ? (int) 1 : (int) 0);
        parcel.writeInt(this.isNextMonth ? (int) 1 : (int) 0);
    }

    public final int year;
    public final int month;
    public final int day;
    public final int dayOfWeek;
    public final boolean isHoliday;
    public final boolean isToday;
    public final boolean isPreviousMonth;
    public final boolean isNextMonth;
    /**
     * The day's on-screen box, set through the setters and read by getCenterX, getCenterY and
     * containsPoint.
     */
    public float left;
    public float top;
    public float width;
    public float height;
    /**
     * Forwards to the static selection setters and month names for callers that go through the
     * companion object.
     */
    public static final DayEntityCompanion companion = new DayEntityCompanion((DefaultConstructorMarker) null);

    /**
     * One Calendar shared by all instances and reused for every date calculation; it is created
     * once in the static block.
     */
    public static final Calendar calendar;
    /**
     * The single picked date, with a 0-based month, that isSelected tests against.
     */
    public static int selectedYear;
    public static int selectedMonth;
    public static int selectedDay;
    /**
     * Twelve string ids in month order, indexed by the 0-based month.
     */
    public static final Integer[] monthNames = new Integer[]{R.string.sp_flight_small_month_jan,
            R.string.sp_flight_small_month_feb,
            R.string.sp_flight_small_month_mar,
            R.string.sp_flight_small_month_apr,
            R.string.sp_flight_small_month_may,
            R.string.sp_flight_small_month_june,
            R.string.sp_flight_small_month_july,
            R.string.sp_flight_small_month_aug,
            R.string.sp_flight_small_month_sept,
            R.string.sp_flight_small_month_oct,
            R.string.sp_flight_small_month_nov,
            R.string.sp_flight_small_month_dec};
    /**
     * Seven string ids starting at Sunday, indexed by dayOfWeek - 1.
     */
    public static final Integer[] dayNames = new Integer[]{R.string.sp_flight_dow_sunday,
            R.string.sp_flight_dow_monday,
            R.string.sp_flight_dow_tuesday,
            R.string.sp_flight_dow_wednesday,
            R.string.sp_flight_dow_thursday,
            R.string.sp_flight_dow_friday,
            R.string.sp_flight_dow_saturday
    };
    /**
     * Short day-name ids, laid out and indexed the same way as dayNames.
     */
    public static final Integer[] shortDayNames = new Integer[]{R.string.sp_flight_dow_small_sun,
            R.string.sp_flight_dow_small_mon,
            R.string.sp_flight_dow_small_tue,
            R.string.sp_flight_dow_small_wed,
            R.string.sp_flight_dow_small_thu,
            R.string.sp_flight_dow_small_fri,
            R.string.sp_flight_dow_small_sat
    };
    /**
     * Android uses this to rebuild days from a Parcel.
     */
    public static final Parcelable.Creator<DayEntity> CREATOR = new DayEntityCreator();

    public final static class DayEntityCompanion {


        public DayEntityCompanion() {

        }

        public final void setSelectedDay(int day) {
            DayEntity.setSelectedDay(day);
        }

        public final void setSelectedMonth(int month) {
            DayEntity.setSelectedMonth(month);
        }

        public final void setSelectedYear(int year) {
            DayEntity.setSelectedYear(year);
        }

        public final Integer[] getMonthNames() {
            Integer[] names = DayEntity.getMonthNames();
            return names;
        }

        /**
         * Delegates to the no-argument constructor; the static companion field passes null as the
         * marker.
         */
        public DayEntityCompanion(DefaultConstructorMarker marker) {
            this();
        }

    }

    public static final class DayEntityCreator implements Parcelable.Creator<DayEntity> {

        @Override
        public final DayEntity createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates arguments left to right, so the eight reads follow the order
            // writeToParcel used; any nonzero int restores true.
            return new DayEntity(in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt() != 0, in.readInt() != 0, in.readInt() != 0, in.readInt() != 0);
        }

        @Override
        public final DayEntity[] newArray(int size) {
            return new DayEntity[size];
        }

    }

    static {
        // Locale.US fixes the calendar's locale-dependent settings, such as the first day of the
        // week, whatever the device locale is.
        calendar = Calendar.getInstance(Locale.US);
    }

}
