/*
 * Binds WalletChargeActivity's amount field and upper text for ButterKnife and wires three
 * preset-amount views, so that a click on any of them calls onDefultAmountTextViewsClicked with
 * that view. Each wired view is kept in a field so unbind can detach its listener. unbind also
 * nulls the bound fields and throws IllegalStateException if called twice.
 */
package com.cyvirel.app.mvp.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirel.app.views.AutoResizeTextViewRounded;
import com.cyvirel.app.views.widgets.edittext.ApLabelPriceEditText;
import com.dorlerio.aspardproject.app.R;

public class WalletChargeActivity_ViewBinding implements Unbinder {
    public WalletChargeActivity target;
    public View viewOneMillion;
    public View viewFiveHundred;
    public View viewTwoHundred;

    public WalletChargeActivity_ViewBinding(final WalletChargeActivity walletChargeActivity, View view) {
        this.target = walletChargeActivity;
        walletChargeActivity.edtAmount = (ApLabelPriceEditText) Utils.findRequiredViewAsType(view, R.id.edt_amount, "field 'edtAmount'", ApLabelPriceEditText.class);
        walletChargeActivity.tvUpperText = (TextView) Utils.findRequiredViewAsType(view, R.id.tvWalletChargeUpperText, "field 'tvUpperText'", TextView.class);
        // findRequiredView throws if the id is absent from the layout; the description string
        // names the handler method for that message.
        View oneMillion = Utils.findRequiredView(view, R.id.edt_amount_one_million, "method 'onDefultAmountTextViewsClicked'");
        this.viewOneMillion = oneMillion;
        oneMillion.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // castParam hands the clicked view over as AutoResizeTextViewRounded and fails
                // with an exception naming doClick and the handler if the view is of another type.
                // The debouncing base class drops further clicks on this or any other debouncing
                // listener until its posted re-enable runs.
                walletChargeActivity.onDefultAmountTextViewsClicked((AutoResizeTextViewRounded) Utils.castParam(view, "doClick", 0, "onDefultAmountTextViewsClicked", 0, AutoResizeTextViewRounded.class));
            }
        });
        View fiveHundred = Utils.findRequiredView(view, R.id.edt_amount_five_hundred, "method 'onDefultAmountTextViewsClicked'");
        this.viewFiveHundred = fiveHundred;
        fiveHundred.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Same handler and cast as the one-million view; only the view passed differs.
                walletChargeActivity.onDefultAmountTextViewsClicked((AutoResizeTextViewRounded) Utils.castParam(view, "doClick", 0, "onDefultAmountTextViewsClicked", 0, AutoResizeTextViewRounded.class));
            }
        });
        // The id is spelled edt_amount_tow_hundred and must match the layout resource exactly as
        // written.
        View twoHundred = Utils.findRequiredView(view, R.id.edt_amount_tow_hundred, "method 'onDefultAmountTextViewsClicked'");
        this.viewTwoHundred = twoHundred;
        twoHundred.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                walletChargeActivity.onDefultAmountTextViewsClicked((AutoResizeTextViewRounded) Utils.castParam(view, "doClick", 0, "onDefultAmountTextViewsClicked", 0, AutoResizeTextViewRounded.class));
            }
        });
    }

    @Override
    public void unbind() {
        WalletChargeActivity walletChargeActivity = this.target;
        if (walletChargeActivity != null) {
            this.target = null;
            walletChargeActivity.edtAmount = null;
            walletChargeActivity.tvUpperText = null;
            // Each listener refers to the activity, so it is removed before the view field is
            // dropped.
            this.viewOneMillion.setOnClickListener(null);
            this.viewOneMillion = null;
            this.viewFiveHundred.setOnClickListener(null);
            this.viewFiveHundred = null;
            this.viewTwoHundred.setOnClickListener(null);
            this.viewTwoHundred = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
