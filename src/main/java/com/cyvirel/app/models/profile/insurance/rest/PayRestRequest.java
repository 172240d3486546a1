/*
 * Holds the pay-rest request for a third-party insurance purchase, built from a purchase session.
 * fromSession copies the plate, total price, register code, encoded delivery option and last
 * server data into a new request. toJsonExtraData then packs the register code, delivery option
 * and server data under short keys for sending.
 */
package com.cyvirel.app.models.profile.insurance.rest;

import shared.util.common.text.helper.ImageHelper;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.models.insurance.thirdparty.PurchaseThirdPartyInsSession;
import com.cyvirel.app.models.profile.base.AbsRequest;
import com.cyvirel.app.models.profile.insurance.Plate;
import com.cyvirel.app.webservices.api.OpCode;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.IRequestExtraData;

import lib.app.core.session.data.holder.SessionHolder;
import app.logging.AppLogger;
import lib.app.core.delivery.DeliveryOptionEncoder;

public class PayRestRequest extends AbsRequest {

    @SerializedName("plate")
    public Plate plate;

    @SerializedName("register_code")
    public long registerCode;

    @SerializedName("selected_delivery_option")
    public String selectedDeliveryOption;

    public PayRestRequest() {
        super(OpCode.INSURANCE_PAY_REST, R.string.title_pay_rest);
    }

    public static PayRestRequest fromSession(PurchaseThirdPartyInsSession session) {
        // Any exception while reading the session, such as a missing response in it, is logged and
        // turns into a null result, so callers must check for null.
        try {
            long amount = session.getSecondResponseData().getTotalPrice();
            // The server internal code is used twice: it is parsed here as the numeric register
            // code and, below, kept as the inquiry string.
            long registerCode = ImageHelper.parseLong(session.getFirstResponseData().getServerInternalCode());
            String deliveryMethod = DeliveryOptionEncoder.encode(session.getSelectedDeliveryOption());

            PayRestRequest request = new PayRestRequest();
            request.setPlate(session.getPlate());
            // The long total becomes its decimal string, e.g. 1250000 gives "1250000".
            request.setAmount(amount + "");
            request.setRegisterCode(registerCode);
            request.setSelectedDeliveryOption(deliveryMethod);
            request.setServerData(SessionHolder.getInstance().storage.getLastServerData());

            if (session.getFirstResponseData() != null) {
                request.setInquiryStr(session.getFirstResponseData().getServerInternalCode());
            }
            return request;
        } catch (Exception e) {
            AppLogger.logException(e);
            return null;
        }
    }

    public Plate getPlate() {
        return plate;
    }

    public void setPlate(Plate plate) {
        this.plate = plate;
    }

    public void setRegisterCode(long registerCode) {
        this.registerCode = registerCode;
    }

    public void setSelectedDeliveryOption(String selectedDeliveryOption) {
        this.selectedDeliveryOption = selectedDeliveryOption;
    }

    @Override
    public IRequestExtraData toJsonExtraData() {
        PayRestReqExtraData requestExtra = new PayRestReqExtraData();
        // The long is boxed into the extra's Long field; the plate is not part of this extra.
        requestExtra.registerCode = registerCode;
        requestExtra.selectedDeliveryOption = selectedDeliveryOption;
        requestExtra.serverData = getServerData();
        return requestExtra;
    }

    private static class PayRestReqExtraData implements IRequestExtraData {
        /**
         * Short wire keys: ar carries the register code, sd the server data, df the delivery
         * option.
         */
        @SerializedName("ar")
        public Long registerCode;

        @SerializedName("sd")
        public String serverData;

        @SerializedName("df")
        public String selectedDeliveryOption;
    }
}
