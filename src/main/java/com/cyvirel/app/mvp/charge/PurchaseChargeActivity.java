/*
 * Runs the screen where the user chooses a charge type and an amount for a mobile charge, acting
 * as the view that a presenter drives through getAttachedPresenter. onCreate binds views and wires
 * the wheel and the charge-type group, then hands the launching intent to the presenter. The
 * presenter calls back with products, info text and charge-type visibility and selection. When
 * optionalAmountAllowed is true, the wheel's first row is a custom-amount label rather than a
 * price. That flag and the wheel position together decide whether the numeric field is shown and
 * where getAmount reads its value from. The wheel adapter exists only after setChargeProducts has
 * run, so reading a wheel amount needs that call first.
 */
package com.cyvirel.app.mvp.charge;

import a8.ChargeWheelAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyvirel.app.models.common.MobileChargeType;
import com.cyvirel.app.views.widgets.checkable.CheckableGroup;

import dialogs.AlertDialogFragment;

import ir.welvotra.android.core.currency.CurrencyFormatter;
import ir.welvotra.android.core.currency.CurrencyLabelEditText;
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kankan.wheel.widget.WheelView;

import kankan.wheel.widget.OnWheelScrollListener;

import o6.ChargeActionsPresenter;
import o6.ChargePresenter;
import o6.ChargeView;

import com.dorlerio.aspardproject.app.R;

public class PurchaseChargeActivity extends BaseChargeActivity implements ChargeView {
    public WheelView priceWheel;
    public TextView infoText;
    public CheckableGroup chargeTypeGroup;
    public CurrencyLabelEditText customAmountField;
    public ChargeWheelAdapter wheelAdapter;

    @Inject
    public ChargePresenter presenter;

    /**
     * Set by setChargeProducts. When true, wheel index 0 is the custom-amount label and every
     * price sits one index later.
     */
    public boolean optionalAmountAllowed;

    private void bindViews() {
        priceWheel = findViewById(R.id.price_wheel);
        infoText = findViewById(R.id.txt_info);
        chargeTypeGroup = findViewById(R.id.group_charge_type);
        customAmountField = findViewById(R.id.edt_custom_amount);
    }

    private void bindListeners() {
        APStickyBottomButton sendButton = findViewById(R.id.send_charge_data_button);
        sendButton.setOnClickListener(view -> onSendClicked());
    }

    @Override
    public void showInfoText(String info) {
        infoText.setText(info);

        // Moving back to item 0 and then refreshing keeps the field in step with the wheel. With
        // optional amounts allowed, this lands on the custom row and shows the field.
        priceWheel.setCurrentItem(0);
        updateCustomAmountVisibility();
    }

    @Override
    public boolean isCustomAmountSelected() {
        // True only when the custom row exists and is selected. With prices [10000, 20000] and no
        // custom row, index 0 is the 10000 price, so this returns false.
        return optionalAmountAllowed && priceWheel.getCurrentItem() == 0;
    }

    @Override
    public void showNoProductError() {
        AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance(
                4,
                null,
                getString(R.string.ap_sim_charge_error_no_any_charge_product),
                getString(R.string.ap_general_confirm));
        // With nothing to buy, confirming the dialog closes the screen.
        dialogFragment.setOnConfirm(() -> {
            finish();
            return null;
        });
        dialogFragment.show(getSupportFragmentManager(), "");
    }

    @Override
    public ChargeActionsPresenter getPresenter() {
        return presenter;
    }

    public void onSendClicked() {
        getAttachedPresenter().sendCharge();
    }

    /**
     * Called after any change to the wheel position or the product list, so the field is visible
     * exactly while the custom row is current.
     */
    public final void updateCustomAmountVisibility() {
        if (isCustomAmountSelected()) {
            customAmountField.setVisibility(View.VISIBLE);
            customAmountField.requestLayout();
        } else {
            customAmountField.setVisibility(View.GONE);
            customAmountField.requestLayout();
        }
    }

    @Override
    public void showCustomAmountError(String errorMessage) {
        customAmountField.setErrorWithFocus(errorMessage);
    }

