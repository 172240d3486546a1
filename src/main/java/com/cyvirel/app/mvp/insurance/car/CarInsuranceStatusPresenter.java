/*
 * Presenter for the car insurance payment status screen. inquirePaymentStatus sends an
 * asynchronous status inquiry, and PaymentStatusCallback handles the response. When the user acts
 * on a listed status, handlePaymentStatus copies its register code into ThirdPartyInsuranceStore.
 * Depending on the status code, it then opens the third-party upload page or the delivery option
 * page. The store singleton is the state these pages share with this presenter.
 */
package com.cyvirel.app.mvp.insurance.car;

import android.content.Intent;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.models.insurance.car.InsurancePaymentStatus;
import com.cyvirel.app.models.insurance.thirdparty.FirstResponseData;
import com.cyvirel.app.models.insurance.thirdparty.SecondResponseData;
import com.cyvirel.app.internal.GsonSerialization;

import shared.core.app.data.insurance.thirdparty.ThirdPartyInsuranceStore;
import shared.core.app.presentation.insurance.base.InsuranceFlowHelper;
import shared.core.app.presentation.insurance.base.PaymentStatusCallback;
import shared.core.app.presentation.insurance.base.BaseInsurancePresenter;
import api.request.RequestType;
import app.api.ApiRequestConfigBuilder;
import app.api.ServiceFactory;
import ir.welvotra.android.api.AppApiService;
import org.json.JSONObject;

import java.util.List;

public class CarInsuranceStatusPresenter extends BaseInsurancePresenter
        implements CarInsuranceStatusAdapter.ActionListener {

    /**
     * Set to true once an upload-again status is handled; nothing in this class resets it.
     */
    public boolean onlyUpload;

    public ServiceFactory serviceFactory;

    /**
     * Gson model of the inquiry response extras, holding the list of payment statuses and a
     * general description string.
     */
    public static class InquiryStatusResExtraData implements GsonSerialization {


        public InquiryStatusResExtraData(){
        }

        @SerializedName("insts")
        public List<InsurancePaymentStatus> insurancePaymentStatuses;

        @SerializedName("instsgd")
        public String generalDescription;

    }


    @Override
    public void onAction(InsurancePaymentStatus status) {
        handlePaymentStatus(status);
    }

    /**
     * Both response data objects get the register code as a string, so a code of 4521 becomes
     * "4521". This happens for every status, including ones that open no page.
     */
    public void handlePaymentStatus(final InsurancePaymentStatus status) {
        FirstResponseData firstResponseData = new FirstResponseData();
        firstResponseData.setServerInternalCode(status.getRegisterCode() + "");
        SecondResponseData secondResponseData = new SecondResponseData();
        secondResponseData.setServerInternalCode(status.getRegisterCode() + "");
        ThirdPartyInsuranceStore.getInstance().setResponseData(firstResponseData, secondResponseData);
        // The null check guards the unboxing in the comparison. Status 2 carries
        // UploadAgainStatusData and opens the upload page in upload-only mode with the remaining
        // uploads.
        if (status.getStatus() != null &&
                status.getStatus() == 2L) {
            InsurancePaymentStatus.UploadAgainStatusData uploadAgainStatusData =
                    status.getStatusData(InsurancePaymentStatus.UploadAgainStatusData.class);
            if (uploadAgainStatusData != null) {
                onlyUpload = true;
                // The third-party upload and delivery pages are in no copy of the tree: they are opened by name.
                Intent intent = new Intent().setClassName(context, "com.cyvirel.app.activities.insurance.thirdparty._3rdPartyUploadActivity");
                intent.putExtra("is_only_upload", true);
                intent.putExtra("remained_uploads", uploadAgainStatusData.buildRemainedUploadArray(context));
                if (context != null) {
                    context.startActivity(intent);
                }
            }
        } else if (status.getStatus() != null &&
                status.getStatus() == 1L) {
            InsurancePaymentStatus.PayDiffStatusData payDiffStatusData = status.getStatusData(InsurancePaymentStatus.PayDiffStatusData.class);
            if (payDiffStatusData != null) {
                ThirdPartyInsuranceStore.getInstance().purchaseData.setPlate(status.getCarPlate(context));
                ThirdPartyInsuranceStore.getInstance().getPaymentInfo().setDeliveryOptions(payDiffStatusData.getDeliveryOption());
                ThirdPartyInsuranceStore.getInstance().getPaymentInfo().setTotalPrice(payDiffStatusData.getAmount());
                ThirdPartyInsuranceStore.getInstance().purchaseData.setLastServerData(payDiffStatusData.getServerData());
                Intent intent = new Intent().setClassName(context, "com.cyvirel.app.activities.insurance.thirdparty._3rdPartyDeliveryOptionActivity");
                intent.putExtra("is_pay_rest", true);
                InsuranceFlowHelper.prepareFlow(context);
                if (context != null) {
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * The request body is an empty JSONObject and the opcode alone selects the inquiry. The
     * loading view is shown before enqueueing, and serviceFactory must be set before this runs.
     */
    @Override
    public void inquirePaymentStatus() {
        ApiRequestConfigBuilder builder = new ApiRequestConfigBuilder();
        builder.setOpcode(RequestType.InquiryThirdPartyInsurancePaymentStatus.INSTANCE);
        builder.setRequestBody(JSONObject::new);
        view.showLoading();
        serviceFactory.create(AppApiService.class).call(builder.build()).enqueue(new PaymentStatusCallback(this, context));

    }
}
