/*
 * Builds the step-3 payment request. generate reads the chosen delivery option and the final codes
 * of three uploaded documents from the shared PurchaseSessionManager state. It takes the server
 * code from the second response stored in the session, which links this request to the step-2
 * reply.
 */
package com.cyvirel.app.models.insurance.thirdparty;

import com.google.gson.annotations.SerializedName;

import base.core.app.helper.insurance.session.PurchaseSessionManager;
import base.core.app.util.DataFormatter;

public final class PaymentRequestData extends BaseRequestData {

    @SerializedName("df")
    public String selectedDeliveryOption;

    @SerializedName("insup")
    public String insruanceUploadFinalCode;

    @SerializedName("vfup")
    public String vehicleFrontUploadFinalCode;

    @SerializedName("vbup")
    public String vehicleBackUploadFinalCode;

    @Override
    public BaseRequestData setInquiryNo(Integer inquiryNo) {
        return super.setInquiryNo(inquiryNo);
    }

    public void setInsruanceUploadFinalCode(String insruanceUploadFinalCode) {
        this.insruanceUploadFinalCode = insruanceUploadFinalCode;
    }

    public void setSelectedDeliveryOption(String selectedDeliveryOption) {
        this.selectedDeliveryOption = selectedDeliveryOption;
    }

    @Override
    public BaseRequestData setServerInternalCode(String serverInternalCode) {
        return super.setServerInternalCode(serverInternalCode);
    }

    public void setVehicleBackUploadFinalCode(String vehicleBackUploadFinalCode) {
        this.vehicleBackUploadFinalCode = vehicleBackUploadFinalCode;
    }

    public void setVehicleFrontUploadFinalCode(String vehicleFrontUploadFinalCode) {
        this.vehicleFrontUploadFinalCode = vehicleFrontUploadFinalCode;
    }

    /**
     * Unlike FirstRequestData.generate, this has no null check: the session and its second
     * response data must exist, or a NullPointerException is thrown.
     */
    public static PaymentRequestData generate(PurchaseThirdPartyInsSession session) {
        PaymentRequestData thirdData = new PaymentRequestData();
        thirdData.setInquiryNo(3);

        // The delivery option is stored as text through DataFormatter.format, sent under "df".
        thirdData.setSelectedDeliveryOption(
                DataFormatter.format(PurchaseSessionManager.getInstance().state.getSelectedDeliveryOption())
        );

        // The three upload codes are read straight from the manager state; any document not
        // uploaded stays null in the payload.
        thirdData.insruanceUploadFinalCode = PurchaseSessionManager.getInstance().state.insuranceUploadFinalCode;
        thirdData.vehicleFrontUploadFinalCode = PurchaseSessionManager.getInstance().state.vehicleFrontUploadFinalCode;
        thirdData.vehicleBackUploadFinalCode = PurchaseSessionManager.getInstance().state.vehicleBackUploadFinalCode;
        thirdData.setServerInternalCode(session.getSecondResponseData().getServerInternalCode());

        return thirdData;
    }
}
