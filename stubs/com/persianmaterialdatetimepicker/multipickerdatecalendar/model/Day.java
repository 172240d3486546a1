// Stand-in for the Persian material date picker library's calendar day
// (com.persianmaterialdatetimepicker.multipickerdatecalendar.model), which no registry here serves.
// A plain year / month / day triple; the app builds it from "year/month/day" strings (month 1-based)
// and reads it back through the library's short accessor names: a() day, b() month, c() year.
package com.persianmaterialdatetimepicker.multipickerdatecalendar.model;

public class Day {
    private final int year;
    private final int month;
    private final int day;

    public Day(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int a() {
        return day;
    }

    public int b() {
        return month;
    }

    public int c() {
        return year;
    }
}
