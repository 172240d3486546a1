package com.cyvirel.app.models.profile.credit;

import com.cyvirel.app.models.Supplier;
import com.cyvirel.app.models.profile.base.AbsRequest;
import com.cyvirel.app.webservices.api.OpCode;
import com.dorlerio.aspardproject.app.R;

public final class ChargeCreditRequest extends AbsRequest {
	public Supplier mSelectedSupplier;

	public ChargeCreditRequest() {
		super(OpCode.CHARGE_CREDIT, R.string.title_charge_credit);
	}

	public Supplier getSelectedSupplier() {
		return mSelectedSupplier;
	}

	public void setSelectedSupplier(Supplier selectedSupplier) {
		this.mSelectedSupplier = selectedSupplier;
	}

	@Override
	public String[] toExtraData() {
		// Sends only the supplier code as text, so a supplier must be selected first.
		return new String[]{
				"" + mSelectedSupplier.getSupplierCode()
		};
	}
}
