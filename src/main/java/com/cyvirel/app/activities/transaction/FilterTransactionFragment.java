/*
 * Presents a transaction filter screen with three groups of round check boxes: date (today, this
 * week, this month or a picked interval), state (successful, unsuccessful, indeterminate), and
 * payment types built as cards from availableFilters. Each click toggles a TransactionFilter in
 * selectedFilters, and updateApplyButton reports to the host FilterListener whether anything is
 * chosen. The apply button copies the selection into appliedFilters and hands it to the listener
 * along with the payment-type subset and the time interval. Selections are written to the saved
 * state under the same keys newInstance uses for its arguments, so restoreState rebuilds the check
 * boxes from either source. setAvailableFilters has to run before the view is ready, because
 * setupFilterCards reads availableFilters only once.
 */
package com.cyvirel.app.activities.transaction;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.fragment.app.DialogFragment;

import app.base.LanguageExtensionsKt;
import app.ui.yearpicker.DateFilter;

import java.util.Calendar;
import com.persiandate.timedate.DateFormat;
import com.cyvirel.app.App;
import com.cyvirel.app.models.tran.TimeInterval;
import com.cyvirel.app.models.tran.TransactionFilter;
import com.cyvirel.app.utils.CalendarDateUtils;
import com.cyvirel.app.views.widgets.AutoResizeTextView;
import com.cyvirel.app.views.widgets.checkable.SmoothCircleCheckBox;
import com.dorlerio.aspardproject.app.R;

import core.app.base.fragment.BaseFragment;
import core.app.main.util.ObjectUtils;
import core.app.main.util.ToastUtils;
import core.app.main.util.anim.AnimationConstants;
import modules.app.core.util.FontManager;
import lib.app.core.widget.animation.AnimationEndListener;

