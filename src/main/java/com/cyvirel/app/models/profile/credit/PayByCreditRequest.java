/*
 * Request for paying by credit that holds the supplier, mobile number and payment id, which become
 * its extra keys. The two-argument constructor lets subclasses reuse these fields under another
 * request type and title, as the pay-by-card request does.
 */
package com.cyvirel.app.models.profile.credit;

import com.cyvirel.app.models.Supplier;
import ir.welvotra.android.appayment.core.base.AbsRequest;
import api.request.RequestType;
import com.dorlerio.aspardproject.app.R;

public class PayByCreditRequest extends AbsRequest {
	public Supplier mSelectedSupplier;
	public String mMobileNo;
	public String mPaymentId;

	public PayByCreditRequest(RequestType opcode,int titleResId){
		super(opcode,titleResId);
	}
	public PayByCreditRequest() {
        super(RequestType.PayByCredit.INSTANCE, R.string.title_pay_by_credit);
    }

	public String getMobileNo() {
		return mMobileNo;
	}

	public String getPaymentId() {
		return mPaymentId;
	}

	public Supplier getSelectedSupplier() {
		return mSelectedSupplier;
	}

	public void setMobileNo(String mobileNo) {
		this.mMobileNo = mobileNo;
	}

	public void setPaymentId(String paymentId) {
		this.mPaymentId = paymentId;
	}

	public void setSelectedSupplier(Supplier selectedSupplier) {
		this.mSelectedSupplier = selectedSupplier;
	}

	@Override
	public String[] getExtraKeys() {
		// Key order is supplier code, mobile number, payment id; the supplier must be set before
		// this is called.
		return new String[]{
				mSelectedSupplier.getSupplierCode(),
				mMobileNo,
				mPaymentId
		};
	}
}
