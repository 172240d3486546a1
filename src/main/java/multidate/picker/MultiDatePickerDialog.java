/*
 * Full-screen dialog fragment that lets the user pick one date or a two-date range on a Persian or
 * Gregorian calendar, and acts as the PickerController for the month and year views it builds.
 * newInstance sets the flags and calls initialize. onCreate builds the occasion filter and
 * restores the selection. onCreateView restores the remaining state, inflates the layout and
 * creates a DayPickerView and a YearPickerView with this dialog as their controller. The shared
 * selectedDays list, selectedYear and date bounds are exposed through the controller methods,
 * registered ActionListeners hear of year changes and confirmations, and the confirm button hands
 * the chosen days to the DaysSelectedListener as milliseconds.
 */
package multidate.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import ui.theme.ThemeController;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.persianmaterialdatetimepicker.date.AccessibleDateAnimator;
import com.persianmaterialdatetimepicker.multipickerdatecalendar.DayPickerView;
import com.persianmaterialdatetimepicker.multipickerdatecalendar.PickerController;
import com.persianmaterialdatetimepicker.multipickerdatecalendar.YearPickerView;

import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import support.BaseSupportActivity;

import app.resources19.ColorResources;
import app.resources19.DrawableResources;
import app.resources19.HapticFeedback;
import app.resources19.LayoutIds;
import app.resources19.ResourceIds;
import app.resources19.StringIds;
import app.resources19.TypefaceLoader;
import app.resources19.ViewIds;

import app.util.CalendarHelper;
import app.util.MonthNames;
import app.calendar.occasion.OccasionFilter;

import toolbar.ToolbarsKt;
import util.PersianDigitsKt;

@CustomerSupportMarker("f6")
public class MultiDatePickerDialog extends BasePickerDialog implements PickerController {
    private static final int ANIMATION_DURATION = 300;


    /**
     * Final list that is changed in place; getSelectedDays hands out this same list, so edits made
     * through that getter change the dialog's selection.
     */
    public final ArrayList<CalendarHelper> selectedDays = new ArrayList<>();
    /**
     * A HashSet, so adding the same listener twice keeps one entry, and the order in which
     * listeners are notified is not defined.
     */
    public final HashSet<ActionListener> actionListeners = new HashSet<>();
    /**
     * Built in onCreate from initialDateList; getDaysInRange needs it, so it must not be called
     * before onCreate.
     */
    public OccasionFilter dateList;

    public MultiDatePickerDialog.DaysSelectedListener listener;

    public TextView selectedDateTitleView;
    public TextView selectedDateView;
    public TextView calendarNameView;
    public TextView pageMessageView;

    public TextView dayLabel1;
    public TextView dayLabel2;
    public TextView dayLabel3;
    public TextView dayLabel4;
    public TextView dayLabel5;
    public TextView dayLabel6;
    public TextView dayLabel7;

    public FloatingActionButton fab;
    public Button confirmButton;
    public int selectedYear;

    public AccessibleDateAnimator animator;

    public int weekStart;

    /**
     * Placeholder bounds only: initialize calls setCalendarType, which replaces both values with
     * the current year and that year plus two.
     */
    public int yearStart = 1398;
    public int yearEnd = 1401;

    public CalendarHelper currentDay;

    public DayPickerView monthView;
    public YearPickerView yearView;

    public boolean isPersian;
    public boolean isPersianLang;
    public boolean isPersianAppLang;

    /**
     * Compared for equality in updateHeader to enable the confirm button; onCreateView resets it
     * to 1 for single selection or 2 for a range.
     */
    public int selectionLimit = 2;
    public HapticFeedback hapticFeedback;

    public CalendarHelper minDate;
    public CalendarHelper maxDate;
    public CalendarHelper[] selectableDays;

    public Boolean isSingleSelection;
    public boolean isReturnMode;
    public Toolbar toolbar;
    /**
     * An empty message leaves the page message view hidden in onCreateView.
     */
    public String message = "";

