/*
 * Shows a date as three number pickers for year, month and day, backed by a CalendarHelper that is
 * Persian or Gregorian according to the persian flag. The constructor inflates the layout, reads
 * XML attributes and then calls updatePickers, which sets each picker's range and value from
 * selectedDate, beginDate, endDate and yearRange. The setters only store fields, so updatePickers
 * must be called again for a change to show. A single shared listener recomputes the day range
 * whenever any picker moves, and getSelectedDateInMillis turns the three picker values back into
 * milliseconds through the same calendar.
 */
package com.cyvirel.pdatepicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.lifecycle.Logger2;
import app.util.CalendarHelper;
import app.util.MonthNames;

import com.persiandate.timedate.DateFormat;
import com.cyvirel.pdatepicker.support.NumberPicker;
import com.cyvirel.pdatepicker.support.NumberPicker.OnValueChangedListener;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.resources3.LayoutIds;
import com.dorlerio.aspardproject.app.R;
import app.resources5.ViewIds;

public class DatePickerView extends LinearLayout {
    public NumberPicker yearPicker;
    public NumberPicker monthPicker;
    public NumberPicker dayPicker;
    public OnValueChangedListener valueChangeListener;
    public Date selectedDate;
    public CalendarHelper calendar;
    public int yearRange = 10;
    public Date beginDate;
    public Date endDate;
    public DateFormat dateFormat = DateFormat.NOT_SPECIFY;
    public boolean displayMonthName = true;
    public boolean mDisplayDayPicker = true;
    public boolean persian = true;
    public int textColor = Color.WHITE;

    public DatePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Static accessors that the anonymous listener in getValueChangedListener uses to reach this
     * view's calendar and pickers.
     */
    public static CalendarHelper getCalendar(DatePickerView view) {
        return view.calendar;
    }

    public static NumberPicker getDayPicker(DatePickerView view) {
        return view.dayPicker;
    }

    public static NumberPicker getMonthPicker(DatePickerView view) {
        return view.monthPicker;
    }

    public static NumberPicker getYearPicker(DatePickerView view) {
        return view.yearPicker;
    }

    /**
     * Rebuilds the calendar on every call, so a persian flag changed after construction takes
     * effect here.
     */
    public void updatePickers() {
        // region set color
        if (textColor != Color.WHITE) {
            yearPicker.setTextColor(textColor);
            monthPicker.setTextColor(textColor);
            dayPicker.setTextColor(textColor);
        }
        // endregion

        // region initialize year picker
        calendar = new CalendarHelper(persian);
        // A null selection defaults to the current moment and is stored, so later calls keep that
        // same date.
        if (selectedDate == null) {
            selectedDate = new Date();
        }
        calendar.setMillis(selectedDate.getTime());
        int selectedYear = calendar.getYear();
        // Without begin or end dates the range is centred on the selected year; with yearRange 10
        // and selected year 100 it runs from 90 to 110.
        int minYear = selectedYear - yearRange;
        if (beginDate != null) {
            calendar.setMillis(beginDate.getTime());
            minYear = calendar.getYear();
        }
        yearPicker.setMinValue(minYear);
        int maxYear = yearRange + selectedYear;
        if (endDate != null) {
            calendar.setMillis(endDate.getTime());
            maxYear = calendar.getYear();
        }
        yearPicker.setMaxValue(maxYear);
        // An out-of-range selection is logged and pinned to the top of the range; with an endDate
        // in year 95 and a selected year of 100, the picker shows 95.
        if (selectedYear > maxYear || selectedYear < minYear) {
            Logger2.error("DatePickerView", String.format(Locale.US, "Selected year (%d) must be between mMinYear(%d) and mMaxYear(%d)", selectedYear, minYear, maxYear));
            selectedYear = maxYear;
        }
        yearPicker.setValue(selectedYear);
        yearPicker.setOnValueChangedListener(getValueChangedListener());
        // endregion

        // region initialize month picker

        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        if (displayMonthName) {
            String[] monthNames;
            // An explicit PERSIAN format forces Persian names even when persian is false, while
            // NOT_SPECIFY follows the persian flag.
            if (dateFormat == DateFormat.PERSIAN || (dateFormat == DateFormat.NOT_SPECIFY && persian)) {
                monthNames = MonthNames.persianMonths;
            } else {
                monthNames = MonthNames.gregorianMonths;
            }
            monthPicker.setDisplayedValues(monthNames);
        } else {
            // Passing null clears any earlier names, so the picker shows the plain numbers 1 to
            // 12.
            monthPicker.setDisplayedValues(null);

        }
        // Resets the calendar to the selection, because the year step may have left it on
        // beginDate or endDate.
        calendar.setMillis(selectedDate.getTime());
        // The calendar's month is zero-based, while the picker runs from 1 to 12.
        int selectedMonth = calendar.getMonth() + 1;
        if (selectedMonth < 1 || selectedMonth > 12) {
            Logger2.error("DatePickerView", String.format(Locale.US, "Selected month (%d) must be between 1 and 12", selectedMonth));
        }
        monthPicker.setValue(selectedMonth);
        monthPicker.setOnValueChangedListener(getValueChangedListener());
        // endregion

        // region initialize day picker
        if (mDisplayDayPicker) {
            dayPicker.setVisibility(VISIBLE);
        } else {
            dayPicker.setVisibility(GONE);
        }
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(31);
        calendar.setMillis(selectedDate.getTime());
        int selectedDay = calendar.getDayOfMonth();
        if (selectedDay > 31 || selectedDay < 1) {
            Logger2.error("DatePickerView", String.format(Locale.US, "Selected day (%d) must be between 1 and 31", selectedDay));
        }
        // The fixed 1 to 31 range above is replaced by the minimum and maximum the calendar
        // reports for the day of the month.
        int minDay = calendar.getMinimum(Calendar.DAY_OF_MONTH);
        int maxDay = calendar.getMaximum(Calendar.DAY_OF_MONTH);
        dayPicker.setMinValue(minDay);
        dayPicker.setMaxValue(maxDay);
        // A day outside the reported range falls back to the minimum rather than being clamped to
        // the nearest end.
        if (selectedDay > maxDay || selectedDay < minDay) {
            dayPicker.setValue(minDay);
        } else {
            dayPicker.setValue(selectedDay);
        }
        // All three pickers share one listener instance, so a change to any of them recomputes the
        // day range.
        dayPicker.setOnValueChangedListener(getValueChangedListener());
        // endregion

    }

