/*
 * Shows a supplier's credit, debt and penalty as currency, plus an optional message.
 * onCreateActivity clears the report, then either selects the single held supplier or opens
 * SupplierListDialog. A chosen supplier goes to CreditReportPresenter, which answers through
 * showSupplierName, showReport or showErrorDialog. The report area and the retry button are
 * toggled so that at most one of them is visible, and retry asks the presenter to load again.
 */
package com.cyvirel.app.mvp.credit;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvirel.app.models.CreditReport;
import com.cyvirel.app.models.Supplier;
import com.cyvirel.app.views.widgets.SemiSpinnerTextView;
import com.cyvirel.app.views.widgets.edittext.ApLabelTextView;

import dialogs.AlertDialogFragment;
import ir.welvotra.android.core.currency.CurrencyFormatter;
import mvpbase.BaseMvpActivity;
import resources.ActivityLayouts;
import resources.IdRes;
import resources.StringIds;
import textutil.StringUtils;

import kotlin.Unit;

import creditmvp.CreditReportPresenter;
import creditmvp.CreditReportPresenterImpl;
import creditmvp.CreditReportView;

public class CreditReportActivity extends BaseMvpActivity<CreditReportPresenter>
        implements CreditReportView, SupplierListDialog.SupplierSelectListener {

    public ApLabelTextView supplierView;

    public TextView creditText;
    public TextView debtText;
    public TextView penaltyText;
    public TextView subtitleText;

    public LinearLayout reportLayout;
    /**
     * Shown instead of the report when there is nothing to display, and after the error dialog is
     * confirmed.
     */
    public Button retryButton;

    public final void initViews() {
        supplierView = (ApLabelTextView) findViewById(IdRes.edt_supplier);

        creditText = (TextView) findViewById(IdRes.txt_credit);
        debtText = (TextView) findViewById(IdRes.txt_debt);
        penaltyText = (TextView) findViewById(IdRes.txt_penalty);
        subtitleText = (TextView) findViewById(IdRes.txt_subtitle);

        reportLayout = (LinearLayout) findViewById(IdRes.layout_report);
        retryButton = (Button) findViewById(IdRes.btn_retry);
    }

    /**
     * Hides both the report area and retry, and blanks every text, so no figures from an earlier
     * supplier remain while a new one is picked.
     */
    public void clearReport() {
        reportLayout.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);

        creditText.setText("");
        debtText.setText("");
        penaltyText.setText("");
        subtitleText.setText("");
    }

    @Override
    public void showReport(CreditReport creditReport) {
        // A null report swaps in the retry button. A non-null one hides retry, fills the three
        // formatted figures and the message, then shows the report area.
        if (creditReport != null) {
            retryButton.setVisibility(View.GONE);

            CurrencyFormatter formatter = CurrencyFormatter.getInstance();
            creditText.setText(formatter.format(creditReport.getCredit()));
            debtText.setText(formatter.format(creditReport.getDebt()));
            penaltyText.setText(formatter.format(creditReport.getPenalty()));

            subtitleText.setText(creditReport.getMessage());
            // The message is set as given, but visibility depends on its nullToEmpty form: an
            // empty message hides the subtitle line, and any other shows it.
            String message = StringUtils.nullToEmpty(creditReport.getMessage());
            if (message.equals("")) {
                subtitleText.setVisibility(View.GONE);
            } else {
                subtitleText.setVisibility(View.VISIBLE);
            }

            reportLayout.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.GONE);
        } else {
            showRetry();
        }
    }

    public void showRetry() {
        reportLayout.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);
    }

    public final void bindClickListeners() {
        supplierView.setOnClickListener(this::onSupplierClick);
        retryButton.setOnClickListener(this::onRetryClick);
    }

    public void showSupplierList() {
        // The old report is cleared before the dialog opens, so figures for the previous supplier
        // do not stay on screen during the choice.
        clearReport();
        new SupplierListDialog().show(getSupportFragmentManager(), "supplier_list");
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(ActivityLayouts.activity_credit_report);
        setTitle(StringIds.title_credit_status);
        initViews();
        bindClickListeners();

        retryButton.setVisibility(View.GONE);

        // The clear button is turned off when the inner input is a SemiSpinnerTextView; this
        // screen registers no clear callback, unlike the charge and pay screens.
        if (supplierView.getInnerInput() instanceof SemiSpinnerTextView) {
            ((SemiSpinnerTextView) supplierView.getInnerInput()).setHasClearButton(false);
        }
        initToolbar(IdRes.toolbar_default);

        supplierView.setOnSelected(s -> {
            onSupplierSelected((Void) s);
            return null;
        });

        // clearReport runs before the supplier decision, so both the report and retry start hidden
        // whichever branch follows.
        clearReport();
        SupplierSelection holder = SupplierSelectionHolder.getInstance();
        if (holder.getSuppliers().size() == 1) {
            setSupplier((Supplier) holder.getSuppliers().get(0));
        } else {
            showSupplierList();
        }
    }

    private Void onSupplierSelected(Void value) {
        showSupplierList();
        return null;
    }

    private void onSupplierClick(View view) {
        showSupplierList();
    }

    private void onRetryClick(View view) {
        getPresenter().retry();
    }

    @Override
    public void setSupplier(Supplier supplier) {
        // Unlike the other screens, selecting does not write the name here; the presenter takes
        // the supplier and calls showSupplierName back.
        getPresenter().selectSupplier(supplier);
    }

    @Override
    public void showSupplierName(Supplier supplier) {
        // A null supplier leaves the field's current text unchanged.
        if (supplier == null) {
            return;
        }
        supplierView.setText(supplier.getSupplierName());
    }

    @Override
    public CreditReportPresenter createPresenter() {
        return new CreditReportPresenterImpl();
    }

    /**
     * Confirming the error dialog reveals the retry button so the user can ask for the report
     * again; the null return ends the Kotlin callback.
     */
    private Unit onErrorDialogConfirm(Integer which, View view) {
        retryButton.setVisibility(View.VISIBLE);
        return null;
    }

    @Override
    public void showErrorDialog(String message) {
        // An alert of type 2 titled with the general error string, showing the presenter's
        // message, with a single confirm button.
        AlertDialogFragment fragment = AlertDialogFragment.newInstance(
                2,
                getString(StringIds.ap_general_error), message, getString(StringIds.ap_general_confirm));
        fragment.setOnButtonClick(this::onErrorDialogConfirm);
        fragment.show(getSupportFragmentManager(), "");
    }
}
