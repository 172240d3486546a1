/*
 * Builds the basic merchant report filter. It offers terminal-type tabs generated from cached
 * types the current merchant supports, a recent-period spinner or a from/to date range, an
 * optional terminal id, a service type and a show-as-sum switch. Listeners and date pickers keep
 * the choices in fields, and buildFilter reads those fields plus the widgets into a new
 * MerchantReportFilter. Search runs validateAndSearch through a wrapper that logs exceptions, then
 * opens the summary or list report. The advanced link sends the unvalidated filter on to
 * AdvancedMerchantFilterReportActivity.
 */
package com.cyvirel.app.activities.merchant.report;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import com.persiandate.timedate.DateFormat;
import com.cyvirel.app.models.persistent.merchant.RecentTime;
import com.cyvirel.app.models.persistent.merchant.ServiceType;
import com.cyvirel.app.models.persistent.merchant.TerminalType;
import com.cyvirel.app.models.persistent.merchant.UserMerchant;
import com.cyvirel.app.utils.CalendarDateUtils.CalendarStyle;
import com.cyvirel.app.views.widgets.SegmentedGroup;
import com.cyvirel.app.views.widgets.edittext.ApLabelSpinner;
import com.cyvirel.app.views.widgets.edittext.ApLabelTextView;

import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import dj.DateFormatter;
import app.utils.DatePickerBuilder;
import app.ui.yearpicker.DateFilter;
import com.cyvirel.app.App;
import com.cyvirel.app.activities.merchant.MerchantToolbarActivity;
import com.cyvirel.app.models.persistent.merchant.report.MerchantReportFilter;
import appconfig.AppComponent;
import com.cyvirel.app.dialogs.merchant.TerminalIdDialog;
import app.logging.AppLogger;
import app.base.LanguageExtensionsKt;
import app.callback5.SemiSpinnerCallback;
import click.OnClickCallback;
import adapters.RecentTimeAdapter;
import adapters.ServiceTypeAdapter;
import merchantcache.MerchantCache;
import merchantdata.RecentTimeHolder;
import merchantdata.ServiceTypeHolder;
import merchantdata.TerminalTypeHolder;
import caches.ReportCache;

import resources.Ids;
import resources.Layouts;
import resources.Strings;
import resources.Styles;

public class MerchantFilterReportActivity extends MerchantToolbarActivity {

