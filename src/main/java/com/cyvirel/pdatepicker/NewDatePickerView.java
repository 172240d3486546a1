/*
 * A date picker with three wheels for year, month and day, driven by a PersianCalendar that uses
 * Jalali or other rules depending on dateFormat. init inflates the layout, reads the XML
 * attributes and then calls updateViews. updateViews rebuilds the calendar, sets each wheel's
 * range and value from selectedDate, beginDate, endDate and yearRange, and installs one shared
 * change listener that recomputes the day range for the chosen month. The date, range, format and
 * name setters only store values, so updateViews must run again before their changes show.
 * getSelectedDateInMillis reads the wheels back through the same calendar.
 */
package com.cyvirel.pdatepicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.persiandate.timedate.DateFormat;
import com.cyvirel.pdatepicker.support.NewNumberPicker;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import logging.Logger;

import pickerres.R_id;
import pickerres.R_layout;
import pickerres.R_styleable;

import dates.MonthNames;
import dates.PersianCalendar;

/**
 * Persian Date  Picker
 */
public class NewDatePickerView extends LinearLayout {

    public NewNumberPicker yearPicker;
    public NewNumberPicker monthPicker;
    public NewNumberPicker dayPicker;
    /**
     * The number of years shown on each side of the selected year when beginDate or endDate is
     * null. For example, 1402 with a range of 10 gives 1392 to 1412.
     */
    public int yearRange = 10;
    public NewNumberPicker.OnValueChangedListener valueChangedListener;
    public DateFormat dateFormat = DateFormat.NOT_SPECIFY;
    public boolean displayMonthName = true;
    public boolean displayDayPicker = true;
    public boolean persian = true;

    public Date selectedDate;
    public Date beginDate;
    public Date endDate;
    public PersianCalendar calendar;
    public int textColor = -1;
    /**
     * The smallest text size seen so far, shared so that all three wheels use one size.
     */
    public int minTextSize;


    public NewDatePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewDatePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * When any wheel reports a size below minTextSize, that size becomes the new minimum and is
     * applied to all three wheels, so they only ever shrink together. For example, with a minimum
     * of 14, a report of 12 sets all wheels to 12, and a later report of 13 is ignored.
     */
    public final void attachTextSizeListener(NewNumberPicker picker) {
        picker.setOnTextSizeChangeListener((changedPicker, textSize) -> {
            if (textSize < minTextSize) {
                minTextSize = textSize;
                yearPicker.setTextSize(minTextSize);
                monthPicker.setTextSize(minTextSize);
                dayPicker.setTextSize(minTextSize);
            }
        });
    }

