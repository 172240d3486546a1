/*
 * Request for charging credit from a chosen supplier; the supplier's code is its only extra key.
 */
package com.cyvirel.app.models.profile.credit;

import com.cyvirel.app.models.Supplier;
import ir.welvotra.android.appayment.core.base.AbsRequest;
import api.request.RequestType;
import com.dorlerio.aspardproject.app.R;

public final class ChargeCreditRequest extends AbsRequest {
	public Supplier mSelectedSupplier;

	public ChargeCreditRequest() {
		super(RequestType.ChargeCredit.INSTANCE, R.string.title_charge_credit);
	}

	public Supplier getSelectedSupplier() {
		return mSelectedSupplier;
	}

	public void setSelectedSupplier(Supplier selectedSupplier) {
		this.mSelectedSupplier = selectedSupplier;
	}

	@Override
	public String[] getExtraKeys() {
		// Concatenating with an empty string turns the supplier code into text. The supplier must
		// be set before this is called.
		return new String[]{
				"" + mSelectedSupplier.getSupplierCode()
		};
	}
}
