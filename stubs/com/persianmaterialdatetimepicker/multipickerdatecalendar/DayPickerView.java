// Stand-in for the Persian material date picker library's month view
// (com.persianmaterialdatetimepicker.multipickerdatecalendar), which no registry here serves.
// It shows one month of the Persian or Gregorian calendar as a grid of days under a header with the
// month's name and arrows to the previous and next month (kept within the controller's years; a tap
// on the name opens the year list). A tap on a day selects it in the controller's list: in single
// mode it replaces the day held, otherwise it starts a new range or, when later than the first
// day, ends it. Days before the controller's minimum or after its maximum date can't be tapped;
// the month's occasions are shown in red. Each day cell carries its day of month as its tag.
package com.persianmaterialdatetimepicker.multipickerdatecalendar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.ibm.icu.util.Calendar;
import com.persianmaterialdatetimepicker.multipickerdatecalendar.model.Day;
import com.persianmaterialdatetimepicker.multipickerdatecalendar.model.Occasion;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.util.CalendarHelper;
import multidate.picker.MultiDatePickerDialog;
import util.PersianDigitsKt;

public class DayPickerView extends LinearLayout {

    private static final int SELECTED_COLOR = 0xff1976d2;
    private static final int RANGE_COLOR = 0xffbbdefb;

    private final PickerController controller;
    private final boolean persian;
    private final boolean persianLang;
    private final TextView titleView;
    private final TextView[] cells = new TextView[42];
    private int year;
    private int month;

    public DayPickerView(Context context, PickerController controller, boolean persian, boolean persianLang,
                         boolean usePersian) {
        super(context);
        this.controller = controller;
        this.persian = persian;
        this.persianLang = persianLang;
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        TextView previous = headerButton(context, persianLang ? ">" : "<");
        titleView = headerButton(context, "");
        TextView next = headerButton(context, persianLang ? "<" : ">");
        header.addView(previous, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(titleView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 5));
        header.addView(next, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(header);
        previous.setOnClickListener(v -> moveMonth(-1));
        next.setOnClickListener(v -> moveMonth(1));
        titleView.setOnClickListener(v -> {
            if (getParent() instanceof ViewAnimator) {
                ((ViewAnimator) getParent()).setDisplayedChild(1);
            }
        });

        for (int row = 0; row < 6; row++) {
            LinearLayout week = new LinearLayout(context);
            week.setOrientation(HORIZONTAL);
            for (int column = 0; column < 7; column++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(0, 16, 0, 16);
                cell.setOnClickListener(this::onDayClick);
                cells[row * 7 + column] = cell;
                week.addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            addView(week);
        }

        // Opens on the last selected day's month, else on the controller's current day.
        ArrayList<CalendarHelper> selected = controller.getSelectedDays();
        CalendarHelper current = controller.getCurrentDay();
        CalendarHelper shown = !selected.isEmpty() ? new CalendarHelper(persian, selected.get(selected.size() - 1).getMillis())
                : current != null ? new CalendarHelper(persian, current.getMillis()) : new CalendarHelper(persian);
        year = shown.getYear();
        month = shown.getMonth();

        // A year picked in the year list moves the month view to that year.
        controller.addActionListener(new MultiDatePickerDialog.ActionListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onSelectionChanged() {
                if (controller.getSelectedYear() != year) {
                    year = controller.getSelectedYear();
                    refresh();
                }
            }
        });
        refresh();
    }

    private TextView headerButton(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        view.setText(text);
        return view;
    }

    private void moveMonth(int step) {
        int nextMonth = month + step;
        int nextYear = year;
        if (nextMonth < 0) {
            nextMonth = 11;
            nextYear--;
        } else if (nextMonth > 11) {
            nextMonth = 0;
            nextYear++;
        }
        if (nextYear < controller.getMinYear() || nextYear > controller.getMaxYear()) {
            return;
        }
        year = nextYear;
        month = nextMonth;
        refresh();
    }

    /** The day as year * 10000 + month * 100 + day in this view's calendar, for ordering. */
    private int key(CalendarHelper day) {
        CalendarHelper here = new CalendarHelper(persian, day.getMillis());
        return here.getYear() * 10000 + here.getMonth() * 100 + here.getDayOfMonth();
    }

    private String number(int value) {
        return persianLang ? PersianDigitsKt.toPersianDigits(String.valueOf(value)) : String.valueOf(value);
    }

    /** Draws the shown month again from the controller's range and selection. */
    public void refresh() {
        CalendarHelper first = new CalendarHelper(persian, year, month, 1);
        titleView.setText(first.getMonthName(true) + " " + number(year));
        int days = first.getActiveCalendar().getActualMaximum(Calendar.DAY_OF_MONTH);
        int weekStart = persianLang ? controller.getWeekStart() : Calendar.SUNDAY;
        int offset = (first.getDayOfWeek() - weekStart + 7) % 7;

        CalendarHelper minDate = controller.getMinDate();
        CalendarHelper maxDate = controller.getMaxDate();
        int min = minDate == null || minDate.getMillis() == 0 ? Integer.MIN_VALUE : key(minDate);
        int max = maxDate == null || maxDate.getMillis() == 0 ? Integer.MAX_VALUE : key(maxDate);
        List<Integer> selected = new ArrayList<>();
        for (CalendarHelper day : controller.getSelectedDays()) {
            selected.add(key(day));
        }
        Set<Integer> occasionDays = new HashSet<>();
        List occasions = controller.getDaysInRange(year, month, false);
        if (occasions != null) {
            for (Object item : occasions) {
                Day day = persian ? ((Occasion) item).a() : ((Occasion) item).d();
                if (day.c() == year && day.b() - 1 == month) occasionDays.add(day.a());
            }
        }

        for (int i = 0; i < cells.length; i++) {
            int row = i / 7;
            int column = i % 7;
            // Right to left in Persian: the week's first day sits in the rightmost column.
            TextView cell = cells[row * 7 + (persianLang ? 6 - column : column)];
            int dayOfMonth = i - offset + 1;
            cell.setBackgroundColor(Color.TRANSPARENT);
            if (dayOfMonth < 1 || dayOfMonth > days) {
                cell.setText("");
                cell.setTag(null);
                cell.setEnabled(false);
                continue;
            }
            int key = year * 10000 + month * 100 + dayOfMonth;
            cell.setText(number(dayOfMonth));
            cell.setTag(dayOfMonth);
            boolean enabled = key >= min && key <= max;
            cell.setEnabled(enabled);
            cell.setTextColor(!enabled ? Color.LTGRAY : occasionDays.contains(dayOfMonth) ? Color.RED : Color.BLACK);
            if (selected.contains(key)) {
                cell.setBackgroundColor(SELECTED_COLOR);
                cell.setTextColor(Color.WHITE);
            } else if (selected.size() == 2 && key > selected.get(0) && key < selected.get(1)) {
                cell.setBackgroundColor(RANGE_COLOR);
            }
        }
    }

    private void onDayClick(View cell) {
        if (!(cell.getTag() instanceof Integer) || !cell.isEnabled()) return;
        CalendarHelper day = new CalendarHelper(persian, year, month, (Integer) cell.getTag());
        ArrayList<CalendarHelper> selected = controller.getSelectedDays();
        if (controller.getSelectionLimit() <= 1 || selected.size() >= controller.getSelectionLimit()
                || (selected.size() == 1 && key(day) <= key(selected.get(0)))) {
            selected.clear();
        }
        selected.add(day);
        controller.performHapticFeedback();
        controller.setSelectedYearFromDays(selected);
        controller.updateHeader();
        refresh();
    }
}
