// Stand-in for the Persian material date picker library's weekday type
// (com.persianmaterialdatetimepicker.date), which no registry here serves. The date builders pass
// arrays of it as the days the picker must not accept; each day knows its java.util.Calendar number.
package com.persianmaterialdatetimepicker.date;

import java.util.Calendar;

public enum DayOfWeek {
    SATURDAY(Calendar.SATURDAY),
    SUNDAY(Calendar.SUNDAY),
    MONDAY(Calendar.MONDAY),
    TUESDAY(Calendar.TUESDAY),
    WEDNESDAY(Calendar.WEDNESDAY),
    THURSDAY(Calendar.THURSDAY),
    FRIDAY(Calendar.FRIDAY);

    private final int calendarDay;

    DayOfWeek(int calendarDay) {
        this.calendarDay = calendarDay;
    }

    public int getCalendarDay() {
        return calendarDay;
    }
}