    public ArrayList<CalendarHelper> initialDays = new ArrayList<>();
    /**
     * Raw list handed unchanged to the OccasionFilter constructor; null is replaced there by an
     * empty list.
     */
    public ArrayList initialDateList = new ArrayList<>();

    public Boolean openFromCalendarActivity;

    public ThemeController themeController;
    /**
     * Field initialisers run in declaration order, so this starts from isPersian's default of
     * false; newInstance and onCreateView set the real value, and the calendar-name tap toggles
     * it.
     */
    public AtomicBoolean persianFlag = new AtomicBoolean(isPersian);

    /**
     * Returns true when the dialog was opened from the calendar activity, otherwise the theme
     * controller's dark-theme flag; themeController must already be bound, for example through
     * DialogBinder, whenever that flag is false.
     */
    public boolean shouldUsePersian() {

        if (openFromCalendarActivity) return true;
        return themeController.isDarkTheme();
    }

    /**
     * Receives each selected day as epoch milliseconds, in selection order, together with the
     * calendar type in use at the moment of confirmation.
     */
    public interface DaysSelectedListener {
        void onDaysSelected(ArrayList<Long> daysInMillis, boolean isPersian);
    }


    /**
     * isPersian, isSingleSelection, isReturnMode and initialDays are assigned before initialize
     * because initialize reads isPersian and initialDays to choose the calendar type and the
     * current day.
     */
    public static MultiDatePickerDialog newInstance(DaysSelectedListener listener, ArrayList<CalendarHelper> initialDays,
                                                    ArrayList<CalendarHelper> selectedDays, Boolean isPersian, Boolean isSingleSelection,
                                                    Boolean isPersianAppLang, Boolean isReturnMode, ArrayList initialDateList,
                                                    String message, Boolean openFromCalendarActivity) {

        MultiDatePickerDialog multiDatePickerDialog = new MultiDatePickerDialog();
        multiDatePickerDialog.isPersian = isPersian;
        multiDatePickerDialog.isSingleSelection = isSingleSelection;
        multiDatePickerDialog.isReturnMode = isReturnMode;
        multiDatePickerDialog.initialDays = initialDays;
        multiDatePickerDialog.initialize(listener, selectedDays);
        multiDatePickerDialog.isPersianAppLang = isPersianAppLang;
        multiDatePickerDialog.initialDateList = initialDateList;
        multiDatePickerDialog.message = message;
        multiDatePickerDialog.persianFlag.set(isPersian);
        multiDatePickerDialog.openFromCalendarActivity = openFromCalendarActivity;
        // The language flag follows the calendar only when the app language is Persian; for
        // example, isPersianAppLang false with isPersian true still gives isPersianLang false, so
        // labels and digits stay non-Persian.
        if (isPersianAppLang) {
            multiDatePickerDialog.isPersianLang = isPersian;
        } else {
            multiDatePickerDialog.isPersianLang = false;
        }
        return multiDatePickerDialog;
    }

    /**
     * Tells every registered listener that the selection changed; called after the year is
     * changed.
     */
    private void notifyActionListeners() {
        for (ActionListener actionListener : actionListeners) {
            actionListener.onSelectionChanged();
        }
    }

    /**
     * Delegates to the occasion filter with the year, month and language flag; fillWeek is not
     * passed on.
     */
    @Override
    public List getDaysInRange(int year, int month, boolean fillWeek) {
        return dateList.filterByDate(year, month, isPersianLang);

    }

    /**
     * Sets the minimum date to today in the requested calendar and the year range to today's year
     * through two years later; for example, a current year of Y gives yearStart Y and yearEnd Y +
     * 2. The week start is taken from the isPersian field, and both shown callers pass that same
     * field as the argument.
     */
    public void setCalendarType(Boolean isPersian) {
        CalendarHelper calendarHelper = new CalendarHelper(isPersian);
        int start = calendarHelper.getYear();
        int end = calendarHelper.getYear() + 2;
        setMinDate(calendarHelper);
        this.yearStart = start;
        this.yearEnd = end;
        if (this.isPersian) {
            weekStart = 7;
        } else {
            weekStart = 1;
        }
    }

