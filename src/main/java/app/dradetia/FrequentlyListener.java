/*
 * Receives FrequentlyPickerDialog selections and writes them back into DradeTiaFragment's public
 * fields: the phone number, the owner name and, when known, the operator.
 */
package app.dradetia;

import ir.welvotra.android.frequently.FrequentlyInput;
import ir.welvotra.android.frequently.entity.FrequentlyMobile;
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator;

import app.base.LanguageExtensionsKt;
import selvania.FrequentlyPickerDialog;
import app.mobileoperator.catalog.MobileOperators;

public class FrequentlyListener implements FrequentlyPickerDialog.SelectionListener {

    public final DradeTiaFragment fragment;

    public FrequentlyListener(DradeTiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(String phoneNumber) {
        fragment.phoneInput.setText(phoneNumber);
    }

    @Override
    public void onDismissed() {

    }

    @Override
    public void onItemAction(FrequentlyInput input) {

    }

    /**
     * Expects the input to be a FrequentlyMobile, otherwise the cast throws. The owner name
     * follows the language check on the fragment's encryptor. The operator is selected only when
     * its code maps to something other than none. The number is set last.
     */
    @Override
    public void onItemSelected(FrequentlyInput input, int operatorCode, boolean isFrequent) {
        FrequentlyMobile frequentlyMobile = (FrequentlyMobile) input;
        fragment.selectedNumber = frequentlyMobile.getMobileOwnerName(LanguageExtensionsKt.isPersian(fragment.encryptor));

        MobileOperator operator = fragment.operators.findById(frequentlyMobile.getOperatorCode());

        if (operator != MobileOperators.none) {
            fragment.operatorCallback.call(operator);
        }

        fragment.phoneInput.setText(frequentlyMobile.getMobileNo());

    }
}
