/*
 * Wires the transaction filter layout to its fragment. The constructor looks up each required view
 * under the given root, stores typed references in the fragment's fields, and attaches click
 * listeners that forward to the fragment's handler methods; unbind undoes all of this. Several
 * handlers are reached from two views, a check box and the row or text around it, so tapping
 * either one triggers the same action. Each view that gets a listener is also kept in a field
 * here, because unbind must detach listeners even from views the fragment holds no field for. The
 * constructor binds once, and unbind may run only once after it.
 */
package com.cyvirel.app.activities.transaction;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirel.app.views.widgets.checkable.SmoothCircleCheckBox;
import com.dorlerio.aspardproject.app.R;

/**
 * Implements Unbinder so the owner can release every view reference and listener set up here with
 * a single unbind call.
 */
public class FilterTransactionFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null value is what makes a second
     * unbind call fail.
     */
    public FilterTransactionFragment target;

    /**
     * There is one field per view that got a click listener, including the row layouts the
     * fragment never stores, so unbind can reach each of them to clear its listener.
     */
    public View viewSccStateSuccess;
    public View viewSccStateUnsuccess;
    public View viewSccStateIndeterminate;
    public View viewSccDateToday;
    public View viewSccDateWeek;
    public View viewSccDateThisMonth;
    public View viewSccDateArbitraryInterval;
    public View viewLytDateArbitraryInterval;
    public View viewTvDateFrom;
    public View viewTvDateTo;
    public View viewLytFilterDateFrom;
    public View viewLytFilterDateTo;
    public View viewLytStateSuccess;
    public View viewLytStateUnsuccess;
    public View viewLytStateIndeterminate;
    public View viewLytDateToday;
    public View viewLytDateWeek;
    public View viewLytDateThisMonth;
    public View viewBtnApplyFilter;

    /**
     * If a view is missing from source, or has the wrong class, the lookup throws
     * IllegalStateException naming the field or method from the description string. A layout
     * change that drops or retypes one of these ids therefore fails here, not later in a handler.
     */
    public FilterTransactionFragment_ViewBinding(final FilterTransactionFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView finds the view by id anywhere under source, and castView then checks
        // that it is a SmoothCircleCheckBox before it is stored.
        view = Utils.findRequiredView(source, R.id.scc_state_success, "field 'sccSuccessState' and method 'clickOnSuccessState'");
        target.sccSuccessState = Utils.castView(view, R.id.scc_state_success, "field 'sccSuccessState'", SmoothCircleCheckBox.class);
        viewSccStateSuccess = view;
        // DebouncingOnClickListener drops further clicks, across every instance of that class,
        // until the main thread runs the re-enable it posts. Quick double taps, or taps on two
        // bound views in the same frame, therefore call only one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOnSuccessState();
            }
        });
        view = Utils.findRequiredView(source, R.id.scc_state_unsuccess, "field 'sccUnsuccessState' and method 'clickOnUnsuccessState'");
        target.sccUnsuccessState = Utils.castView(view, R.id.scc_state_unsuccess, "field 'sccUnsuccessState'", SmoothCircleCheckBox.class);
        viewSccStateUnsuccess = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOnUnsuccessState();
            }
        });
        view = Utils.findRequiredView(source, R.id.scc_state_indeterminate, "field 'sccIndeterminateState' and method 'clickOnIndeterminateState'");
        target.sccIndeterminateState = Utils.castView(view, R.id.scc_state_indeterminate, "field 'sccIndeterminateState'", SmoothCircleCheckBox.class);
        viewSccStateIndeterminate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOnIndeterminateState();
            }
        });
        view = Utils.findRequiredView(source, R.id.scc_date_today, "field 'sccTodayDate' and method 'clickOnTodayDate'");
        target.sccTodayDate = Utils.castView(view, R.id.scc_date_today, "field 'sccTodayDate'", SmoothCircleCheckBox.class);
        viewSccDateToday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOnTodayDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.scc_date_week, "field 'sccWeekDate' and method 'clickOnWeekDate'");
        target.sccWeekDate = Utils.castView(view, R.id.scc_date_week, "field 'sccWeekDate'", SmoothCircleCheckBox.class);
        viewSccDateWeek = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOnWeekDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.scc_date_this_month, "field 'sccMonthDate' and method 'clickOnMonthDate'");
        target.sccMonthDate = Utils.castView(view, R.id.scc_date_this_month, "field 'sccMonthDate'", SmoothCircleCheckBox.class);
        viewSccDateThisMonth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOnMonthDate();
            }
        });
        // This check box and the layout bound next both call clickOnArbitraryInterval, and the
        // handler gets no view argument, so it cannot tell which one was tapped.
        view = Utils.findRequiredView(source, R.id.scc_date_arbitrary_interval, "field 'sccTimeIntervalDate' and method 'clickOnArbitraryInterval'");
        target.sccTimeIntervalDate = Utils.castView(view, R.id.scc_date_arbitrary_interval, "field 'sccTimeIntervalDate'", SmoothCircleCheckBox.class);
        viewSccDateArbitraryInterval = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOnArbitraryInterval();
            }
        });
        view = Utils.findRequiredView(source, R.id.lyt_date_arbitrary_interval, "field 'arbitraryIntervalLayouyt' and method 'clickOnArbitraryInterval'");
        target.arbitraryIntervalLayouyt = Utils.castView(view, R.id.lyt_date_arbitrary_interval, "field 'arbitraryIntervalLayouyt'", LinearLayout.class);
        viewLytDateArbitraryInterval = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOnArbitraryInterval();
            }
        });
        // The date-from text and the lyt_filter_date_from layout bound below both route to
        // clickOnDateFrom; the date-to text and its layout are paired the same way.
        view = Utils.findRequiredView(source, R.id.tv_date_from, "field 'tvDateFrom' and method 'clickOnDateFrom'");
        target.tvDateFrom = Utils.castView(view, R.id.tv_date_from, "field 'tvDateFrom'", TextView.class);
        viewTvDateFrom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOnDateFrom();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_date_to, "field 'tvDateTo' and method 'clickOnDateTo'");
        target.tvDateTo = Utils.castView(view, R.id.tv_date_to, "field 'tvDateTo'", TextView.class);
        viewTvDateTo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOnDateTo();
            }
        });
        // These views only get a field on the fragment and no listener, so findRequiredViewAsType
        // looks up and casts in one step and no extra reference is kept here.
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        target.layoutTimeInterval = Utils.findRequiredViewAsType(source, R.id.lyt_time_interval, "field 'layoutTimeInterval'", LinearLayout.class);
        target.layoutExpanded = Utils.findRequiredViewAsType(source, R.id.lyt_expand, "field 'layoutExpanded'", LinearLayout.class);
        target.layoutMoreFilters = Utils.findRequiredViewAsType(source, R.id.lyt_more_filters, "field 'layoutMoreFilters'", LinearLayout.class);
        target.layoutFilterType = Utils.findRequiredViewAsType(source, R.id.lyt_filter_type, "field 'layoutFilterType'", LinearLayout.class);
        target.layoutFilterDate = Utils.findRequiredViewAsType(source, R.id.lyt_date_filter, "field 'layoutFilterDate'", LinearLayout.class);
        target.layoutImportantFilter = Utils.findRequiredViewAsType(source, R.id.lyt_important_filter, "field 'layoutImportantFilter'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.lyt_filter_date_from, "field 'layoutDateFrom' and method 'clickOnDateFrom'");
        target.layoutDateFrom = Utils.castView(view, R.id.lyt_filter_date_from, "field 'layoutDateFrom'", RelativeLayout.class);
        viewLytFilterDateFrom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOnDateFrom();
            }
        });
        view = Utils.findRequiredView(source, R.id.lyt_filter_date_to, "field 'layoutDateTo' and method 'clickOnDateTo'");
        target.layoutDateTo = Utils.castView(view, R.id.lyt_filter_date_to, "field 'layoutDateTo'", RelativeLayout.class);
        viewLytFilterDateTo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOnDateTo();
            }
        });
        // The success row shares clickOnSuccessState with the success check box; unlike the other
        // state and date rows below, it is also stored in a fragment field.
        view = Utils.findRequiredView(source, R.id.lyt_state_success, "field 'layoutSuccessfulState' and method 'clickOnSuccessState'");
        target.layoutSuccessfulState = Utils.castView(view, R.id.lyt_state_success, "field 'layoutSuccessfulState'", LinearLayout.class);
        viewLytStateSuccess = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOnSuccessState();
            }
        });
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        // From here on, the rows are bound only for their click: the description names just the
        // method, and the view is kept solely in this object's field.
        view = Utils.findRequiredView(source, R.id.lyt_state_unsuccess, "method 'clickOnUnsuccessState'");
        viewLytStateUnsuccess = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOnUnsuccessState();
            }
        });
        view = Utils.findRequiredView(source, R.id.lyt_state_indeterminate, "method 'clickOnIndeterminateState'");
        viewLytStateIndeterminate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOnIndeterminateState();
            }
        });
        view = Utils.findRequiredView(source, R.id.lyt_date_today, "method 'clickOnTodayDate'");
        viewLytDateToday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOnTodayDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.lyt_date_week, "method 'clickOnWeekDate'");
        viewLytDateWeek = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOnWeekDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.lyt_date_this_month, "method 'clickOnMonthDate'");
        viewLytDateThisMonth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOnMonthDate();
            }
        });
        // The apply button likewise has no fragment field; its click calls clickOnApply through
        // the same debouncing listener.
        view = Utils.findRequiredView(source, R.id.btn_apply_filter, "method 'clickOnApply'");
        viewBtnApplyFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOnApply();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the rest of the method
        // can still null the fragment's references.
        FilterTransactionFragment target = this.target;
        // A second unbind call fails here, before any field or listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields means the fragment no longer keeps these views
        // reachable; fragment code that reads them after unbind sees null.
        target.sccSuccessState = null;
        target.sccUnsuccessState = null;
        target.sccIndeterminateState = null;
        target.sccTodayDate = null;
        target.sccWeekDate = null;
        target.sccMonthDate = null;
        target.sccTimeIntervalDate = null;
        target.arbitraryIntervalLayouyt = null;
        target.tvDateFrom = null;
        target.tvDateTo = null;
        target.tvMore = null;
        target.layoutTimeInterval = null;
        target.layoutExpanded = null;
        target.layoutMoreFilters = null;
        target.layoutFilterType = null;
        target.layoutFilterDate = null;
        target.layoutImportantFilter = null;
        target.layoutDateFrom = null;
        target.layoutDateTo = null;
        target.layoutSuccessfulState = null;
        target.ivArrow = null;
        target.scrollView = null;

        // Each anonymous listener holds the target, so clearing the listener breaks the link from
        // the view to the fragment; the view field is then nulled so this object drops the view
        // too.
        viewSccStateSuccess.setOnClickListener(null);
        viewSccStateSuccess = null;
        viewSccStateUnsuccess.setOnClickListener(null);
        viewSccStateUnsuccess = null;
        viewSccStateIndeterminate.setOnClickListener(null);
        viewSccStateIndeterminate = null;
        viewSccDateToday.setOnClickListener(null);
        viewSccDateToday = null;
        viewSccDateWeek.setOnClickListener(null);
        viewSccDateWeek = null;
        viewSccDateThisMonth.setOnClickListener(null);
        viewSccDateThisMonth = null;
        viewSccDateArbitraryInterval.setOnClickListener(null);
        viewSccDateArbitraryInterval = null;
        viewLytDateArbitraryInterval.setOnClickListener(null);
        viewLytDateArbitraryInterval = null;
        viewTvDateFrom.setOnClickListener(null);
        viewTvDateFrom = null;
        viewTvDateTo.setOnClickListener(null);
        viewTvDateTo = null;
        viewLytFilterDateFrom.setOnClickListener(null);
        viewLytFilterDateFrom = null;
        viewLytFilterDateTo.setOnClickListener(null);
        viewLytFilterDateTo = null;
        viewLytStateSuccess.setOnClickListener(null);
        viewLytStateSuccess = null;
        viewLytStateUnsuccess.setOnClickListener(null);
        viewLytStateUnsuccess = null;
        viewLytStateIndeterminate.setOnClickListener(null);
        viewLytStateIndeterminate = null;
        viewLytDateToday.setOnClickListener(null);
        viewLytDateToday = null;
        viewLytDateWeek.setOnClickListener(null);
        viewLytDateWeek = null;
        viewLytDateThisMonth.setOnClickListener(null);
        viewLytDateThisMonth = null;
        viewBtnApplyFilter.setOnClickListener(null);
        viewBtnApplyFilter = null;
    }
}