    /**
     * The confirm button is enabled only when the number of selected days equals the limit
     * exactly; for example, in range mode (limit 2) one chosen day keeps it disabled and shows
     * "from - ", while two days enable it and show "from - to".
     */
    @Override
    public void updateHeader() {
        int size = selectedDays.size();
        if (size == getSelectionLimit()) {
            confirmButton.setEnabled(true);
            confirmButton.setBackgroundResource(DrawableResources.enable_rounded_button);
        } else {
            confirmButton.setBackgroundResource(DrawableResources.disable_rounded_button);
            confirmButton.setEnabled(false);
        }

        // A count above the handled cases (more than one in single mode, more than two in range
        // mode) hides the date text but keeps the title.
        if (size > 0) {
            if (isSingleSelection) {
                if (isReturnMode) {
                    selectedDateTitleView.setText(getString(StringIds.mdt_select_return_date));
                } else {
                    selectedDateTitleView.setText(getString(StringIds.mdt_select_move_date));
                }

                if (size == 1) {
                    selectedDateView.setVisibility(View.VISIBLE);
                    selectedDateView.setText(formatDate(true, selectedDays.get(0)));
                } else {
                    selectedDateView.setVisibility(View.GONE);
                }
            } else {
                selectedDateTitleView.setText(getString(StringIds.mdtp_select_move_return_date));

                if (size == 1) {
                    selectedDateView.setVisibility(View.VISIBLE);
                    selectedDateView.setText(formatDate(true, selectedDays.get(0)) + " - ");
                } else if (size == 2) {
                    selectedDateView.setVisibility(View.VISIBLE);
                    String text = formatDate(true, selectedDays.get(0)) + " - " + formatDate(false, selectedDays.get(1));
                    selectedDateView.setText(text);
                } else {
                    selectedDateView.setVisibility(View.GONE);
                }
            }
        } else {
            selectedDateView.setVisibility(View.GONE);

            if (isSingleSelection) {
                if (isReturnMode) {
                    selectedDateTitleView.setText(getString(StringIds.mdt_select_return_date));
                } else {
                    selectedDateTitleView.setText(getString(StringIds.mdt_select_move_date));
                }
            } else {
                selectedDateTitleView.setText(getString(StringIds.mdtp_select_move_return_date));
            }
        }
    }


    public void setSelectionLimit(int limit) {
        this.selectionLimit = limit;
    }


    /**
     * Refreshes the month view only once it exists; before onCreateView the value is simply stored
     * for later reads.
     */
    public void setMinDate(CalendarHelper day) {
        this.minDate = day;
        if (monthView != null) {
            monthView.refresh();
        }
    }

    @Override
    public int getWeekStart() {
        return weekStart;
    }

    /**
     * Clears before copying, so passing this dialog's own selectedDays list would leave it empty;
     * callers pass a separate list.
     */
    public void setSelectedDays(ArrayList<CalendarHelper> days) {
        selectedDays.clear();
        selectedDays.addAll(days);
    }

    /**
     * Builds the toolbar with a close action that finishes the host activity when the dialog was
     * opened from the calendar activity and otherwise dismisses the dialog; the title views are
     * looked up inside the returned toolbar, so this must run before any header text is set.
     */
    public final void initViews(View view) {
        toolbar = ToolbarsKt.initToolbar(this, view, ViewIds.toolbar, StringIds.ap_general_empty_zero_length_string, (BaseSupportActivity) getActivity(), () -> {


            if (openFromCalendarActivity) {
                if (MultiDatePickerDialog.this.getActivity() != null) {
                    MultiDatePickerDialog.this.getActivity().finish();
                }
            } else {
                MultiDatePickerDialog.this.dismissAllowingStateLoss();
            }

            // The close action is a Kotlin function value, and returning null satisfies its return
            // type from Java.
            return null;
        });

        calendarNameView = toolbar.findViewById(ViewIds.txtCalName);
        selectedDateTitleView = toolbar.findViewById(ViewIds.txtSelectedDateTitle);
        selectedDateView = toolbar.findViewById(ViewIds.txtSelectedDate);

        setupToolbar();

    }

