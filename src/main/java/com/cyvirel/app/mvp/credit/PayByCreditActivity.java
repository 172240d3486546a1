/*
 * Gathers the supplier, amount, payment id and distributor mobile for a payment from credit, and
 * exposes them to PayByCreditPresenter through its getters. Choosing a supplier hides the
 * payment-id and mobile fields that the supplier marks as NO_NEED; clearing it shows both again.
 * Two buttons ask the presenter to pay by credit or by card. Errors come back through the
 * show…Error methods, each of which puts the message on one field.
 */
package com.cyvirel.app.mvp.credit;

import android.os.Bundle;
import android.view.View;

import com.cyvirel.app.models.Supplier;
import com.cyvirel.app.models.profile.tele.DistributorMobileStatus;
import com.cyvirel.app.models.profile.tele.PaymentIdStatus;
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText;
import com.cyvirel.app.views.widgets.edittext.ApLabelTextView;

import ir.welvotra.android.core.currency.CurrencyLabelEditText;

import appconfig.AppComponent;
import mvpbase.BaseMvpActivity;
import resources.ActivityLayouts;
import resources.IdRes;
import resources.StringIds;

import creditmvp.PayByCreditPresenter;
import creditmvp.PayByCreditPresenterImpl;
import creditmvp.PayByCreditView;

public final class PayByCreditActivity extends BaseMvpActivity<PayByCreditPresenter>
        implements PayByCreditView, SupplierListDialog.SupplierSelectListener {

    public ApLabelTextView supplierView;
    public CurrencyLabelEditText amountView;

    public ApLabelEditText paymentIdField;
    public ApLabelEditText distributorMobileField;
    /**
     * The supplier last passed to setSupplier, or null before any choice and after clearing;
     * getSelectedSupplier returns it to the presenter.
     */
    public Supplier selectedSupplier;
    /**
     * Stays empty unless debug mode is on and the intent carries extras, then holds the "datetime"
     * extra.
     */
    public String dateTime = "";

    public final void initViews() {
        supplierView = (ApLabelTextView) findViewById(IdRes.edt_supplier);
        amountView = (CurrencyLabelEditText) findViewById(IdRes.edt_amount);

        paymentIdField = (ApLabelEditText) findViewById(IdRes.edt_payment_id);
        distributorMobileField = (ApLabelEditText)
                findViewById(IdRes.edt_distributor_mobile_no);
    }

    public final void bindClickListeners() {
        supplierView.setOnClickListener(this::onSupplierClick);

        findViewById(IdRes.pay_by_credit).setOnClickListener(this::onPayByCreditClick);
        findViewById(IdRes.pay_by_card).setOnClickListener(this::onPayByCardClick);
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(ActivityLayouts.activity_credit_payment);
        setTitle(StringIds.title_pay_credit);
        initViews();
        bindClickListeners();

        initToolbar(IdRes.toolbar_default);

        supplierView.setOnClearCallback(s -> {
            onClearSupplier((Void) s);
            return null;
        });

        if (AppComponent.getInstance().isDebugMode()) {
            Bundle bundle = getIntent().getExtras();

            // Without an extras bundle the read is skipped and dateTime keeps its empty default.
            if (bundle != null) {
                dateTime = bundle.getString("datetime");
            }
        }

        supplierView.setOnSelected(s -> {
            onSupplierSelected((Void) s);
            return null;
        });
        // The list opens only for zero or several suppliers. With exactly one, that supplier is
        // applied here through setSupplier.
        SupplierSelection holder = SupplierSelectionHolder.getInstance();
        if (holder.getSuppliers().size() != 1) {
            showSupplierList();
        } else {
            setSupplier((Supplier) holder.getSuppliers().get(0));
        }
    }

    /**
     * Clearing drops the chosen supplier and shows both optional fields again, since with no
     * supplier neither can be known to be unneeded.
     */
    private Void onClearSupplier(Void value) {
        selectedSupplier = null;
        paymentIdField.setVisibility(View.VISIBLE);
        distributorMobileField.setVisibility(View.VISIBLE);
        return null;
    }

    private Void onSupplierSelected(Void value) {
        showSupplierList();
        return null;
    }

    private void onSupplierClick(View view) {
        showSupplierList();
    }

    private void onPayByCreditClick(View view) {
        getPresenter().payByCredit();
    }

    private void onPayByCardClick(View view) {
        getPresenter().payByCard();
    }

    @Override
    public void setSupplier(Supplier supplier) {

        selectedSupplier = supplier;
        supplierView.setText(supplier.getSupplierName());
        // Each optional field is hidden only when its status is NO_NEED; any other status, null
        // included, shows it.
        if (supplier.getPaymentIdStatus() == PaymentIdStatus.NO_NEED)
            paymentIdField.setVisibility(View.GONE);
        else
            paymentIdField.setVisibility(View.VISIBLE);

        if (supplier.getMobileNumberStatus() == DistributorMobileStatus.NO_NEED)
            distributorMobileField.setVisibility(View.GONE);
        else
            distributorMobileField.setVisibility(View.VISIBLE);

    }

    @Override
    public Supplier getSelectedSupplier() {
        return selectedSupplier;
    }

    @Override
    public PayByCreditPresenter createPresenter() {
        return new PayByCreditPresenterImpl();
    }

    @Override
    public String getMobileNo() {
        // String.valueOf turns a null text into the string "null" rather than throwing.
        return String.valueOf(distributorMobileField.getText());
    }

    @Override
    public String getPaymentId() {
        return paymentIdField.getText().toString();
    }

    public void showSupplierList() {
        new SupplierListDialog()
                .show(getSupportFragmentManager(), "supplier_list");
    }

    @Override
    public void showSupplierError(String msg) {
        // Each error method sets the message on the field's inner input, then moves focus there so
        // the user lands on the field to correct.
        supplierView.getInnerInput().setError(msg);
        supplierView.requestFocus();
    }

    @Override
    public void showPaymentIdError(String msg) {
        paymentIdField.getInnerInput().setError(msg);
        paymentIdField.requestFocus();
    }

    @Override
    public void showMobileError(String msg) {
        distributorMobileField.getInnerInput().setError(msg);
        distributorMobileField.requestFocus();
    }

    @Override
    public void showAmountError(String msg) {
        amountView.setErrorWithFocus(msg);
    }

    @Override
    public Long getAmount() {
        // Read from the field's numeric value, not its formatted text.
        return amountView.getNumericValue();
    }

    @Override
    public String getDateTime() {
        return dateTime;
    }
}
