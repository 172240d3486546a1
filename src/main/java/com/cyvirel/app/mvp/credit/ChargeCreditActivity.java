/*
 * Lets the user pick a supplier and enter an amount for a credit charge, leaving checks and
 * submission to the ChargeCreditPresenter it creates. onCreateActivity builds the views and wires
 * the click, clear and select callbacks. It then either applies the single supplier held by
 * SupplierSelectionHolder or opens SupplierListDialog. The presenter reads the input back through
 * getAmount and getDateTime, and reports problems through the two error methods.
 */
package com.cyvirel.app.mvp.credit;

import android.os.Bundle;
import android.view.View;

import com.cyvirel.app.models.Supplier;
import com.cyvirel.app.views.widgets.edittext.ApLabelTextView;

import ir.welvotra.android.core.currency.CurrencyLabelEditText;
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;

import appconfig.AppComponent;
import mvpbase.BaseMvpActivity;
import resources.ActivityLayouts;
import resources.IdRes;
import resources.StringIds;

import creditmvp.ChargeCreditPresenter;
import creditmvp.ChargeCreditPresenterImpl;
import creditmvp.ChargeCreditView;

public final class ChargeCreditActivity extends BaseMvpActivity<ChargeCreditPresenter>
        implements ChargeCreditView, SupplierListDialog.SupplierSelectListener {

    public ApLabelTextView supplierView;
    public CurrencyLabelEditText amountView;
    /**
     * Stays empty unless debug mode is on, in which case it holds the "datetime" extra from the
     * intent; getDateTime returns it as is.
     */
    public String dateTime = "";

    public final void initViews() {
        supplierView = (ApLabelTextView) findViewById(IdRes.edt_supplier);
        amountView = (CurrencyLabelEditText) findViewById(IdRes.edt_amount);
    }

    public final void bindClickListeners() {
        supplierView.setOnClickListener(this::onSupplierClick);
        APStickyBottomButton chargeButton = (APStickyBottomButton) findViewById(IdRes.btn_charge);
        chargeButton.setOnClickListener(this::onChargeClick);
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(ActivityLayouts.activity_charge_credit);
        setTitle(StringIds.title_charge_credit);
        initViews();
        bindClickListeners();

        // Clearing the supplier field hands null to the presenter, so the presenter's choice is
        // reset rather than left at the earlier supplier.
        supplierView.setOnClearCallback(s -> {
            clearSupplier((Void) s);
            return null;
        });

        // In debug mode the date/time comes from the intent's "datetime" extra, the same key
        // CreditActivity sets when it opens this screen.
        if (AppComponent.getInstance().isDebugMode()) {
            Bundle bundle = getIntent().getExtras();
            dateTime = bundle.getString("datetime");
        }

        initToolbar(IdRes.toolbar_default);

        supplierView.setOnSelected(s -> {
            onSupplierSelected((Void) s);
            return null;
        });

        SupplierSelectionHolder supplierHolder = SupplierSelectionHolder.getInstance();
        // With exactly one supplier held, that supplier is applied directly and no dialog appears;
        // with zero or several, the list opens so the user can choose.
        if (supplierHolder.getSuppliers().size() == 1) {
            setSupplier((Supplier) supplierHolder.getSuppliers().get(0));
        } else {
            showSupplierList();
        }
    }

    private Void onSupplierSelected(Void value) {
        showSupplierList();
        return null;
    }

    private Void clearSupplier(Void value) {
        getPresenter().onSupplierChanged(null);
        return null;
    }

    private void onSupplierClick(View view) {
        showSupplierList();
    }

    private void onChargeClick(View view) {
        submitCharge();
    }

    @Override
    public ChargeCreditPresenter createPresenter() {
        return new ChargeCreditPresenterImpl();
    }

    public void submitCharge() {
        getPresenter().onChargeClicked();
    }

    public void showSupplierList() {
        new SupplierListDialog()
                .show(getSupportFragmentManager(), "supplier_list");
    }

    @Override
    public void setSupplier(Supplier supplier) {
        // The name is shown before the presenter gets the supplier, so the field and the presenter
        // hold the same choice.
        supplierView.setText(supplier.getSupplierName());
        getPresenter().onSupplierChanged(supplier);
    }


    @Override
    public void showSupplierError(String msg) {
        // Focus moves to the supplier field before the error is set on its inner input, so the
        // message appears where the user must act.
        supplierView.requestFocus();
        supplierView.getInnerInput().setError(msg);
    }

    @Override
    public void showAmountError(String msg) {
        amountView.setErrorWithFocus(msg);
    }

    @Override
    public Long getAmount() {
        // The amount comes from the field's numeric value rather than its displayed text, so
        // currency formatting does not reach the presenter.
        return amountView.getNumericValue();
    }

    @Override
    public String getDateTime() {
        return dateTime;
    }
}