    public void updateViews() {
        if (this.textColor != -1) {
            this.yearPicker.setTextColor(this.textColor);
            this.monthPicker.setTextColor(this.textColor);
            this.dayPicker.setTextColor(this.textColor);
        }
        // A new calendar on each call picks up the current dateFormat. Afterwards it serves as
        // scratch space, so it is moved back to selectedDate before each field is read.
        this.calendar = new PersianCalendar(this.dateFormat == DateFormat.PERSIAN);

        // With no selected date, the current time is stored, so later calls keep that same date.
        if (this.selectedDate == null) {
            this.selectedDate = new Date();
        }
        this.calendar.setTimeInMillis(this.selectedDate.getTime());

        int selectedYear = this.calendar.getYear();

        // configure yearPicker
        int minYear = selectedYear - this.yearRange;
        // beginDate replaces the lower bound that comes from yearRange; only its year counts.
        if (this.beginDate != null) {
            this.calendar.setTimeInMillis(this.beginDate.getTime());
            minYear = this.calendar.getYear();
        }
        this.yearPicker.setMinValue(minYear);
        int mMaxYear = selectedYear + this.yearRange;
        if (this.endDate != null) {
            this.calendar.setTimeInMillis(this.endDate.getTime());
            mMaxYear = this.calendar.getYear();
        }
        this.yearPicker.setMaxValue(mMaxYear);
        // A year out of range is logged and set to the maximum year, even when it lies below the
        // minimum. For example, 1400 with a range of 1405 to 1410 shows 1410.
        if (!(selectedYear <= mMaxYear && selectedYear >= minYear)) {
            Logger.log("NewDatePickerView",
                    String.format(Locale.US, "Selected year (%d) must be between mMinYear(%d) and mMaxYear(%d)", selectedYear, minYear, mMaxYear));
            selectedYear = mMaxYear;
        }

        this.yearPicker.setValue(selectedYear);
        // All three wheels get the same cached listener instance.
        this.yearPicker.setOnValueChangedListener(this.getValueChangedListener());

        // configure monthPicker
        this.monthPicker.setMinValue(1);
        this.monthPicker.setMaxValue(12);
        if (this.displayMonthName) {

            String[] monthNames;
            // The PERSIAN format uses the Jalali arrays and any other format, NOT_SPECIFY
            // included, uses the Gregorian ones; the persian flag chooses the _FA array over the
            // _EN one.
            if (this.dateFormat == DateFormat.PERSIAN) {
                monthNames = this.persian ? MonthNames.JALALI_MONTHS_FA : MonthNames.JALALI_MONTHS_EN;
            } else {
                monthNames = this.persian ? MonthNames.GREGORIAN_MONTHS_FA : MonthNames.GREGORIAN_MONTHS_EN;
            }
            this.monthPicker.setDisplayedValues(monthNames);
        } else {
            this.monthPicker.setDisplayedValues(null);
        }
        // Reset here because the year step may have moved the calendar to beginDate or endDate.
        this.calendar.setTimeInMillis(this.selectedDate.getTime());
        // The calendar's month is zero-based, so one is added here and subtracted again in set.
        int selectedMonth = this.calendar.getMonth() + 1;
        if (!(selectedMonth >= 1 && selectedMonth <= 12)) {
            Logger.log("NewDatePickerView",
                    String.format(Locale.US, "Selected month (%d) must be between 1 and 12", selectedMonth));
        }

        this.monthPicker.setValue(selectedMonth);
        this.monthPicker.setOnValueChangedListener(this.getValueChangedListener());

        if (this.displayDayPicker) {
            this.dayPicker.setVisibility(View.VISIBLE);
        } else {
            this.dayPicker.setVisibility(View.GONE);
        }

        // configure dayPicker
        this.dayPicker.setMinValue(1);
        // A provisional range of 1 to 31, narrowed below to the real length of the selected month.
        this.dayPicker.setMaxValue(31);

        this.calendar.setTimeInMillis(this.selectedDate.getTime());
        int selectedDay = this.calendar.getDayOfMonth();
        if (!(selectedDay <= 31 && selectedDay >= 1)) {
            Logger.log("NewDatePickerView",
                    String.format(Locale.US, "Selected day (%d) must be between 1 and 31", selectedDay));
        }

        // Bounds of the month the calendar now holds, which is the month of selectedDate.
        int minDay = this.calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
        int maxDay = this.calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        this.dayPicker.setMinValue(minDay);
        this.dayPicker.setMaxValue(maxDay);
        // A day past the month's length falls back to the first day, not the last.
        if (selectedDay <= maxDay && selectedDay >= minDay) {
            this.dayPicker.setValue(selectedDay);
        } else {
            this.dayPicker.setValue(minDay);
        }
        this.dayPicker.setOnValueChangedListener(this.getValueChangedListener());
    }

    public long getSelectedDateInMillis() {
        // Midnight on the picked date, with the month turned back to zero-based.
        this.calendar.set(this.yearPicker.getValue(), this.monthPicker.getValue() - 1, this.dayPicker.getValue(), 0, 0, 0);
        long millis = this.calendar.getTimeInMillis();
        // Rounds down to a whole second; the double modulo keeps the remainder between 0 and 999
        // for negative times. For example, -1500 gives a remainder of 500 and a result of -2000.
        return millis - (((millis % 1000) + 1000) % 1000);
    }