    @Override
    public Long getAmount() {
        // The wheel label is parsed back by the same CurrencyFormatter that produced it in
        // setChargeProducts, so format and parse must stay matched.
        if (isCustomAmountSelected()) {
            return customAmountField.getNumericValue();
        } else {
            String priceUnit = wheelAdapter.getItem(priceWheel.getCurrentItem()).toString();
            return CurrencyFormatter.getInstance().parse(priceUnit);
        }
    }

    @Override
    public void setAmount(int indexOfSelectedProduct, long amount) {
        // A positive index moves the wheel to that product. Index 0 or below only writes the
        // amount into the custom field, and does nothing when the custom row is not current.
        if (indexOfSelectedProduct > 0) {
            priceWheel.setCurrentItem(indexOfSelectedProduct);
            updateCustomAmountVisibility();
        } else {
            if (isCustomAmountSelected()) {
                customAmountField.setNumericValue(amount);
            }
        }
    }

    @Override
    public void setChargeProducts(List<Long> prices, boolean optionalAmountExist) {
        optionalAmountAllowed = optionalAmountExist;

        // The optional label goes in first so it lands at index 0, as isCustomAmountSelected
        // expects. With the label on and prices [50000, 100000], 100000 ends up at index 2. Null
        // prices leave just the label, or an empty list.
        List<String> priceUnits = new ArrayList<>(5);
        if (optionalAmountAllowed) {
            priceUnits.add(getString(R.string.insert_optional_amount_fa));
        }

        if (prices != null) {
            CurrencyFormatter cf = CurrencyFormatter.getInstance();
            for (Long p : prices) {
                String unit = cf.format(p);
                priceUnits.add(unit);
            }
        }

        // Each call builds a fresh adapter without resetting the wheel position, so visibility is
        // recomputed against whatever index the wheel already holds.
        wheelAdapter = new ChargeWheelAdapter(this, priceUnits.toArray(new String[priceUnits.size()]), null);
        priceWheel.setViewAdapter(wheelAdapter);

        updateCustomAmountVisibility();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_charge);

        bindViews();
        bindListeners();

        setupToolbar();
        setTitle(getString(R.string.purchase_charge_page_title));

        priceWheel.setVisibleItems(2);
        // Once scrolling stops, the wheel may have moved onto or off row 0, so the field's
        // visibility is refreshed.
        priceWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                refreshAmountVisibility(PurchaseChargeActivity.this);
            }
        });
        // Maps each radio id to a charge type for the presenter; any other id is ignored.
        chargeTypeGroup.setOnCheckedChangeListener((buttonView, checkedID) -> {
                    if (checkedID == R.id.rdi_pin_charge) {
                        getAttachedPresenter().onChargeTypeSelected(MobileChargeType.PIN);
                    } else if (checkedID == R.id.rdi_wonderful_charge) {
                        getAttachedPresenter().onChargeTypeSelected(MobileChargeType.WONDERFUL);
                    } else if (checkedID == R.id.rdi_direct_charge) {
                        getAttachedPresenter().onChargeTypeSelected(MobileChargeType.DIRECT);
                    }
                }
        );
        // Runs last because the presenter may call back into methods that use priceWheel and
        // chargeTypeGroup, which must already be bound.
        getAttachedPresenter().init(getIntent());
    }

    @Override
    public void setChargeTypeVisibility(MobileChargeType chargeType, int visibility) {
        // Only shows or hides the radio button; the current selection is left unchanged.
        switch (chargeType) {
            case DIRECT:
                findViewById(R.id.rdi_direct_charge).setVisibility(visibility);
                break;
            case WONDERFUL:
                findViewById(R.id.rdi_wonderful_charge).setVisibility(visibility);
                break;
            case PIN:
                findViewById(R.id.rdi_pin_charge).setVisibility(visibility);
                break;
        }
    }

    @Override
    public void selectChargeType(MobileChargeType chargeType) {
        switch (chargeType) {
            case DIRECT:
                chargeTypeGroup.check(R.id.rdi_direct_charge);
                break;
            case WONDERFUL:
                chargeTypeGroup.check(R.id.rdi_wonderful_charge);
                break;
            case PIN:
                chargeTypeGroup.check(R.id.rdi_pin_charge);
                break;
        }
    }

    /**
     * Lets the anonymous scroll listener reach the activity's visibility update.
     */
    public static void refreshAmountVisibility(PurchaseChargeActivity activity) {
        activity.updateCustomAmountVisibility();
    }
}
