/*
 * Receives choices from the frequent-number picker and copies them into the mobile bill panel. A
 * typed number goes straight into the number field. A saved entry also stores its owner name as
 * the selected contact id, selects its operator when the code maps to one, and then sets the
 * number. Dismiss and item-action events are ignored.
 */
package com.cyvirel.app.mvp.bill;

import ir.welvotra.android.frequently.FrequentlyInput;
import ir.welvotra.android.frequently.entity.FrequentlyMobile;
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator;

import app.base.LanguageExtensionsKt;
import app.mobileoperator.catalog.MobileOperators;
import selvania.FrequentlyPickerDialog;

public class FrequentlyCallback implements FrequentlyPickerDialog.SelectionListener {

	public final MobileBillInitialPanelFragment fragment;

	public FrequentlyCallback(MobileBillInitialPanelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSelected(String mobileNumber) {
		MobileBillInitialPanelFragment.getMobileNumberField(fragment).setText(mobileNumber);
	}

	@Override
	public void onDismissed() {
	}

	@Override
	public void onItemSelected(FrequentlyInput input, int i, boolean b) {
		// The cast throws ClassCastException for any input that is not a FrequentlyMobile.
		FrequentlyMobile entity = (FrequentlyMobile) input;
		MobileBillInitialPanelFragment.setSelectedContactId(fragment,
				entity.getMobileOwnerName(LanguageExtensionsKt.isPersian(fragment.languageManager)));

		MobileOperator mobileOperator = fragment.operatorRepository.findById(entity.getOperatorCode());
		// When the code maps to none, the operator list keeps its current selection.
		if (mobileOperator != MobileOperators.none) {
			MobileBillInitialPanelFragment.getOperatorListener(fragment).call(mobileOperator);
		}

		MobileBillInitialPanelFragment.getMobileNumberField(fragment).setText(entity.getMobileNo());
	}

	@Override
	public void onItemAction(FrequentlyInput input) {
	}
}