    /**
     * Needs toolbar to be assigned by initViews; the black tint is applied only for the
     * calendar-activity variant, and only to icons that exist.
     */
    public final void setupToolbar() {
        toolbar.setNavigationIcon(DrawableResources.ic_clear_large);

        if (openFromCalendarActivity) {
            if (toolbar.getNavigationIcon() != null) {
                toolbar.getNavigationIcon().setColorFilter(0xff000000, PorterDuff.Mode.SRC_IN);
            }
            if (toolbar.getOverflowIcon() != null) {
                toolbar.getOverflowIcon().setColorFilter(0xff000000, PorterDuff.Mode.SRC_IN);
            }
        }
    }


    /**
     * When exactly one day is selected, that day is moved to the new year with its month and day
     * of month kept; with zero or two days only selectedYear changes. Listeners are notified in
     * every case.
     */
    @Override
    public void setSelectedYear(int year) {
        selectedYear = year;
        if (selectedDays.size() == 1) {
            selectedDays.get(selectedDays.size() - 1).setDate(year, selectedDays.get(selectedDays.size() - 1).getMonth(), selectedDays.get(selectedDays.size() - 1).getDayOfMonth());

        }
        notifyActionListeners();
    }

    /**
     * An explicit selectableDays array wins and must be non-empty, since its first element is
     * read; otherwise the later of minDate's year and yearStart is used, for example a minDate in
     * yearStart + 1 gives yearStart + 1.
     */
    @Override
    public int getMinYear() {
        if (selectableDays != null) {
            return selectableDays[0].getYear();
        }
        if (minDate != null && minDate.getYear() > yearStart) {
            return minDate.getYear();
        }
        return yearStart;
    }

    /**
     * Null or empty input changes nothing and notifies no one; otherwise the last day's year
     * becomes the selected year.
     */
    @Override
    public void setSelectedYearFromDays(ArrayList<CalendarHelper> days) {
        if (days != null && days.size() > 0) {
            selectedYear = days.get(days.size() - 1).getYear();
            notifyActionListeners();
        }
    }

    /**
     * Mirror of getMinYear: the last selectable day, or the earlier of maxDate's year and yearEnd,
     * so selectableDays must be ordered for its ends to form the range.
     */
    @Override
    public int getMaxYear() {
        if (selectableDays != null) {
            return selectableDays[selectableDays.length - 1].getYear();
        }
        if (maxDate != null && maxDate.getYear() < yearEnd) {
            return maxDate.getYear();
        }
        return yearEnd;
    }


    @Override
    public int getSelectedYear() {
        return selectedYear;
    }

    @Override
    public CalendarHelper getCurrentDay() {
        return currentDay;
    }

    @Override
    public ArrayList<CalendarHelper> getInitialDays() {
        return initialDays;
    }

    @Override
    public boolean isSingleSelection() {
        return isSingleSelection;
    }

    @Override
    public void addActionListener(ActionListener action) {
        actionListeners.add(action);
    }

    @Override
    public ArrayList<CalendarHelper> getSelectedDays() {
        return selectedDays;
    }

    @Override
    public int getTheme() {
        return ResourceIds.FullScreenDialog;
    }

    @Override
    public CalendarHelper getMaxDate() {
        return maxDate;
    }

    @Override
    public CalendarHelper getMinDate() {
        return minDate;
    }


