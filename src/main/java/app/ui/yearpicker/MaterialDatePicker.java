package app.ui.yearpicker;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.cyvirel.pdatepicker.DatePickerView;
import com.persiandate.timedate.DateFormat;
import com.persianmaterialdatetimepicker.date.DayOfWeek;

import app.util.CalendarHelper;

import java.util.Date;

/**
 * Date dialog in the Persian or the Gregorian calendar. It opens on selectedYear with the given
 * month and day, offers the years minYear..maxYear, and reports a confirmed day to its listener,
 * unless that day falls on one of the disabled weekdays (the dialog then stays open).
 */
public class MaterialDatePicker extends DialogFragment {

    public DateFilter listener;
    public DayOfWeek[] disabledDays;
    public boolean persian;
    public String language;
    public int month;
    public int day;
    public int minYear;
    public int selectedYear;
    public int maxYear;
    public boolean themeDark;

    /**
     * month is 0-based. The year is the one shown first and, until changed, both ends of the range.
     */
    public static MaterialDatePicker newInstance(DateFilter listener, DayOfWeek[] disabledDays, int year,
                                                 int month, int day, boolean persian, String language) {
        MaterialDatePicker picker = new MaterialDatePicker();
        picker.listener = listener;
        picker.disabledDays = disabledDays;
        picker.minYear = year;
        picker.selectedYear = year;
        picker.maxYear = year;
        picker.month = month;
        picker.day = day;
        picker.persian = persian;
        picker.language = language;
        return picker;
    }

    public void setThemeDark(boolean themeDark) {
        this.themeDark = themeDark;
    }

    public void setPickerCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final DatePickerView pickerView = new DatePickerView(requireContext(), null);
        pickerView.setDateFormat(persian ? DateFormat.PERSIAN : DateFormat.GREGORIAN);
        pickerView.setPersian(persian);
        pickerView.setSelectedDate(new Date(new CalendarHelper(persian, selectedYear, month, day).getMillis()));
        pickerView.setBeginDate(new Date(new CalendarHelper(persian, Math.min(minYear, selectedYear), 0, 1).getMillis()));
        pickerView.setEndDate(new Date(new CalendarHelper(persian, Math.max(maxYear, selectedYear), 0, 1).getMillis()));
        pickerView.setLayoutDirection("fa".equals(language) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        pickerView.updatePickers();

        int theme = themeDark ? android.R.style.Theme_DeviceDefault_Dialog_Alert
                : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert;
        final AlertDialog dialog = new AlertDialog.Builder(requireContext(), theme)
                .setView(pickerView)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, (d, which) -> dismiss())
                .create();
        // The positive button is wired after show, so a disabled weekday can keep the dialog open.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            long millis = pickerView.getSelectedDateInMillis();
            if (isDisabled(millis)) {
                return;
            }
            if (listener != null) {
                listener.onDateSet(this, millis);
            }
            dismiss();
        }));
        return dialog;
    }

    private boolean isDisabled(long millis) {
        if (disabledDays == null) {
            return false;
        }
        int weekday = new CalendarHelper(persian, millis).getDayOfWeek();
        for (DayOfWeek disabled : disabledDays) {
            if (disabled != null && disabled.getCalendarDay() == weekday) {
                return true;
            }
        }
        return false;
    }
}
