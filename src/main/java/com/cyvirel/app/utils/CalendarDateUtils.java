/*
 * Compares dates, with or without the time of day, and builds date-picker dialogs. The comparisons
 * copy each Date into a local Calendar, zero its time when asked, and then compare.
 * CalendarDialogBuilder collects settings through chained setters and public fields; show() then
 * builds a material-style or a wheel-style picker from those settings and attaches it to the
 * context's fragment manager. A style must be chosen and the context must be a FragmentActivity
 * before show() is called.
 */
package com.cyvirel.app.utils;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.persiandate.timedate.DateFormat;
import com.persianmaterialdatetimepicker.date.DayOfWeek;

import app.util.CalendarHelper;

import app.ui.yearpicker.DateFilter;
import app.ui.yearpicker.MaterialDatePicker;

import java.util.Calendar;
import java.util.Date;

import app.di.PaymentApplication;

import app.ui.datepicker.DatePickerDialogFragment;

public abstract class CalendarDateUtils {
    /**
     * Returns true when the first date falls on a later calendar day than the second; the times of
     * day are ignored.
     */
    public static boolean isAfterIgnoringTime(Date before, Date after) {
        return isAfter(before, after,true);
    }

    public static boolean isAfter(Date before, Date after, boolean ignoreTime) {
        // Fresh Calendars in the default time zone receive the Dates' values, so clearing their
        // time does not change the Date arguments.
        Calendar beforeCalendar = Calendar.getInstance();
        beforeCalendar.setTime(before);
        Calendar afterCalendar = Calendar.getInstance();
        afterCalendar.setTime(after);
        // For example, 10:00 and 08:00 on the same day both become midnight, so the result is
        // false; with ignoreTime false, the result is true.
        if(ignoreTime){
            beforeCalendar = clearTime(beforeCalendar);
            afterCalendar = clearTime(afterCalendar);
        }
        return beforeCalendar.after(afterCalendar);
    }


    public static boolean isBeforeIgnoringTime(Date before, Date after) {
        return isBefore(before, after, true);
    }

    /**
     * Returns true when the first date is earlier than the second, by calendar day if ignoreTime
     * is set, or by exact instant otherwise.
     */
    public static boolean isBefore(Date before, Date after, boolean ignoreTime) {
        Calendar beforeCalendar = Calendar.getInstance();
        beforeCalendar.setTime(before);
        Calendar afterCalendar = Calendar.getInstance();
        afterCalendar.setTime(after);
        if(ignoreTime){
            beforeCalendar = clearTime(beforeCalendar);
            afterCalendar = clearTime(afterCalendar);
        }

        return beforeCalendar.before(afterCalendar);
    }

    /**
     * Changes the given Calendar in place to midnight of its day and returns the same instance.
     * Callers here pass only their own copies.
     */
    public static Calendar clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public enum CalendarStyle {
        MATERIAL, WHEEL
    }

    public static final class CalendarDialogBuilder {
        public Context context;
        public Date initialDate;
        public Date minDate;
        public Date maxDate;
        /**
         * Defaults to empty so that the isEmpty check in createWheelDialog works when setTitle is
         * never called.
         */
        public String title = "";
        public DateFormat dateFormat = DateFormat.NOT_SPECIFY;
        public DateFilter listener;
        /**
         * Has no default; if it stays null, the switch in show() throws a NullPointerException.
         */
        public CalendarStyle style;
        /**
         * No setter exists for this field, so it stays null unless code assigns the public field
         * directly. It is passed only to the material picker.
         */
        public DayOfWeek[] disabledDays;


        public CalendarDialogBuilder(Context context) {
            super();
            this.context = context;
        }

        public CalendarDialogBuilder setInitialDate(Date initialDate) {
            this.initialDate = initialDate;
            return this;
        }

        public CalendarDialogBuilder setMinDate(Date minDate) {
            this.minDate = minDate;
            return this;
        }

        public CalendarDialogBuilder setMaxDate(Date maxDate) {
            this.maxDate = maxDate;
            return this;
        }

        public CalendarDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public CalendarDialogBuilder setDateFormat(DateFormat dateFormat) {
            this.dateFormat = dateFormat;
            return this;
        }

        public CalendarDialogBuilder setListener(DateFilter listener) {
            this.listener = listener;
            return this;
        }

        public CalendarDialogBuilder setStyle(CalendarStyle style) {
            this.style = style;
            return this;
        }


        /**
         * The cast needs the context to be a FragmentActivity, otherwise a ClassCastException is
         * thrown. The default branch can only be reached by a style constant that has no case.
         */
        public void show() {
            switch (style) {
                case MATERIAL:
                    createMaterialDialog().show(((FragmentActivity)context).getSupportFragmentManager(), "Datepickerdialog");
                    break;
                case WHEEL:
                    createWheelDialog().show(((FragmentActivity)context).getSupportFragmentManager(), "");
                    break;
                default:
                    throw new IllegalAccessError("You must specify calendar style");
            }
        }


        /**
         * initialDate, minDate and maxDate must all be set, because getTime() is called on each of
         * them.
         */
        public MaterialDatePicker createMaterialDialog() {
            CalendarHelper dateTimeHelper =
                    new CalendarHelper(dateFormat == DateFormat.PERSIAN);

            // One helper is reused for three values, and each setMillis call replaces the previous
            // one. Year, month and day must therefore be read for the initial date before the
            // helper moves on to minDate and maxDate.
            dateTimeHelper.setMillis(initialDate.getTime());
            MaterialDatePicker materialDatePickerDialog = MaterialDatePicker.newInstance(
                    listener,
                    disabledDays,
                    dateTimeHelper.getYear(),
                    dateTimeHelper.getMonth(),
                    dateTimeHelper.getDayOfMonth(),
                    dateFormat == DateFormat.PERSIAN,
                    PaymentApplication.getComponent().getLanguageManager().getCurrentLanguage());

            dateTimeHelper.setMillis(minDate.getTime());
            // Only the years of minDate and maxDate limit this picker; their month and day are not
            // passed.
            materialDatePickerDialog.minYear = dateTimeHelper.getYear();
            dateTimeHelper.setMillis(maxDate.getTime());
            materialDatePickerDialog.maxYear = dateTimeHelper.getYear();

            materialDatePickerDialog.setThemeDark(false);

            return materialDatePickerDialog;
        }

        /**
         * The wheel dialog takes the Date values directly, with no conversion, so unset dates
         * reach it as null.
         */
        public DatePickerDialogFragment createWheelDialog() {
            DatePickerDialogFragment dialog = new DatePickerDialogFragment();
            dialog.dateFormat = dateFormat;
            dialog.selectedDate = initialDate;
            dialog.beginDate = minDate;
            dialog.endDate = maxDate;
            dialog.listener = listener;

            if (!title.isEmpty()) {
                // The title is stored in the dialog's language field, and only when it is
                // non-empty.
                dialog.language = title;
            }

            return dialog;
        }
    }
}