    /**
     * The listener is not written to the saved state, so after re-creation it is null unless
     * something sets it again; in that case the screen closes instead of restoring a dialog with
     * nowhere to deliver results.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity activity = getActivity();
        if (activity != null) activity.getWindow().setSoftInputMode(3);

        // Built before the restore branch so that a restored dialog also has a non-null filter.
        dateList = new OccasionFilter(initialDateList != null ? initialDateList : Collections.emptyList());

        if (savedInstanceState != null) {
            openFromCalendarActivity = savedInstanceState.getBoolean("open_from_calendar_activity");
            if (listener == null) {
                // If the activity is already gone in calendar-activity mode, no return happens and
                // the restore below still runs.
                if (openFromCalendarActivity) {
                    if (getActivity() != null) {
                        getActivity().finish();
                        return;
                    }
                } else {
                    dismissAllowingStateLoss();
                    return;
                }
            }

            isPersian = savedInstanceState.getBoolean("is_persian");
            selectedDays.clear();
            ArrayList<Long> days = (ArrayList<Long>) savedInstanceState.getSerializable("selectedDays");
            if (days != null) {
                for (Long timeline : days) {
                    selectedDays.add(new CalendarHelper(isPersian, timeline));
                }
            }
            // A saved value of 0 means currentDay was null when the state was saved.
            currentDay = new CalendarHelper(isPersian, savedInstanceState.getLong("currentSelectedDay"));
        }

    }

    /**
     * Adjusts the soft-input mode and sets the window animation style only when the dialog has a
     * window.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(16);
            dialog.getWindow().getAttributes().windowAnimations = ResourceIds.DialogAnimation;
        }
        return dialog;
    }

    /**
     * Restores the fields saved in onSaveInstanceState that onCreate did not read; the keys here
     * must match the ones written there.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            weekStart = savedInstanceState.getInt("week_start");
            yearStart = savedInstanceState.getInt("year_start");
            yearEnd = savedInstanceState.getInt("year_end");
            selectedYear = savedInstanceState.getInt("selected_year");
            // Null dates were saved as 0, so after restore minDate and maxDate are always non-null
            // objects built from that value.
            minDate = new CalendarHelper(isPersian, savedInstanceState.getLong("min_date"));
            maxDate = new CalendarHelper(isPersian, savedInstanceState.getLong("max_date"));
            selectableDays = (CalendarHelper[]) savedInstanceState.getSerializable("selectable_days");
            isSingleSelection = savedInstanceState.getBoolean("is_single_selection");
            isReturnMode = savedInstanceState.getBoolean("is_return_mode");
            isPersianAppLang = savedInstanceState.getBoolean("is_persian_app_lang");
            persianFlag.set(isPersian);
            if (isPersianAppLang) {
                isPersianLang = isPersian;
            } else {
                isPersianLang = false;
            }
            // A copy is passed because setSelectedDays clears the target list before adding.
            // initialize runs after the restored values, so its setCalendarType and current-day
            // choice replace the restored yearStart, yearEnd, minDate, currentDay and
            // selectedYear.
            initialize(listener, new ArrayList<>(selectedDays));
        }

        View view = inflater.inflate(LayoutIds.material_multi_date_picker_fragment, container, false);
        // Must come before the lookups below, because calendarNameView, selectedDateTitleView and
        // selectedDateView are found inside the toolbar by initViews.
        initViews(view);

        fab = view.findViewById(ViewIds.fab);

        dayLabel1 = view.findViewById(ViewIds.day1);
        dayLabel1.setTypeface(TypefaceLoader.loadTypeface(getContext(), isPersianLang));
        dayLabel2 = view.findViewById(ViewIds.day2);
        dayLabel2.setTypeface(TypefaceLoader.loadTypeface(getContext(), isPersianLang));
        dayLabel3 = view.findViewById(ViewIds.day3);
        dayLabel3.setTypeface(TypefaceLoader.loadTypeface(getContext(), isPersianLang));
        dayLabel4 = view.findViewById(ViewIds.day4);
        dayLabel4.setTypeface(TypefaceLoader.loadTypeface(getContext(), isPersianLang));
        dayLabel5 = view.findViewById(ViewIds.day5);
        dayLabel5.setTypeface(TypefaceLoader.loadTypeface(getContext(), isPersianLang));
        dayLabel6 = view.findViewById(ViewIds.day6);
        dayLabel6.setTypeface(TypefaceLoader.loadTypeface(getContext(), isPersianLang));
        dayLabel7 = view.findViewById(ViewIds.day7);
        dayLabel7.setTypeface(TypefaceLoader.loadTypeface(getContext(), isPersianLang));
        pageMessageView = view.findViewById(ViewIds.txtPageMessage);
        calendarNameView.setTypeface(TypefaceLoader.loadTypeface(getContext(), isPersianLang));

        confirmButton = view.findViewById(ViewIds.calendarConfirmSelectDate);
        confirmButton.setTypeface(TypefaceLoader.loadTypeface(getContext(), isPersianLang));

        // The calendar-activity variant uses black text and one shared background colour for the
        // page and the toolbar.
        if (openFromCalendarActivity) {
            pageMessageView.setTextColor(Color.BLACK);
            selectedDateTitleView.setTextColor(Color.BLACK);
            dayLabel1.setTextColor(Color.BLACK);
            dayLabel2.setTextColor(Color.BLACK);
            dayLabel3.setTextColor(Color.BLACK);
            dayLabel4.setTextColor(Color.BLACK);
            dayLabel5.setTextColor(Color.BLACK);
            dayLabel6.setTextColor(Color.BLACK);
            dayLabel7.setTextColor(Color.BLACK);

            if (getActivity() != null) {
                view.setBackgroundColor(getActivity().getResources().getColor(ColorResources.mdtp_date_picker_view_animator));
                toolbar.setBackgroundColor(getActivity().getResources().getColor(ColorResources.mdtp_date_picker_view_animator));
            }
        }

        confirmButton.setBackgroundResource(DrawableResources.disable_rounded_button);

        // The floating button confirms by notifying the action listeners, while the confirm button
        // below delivers the result to the DaysSelectedListener.
        fab.setOnClickListener(view1 -> {
            notifyConfirm();
        });
        if (message != null && !message.equals("")) {
            pageMessageView.setVisibility(View.VISIBLE);
            pageMessageView.setText(message);
        }


        confirmButton.setText(getResources().getString(StringIds.mdtp_ok));


        selectedDateView.setVisibility(View.GONE);

        if (isSingleSelection) {
            if (isReturnMode) {
                selectedDateTitleView.setText(getString(StringIds.mdt_select_return_date));
            } else {
                selectedDateTitleView.setText(getString(StringIds.mdt_select_move_date));
            }
        } else {
            selectedDateTitleView.setText(getString(StringIds.mdtp_select_move_return_date));
        }

        // The label shows the name of the calendar that is not in use, matching the switch that a
        // tap on it performs.
        if (isPersian) {
            calendarNameView.setText(getResources().getString(StringIds.gre_cal_name));
        } else {
            calendarNameView.setText(getResources().getString(StringIds.persian_cal_name));
        }

        // Converts the selection to milliseconds in list order before calling back; the dialog
        // closes afterwards unless it runs inside the calendar activity, which stays open.
        confirmButton.setOnClickListener(view1 -> {
            performHapticFeedback();
            if (listener != null) {
                ArrayList<Long> list = new ArrayList<Long>(selectedDays.size());
                for (CalendarHelper calendarHelper : selectedDays) {
                    list.add(calendarHelper.getMillis());
                }
                listener.onDaysSelected(list, isPersian);
            }
            if (!openFromCalendarActivity)
                MultiDatePickerDialog.this.dismissAllowingStateLoss();
        });

        // Day labels must already be looked up, since setDayLabels writes to all seven.
        setDayLabels();
        // Both views receive this dialog as their controller and are added to the animator in
        // month-then-year order, cross-fading over ANIMATION_DURATION milliseconds.
        monthView = new DayPickerView(getActivity(), MultiDatePickerDialog.this, isPersian, isPersianLang, shouldUsePersian());
        yearView = new YearPickerView(getActivity(), this, isPersian);

        animator = view.findViewById(ViewIds.animator);
        animator.addView(monthView);
        animator.addView(yearView);
        AlphaAnimation inAnimation = new AlphaAnimation(0.0F, 1.0F);
        inAnimation.setDuration(ANIMATION_DURATION);
        animator.setInAnimation(inAnimation);
        AlphaAnimation outAnimation = new AlphaAnimation(1.0F, 0.0F);
        outAnimation.setDuration(ANIMATION_DURATION);
        animator.setOutAnimation(outAnimation);


        // With a non-Persian app language isPersianLang is false, so the flag starts false even
        // for a Persian calendar, and the first tap then switches to the Persian calendar.
        if (isPersianAppLang) {
            persianFlag.set(isPersian);
        } else {
            persianFlag.set((isPersian && isPersianLang));
        }
        // Tapping the calendar name switches between the Persian and Gregorian calendars.
        calendarNameView.setOnClickListener(view1 -> {
            // The toggle updates the flag first; isPersian and isPersianLang are then copied from
            // it, so after any tap the language follows the calendar regardless of the app
            // language.
            persianFlag.set(!persianFlag.get());
            confirmButton.setText(getResources().getString(StringIds.mdtp_ok));
            selectedDateView.setVisibility(View.GONE);
            isPersian = persianFlag.get();
            isPersianLang = isPersian;
            setCalendarType(isPersian);

            if (isPersian) {
                calendarNameView.setText(getResources().getString(StringIds.gre_cal_name));
            } else {
                calendarNameView.setText(getResources().getString(StringIds.persian_cal_name));
            }
            // The current day is reset to the first initial day or to today, and selectedYear
            // follows it; selectedDays is left as it was.
            setDayLabels();
            if (initialDays != null && initialDays.size() > 0) {
                currentDay = initialDays.get(0);
            } else {
                currentDay = new CalendarHelper(isPersian);
            }
            selectedYear = currentDay.getYear();

            // The views take the calendar type in their constructors, so new ones are built, and
            // the old ones are removed from the animator first so that only one pair is present.
            monthView = new DayPickerView(getActivity(), MultiDatePickerDialog.this, persianFlag.get(), isPersianLang, shouldUsePersian());
            yearView = new YearPickerView(getActivity(), MultiDatePickerDialog.this, persianFlag.get());

            animator.removeAllViews();
            animator.addView(monthView);
            animator.addView(yearView);

            updateHeader();
        });

        // Created here and used by onResume, onPause and performHapticFeedback, which therefore
        // depend on onCreateView having run.
        hapticFeedback = new HapticFeedback(getActivity());
        // The limit must be set before updateHeader, which compares the selection size against it.
        if (isSingleSelection) {
            setSelectionLimit(1);
        } else {
            setSelectionLimit(2);
        }
        updateHeader();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        hapticFeedback.stop();
    }

    @Override
    public void onResume() {
        super.onResume();

        hapticFeedback.start();

    }

    /**
     * Writes the keys that onCreate and onCreateView read back; null dates are stored as 0. The
     * listener, initialDays, message, initialDateList and isPersianLang are not saved.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        ArrayList<Long> list = new ArrayList<Long>(this.selectedDays.size());
        for (CalendarHelper calendarHelper : this.selectedDays) {
            list.add(calendarHelper.getMillis());
        }


        outState.putSerializable("selectedDays", list);
        outState.putLong("currentSelectedDay", currentDay != null ? currentDay.getMillis() : 0L);
        outState.putInt("week_start", weekStart);
        outState.putInt("year_start", yearStart);
        outState.putInt("year_end", yearEnd);
        outState.putBoolean("is_persian", isPersian);
        outState.putLong("min_date", minDate != null ? minDate.getMillis() : 0L);
        outState.putLong("max_date", maxDate != null ? maxDate.getMillis() : 0L);
        outState.putInt("selected_year", selectedYear);
        outState.putSerializable("selectable_days", selectableDays);
        outState.putBoolean("is_single_selection", isSingleSelection);
        outState.putBoolean("is_return_mode", isReturnMode);
        outState.putBoolean("open_from_calendar_activity", openFromCalendarActivity);
        outState.putBoolean("is_persian_app_lang", isPersianAppLang);
    }


    @Override
    public void performHapticFeedback() {
        hapticFeedback.pulse();
    }

    @Override
    public int getSelectionLimit() {
        return selectionLimit;
    }

    /**
     * Returns an empty string for a null date; otherwise formats in the calendar chosen by
     * isPersian, in the language of isPersianLang, and converts the digits to Persian when that
     * language is active.
     */
    public String formatDate(Boolean isFrom, CalendarHelper date) {
        if (date == null) return "";

        String dateText;
        if (isFrom) {
            dateText = isPersian ?
                    date.toPersian().formatText(isPersianLang, true, true) :
                    date.toGregorian().formatText(isPersianLang, false, true);
        } else {
            dateText = isPersian ?
                    date.toPersian().formatText(isPersianLang, true, true) :
                    date.toGregorian().formatText(isPersianLang, false, true);
        }

        String text = String.format(
                Locale.getDefault(),
                "%s",
                (dateText)
        );
        return isPersianLang ? PersianDigitsKt.toPersianDigits(text) : text;
    }