    /**
     * Must run before any other method, because it assigns the picker fields and its final
     * updatePickers call creates the calendar.
     */
    public final void init(AttributeSet attrs) {
        View rootView = LayoutInflater.from(getContext()).inflate(LayoutIds.layout_date_picker, this);
        yearPicker = (NumberPicker) rootView.findViewById(ViewIds.picker_year);
        monthPicker = (NumberPicker) rootView.findViewById(ViewIds.picker_month);
        dayPicker = (NumberPicker) rootView.findViewById(ViewIds.picker_day);
        if (attrs != null) {
            // Each attribute missing from XML keeps the same default as the field initializer:
            // names and day picker shown, yearRange 10, white text.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DatePickerView);
            displayMonthName = a.getBoolean(R.styleable.DatePickerView_displayMonthNames, true);
            mDisplayDayPicker = a.getBoolean(R.styleable.DatePickerView_displayDayPicker, true);
            yearRange = a.getInteger(R.styleable.DatePickerView_yearRange, 10);
            textColor = a.getInteger(R.styleable.DatePickerView_android_textColor, Color.WHITE);
            a.recycle();
        }
        updatePickers();
    }

    /**
     * Creates the listener lazily once and returns the same instance on every later call.
     */
    public final synchronized OnValueChangedListener getValueChangedListener() {
        if (valueChangeListener == null) {
            valueChangeListener = new OnValueChangedListener() {
                @Override
                public void onValueChanged(NumberPicker picker, int oldVal, int newVal) {
                    // Moves the calendar to day 1 of the chosen year and month, with the picker
                    // month converted back to zero-based, so the reported day bounds match that
                    // month.
                    getCalendar(DatePickerView.this).setDateTime(getYearPicker(DatePickerView.this).getValue(), getMonthPicker(DatePickerView.this).getValue() - 1, 1, 0, 0, 0);
                    getDayPicker(DatePickerView.this).setMinValue(getCalendar(DatePickerView.this).getMinimum(Calendar.DAY_OF_MONTH));
                    getDayPicker(DatePickerView.this).setMaxValue(getCalendar(DatePickerView.this).getMaximum(Calendar.DAY_OF_MONTH));
                    // Clamps the current day into the new range; for example, if the range shrinks
                    // to end at 29 while 31 is selected, the day becomes 29.
                    if (getDayPicker(DatePickerView.this).getValue() < getDayPicker(DatePickerView.this).getMinValue()) {
                        getDayPicker(DatePickerView.this).setValue(getDayPicker(DatePickerView.this).getMinValue());
                    }
                    if (getDayPicker(DatePickerView.this).getValue() > getDayPicker(DatePickerView.this).getMaxValue())
                        getDayPicker(DatePickerView.this).setValue(getDayPicker(DatePickerView.this).getMaxValue());
                }
            };
        }
        return valueChangeListener;
    }

    /**
     * Builds the result at midnight from the current picker values, which overwrites the calendar
     * state, and relies on init having created the calendar.
     */
    public long getSelectedDateInMillis() {
        calendar.setDateTime(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue(), 0, 0, 0);
        return calendar.getMillis();
    }

    /**
     * Stored only; it is applied to the year range on the next updatePickers call.
     */
    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }

    public void setDateFormat(DateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    public void setDisplayMonthName(boolean displayMonthName) {
        this.displayMonthName = displayMonthName;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /**
     * Picks the calendar system for the next updatePickers and, when dateFormat is NOT_SPECIFY,
     * also the month names.
     */
    public void setPersian(boolean isPersian) {
        this.persian = isPersian;
    }

    public void setSelectedDate(Date selectedDate) {
        this.selectedDate = selectedDate;
    }

    /**
     * Each picker is null-checked before the typeface is applied to it.
     */
    public void setTypeface(Typeface typeface) {
        if (yearPicker != null) {
            yearPicker.setTypeface(typeface);
        }
        if (monthPicker != null) {
            monthPicker.setTypeface(typeface);
        }
        if (yearPicker != null) {
            dayPicker.setTypeface(typeface);
        }
    }

}
