/*
 * Static helper that sets a dialog's calendarType, which onCreateView reads when language is
 * empty.
 */
package app.ui.datepicker;

import app.base.LanguageManager;

public abstract class DatePickerUtils {
    public static void setCalendarType(DatePickerDialogFragment d, LanguageManager calendarType) {
        d.calendarType = calendarType;
    }
}