    /**
     * Runs onConfirm on every registered listener; triggered by the floating button.
     */
    public final void notifyConfirm() {
        for (ActionListener actionListener : actionListeners) {
            actionListener.onConfirm();
        }
    }

    /**
     * Registered by the picker views through addActionListener: onSelectionChanged follows year
     * changes and onConfirm follows the floating button.
     */
    public interface ActionListener {
        void onConfirm();

        void onSelectionChanged();
    }

    /**
     * Fills the seven header labels from the weekday name tables, using a fixed reordered set of
     * indices for Persian and indices 0 to 6 in order otherwise.
     */
    public void setDayLabels() {
        if (isPersianLang) {
            dayLabel1.setText(MonthNames.persianWeekdays[5]);
            dayLabel2.setText(MonthNames.persianWeekdays[4]);
            dayLabel3.setText(MonthNames.persianWeekdays[3]);
            dayLabel4.setText(MonthNames.persianWeekdays[2]);
            dayLabel5.setText(MonthNames.persianWeekdays[1]);
            dayLabel6.setText(MonthNames.persianWeekdays[0]);
            dayLabel7.setText(MonthNames.persianWeekdays[6]);
        } else {
            dayLabel1.setText(MonthNames.gregorianWeekdays[0]);
            dayLabel2.setText(MonthNames.gregorianWeekdays[1]);
            dayLabel3.setText(MonthNames.gregorianWeekdays[2]);
            dayLabel4.setText(MonthNames.gregorianWeekdays[3]);
            dayLabel5.setText(MonthNames.gregorianWeekdays[4]);
            dayLabel6.setText(MonthNames.gregorianWeekdays[5]);
            dayLabel7.setText(MonthNames.gregorianWeekdays[6]);
        }

    }

    /**
     * Stores the callback, resets the year range and minimum date for the current isPersian value,
     * and replaces the selection only when selectedDates is non-null.
     */
    public void initialize(DaysSelectedListener callBack, ArrayList<CalendarHelper> selectedDates) {
        listener = callBack;
        setCalendarType(isPersian);

        // Initialize the current day to the initial selected day or today.
        if (initialDays != null && initialDays.size() > 0) {
            currentDay = initialDays.get(0);
        } else {
            currentDay = new CalendarHelper(isPersian);
        }

        if (selectedDates != null) setSelectedDays(selectedDates);

        // Derived last, so the selected year always matches the current day that was just chosen.
        selectedYear = currentDay.getYear();
    }
}
