/*
 * Drives the mobile and landline bill inquiry screen: it checks the number typed into the view,
 * picks the operator, fills a MobilePhoneBillPaymentRequest and sends an inquiry transaction.
 * loadFromIntent can restore a request passed in an intent and start the inquiry at once.
 * submitInquiry checks the input and chooses the route, and sendInquiry builds and runs the
 * transaction. The request field is shared by these calls and holds the latest inputs.
 */
package com.cyvirel.app.mvp.bill;

import common.util.text.base.helper.ImageHelper;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.App;
import com.cyvirel.app.models.common.MobileOperator;
import com.cyvirel.app.models.profile.base.AbsRequest;
import com.cyvirel.app.models.profile.base.IRequest;
import com.cyvirel.app.models.profile.bill.MobilePhoneBillPaymentRequest;
import com.cyvirel.app.webservices.api.OpCode;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.IResponseExtraData;
import com.dorlerio.aspardproject.data.TranRequestObject;

import core.client.app.inject.component.AppComponent;
import core.client.app.mvp.bill.BasePresenter;
import core.client.app.mvp.bill.InquiryCallback;
import core.client.app.util.EmptyViewInitializer;
import core.client.app.transaction.BusFilterView;
import core.client.app.transaction.BusTransactionSender;
import core.client.app.transaction.TransactionSender;

public class MobileBillInitialPresenter extends BasePresenter<MobileBillInitialView> {

	/**
	 * loadFromIntent replaces this whole object when the intent carries a request; otherwise
	 * sendInquiry fills the empty one made in the constructor.
	 */
	public MobilePhoneBillPaymentRequest request;
	public TransactionSender transactionSender;

	public MobileBillInitialPresenter() {
		request = new MobilePhoneBillPaymentRequest();
        AppComponent component = (AppComponent) App.getComponent();
        transactionSender = component.transactionSenderProvider.get();
	}

	public void loadFromIntent(Intent intent, IRequest.SourceType sourceType) {
		MobilePhoneBillPaymentRequest baseRequest =
				(MobilePhoneBillPaymentRequest) AbsRequest.fromIntent(intent);

		if (baseRequest == null) {
			return;
		}

		request = baseRequest;

		// The inquiry starts on its own only when the restored request has both a number and an
		// operator other than NONE; a number alone is only shown.
		if (!ImageHelper.isEmpty(request.getMobileNumber())) {

			view.setPhoneNumber(request.getMobileNumber());
			if (request.getMobileOperator() != MobileOperator.NONE) {
				view.setOperator(request.getMobileOperator());
				submitInquiry(sourceType);
			}
		}
	}

	public void submitInquiry(IRequest.SourceType sourceType) {
		view.showMessage(null,false);
		String mobileNumber = view.getPhoneNumber();

		if (TextUtils.isEmpty(mobileNumber)) {
			view.showMessage(context.getString(R.string.error_empty_input),true);
		} else if (mobileNumber.length() < 11) {
			view.showMessage(context.getString(R.string.error_short_input),true);
		} else if (!mobileNumber.startsWith("0")) {
            view.showMessage(context.getString(R.string.mobile_and_phone_number_error),true);
		} else if (mobileNumber.startsWith("09")) {
			MobileOperator operator = view.getOperator();
			// For a mobile number, the operator picker opens only when the "show_mobile_operator"
			// value is true and no operator is chosen; otherwise the current choice, which may be
			// NONE, is sent.
			if(EmptyViewInitializer.get("show_mobile_operator", Boolean.valueOf(false)) &&
                    operator == MobileOperator.NONE) {
				view.showOperatorSelection();
			} else {
				sendInquiry(mobileNumber, operator, sourceType);
			}
		} else {
			//Landline:
			sendInquiry(mobileNumber, MobileOperator.NONE, sourceType);
		}
	}

	public void sendInquiry(String phoneNumber, MobileOperator operator,
                             IRequest.SourceType sourceType) {
		request.setMobileNumber(phoneNumber);
		request.setOwnerName(view.getOwnerName());
		request.setMobileOperator(operator);
		request.setSourceType(sourceType);

		TranRequestObject<BillResponseExtraData> requestObject =
				new TranRequestObject<>();
		// The opcode is chosen again from the stored number, so it matches the mobile/landline
		// split made in submitInquiry; the extra data is the number followed by the operator's
		// numeric code as text.
		if (request.getMobileNumber().startsWith("09")) {
			requestObject.setOpCode(OpCode.INQUIRY_MOBILE_BILL);
		} else {
			requestObject.setOpCode(OpCode.INQUIRY_PHONE_BILL);
		}

		requestObject.setExtraData(
				new String[] {
						request.getMobileNumber(),
						ImageHelper.asString(Integer.valueOf(request.getMobileOperator().getCode()))
		});

		// From here on, request names this transaction and no longer the payment request field.
		BusFilterView<BillResponseExtraData> request = ((BusTransactionSender) transactionSender)
                .createRequest(appContext, requestObject);
		request.setCallback(
				new InquiryCallback<BillResponseExtraData>(this,appContext));
		view.showDefaultLoading();
		request.execute();
	}

	public static final class BillResponseExtraData implements IResponseExtraData {
		@SerializedName("bdc")
		public String billDescription;
		@SerializedName("ida")
		public boolean isDisableAmount2;
	}
}