    /**
     * Set by the recent spinner's listener. It stays null until the spinner reports a selection.
     */
    public RecentTime recentTime;
    /**
     * Seconds since the epoch, set to 00:00:01 of the picked day. It is null when no start date is
     * chosen.
     */
    public Long fromDate;
    /**
     * Seconds since the epoch, set to 23:59:59 of the picked day. It is null when no end date is
     * chosen.
     */
    public Long toDate;
    public ApLabelSpinner recentDateSpinner;
    public ServiceType serviceType;
    public SegmentedGroup terminalTypeGroup;
    public ViewGroup dateRangeLayout;
    public ApLabelTextView fromDateView;
    public ApLabelTextView toDateView;
    public ApLabelTextView terminalIdView;
    public SwitchCompat showAsSumSwitch;
    /**
     * Used to look up the current merchant from the stored merchant code, both here and in
     * loadTerminalTypes and buildFilter.
     */
    public MerchantCache merchantStore;
    public RadioButton recentRadio;
    public RadioButton rangeRadio;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layouts.activity_merchant_filter_report);
        setupToolbar();
        setTitle(getString(Strings.ap_merchant_report_filter_business_title));

        terminalTypeGroup = (SegmentedGroup) findViewById(Ids.sgm_terminal_type);
        merchantStore = new MerchantCache();
        // Must run after terminalTypeGroup and merchantStore are assigned, because it uses both.
        loadTerminalTypes();


        SegmentedGroup dateTypeGroup = (SegmentedGroup) findViewById(Ids.sgm_date_type);
        recentRadio = (RadioButton) findViewById(Ids.rdi_recent);
        rangeRadio = (RadioButton) findViewById(Ids.rdi_range);
        // Tags on these buttons are the terminal-type values set in loadTerminalTypes. This
        // listener is attached after that method has already checked a button, so the initial
        // visibility is applied separately at the end of onCreate.
        terminalTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View radioButton = findViewById(group.getCheckedRadioButtonId());
                if (radioButton != null) {
                    updateTerminalIdVisibility(radioButton.getTag());
                }
            }
        });
        dateTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                applyDateType(checkedId);
            }
        });

        // The code defaults to -1 when no merchant code is stored, and merchantId becomes -1 when
        // the cache has no merchant for it. Both are captured once for the terminal dialog.
        final long merchantCode = preferenceStore.getLong("current_merchant_code", -1L);
        final UserMerchant userMerchant = merchantStore.getMerchant(merchantCode);
        final long merchantId = userMerchant != null ? userMerchant.getMerchantId() : -1;

        terminalIdView = (ApLabelTextView) findViewById(Ids.txt_terminal_id);
        terminalIdView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View v) {
                TerminalIdDialog dialog = new TerminalIdDialog();
                dialog.setMerchantId(merchantId);
                dialog.setMerchantCode(String.valueOf(merchantCode));
                dialog.setListener(new TerminalIdDialog.TerminalIdListener() {
                    @Override
                    public void onTerminalSelected(DialogFragment dialog, Object item) {
                        // The item's string form becomes the field text, which buildFilter later
                        // parses as a long.
                        setTerminalIdText(item);
                    }
                });
                dialog.show(getSupportFragmentManager(), null);
            }
        });
        // Selecting the field and clicking it both open the same terminal id dialog.
        terminalIdView.setOnSelected(new SemiSpinnerCallback() {
            @Override
            public Object apply(Object item) {
                terminalIdView.performClick();
                return null;
            }
        });
        terminalIdView.setOnClearCallback(new SemiSpinnerCallback() {
            @Override
            public Object apply(Object item) {
                setTerminalIdText("");
                return null;
            }
        });

        dateRangeLayout = (ViewGroup) findViewById(Ids.lyt_date_range);
        recentDateSpinner = (ApLabelSpinner) findViewById(Ids.spn_recent_date);

        final RecentTimeHolder recentTimeProvider = new RecentTimeHolder();
        final RecentTimeAdapter recentTimeAdapter = new RecentTimeAdapter(this, recentTimeProvider.getItems(), null);
        recentDateSpinner.getInnerSpinner().setAdapter(recentTimeAdapter);

        recentDateSpinner.getInnerSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                recentTime = recentTimeAdapter.getItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Defaults to the adapter's last position. The listener may only assign recentTime after
        // this call, and buildFilter tolerates it still being null.
        recentDateSpinner.getInnerSpinner().setSelection(recentTimeAdapter.getCount() - 1, true);

        fromDateView = (ApLabelTextView) findViewById(Ids.txt_from_date);
        fromDateView.setOnSelected(new SemiSpinnerCallback() {
            @Override
            public Object apply(Object item) {
                showFromDatePickerDialog();
                return null;
            }
        });
        fromDateView.setOnClearCallback(new SemiSpinnerCallback() {
            @Override
            public Object apply(Object item) {
                // Clearing the field drops the stored start timestamp, so buildFilter and
                // validation no longer see it.
                fromDate = null;
                return null;
            }
        });
        fromDateView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View v) {
                showFromDatePickerDialog();
            }
        });

        toDateView = (ApLabelTextView) findViewById(Ids.txt_to_date);
        toDateView.setOnSelected(new SemiSpinnerCallback() {
            @Override
            public Object apply(Object item) {
                showToDatePickerDialog();
                return null;
            }
        });
        toDateView.setOnClearCallback(new SemiSpinnerCallback() {
            @Override
            public Object apply(Object item) {
                toDate = null;
                return null;
            }
        });
        toDateView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View v) {
                showToDatePickerDialog();
            }
        });

        final APStickyBottomButton searchButton = (APStickyBottomButton) findViewById(Ids.btn_search);
        searchButton.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View v) {
                searchReportSafely();
            }
        });

        final TextView advancedSearchView = (TextView) findViewById(Ids.lbl_advanced_serach);
        // ORs in the underline flag so the view's existing paint flags are kept.
        advancedSearchView.setPaintFlags(advancedSearchView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        advancedSearchView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View v) {
                openAdvancedFilter();
            }
        });

        // Only in debug mode, a long press on the advanced link clears the merchant and report
        // caches and shows a toast. Any failure is logged and the press is still consumed.
        if (AppComponent.getInstance().isDebugMode()) {
            advancedSearchView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    MerchantCache merchantCache = new MerchantCache();
                    ReportCache reportCache = new ReportCache();
                    try {
                        merchantCache.clear();
                        reportCache.clear();
                        Toast.makeText(MerchantFilterReportActivity.this, "Cache Clear!", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }
                    return true;
                }
            });
        }
        ApLabelSpinner serviceTypeSpinner = (ApLabelSpinner) findViewById(Ids.spn_service_type);
        final ServiceTypeHolder serviceTypeProvider = new ServiceTypeHolder();
        final ServiceTypeAdapter serviceTypeAdapter = new ServiceTypeAdapter(this,
                serviceTypeProvider.getItems(), getString(Strings.select_all));
        serviceTypeSpinner.getInnerSpinner().setAdapter(serviceTypeAdapter);
        serviceTypeSpinner.getInnerSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                serviceType = serviceTypeAdapter.getItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Like the recent spinner, this starts on the adapter's last position. The adapter was
        // given the "select all" label.
        serviceTypeSpinner.getInnerSpinner().setSelection(serviceTypeAdapter.getCount() - 1, true);

        showAsSumSwitch = (SwitchCompat) findViewById(Ids.swc_show_as_sum);

        // Checking this button makes the date group call applyDateType, which hides the range
        // fields and clears any dates.
        recentRadio.setChecked(true);
        try {
            // With no terminal types added, no button is checked. findViewById(-1) then returns
            // null, and the resulting exception is logged.
            updateTerminalIdVisibility(findViewById(terminalTypeGroup.getCheckedRadioButtonId()).getTag());
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Looks up the merchant again on every call, so the id follows the currently stored merchant
     * code.
     */
    public final MerchantReportFilter buildFilter() {

        final long merchantCode = preferenceStore.getLong("current_merchant_code", -1L);
        final UserMerchant userMerchant = merchantStore.getMerchant(merchantCode);
        final long merchantId = userMerchant != null ? userMerchant.getMerchantId() : -1;
        MerchantReportFilter filter = new MerchantReportFilter();
        filter.setMerchantId(merchantId);

        try {
            // The checked button's tag is cast to String and parsed as a long. If nothing is
            // checked or the tag is not numeric, the terminal type is left unset and the error is
            // logged.
            filter.setTerminalType(Long.parseLong((String) terminalTypeGroup.findViewById(terminalTypeGroup
                    .getCheckedRadioButtonId()).getTag()));
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        try {

            // A non-numeric terminal id is logged and left out of the filter rather than blocking
            // the search.
            if (terminalIdView.getText().length() > 0) {
                filter.setTerminalId(Long.parseLong(terminalIdView.getText().toString()));
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        // Recent mode adds a duration only once recentTime is set. If recent is checked but
        // nothing is selected yet, neither branch runs and the filter has no date limit. Range
        // mode copies both timestamps even when one is null.
        if (recentRadio.isChecked() && recentTime != null) {
            filter.setRecentDuration(recentTime.getFilter());
        } else if (rangeRadio.isChecked()) {
            filter.setFrom(fromDate);
            filter.setTo(toDate);
        }
        try {
            if (serviceType != null) {
                // The service type id is a string parsed as a long. If parsing fails, the service
                // type is left unset.
                filter.setServiceType(Long.parseLong(serviceType.getTypeId()));
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        filter.setShowAsSum(showAsSumSwitch.isChecked());
        return filter;
    }

    /**
     * The checks run in order and stop at the first failure, focusing that field. The order is:
     * empty range fields, a start date in the future, an end date after today, and a start later
     * than the end. Only then is the filter built and the report opened.
     */
    public void validateAndSearch() {
        if (rangeRadio.isChecked() && fromDateView.getText().length() == 0) {
            fromDateView.requestFocus();
            fromDateView.getInnerInput().setError(getString(Strings.ap_general_is_empty));
            return;
        }
        if (rangeRadio.isChecked() && toDateView.getText().length() == 0) {
            toDateView.requestFocus();
            toDateView.getInnerInput().setError(getString(Strings.ap_general_is_empty));
            return;
        }

        // fromDate is in seconds, so it is multiplied by 1000 for Date. Picking today gives today
        // 00:00:01, which is not after now once the first second of the day has passed.
        if (fromDate != null && new Date(fromDate * 1000).after(new Date())) {
            fromDateView.requestFocus();
            fromDateView.getInnerInput().setError(getString(Strings.ap_merchant_report_filter_error_date_can_not_be_after_today));
            return;
        }
        // The end limit is 23:59:59.999 today, because end dates are stored as 23:59:59 of the
        // picked day. Picking today stores 23:59:59, which does not pass this limit, while
        // tomorrow does.
        final Calendar endOfToday = Calendar.getInstance();
        endOfToday.set(Calendar.HOUR_OF_DAY, 23);
        endOfToday.set(Calendar.MINUTE, 59);
        endOfToday.set(Calendar.SECOND, 59);
        endOfToday.set(Calendar.MILLISECOND, 999);
        if (toDate != null && new Date(toDate * 1000).after(endOfToday.getTime())) {
            toDateView.requestFocus();
            toDateView.getInnerInput().setError(getString(Strings.ap_merchant_report_filter_error_date_can_not_be_after_today));
            return;
        }
        // A start on the 10th (00:00:01) with an end on the 9th (23:59:59) is rejected. Picking
        // the same day for both passes, because 00:00:01 is earlier than 23:59:59.
        if (fromDate != null && toDate != null && fromDate > toDate) {
            toDateView.requestFocus();
            toDateView.getInnerInput().setError(getString(Strings
                    .ap_merchant_report_filter_error_end_must_less_than_start_date));
            return;
        }

        MerchantReportFilter filter = buildFilter();
        Intent i;
        if (filter.isShowAsSum()) {
            i = new Intent(this, MerchantSummeryReportActivity.class);
        } else {
            i = new Intent(this, MerchantReportActivity.class);
        }
        i.putExtra("filter", filter.clone());
        startActivity(i);
    }

    /**
     * Switching to recent clears the range text and both timestamps, so a hidden range cannot leak
     * into a later filter. Switching to range keeps recentTime, but buildFilter ignores it unless
     * the recent button is checked.
     */
    public final void applyDateType(int checkedId) {
        if (checkedId == Ids.rdi_range) {
            dateRangeLayout.setVisibility(View.VISIBLE);
            recentDateSpinner.setVisibility(View.GONE);
        } else if (checkedId == Ids.rdi_recent) {
            recentDateSpinner.setVisibility(View.VISIBLE);
            dateRangeLayout.setVisibility(View.GONE);
            toDateView.setText("");
            toDate = null;
            fromDate = null;
            fromDateView.setText("");
        }
    }

    public final void setTerminalIdText(Object item) {
        terminalIdView.setText(item.toString());
    }

    /**
     * Only the string tag "1" shows the terminal id field. Any other string hides it and clears
     * its text, so buildFilter sends no terminal id. A null or non-string tag changes nothing.
     */
    public final void updateTerminalIdVisibility(Object tag) {
        if (tag != null && tag instanceof String) {
            if (tag.equals("1")) {
                terminalIdView.setVisibility(View.VISIBLE);
            } else {
                terminalIdView.setVisibility(View.GONE);
                terminalIdView.setText("");
            }
        }
    }

    /**
     * Timestamps whose field text is empty are dropped before building. Unlike search, no date
     * validation runs here, so the advanced screen can receive any range.
     */
    public final void openAdvancedFilter() {
        if (toDateView.getText().toString().isEmpty()) toDate = null;
        if (fromDateView.getText().toString().isEmpty()) fromDate = null;

        final Intent i = new Intent(this, AdvancedMerchantFilterReportActivity.class);
        i.putExtra("filter", buildFilter());
        startActivity(i);
    }

    /**
     * Keeps a server terminal type when its English name contains "Pos", "Mob" or "Int" and the
     * merchant has that channel. The checks are else-if, so each type is added at most once. With
     * no cached merchant or a null list, no buttons are created.
     */
    public final void loadTerminalTypes() {
        List<TerminalType> serverTerminalList = new TerminalTypeHolder().getItems();
        //filter terminal types
        List<TerminalType> filteredTerminalList = new ArrayList<>();
        final long merchantCode = preferenceStore.getLong("current_merchant_code", -1L);
        final UserMerchant userMerchant = merchantStore.getMerchant(merchantCode);

        if (userMerchant != null && serverTerminalList != null) {
            for (int i = 0; i < serverTerminalList.size(); i++) {
                TerminalType type = serverTerminalList.get(i);
                if (type.getNameEn().contains("Pos") && userMerchant.hasPos()) {
                    filteredTerminalList.add(type);
                } else if (type.getNameEn().contains("Mob") && userMerchant.hasMobileApplication()) {
                    filteredTerminalList.add(type);
                } else if (type.getNameEn().contains("Int") && userMerchant.hasInternet()) {
                    filteredTerminalList.add(type);
                }
            }
        }

        // Zero width with weight 1 makes the buttons share the row equally.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1);
        // The list is walked backwards, so the group ends up in reverse list order. For a filtered
        // list of [Pos, Mob], the children are [Mob, Pos].
        for (int i = filteredTerminalList.size() - 1; i >= 0; i--) {
            TerminalType terminalType = filteredTerminalList.get(i);
            RadioButton button = new RadioButton(new ContextThemeWrapper(this, Styles.RadioButton));
            button.setLayoutParams(params);
            button.setText(LanguageExtensionsKt.isPersian(App.getLanguageManager()) ?
                            terminalType.getNameFa() : terminalType.getNameEn()
            );
            button.setGravity(Gravity.CENTER);
            // fully transparent white hides the radio indicator
            button.setButtonDrawable(new ColorDrawable(0x00FFFFFF));

            button.setTag(terminalType.getType());
            terminalTypeGroup.addView(button);
        }
        try {
            // The last child is the first filtered type, so with [Pos, Mob] the Pos tab is
            // checked. The buttons get no explicit id, and RadioGroup generates one for each child
            // it adds, which check relies on. With no children, getChildAt(-1) is null and the
            // error is logged.
            terminalTypeGroup.check(terminalTypeGroup.getChildAt(terminalTypeGroup.getChildCount() - 1).getId());
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        terminalTypeGroup.updateChildren();
    }

    /**
     * The picker opens on yesterday (now minus 86,400,000 ms) unless a start date is already set,
     * which is converted from seconds. The latest date it allows is now.
     */
    public final void showFromDatePickerDialog() {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis() - 86400000L);

        Date currentDate = calendar.getTime();
        if (fromDate != null) {
            calendar.setTimeInMillis(fromDate * 1000);
            currentDate = calendar.getTime();
        }
        final boolean isFa = LanguageExtensionsKt.isPersian(App.getLanguageManager());
        new DatePickerBuilder(this)
                .setInitialDate(currentDate)
                .setMaxDate(new Date())
                .setStyle(CalendarStyle.WHEEL)
                .setDateFormat(isFa ? DateFormat.PERSIAN : DateFormat.GREGORIAN)
                .setDateFilter(new DateFilter() {
                    @Override
                    public void onDateSet(DialogFragment dialog, long timeStamp) {
                        if (dialog != null) dialog.dismissAllowingStateLoss();
                        calendar.setTimeInMillis(timeStamp);
                        // Stores 00:00:01 of the picked day in seconds. The milliseconds are not
                        // reset, but dividing by 1000 drops them.
                        calendar.set(Calendar.HOUR_OF_DAY, 0);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 1);
                        fromDate = calendar.getTimeInMillis() / 1000;
                        if (fromDateView != null) {
                            fromDateView.getInnerInput().setError(null);
                            // The label is formatted from the picker's raw timestamp, not from the
                            // adjusted calendar time.
                            String dateString = DateFormatter.format(new Date(timeStamp), isFa);
                            fromDateView.setText(dateString);
                        }
                    }
                })
                .show2();
    }

    /**
     * Same picker setup as the start date. The difference is that the callback stores the end of
     * the picked day.
     */
    public final void showToDatePickerDialog() {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis() - 86400000L);

        Date currentDate = calendar.getTime();
        if (toDate != null) {
            calendar.setTimeInMillis(toDate * 1000);
            currentDate = calendar.getTime();
        }
        final boolean isFa = LanguageExtensionsKt.isPersian(App.getLanguageManager());
        new DatePickerBuilder(this)
                .setInitialDate(currentDate)
                .setMaxDate(new Date())
                .setStyle(CalendarStyle.WHEEL)
                .setDateFormat(isFa ? DateFormat.PERSIAN : DateFormat.GREGORIAN)
                .setDateFilter(new DateFilter() {
                    @Override
                    public void onDateSet(DialogFragment dialog, long timeStamp) {
                        if (dialog != null) dialog.dismissAllowingStateLoss();
                        calendar.setTimeInMillis(timeStamp);
                        // Stores 23:59:59 of the picked day in seconds, which matches the
                        // end-of-today limit checked in validateAndSearch.
                        calendar.set(Calendar.HOUR_OF_DAY, 23);
                        calendar.set(Calendar.MINUTE, 59);
                        calendar.set(Calendar.SECOND, 59);
                        toDate = calendar.getTimeInMillis() / 1000;
                        if (toDateView != null) {
                            toDateView.getInnerInput().setError(null);
                            String dateString = DateFormatter.format(new Date(timeStamp), isFa);
                            toDateView.setText(dateString);
                        }

                    }
                })
                .show2();
    }

    /**
     * Any exception from validation, building the filter or starting the report is logged, and no
     * report is opened.
     */
    private void searchReportSafely() {
        try {
            validateAndSearch();
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