    public final void init(AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with this view as the root, so the wheels become its children.
        View view = inflater.inflate(R_layout.layout_new_date_picker, this);

        this.yearPicker = (NewNumberPicker) view.findViewById(R_id.picker_year);
        this.monthPicker = (NewNumberPicker) view.findViewById(R_id.picker_month);
        this.dayPicker = (NewNumberPicker) view.findViewById(R_id.picker_day);

        attachTextSizeListener(yearPicker);
        attachTextSizeListener(monthPicker);
        attachTextSizeListener(dayPicker);

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R_styleable.DatePickerView);
            this.displayMonthName = typedArray.getBoolean(R_styleable.DatePickerView_displayMonthNames, true);
            this.displayDayPicker = typedArray.getBoolean(R_styleable.DatePickerView_displayDayPicker, true);
            this.yearRange = typedArray.getInteger(R_styleable.DatePickerView_yearRange, 10);
            // Read as a plain integer with -1 when absent; it is applied at once only if present,
            // and updateViews applies it again.
            this.textColor = typedArray.getInteger(R_styleable.DatePickerView_android_textColor, -1);
            if (typedArray.hasValue(R_styleable.DatePickerView_android_textColor)) {
                yearPicker.setTextColor(this.textColor);
                monthPicker.setTextColor(this.textColor);
                dayPicker.setTextColor(this.textColor);
            }
            // The default of 14 is in pixels. It also seeds minTextSize; without attributes
            // minTextSize stays 0, so the shrink listener's check never passes for a positive
            // size.
            this.minTextSize = typedArray.getDimensionPixelSize(R_styleable.DatePickerView_android_textSize, 14);

            yearPicker.setTextSize(this.minTextSize);
            monthPicker.setTextSize(this.minTextSize);
            dayPicker.setTextSize(this.minTextSize);

            typedArray.recycle();
        }

        // Runs last, so the values read from the attributes are in place.
        this.updateViews();
    }

    /**
     * Builds one listener lazily and caches it; the method is synchronized around that creation.
     */
    public final synchronized NewNumberPicker.OnValueChangedListener getValueChangedListener() {
        if (this.valueChangedListener == null) {
            this.valueChangedListener = new NewNumberPicker.OnValueChangedListener() {

                @Override
                public void onValueChange(NewNumberPicker picker, int oldVal, int newVal) {
                    // Day 1 always exists, so the calendar holds a valid date in the newly chosen
                    // year and month before the range is read. Reading the wheels rather than
                    // newVal lets the same code serve any wheel. Unlike updateViews, an
                    // out-of-range day is clamped to the nearer end; for example, day 31 becomes
                    // the month's last day.
                    calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1, 0, 0, 0);
                    dayPicker.setMinValue(calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
                    dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

                    if (dayPicker.getValue() < dayPicker.getMinValue()) {
                        dayPicker.setValue(dayPicker.getMinValue());
                    }
                    if (dayPicker.getValue() > dayPicker.getMaxValue()) {
                        dayPicker.setValue(dayPicker.getMaxValue());
                    }
                }
            };
        }
        return valueChangedListener;
    }

    /**
     * @param beginDate set the begin date for start picker range
     */
    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }


    /**
     * @param dateFormat set the date format to Persian/English, by default it is not specified.
     */
    public void setDateFormat(DateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    /**
     * @param displayMonthName if true the month picker shows month names, otherwise month numbers
     */
    public void setDisplayMonthName(boolean displayMonthName) {
        this.displayMonthName = displayMonthName;
    }

    /**
     * @param endDate end date range for end date picker range
     */
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /**
     * @param enabled set light theme enabled
     */
    public void setLightTheme(boolean enabled) {
        yearPicker.setLightTheme(enabled);
        monthPicker.setLightTheme(enabled);
        dayPicker.setLightTheme(enabled);
    }

    public void setPersian(boolean personian) {
        this.persian = personian;
    }

    public void setSelectedDate(Date date) {
        this.selectedDate = date;
    }

    public void setTypeface(Typeface typeface) {
        if (yearPicker != null) yearPicker.setTypeface(typeface);
        if (monthPicker != null) monthPicker.setTypeface(typeface);
        if (yearPicker != null) dayPicker.setTypeface(typeface);
    }
}