import dj.DateFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class FilterTransactionFragment extends BaseFragment {
    @BindView(R.id.lyt_date_filter)
    public LinearLayout layoutFilterDate;
    @BindView(R.id.lyt_time_interval)
    public LinearLayout layoutTimeInterval;
    @BindView(R.id.lyt_date_arbitrary_interval)
    public LinearLayout arbitraryIntervalLayouyt;
    @BindView(R.id.tv_date_from)
    public TextView tvDateFrom;
    @BindView(R.id.tv_date_to)
    public TextView tvDateTo;
    @BindView(R.id.lyt_expand)
    public LinearLayout layoutExpanded;
    @BindView(R.id.lyt_more_filters)
    public LinearLayout layoutMoreFilters;
    @BindView(R.id.tv_more)
    public TextView tvMore;
    @BindView(R.id.iv_arrow)
    public ImageView ivArrow;
    @BindView(R.id.lyt_filter_type)
    public LinearLayout layoutFilterType;
    @BindView(R.id.lyt_important_filter)
    public LinearLayout layoutImportantFilter;
    @BindView(R.id.lyt_state_success)
    public LinearLayout layoutSuccessfulState;
    @BindView(R.id.lyt_filter_date_from)
    public RelativeLayout layoutDateFrom;
    @BindView(R.id.lyt_filter_date_to)
    public RelativeLayout layoutDateTo;
    @BindView(R.id.scc_state_indeterminate)
    public SmoothCircleCheckBox sccIndeterminateState;
    @BindView(R.id.scc_state_success)
    public SmoothCircleCheckBox sccSuccessState;
    @BindView(R.id.scc_state_unsuccess)
    public SmoothCircleCheckBox sccUnsuccessState;
    @BindView(R.id.scc_date_today)
    public SmoothCircleCheckBox sccTodayDate;
    @BindView(R.id.scc_date_week)
    public SmoothCircleCheckBox sccWeekDate;
    @BindView(R.id.scc_date_this_month)
    public SmoothCircleCheckBox sccMonthDate;
    @BindView(R.id.scc_date_arbitrary_interval)
    public SmoothCircleCheckBox sccTimeIntervalDate;
    @BindView(R.id.scrollView)
    public ScrollView scrollView;
    /**
     * Replaced in onViewReady with the four date boxes; resetDateSelection unchecks them all so
     * that only one date option shows as checked.
     */
    public ArrayList<SmoothCircleCheckBox> dateCheckBoxes = new ArrayList<>();

    //region properties
    public static int rowHeight;
    /**
     * True while the payment-type area is open; animateMoreFilters flips it, and restoreFilters
     * forces it to false before opening.
     */
    public boolean expanded = false;
    public FilterListener listener;
    /**
     * Filters confirmed by the last apply. clickOnApply makes it match selectedFilters, and
     * restoreFilters leaves it empty until the next apply.
     */
    public ArrayList<TransactionFilter> appliedFilters = new ArrayList<>();
    /**
     * Working selection that every toggle edits; it holds at most one PAYMENT_DATE filter because
     * toggleDateFilter removes date filters before adding one.
     */
    public ArrayList<TransactionFilter> selectedFilters = new ArrayList<>();
    /**
     * PAYMENT_TYPE filters made from the available filters that are not flagged selected, that is,
     * the cards in the collapsible area; toggleTypeFilter uses it to decide which toggles also go
     * into selectedTypeFilters.
     */
    public ArrayList<TransactionFilter> typeFilters = new ArrayList<>();
    public ArrayList<TransactionFilter> selectedTypeFilters = new ArrayList<>();
    /**
     * Read only in setupFilterCards during onViewReady; if it was never set, the list is empty and
     * no cards are built.
     */
    public ArrayList<TransactionFilter> availableFilters = new ArrayList<>();
    /**
     * One box per card from both grids, each tagged with its subtype so that restoreFilters can
     * find a box by its filter.
     */
    public ArrayList<SmoothCircleCheckBox> typeCheckBoxes = new ArrayList<>();
    /**
     * Null unless the arbitrary interval is chosen; toggleDateFilter then creates it with zero
     * times, and the date picker fills it in.
     */
    public TimeInterval timeInterval = null;
    /**
     * Number of cards in the collapsible area; computeMoreFiltersHeight turns it into rows, and
     * zero hides the expander.
     */
    public int typeFilterCount = 0;
    public Toast toast;
    public LayoutInflater inflater;
    public View typeCard;
    /**
     * Extra height added to the computed card rows when the collapsible area opens or closes.
     */
    public int moreFiltersPadding = 15;
    //endregion

    public interface FilterListener {
        /**
         * Called from clickOnApply once a non-empty selection passes the interval check.
         */
        void onFilterConfirmed(ArrayList<TransactionFilter> appliedFilters, ArrayList<TransactionFilter> selectedTypFilters, TimeInterval timeInterval);

        /**
         * Called from clearAllFilters with emptied lists and a null interval.
         */
        void applyFilters(ArrayList<TransactionFilter> appliedFilters, ArrayList<TransactionFilter> selectedTypeFilters, TimeInterval timeInterval);

        /**
         * Called by updateApplyButton after every toggle.
         */
        void setFilterActive(boolean enabled);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_filter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // listener is assigned only when the host context implements FilterListener.
        if (context instanceof FilterListener) {
            listener = (FilterListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Cancels the shared toast so that a pending message does not stay on screen after the
        // fragment leaves its host.
        if (toast != null)
            toast.cancel();

        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posted so that the height is read after layout; getMeasuredHeight returns 0 before the
        // view has been measured. rowHeight is static, so every instance shares the last value
        // measured.
        layoutSuccessfulState.post(new Runnable() {
            @Override
            public void run() {
                rowHeight = layoutSuccessfulState.getMeasuredHeight();
            }
        });
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        FontManager.applyFont(view);
        toast = ToastUtils.makeToast(getActivity());
        layoutMoreFilters.setVisibility(View.GONE);

        // The date boxes must be listed before restoreState runs, since restoring can reach
        // resetDateSelection through the toggles.
        dateCheckBoxes = new ArrayList<>(Arrays.asList(sccTodayDate, sccWeekDate, sccMonthDate, sccTimeIntervalDate));

        // Cards are built before restoreState because restoreFilters finds payment-type boxes by
        // their tags in typeCheckBoxes.
        setupFilterCards(view);
        restoreState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the argument keys in newInstance, so restoreState reads a saved bundle
        // and the initial arguments the same way.
        outState.putParcelableArrayList("TRANSACTION_FILTER_LIST_KEY", selectedFilters);
        outState.putParcelableArrayList("SELECTED_FILTER_LIST_KEY", selectedTypeFilters);
        outState.putParcelable("TIME_INTERVAL_KEY", timeInterval);
    }

    public final void restoreState(Bundle bundle) {
        // Without saved state, fall back to the arguments given in newInstance
        if (bundle == null) {
            bundle = getArguments();
        }

        if (bundle != null) {
            ArrayList<TransactionFilter> savedFilters = bundle.getParcelableArrayList("TRANSACTION_FILTER_LIST_KEY");
            ArrayList<TransactionFilter> savedTypeFilters = bundle.getParcelableArrayList("SELECTED_FILTER_LIST_KEY");
            // The interval is read before restoreFilters so that its TIMEINTERVAL case can show
            // the stored dates.
            timeInterval = (TimeInterval) bundle.getParcelable("TIME_INTERVAL_KEY");
            // Nothing is restored unless both lists are present; the interval is still assigned
            // either way.
            if (savedFilters != null && savedTypeFilters != null) {
                restoreFilters(savedFilters, savedTypeFilters);
            }
        }
    }

    /**
     * The first list becomes selectedFilters and the second selectedTypeFilters once restoreState
     * reads the arguments in onViewReady.
     */
    public static FilterTransactionFragment newInstance(ArrayList<TransactionFilter> transactionFilters, ArrayList<TransactionFilter> selectedFilters, TimeInterval timeInterval) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("TRANSACTION_FILTER_LIST_KEY", transactionFilters);
        args.putParcelableArrayList("SELECTED_FILTER_LIST_KEY", selectedFilters);
        args.putParcelable("TIME_INTERVAL_KEY", timeInterval);
        FilterTransactionFragment transactionFilterFragment = new FilterTransactionFragment();
        transactionFilterFragment.setArguments(args);
        return transactionFilterFragment;
    }

    @OnClick(R.id.button_apply)
    public void clickOnApply() {
        //Apply selected filters, and cache them in appliedFilters field
        appliedFilters.retainAll(selectedFilters);
        for (int i = 0; i < selectedFilters.size(); i++) {
            if (!appliedFilters.contains(selectedFilters.get(i)))
                appliedFilters.add(selectedFilters.get(i));
            // A chosen time-interval filter carries the current interval as its subtype's extra
            // data.
            if (selectedFilters.get(i).getSubType().equals(TransactionFilter.TransactionFilterSubType.TIMEINTERVAL)) {
                selectedFilters.get(i).getSubType().setFilterSubTypeExtraDataAbs(timeInterval);
            }
        }

        // appliedFilters holds the current selection. If nothing is selected, an error toast is
        // shown instead of calling the listener.
        if (appliedFilters.size() != 0) {
            // An interval that is present but invalid gets its field errors marked by
            // validateTimeInterval, and the listener is not called; with no interval, or a valid
            // one, the selection is confirmed.
            if (timeInterval != null && isTimeIntervalInvalid()) {
                if (isTimeIntervalInvalid()) {
                    validateTimeInterval(timeInterval);
                }
            } else {
                listener.onFilterConfirmed(appliedFilters, selectedTypeFilters, timeInterval);
            }
        } else {
            showErrorToast(getActivity().getString(R.string.apply_filter_error));
        }
    }

    @OnClick({R.id.scc_date_arbitrary_interval, R.id.lyt_date_arbitrary_interval})
    public void clickOnArbitraryInterval() {
        // Ticking this option first clears the other date boxes, then shows the from/to row and
        // scrolls to it. The scroll is posted so that it runs after the row has been laid out and
        // the scroll range includes it.
        if (!sccTimeIntervalDate.isChecked()) {
            resetDateSelection();

            layoutTimeInterval.setVisibility(View.VISIBLE);

            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.smoothScrollTo(0, layoutFilterDate.getBottom());
                }
            });
        } else {
            hideWithFade(layoutTimeInterval);
        }

        //Filtering by this
        toggleDateFilter(sccTimeIntervalDate, TransactionFilter.TransactionFilterSubType.TIMEINTERVAL);
    }

    /**
     * Checks run in the same order as isTimeIntervalInvalid and mark only the first failure: a
     * missing start or end, a zero placeholder left from toggleDateFilter, or an end before the
     * start.
     */
    public final void validateTimeInterval(TimeInterval timeInterval) {
        if (ObjectUtils.isNull(timeInterval.getStartTime())) {
            tvDateFrom.setError(getString(R.string.filter_error_move_date_invalid));
            tvDateFrom.requestFocus();
        } else if (ObjectUtils.isNull(timeInterval.getEndTime())) {
            tvDateTo.setError(getString(R.string.filter_error_move_date_invalid));
            tvDateTo.requestFocus();
        } else if (timeInterval.getStartTime() == 0) {
            showDateError(tvDateFrom);
            tvDateFrom.requestFocus();
        } else if (timeInterval.getEndTime() == 0) {
            showDateError(tvDateTo);
            tvDateTo.requestFocus();
        } else if (timeInterval.getEndTime() < timeInterval.getStartTime()) {
            tvDateTo.setError(getString(R.string.apply_filter_error_to_date));
            tvDateTo.requestFocus();
        }
    }

    /**
     * Used for the zero-time case, where a date was never picked, as opposed to a missing value.
     */
    public final void showDateError(TextView tv) {
        tv.setError(getString(R.string.date_error));
        tv.requestFocus();
    }

    @OnClick({R.id.scc_date_today, R.id.lyt_date_today})
    public void clickOnTodayDate() {
        // Errors are cleared because choosing a fixed period makes the interval fields irrelevant.
        // An unchecked box clears the other date boxes, and a checked box is unticked by
        // toggleDateFilter.
        clearDateErrors();

        if (!sccTodayDate.isChecked()) {
            resetDateSelection();
        }

        toggleDateFilter(sccTodayDate, TransactionFilter.TransactionFilterSubType.TODAY);
    }

    @OnClick({R.id.scc_date_week, R.id.lyt_date_week})
    public void clickOnWeekDate() {
        // Same flow as clickOnTodayDate, with the week period.
        clearDateErrors();

        if (!sccWeekDate.isChecked()) {
            resetDateSelection();
        }

        toggleDateFilter(sccWeekDate, TransactionFilter.TransactionFilterSubType.THISWEEK);
    }

    @OnClick({R.id.scc_date_this_month, R.id.lyt_date_month})
    public void clickOnMonthDate() {
        // Same flow as clickOnTodayDate, with the month period.
        clearDateErrors();

        if (!sccMonthDate.isChecked()) {
            resetDateSelection();
        }

        toggleDateFilter(sccMonthDate, TransactionFilter.TransactionFilterSubType.THISMONTH);
    }

    public final void clearDateErrors() {
        tvDateFrom.setError(null);
        tvDateTo.setError(null);
    }

    @OnClick({R.id.scc_state_success, R.id.lyt_state_success})
    public void clickOnSuccessState() {
        // State filters are independent of each other, so any combination of the three can be
        // checked.
        toggleStateFilter(sccSuccessState, TransactionFilter.TransactionFilterSubType.SUCCESSFUL);
    }

    @OnClick({R.id.scc_state_unsuccess, R.id.lyt_state_unsuccess})
    public void clickOnUnsuccessState() {
        toggleStateFilter(sccUnsuccessState, TransactionFilter.TransactionFilterSubType.UNSUCCESSFUL);
    }

    @OnClick({R.id.scc_state_indeterminate, R.id.lyt_state_indeterminate})
    public void clickOnIndeterminateState() {
        toggleStateFilter(sccIndeterminateState, TransactionFilter.TransactionFilterSubType.INDETERMINATE);
    }

    @OnClick({R.id.tv_date_to, R.id.lyt_filter_date_to})
    public void clickOnDateTo() {
        // Old errors are cleared before a new date is picked so that the fields show no stale
        // message.
        tvDateFrom.setError(null);
        tvDateTo.setError(null);

        showDatePicker(tvDateTo, false);
    }

    @OnClick({R.id.tv_date_from, R.id.lyt_filter_date_from})
    public void clickOnDateFrom() {
        tvDateFrom.setError(null);
        tvDateTo.setError(null);

        showDatePicker(tvDateFrom, true);
    }

    public final void updateApplyButton() {
        // The listener is told the filter is active when either the working selection or the last
        // applied set is non-empty.
        if (selectedFilters.size() > 0 || appliedFilters.size() > 0) {
            listener.setFilterActive(true);
        } else {
            listener.setFilterActive(false);
        }
    }

    public void setAvailableFilters(ArrayList<TransactionFilter> filters) {
        this.availableFilters = filters;
    }

    /**
     * Flagged filters go into the always-visible grid, and the rest become PAYMENT_TYPE filters in
     * the collapsible grid. Flipping the boolean alternates columns: the first card goes right,
     * the second left, the third right, and so on. Each card is inserted at index 0 of its column,
     * so later cards appear above earlier ones.
     */
    public final void setupFilterCards(View view) {
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutTimeInterval.setVisibility(View.GONE);
        boolean importantFiltersAdded = false;
        boolean transactionTypeAdded = false;

        ViewGroup insertionPointLeft = (ViewGroup) view.findViewById(R.id.lyt_left_insertion_point);
        ViewGroup insertionPointRight = (ViewGroup) view.findViewById(R.id.lyt_right_insertion_point);
        ViewGroup insertionPointLeftMoreInfo = (ViewGroup) view.findViewById(R.id.lyt_left_insertion_point_more_info);
        ViewGroup insertionPointRightMoreInfo = (ViewGroup) view.findViewById(R.id.lyt_right_insertion_point_more_info);

        for (int a = 0; a < availableFilters.size(); a++) {
            if (availableFilters.get(a).isSelected()) {
                importantFiltersAdded = !importantFiltersAdded;
                addFilterCard(availableFilters.get(a).getSubType(), importantFiltersAdded, insertionPointRight, insertionPointLeft);
            } else {
                TransactionFilter tmp = new TransactionFilter(TransactionFilter.TransactionFilterType.PAYMENT_TYPE, availableFilters.get(a).getSubType());
                typeFilters.add(tmp);
                transactionTypeAdded = !transactionTypeAdded;
                addFilterCard(availableFilters.get(a).getSubType(), transactionTypeAdded, insertionPointRightMoreInfo, insertionPointLeftMoreInfo);
                typeFilterCount++;
            }
        }

        // With no unflagged filters, the expander is hidden because there is nothing to reveal.
        if (typeFilterCount == 0)
            layoutExpanded.setVisibility(View.GONE);

        layoutExpanded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateMoreFilters();
            }
        });
    }


    /**
     * added picks the column: true puts the card in first and false in second. The card is
     * inflated without a parent, so layout params are passed explicitly when it is added.
     */
    public final void addFilterCard(TransactionFilter.TransactionFilterSubType subType, boolean added, ViewGroup first, ViewGroup second) {
        final TransactionFilter.TransactionFilterSubType currentType = subType;
        typeCard = inflater.inflate(R.layout.filter_type_card, null);

        FontManager.applyFont(typeCard);

        final TextView tvType = (AutoResizeTextView) typeCard.findViewById(R.id.tv_type);
        final SmoothCircleCheckBox sccType = (SmoothCircleCheckBox) typeCard.findViewById(R.id.scc_type);
        final LinearLayout typeLayout = (LinearLayout) typeCard.findViewById(R.id.lyt_type_charge);

        // Cards in both grids are registered here; cards from the flagged grid also toggle
        // PAYMENT_TYPE filters, but they are not in typeFilters, so they reach only
        // selectedFilters.
        typeCheckBoxes.add(sccType);

        if (added) {
            first.addView(typeCard, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            second.addView(typeCard, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        sccType.setTag(subType);

        tvType.setText(getString(subType.getTextId()));
        // Tapping the row and tapping the box both route to toggleTypeFilter with the subtype
        // captured when the card was made.
        typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmoothCircleCheckBox tmpSccType = (SmoothCircleCheckBox) v.findViewById(R.id.scc_type);
                tmpSccType.setTag(currentType);
                toggleTypeFilter(tmpSccType, currentType);
            }
        });

        sccType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTypeFilter((SmoothCircleCheckBox) v, currentType);
            }
        });

    }

    /**
     * The picker is limited to the range from the same day four years ago up to now, and it opens
     * on today. In the language check, Persian selects the Persian calendar and formatting, and
     * otherwise Gregorian is used.
     */
    public final void showDatePicker(final TextView view, final boolean isFromDate) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        final String today = DateFormatter.formatDate(calendar.getTime(), LanguageExtensionsKt.isPersian(App.getLanguageManager()));

        final Date maxDate = calendar.getTime(); // Today

        calendar.set(calendar.get(Calendar.YEAR) - 4, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        final Date minDate = calendar.getTime(); // - 4 years

        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        final Date todayDAte = calendar.getTime();

        CalendarDateUtils.CalendarDialogBuilder datePicker = new CalendarDateUtils.CalendarDialogBuilder(getContext());
        datePicker.setInitialDate(todayDAte);
        datePicker.setMinDate(minDate);
        datePicker.setMaxDate(maxDate);
        datePicker.setStyle(CalendarDateUtils.CalendarStyle.MATERIAL);
        datePicker.setDateFormat(LanguageExtensionsKt.isPersian(App.getLanguageManager()) ? DateFormat.PERSIAN : DateFormat.GREGORIAN);
        datePicker.setListener(new DateFilter() {
            // Relies on timeInterval already existing; toggleDateFilter creates it when the
            // arbitrary interval is ticked.
            public void onDateSet(DialogFragment dialog, long mills) {
                dialog.dismissAllowingStateLoss();
                calendar.setTimeInMillis(mills);
                String dateStr = DateFormatter.formatDate(calendar.getTime(), LanguageExtensionsKt.isPersian(App.getLanguageManager()));
                view.setText(dateStr);

                // A start date is moved to 00:00:00.000 of the chosen day and resets the end to
                // the current moment with today's text. Picking a start therefore overwrites an
                // earlier end, so the end should be picked after the start.
                if (isFromDate) {
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);

                    timeInterval.startTime = calendar.getTimeInMillis();
                    timeInterval.startText = dateStr;
                    timeInterval.endTime = System.currentTimeMillis();
                    timeInterval.endText = today;
                } else {
                    // An end date is moved to 23:59:59.999 so that the whole chosen day falls
                    // inside the interval.
                    calendar.set(Calendar.HOUR_OF_DAY, 23);
                    calendar.set(Calendar.MINUTE, 59);
                    calendar.set(Calendar.SECOND, 59);
                    calendar.set(Calendar.MILLISECOND, 999);

                    timeInterval.endTime = calendar.getTimeInMillis();
                    timeInterval.endText = dateStr;
                }
            }
        });
        datePicker.show();
    }

    /**
     * Acts only on a visible layout and fades it out over 200 ms. The arbitrary-interval controls
     * stay disabled until the fade ends and sets the layout GONE, so a tap during the fade cannot
     * reopen the row just before it disappears.
     */
    public final void hideWithFade(final LinearLayout layout) {
        if (layout.getVisibility() == View.VISIBLE) {
            layout.setVisibility(View.VISIBLE);
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(200);

            sccTimeIntervalDate.setEnabled(false);
            arbitraryIntervalLayouyt.setEnabled(false);


            animation.setAnimationListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    layout.setVisibility(View.GONE);
                    layout.clearAnimation();

                    sccTimeIntervalDate.setEnabled(true);
                    arbitraryIntervalLayouyt.setEnabled(true);
                }
            });
            layout.startAnimation(animation);
        }
    }

    /**
     * True for a null start or end, a zero placeholder from toggleDateFilter, or an end earlier
     * than the start; clickOnApply calls it only when timeInterval is not null.
     */
    public final boolean isTimeIntervalInvalid() {
        return ObjectUtils.isNull(timeInterval.getStartTime()) || ObjectUtils.isNull(timeInterval.getEndTime())
                || timeInterval.getStartTime() == 0
                || timeInterval.getEndTime() == 0
                || timeInterval.getEndTime() < timeInterval.getStartTime();
    }

    /**
     * The expander stays unclickable until the animation ends, so animations cannot overlap.
     * Opening animates the height from 0 to rows plus padding, and closing runs the reverse.
     * expanded flips right after start, not at the end, and a closed area is left VISIBLE at
     * height 0.
     */
    public final void animateMoreFilters() {
        layoutExpanded.setClickable(false);
        layoutExpanded.setEnabled(false);

        long duration = AnimationConstants.DURATION;

        int finalHeight;
        int currentHeight = 0;

        int typeFilterHeight = computeMoreFiltersHeight();
        if (!expanded) {
            finalHeight = typeFilterHeight + moreFiltersPadding;
            ivArrow.setImageResource(R.drawable.ic_arrow_up_18);
            tvMore.setText(R.string.action_collapse_more_info);
        } else {
            finalHeight = 0;
            currentHeight = typeFilterHeight + moreFiltersPadding;
            ivArrow.setImageResource(R.drawable.ic_arrow_down_18);
            tvMore.setText(R.string.action_expand_more_filter);
        }

        layoutMoreFilters.setVisibility(View.VISIBLE);
        // Each animation frame writes the animated height into the layout params, so the content
        // below moves with it.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(currentHeight, finalHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = layoutMoreFilters.getLayoutParams();
                layoutParams.height = val;
                layoutMoreFilters.setLayoutParams(layoutParams);
            }
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                layoutExpanded.setClickable(true);
                layoutExpanded.setEnabled(true);
            }
        });

        valueAnimator.setDuration(duration);
        valueAnimator.start();

        expanded = !expanded;
    }

    /**
     * Two cards share a row, so the row count is the card count divided by two, rounded up: 5
     * cards gives 3 rows, so 3 * rowHeight, and 4 cards gives 2 rows. If rowHeight has not been
     * measured yet, the result is 0.
     */
    public final int computeMoreFiltersHeight() {
        if (typeFilterCount % 2 != 0)
            return (typeFilterCount / 2 + 1) * rowHeight;
        else
            return (typeFilterCount / 2) * rowHeight;
    }

    /**
     * Changes only the boxes; the filter lists are left alone.
     */
    public final void uncheckAllBoxes() {
        sccSuccessState.setChecked(false);
        sccUnsuccessState.setChecked(false);
        sccIndeterminateState.setChecked(false);

        sccTodayDate.setChecked(false);
        sccWeekDate.setChecked(false);
        sccMonthDate.setChecked(false);
        sccTimeIntervalDate.setChecked(false);

        for (int a = 0; a < typeCheckBoxes.size(); a++) {
            typeCheckBoxes.get(a).setChecked(false);
        }
    }

    /**
     * Fades out the interval row, unticks all four date boxes and drops the interval, so a new
     * date choice starts from nothing.
     */
    public final void resetDateSelection() {
        hideWithFade(layoutTimeInterval);

        for (int a = 0; a < dateCheckBoxes.size(); a++) {
            dateCheckBoxes.get(a).setChecked(false);
        }

        resetTimeInterval();
    }

    /**
     * The parameters hide the fields of the same name. The method rebuilds the boxes from the
     * given lists, and this.appliedFilters ends up empty. Reading order matters: uncheck
     * everything, copy the lists, then tick the box for each filter.
     */
    public void restoreFilters(ArrayList<TransactionFilter> appliedFilters, ArrayList<TransactionFilter> typeFilters) {
        uncheckAllBoxes();

        selectedTypeFilters.clear();
        selectedTypeFilters.addAll(typeFilters);

        // When payment-type filters were chosen, the collapsible area is opened after layout.
        // rowHeight is measured first because the target height depends on it, and expanded is
        // forced false so that the animation opens rather than closes.
        if (typeFilters.size() != 0) {
            expanded = false;
            layoutSuccessfulState.post(new Runnable() {
                @Override
                public void run() {
                    rowHeight = layoutSuccessfulState.getMeasuredHeight();
                    animateMoreFilters();
                }
            });
        }

        selectedFilters.clear();
        this.appliedFilters.clear();

        // The given list is copied into selectedFilters before the loop, which only sets box
        // states.
        if (appliedFilters.size() != 0) {
            this.appliedFilters.clear();
            selectedFilters.clear();

            selectedFilters.addAll(appliedFilters);

            for (int a = 0; a < appliedFilters.size(); a++) {
                TransactionFilter curFilter = appliedFilters.get(a);
                // A payment-type filter ticks each box whose tag equals its subtype, which can
                // include a box in either grid.
                if (curFilter.getType().equals(TransactionFilter.TransactionFilterType.PAYMENT_TYPE)) {
                    for (int b = 0; b < typeCheckBoxes.size(); b++) {
                        if (typeCheckBoxes.get(b).getTag().equals(curFilter.getSubType())) {
                            typeCheckBoxes.get(b).setChecked(true);
                        }
                    }
                } else {
                    switch (curFilter.getSubType()) {
                        case SUCCESSFUL: {
                            sccSuccessState.setChecked(true);
                            break;
                        }
                        case UNSUCCESSFUL: {
                            sccUnsuccessState.setChecked(true);
                            break;
                        }
                        case INDETERMINATE: {
                            sccIndeterminateState.setChecked(true);
                            break;
                        }
                        case TODAY: {
                            sccTodayDate.setChecked(true);
                            break;
                        }
                        case THISWEEK: {
                            sccWeekDate.setChecked(true);
                            break;
                        }
                        case THISMONTH: {
                            sccMonthDate.setChecked(true);
                            break;
                        }
                        // Uses the timeInterval that restoreState read before this call.
                        case TIMEINTERVAL: {
                            sccTimeIntervalDate.setChecked(true);
                            showTimeInterval(timeInterval);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Also puts back the placeholder texts for the from and to fields.
     */
    public void resetTimeInterval() {
        layoutTimeInterval.setVisibility(View.GONE);

        timeInterval = null;

        tvDateFrom.setText(getContext().getString(R.string.filter_date_transaction_from));
        tvDateTo.setText(getContext().getString(R.string.filter_date_transaction_to));
    }

    public void showTimeInterval(TimeInterval timeInterval) {
        layoutTimeInterval.setVisibility(View.VISIBLE);

        tvDateFrom.setText(timeInterval.getStartText());
        tvDateTo.setText(timeInterval.getEndText());
    }

    /**
     * Drops PAYMENT_DATE filters of any subtype from selectedFilters, not only the interval. From
     * appliedFilters, only the interval filter is removed; other applied date filters stay until
     * the next apply.
     */
    public final void removeTimeIntervalFilters() {
        for (int a = 0; a < selectedFilters.size(); a++)
            if (selectedFilters.get(a).getType().equals(TransactionFilter.TransactionFilterType.PAYMENT_DATE)) {
                if (selectedFilters.get(a).getSubType().equals(TransactionFilter.TransactionFilterSubType.TIMEINTERVAL))
                    resetTimeInterval();
                TransactionFilter removed = selectedFilters.remove(a);

                if (appliedFilters.size() == 0)
                    continue;

                if (removed.getSubType().equals(TransactionFilter.TransactionFilterSubType.TIMEINTERVAL))
                    appliedFilters.remove(removed);
            }
    }

    /**
     * Clearing date filters first keeps at most one date choice. An unchecked box adds its filter
     * and ticks it. A checked box is only unticked, because its filter was already removed above.
     */
    public final void toggleDateFilter(SmoothCircleCheckBox sccSelected, TransactionFilter.TransactionFilterSubType subType) {
        TransactionFilter curFilter = new TransactionFilter(TransactionFilter.TransactionFilterType.PAYMENT_DATE, subType);

        removeTimeIntervalFilters();

        if (!sccSelected.isChecked()) {
            if (!selectedFilters.contains(curFilter)) {
                if (curFilter.getSubType().equals(TransactionFilter.TransactionFilterSubType.TIMEINTERVAL)) {
                    // Zero start and end mark an interval with no dates picked, which
                    // validateTimeInterval reports through showDateError.
                    timeInterval = new TimeInterval(Long.valueOf(0), Long.valueOf(0), "", "");
                }
                selectedFilters.add(curFilter);
                sccSelected.setChecked(true);
            }
        } else {
            sccSelected.setChecked(false);
        }

        updateApplyButton();
    }

    /**
     * Ticking adds the filter without a duplicate check, and unticking removes one equal entry.
     * Only subtypes from the collapsible area, those found in typeFilters, are mirrored into
     * selectedTypeFilters.
     */
    public final void toggleTypeFilter(SmoothCircleCheckBox sccSelected, TransactionFilter.TransactionFilterSubType curType) {
        TransactionFilter curFilter = new TransactionFilter(TransactionFilter.TransactionFilterType.PAYMENT_TYPE, curType);

        if (!sccSelected.isChecked()) {
            selectedFilters.add(curFilter);
            sccSelected.setChecked(true);

            if (typeFilters.contains(curFilter))
                selectedTypeFilters.add(curFilter);
        } else {
            if (selectedFilters.contains(curFilter))
                selectedFilters.remove(curFilter);

            if (typeFilters.contains(curFilter))
                selectedTypeFilters.remove(curFilter);
            sccSelected.setChecked(false);
        }

        updateApplyButton();
    }

    /**
     * Adds or removes the state filter according to the box's state before the click, then flips
     * the box.
     */
    public final void toggleStateFilter(SmoothCircleCheckBox sccSelected, TransactionFilter.TransactionFilterSubType curState) {
        TransactionFilter curFilter = new TransactionFilter(TransactionFilter.TransactionFilterType.PAYMENT_STATE, curState);

        if (!sccSelected.isChecked()) {
            selectedFilters.add(curFilter);
            sccSelected.setChecked(true);
        } else {
            selectedFilters.remove(curFilter);
            sccSelected.setChecked(false);
        }

        updateApplyButton();
    }

    /**
     * Reuses the single toast made in onViewReady, which onDetach cancels.
     */
    public void showErrorToast(String message) {
        toast.setText(message);
        toast.show();
    }

    /**
     * Empties all selections and the interval, runs restoreFilters on the emptied lists to untick
     * every box, and tells the listener through applyFilters rather than onFilterConfirmed.
     */
    public void clearAllFilters() {
        selectedFilters.clear();
        appliedFilters.clear();
        selectedTypeFilters.clear();
        timeInterval = null;

        restoreFilters(selectedFilters, selectedTypeFilters);
        layoutTimeInterval.setVisibility(View.GONE);
        listener.applyFilters(appliedFilters, selectedTypeFilters, timeInterval);
    }
}
