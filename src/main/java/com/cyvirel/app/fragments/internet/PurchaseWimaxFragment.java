/*
 * Declares the provider wheel, payment id field and charge amount field of this NAPFragment
 * subclass. PurchaseWimaxFragment_ViewBinding assigns them from wheel_provider, edt_payment_id and
 * edt_charge_amount.
 */
package com.cyvirel.app.fragments.internet;

import butterknife.BindView;

import com.cyvirel.app.views.widgets.edittext.ApLabelAutoComplete;
import com.cyvirel.app.views.widgets.edittext.ApLabelPriceEditText;
import com.dorlerio.aspardproject.app.R;

import com.cyvirel.app.fragments.NAPFragment;

import kankan.wheel.widget.WheelView;

public class PurchaseWimaxFragment extends NAPFragment {

    @BindView(R.id.wheel_provider)
    public WheelView providerWheel;
    @BindView(R.id.edt_payment_id)
    public ApLabelAutoComplete edtPaymentId;
    @BindView(R.id.edt_charge_amount)
    public ApLabelPriceEditText edtChargeAmount;
}
