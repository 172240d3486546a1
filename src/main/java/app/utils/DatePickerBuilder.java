/*
 * Fluent builder that collects a date range, an initial date, a format, a filter and a calendar
 * style, then shows a date picker dialog. show2 chooses the material or the wheel picker from the
 * style and shows it through the context's support fragment manager, so the context must be a
 * FragmentActivity.
 */
package app.utils;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.di.PaymentApplication;
import app.ui.datepicker.DatePickerDialogFragment;
import app.ui.yearpicker.DateFilter;
import app.ui.yearpicker.MaterialDatePicker;
import app.util.CalendarHelper;

import com.persiandate.timedate.DateFormat;
import com.persianmaterialdatetimepicker.date.DayOfWeek;
import com.cyvirel.app.utils.CalendarDateUtils.CalendarStyle;

import java.util.Date;

public final class DatePickerBuilder {
    public Context context;
    public DateFormat dateFormat = DateFormat.NOT_SPECIFY;
    public DateFilter dateFilter;
    public Date initialDate;
    public Date maxDate;
    public Date minDate;
    public String title = "";
    public CalendarStyle calendarStyle;
    public DayOfWeek[] weekendDays;

    public DatePickerBuilder(Context context) {
        this.context = context;
    }

    /**
     * The style must be set first: a null style makes the switch throw NullPointerException, and a
     * style without a case throws IllegalAccessError.
     */
    public void show2() {
        switch (calendarStyle) {
            case MATERIAL:
                MaterialDatePicker materialDatePicker = createMaterialPicker();
                materialDatePicker.show(((FragmentActivity) context).getSupportFragmentManager(),
                        "Datepickerdialog");
                break;
            case WHEEL:
                DatePickerDialogFragment wheelDatePickerDialogFragment = createWheelPicker();
                wheelDatePickerDialogFragment.show(((FragmentActivity) context).
                        getSupportFragmentManager(), "");
                break;
            default:
                throw new IllegalAccessError("You must specify calendar style");
        }
    }

    /**
     * Needs minDate, initialDate and maxDate to be non-null. The picker starts at minDate's year,
     * month and day, and only the years of initialDate and maxDate are kept, as the selected and
     * maximum year. The calendar is reused, so each read must follow its own setMillis call.
     * Persian mode is on only for the PERSIAN format.
     */
    public MaterialDatePicker createMaterialPicker() {
        CalendarHelper calendar = new CalendarHelper(dateFormat == DateFormat.PERSIAN);
        calendar.setMillis(minDate.getTime());
        MaterialDatePicker datePickerDialog = MaterialDatePicker.newInstance(
                dateFilter, weekendDays, calendar.getYear(), calendar.getMonth(),
                calendar.getDayOfMonth(), dateFormat == DateFormat.PERSIAN,
                PaymentApplication.getComponent().getLanguageManager().getCurrentLanguage());
        calendar.setMillis(initialDate.getTime());
        datePickerDialog.selectedYear = calendar.getYear();
        calendar.setMillis(maxDate.getTime());
        datePickerDialog.maxYear = calendar.getYear();
        datePickerDialog.setPickerCancelable(false);
        return datePickerDialog;
    }

    /**
     * Passes the three dates through unchanged and uses dateFilter as the listener. The title is
     * copied into the language field only when non-empty, so the default "" leaves that field as
     * it is.
     */
    public DatePickerDialogFragment createWheelPicker() {
        DatePickerDialogFragment wheelDatePickerDialogFragment = new DatePickerDialogFragment();
        wheelDatePickerDialogFragment.dateFormat = dateFormat;
        wheelDatePickerDialogFragment.selectedDate = initialDate;
        wheelDatePickerDialogFragment.beginDate = minDate;
        wheelDatePickerDialogFragment.endDate = maxDate;
        wheelDatePickerDialogFragment.listener = dateFilter;
        if (!title.isEmpty()) {
            wheelDatePickerDialogFragment.language = title;
        }
        return wheelDatePickerDialogFragment;
    }

    /**
     * Each setter returns this, so calls can be chained before show2.
     */
    public DatePickerBuilder setInitialDate(Date initialDate) {
        this.initialDate = initialDate;
        return this;
    }

    public DatePickerBuilder setDateFormat(DateFormat dateFormat) {
        this.dateFormat = dateFormat;
        return this;
    }

    public DatePickerBuilder setDateFilter(DateFilter dateFilter) {
        this.dateFilter = dateFilter;
        return this;
    }

    public DatePickerBuilder setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
        return this;
    }

    public DatePickerBuilder setMinDate(Date minDate) {
        this.minDate = minDate;
        return this;
    }

    public DatePickerBuilder setStyle(CalendarStyle calendarStyle) {
        this.calendarStyle = calendarStyle;
        return this;
    }
}
