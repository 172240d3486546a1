// Stand-in for the Persian material date picker library's multi-date controller
// (com.persianmaterialdatetimepicker.multipickerdatecalendar), which no registry here serves.
// The picker dialog implements it; the month view and the year list read the range, the week start
// and the selection through it and hand taps back to it. Only the members the app's dialog
// implements are declared.
package com.persianmaterialdatetimepicker.multipickerdatecalendar;

import java.util.ArrayList;
import java.util.List;

import app.util.CalendarHelper;
import multidate.picker.MultiDatePickerDialog;

public interface PickerController {

    /** The occasions falling in the given year and (0-based) month. */
    List getDaysInRange(int year, int month, boolean fillWeek);

    /** Shows the selection in the dialog's header and enables its confirm button. */
    void updateHeader();

    /** The first day of the week, as a java.util.Calendar weekday number. */
    int getWeekStart();

    void setSelectedYear(int year);

    int getSelectedYear();

    void setSelectedYearFromDays(ArrayList<CalendarHelper> days);

    int getMinYear();

    int getMaxYear();

    CalendarHelper getMinDate();

    CalendarHelper getMaxDate();

    /** The days picked so far; the views add to and clear this very list. */
    ArrayList<CalendarHelper> getSelectedDays();

    /** The day the month view opens on when nothing is selected. */
    CalendarHelper getCurrentDay();

    ArrayList<CalendarHelper> getInitialDays();

    boolean isSingleSelection();

    /** How many days make a full selection (1 or 2). */
    int getSelectionLimit();

    void addActionListener(MultiDatePickerDialog.ActionListener listener);

    void performHapticFeedback();
}
