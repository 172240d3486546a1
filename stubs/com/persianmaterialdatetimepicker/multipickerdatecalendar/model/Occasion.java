// Stand-in for the Persian material date picker library's occasion (a named holiday or event day,
// com.persianmaterialdatetimepicker.multipickerdatecalendar.model), which no registry here serves.
// It holds the occasion's Persian and Gregorian days and its names; the app reads the days through
// the library's short accessor names: a() the Persian day, d() the Gregorian day.
package com.persianmaterialdatetimepicker.multipickerdatecalendar.model;

public class Occasion {
    private final Day persianDay;
    private final Day gregorianDay;
    private final String name;
    private final String nameFa;
    private final String nameEn;

    public Occasion(Day persianDay, Day gregorianDay, String name, String nameFa, String nameEn) {
        this.persianDay = persianDay;
        this.gregorianDay = gregorianDay;
        this.name = name;
        this.nameFa = nameFa;
        this.nameEn = nameEn;
    }

    public Day a() {
        return persianDay;
    }

    public Day d() {
        return gregorianDay;
    }
}
