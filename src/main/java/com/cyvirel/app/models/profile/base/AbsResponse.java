/*
 * Turns a raw ServerResponse into a Gson-annotated result model for one transaction. The
 * constructor stores the expected extra-data classes and then runs initByResponse. That method
 * first derives tranStatus from the response status. It then copies the detailed fields, but only
 * when the response is a TranResponseObject. Last, for a non-success response with an error type
 * given, it decodes the error extra data and passes it to the initByErrorJsonExtraData hook. The
 * static getInstance picks a concrete subclass from the request's op code and falls back to a
 * plain instance; the three init hooks do nothing here and are left for subclasses to override.
 */
package com.cyvirel.app.models.profile.base;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.mvp.flight.model.FlightPurchaseTicketResponse;
import com.cyvirel.app.webservices.api.OpCode;
import com.cyvirel.app.webservices.api.StatusCode;
import com.dorlerio.aspardproject.model.TranResponseObject;

import common.app.core.feature.flight.international.purchase.PurchaseInterFlightTicketResponse;
import common.app.core.feature.report.turnover.TurnoverResponse;
import common.app.core.feature.trade.TradeDepositResponse;
import common.app.core.feature.traffic.plan.PurchaseTrafficPlanResponse;
import common.app.core.feature.train.PurchaseTrainTicketResponse;
import common.app.core.feature.wallet.transaction.WalletTransferResponse;
import common.app.core.feature.wallet.transaction.WalletWithdrawResponse;
import common.app.core.model.Model;
import common.app.core.payment.bus.PurchaseBusTicketResponse;
import common.app.core.payment.cardtransfer.CardTransferResponse;
import common.app.core.payment.service.balance.InquiryBalanceResponse;
import common.app.core.payment.service.credit.ChargeCreditResponse;
import common.app.core.payment.service.credit.CreditPayByCardResponse;
import common.app.core.payment.service.credit.PayByCreditResponse;
import common.app.core.payment.service.insurance.InsuranceResponse;
import common.app.core.payment.service.insurance.ThirdPartyInsuranceResponse;
import common.app.core.payment.service.insurance.guildfire.GuildFireInsuranceResponse;
import common.app.core.payment.service.insurance.payrest.InsurancePayRestResponse;
import common.app.core.payment.service.insurance.travel.TravelInsuranceResponse;
import common.app.core.payment.service.pincharge.PurchasePinChargeResponse;
import common.app.core.payment.service.request.OpRequest;
import common.app.core.payment.service.telepayment.TelePaymentResponse;
import common.app.core.payment.service.wallet.ChargeWalletResponse;
import common.sdk.core.extra.ErrorExtraData;
import common.sdk.core.extra.ExtraData;
import common.sdk.core.response.ServerResponse;

/**
 * T is the extra-data class for success payloads and E the one for error payloads; E may be a null
 * class, and then no error payload is ever read.
 */
public class AbsResponse<T extends ExtraData, E extends ErrorExtraData> implements Model {
    /**
     * Marked transient, so Gson's default handling leaves both class references out of serialized
     * output and ignores them on input.
     */
    public final transient Class<T> extraDataType;
    public final transient Class<E> errorExtraDataType;
    @SerializedName("status_code")
    public int statusCode;
    
    @SerializedName("server_message")
    public String serverMessage;

    @SerializedName("tran_status")
    public TranStatus tranStatus;

    @SerializedName("ads")
    public String ads;

    @SerializedName("host_data")
    public ServerResponse.HostData hostData;

    @SerializedName("account_balance")
    public String accountBalance;

    /**
     * Starts at 0 and stays there unless a TranResponseObject supplies a value.
     */
    @SerializedName("point")
    public int point = 0;

    /**
     * Boxed, so it stays null when the response is not a TranResponseObject.
     */
    @SerializedName("applied_amount")
    public Long appliedAmount;

    @SerializedName("applied_description")
    public String appliedAmountDescription;

    @SerializedName("applied_tran_title_fa")
    public String appliedTranTitleFa;

    @SerializedName("applied_tran_title_en")
    public String appliedTranTitleEn;

    @SerializedName("after_tran_balance")
    public String afterTranBalance;

    @SerializedName("rrn")
    public String RRN;

    /**
     * This form passes no error type, so error extra data is never decoded for instances built
     * through it.
     */
    public AbsResponse(ServerResponse actualResponse, Class<T> extraDataType) {
        this(actualResponse, extraDataType, null);
    }

    public AbsResponse(ServerResponse actualResponse, Class<T> extraDataType, Class<E> errorExtraDataType) {
        this.extraDataType = extraDataType;
        this.errorExtraDataType = errorExtraDataType;
        // Runs last so both type fields are set before initByResponse reads errorExtraDataType.
        // Because it runs inside the constructor, a subclass override of initByErrorJsonExtraData
        // executes before that subclass's own field initializers and constructor body.
        initByResponse(actualResponse);
    }

    private void initByResponse(ServerResponse absResponse) {
        // A null response and a status flagged as unknown both map to UNKNOWN; the null check
        // comes first, so getStatus is never called on null.
        if (absResponse == null || absResponse.getStatus().isUnknownTransaction()) {
            setTranStatus(TranStatus.UNKNOWN);
        } else if (absResponse.getStatus() == StatusCode.SUCCESS) {
            setTranStatus(TranStatus.SUCCESS);
        } else {
            // Any known status other than SUCCESS becomes FAILED.
            setTranStatus(TranStatus.FAILED);
        }

        // Only TranResponseObject has these getters. For any other ServerResponse the fields below
        // keep their defaults (null references, statusCode 0, point 0), while tranStatus is still
        // set above.
        if (absResponse != null && absResponse instanceof TranResponseObject) {
            TranResponseObject responseObject = (TranResponseObject) absResponse;
            setStatusCode(responseObject.getStatusCode());
            setServerMessage(responseObject.getServerMessage());
            setAds(responseObject.getAds());
            setRRN(responseObject.getReferenceNumber());
            setAccountBalance(responseObject.getBankCode());
            setPoint(responseObject.getPoint());
            setAppliedAmount(responseObject.getAmount());
            setAppliedAmountDescription(responseObject.getAuthStatus());
            setHostData(absResponse.getHostData());
            setAfterTranBalance(responseObject.getBankCode());
            setAppliedTranTitleFa(responseObject.getAttachmentFa());
            setAppliedTranTitleEn(responseObject.getAttachmentEn());
        }

        // Runs for both FAILED and UNKNOWN, since both differ from SUCCESS; a null response or a
        // missing error type skips it, and when getExtraData returns null the hook is not called.
        if (absResponse != null && absResponse.getStatus() != StatusCode.SUCCESS && errorExtraDataType != null) {
            E errorExtraData = absResponse.getExtraData(errorExtraDataType);
            if (errorExtraData != null) {
                initByErrorJsonExtraData(errorExtraData);
            }
        }

    }

    /**
     * Hook for subclasses to read their error payload; it is called only from initByResponse,
     * under the conditions checked there.
     */
    public void initByErrorJsonExtraData(E extraData){

    }

    /**
     * Maps the request's op code to the response subclass for that operation and passes the raw
     * response through; the chain is checked top to bottom and the first match wins. Example: op
     * code INSURANCE_PAYMENT with sub-op TRAVEL_INSURANCE yields a TravelInsuranceResponse, while
     * INSURANCE_PAYMENT with any other sub-op yields an InsuranceResponse.
     */
    public static AbsResponse getInstance(OpRequest request, ServerResponse response) {
        if (request.getOpCode() == OpCode.PURCHASE_PIN_CHARGE) {
            return new PurchasePinChargeResponse(response);
        } else if (request.getOpCode() == OpCode.INQUIRY_BALANCE) {
            return new InquiryBalanceResponse(response);
        } else if (request.getOpCode() == OpCode.THIRD_PARTY_INSURANCE_PAYMENT) {
            return new ThirdPartyInsuranceResponse(response);
        } else if (request.getOpCode() == OpCode.INSURANCE_PAYMENT) {
            // INSURANCE_PAYMENT is the only op code whose sub-op code is consulted.
            if (request.getSubOpCode() == AbsRequest.SubOpCode.GUILD_FIRE) {
                return new GuildFireInsuranceResponse(response);
            } else if (request.getSubOpCode() == AbsRequest.SubOpCode.TRAVEL_INSURANCE) {
                return new TravelInsuranceResponse(response);
            } else {
                return new InsuranceResponse(response);
            }
        } else if (request.getOpCode() == OpCode.CHARGE_CREDIT) {
            return new ChargeCreditResponse(response);
        } else if (request.getOpCode() == OpCode.CHARGE_WALLET) {
            return new ChargeWalletResponse(response);
        } else if (request.getOpCode() == OpCode.PAY_BY_CREDIT) {
            return new PayByCreditResponse(response);
        } else if (request.getOpCode() == OpCode.CREDIT_PAY_BY_CARD) {
            return new CreditPayByCardResponse(response);
        } else if (request.getOpCode() == OpCode.INSURANCE_PAY_REST) {
            return new InsurancePayRestResponse(response);
        } else if (request.getOpCode() == OpCode.CARD_TRANSFER) {
            return new CardTransferResponse(response);
        } else if (request.getOpCode() == OpCode.PURCHASE_TRAIN_TICKET) {
            return new PurchaseTrainTicketResponse(response);
        } else if (request.getOpCode() == OpCode.PURCHASE_TRAFFIC_PLAN) {
            return new PurchaseTrafficPlanResponse(response);
        } else if (request.getOpCode() == OpCode.TRADE_MY_ACCOUNT_DEPOSIT_MONEY) {
            return new TradeDepositResponse(response);
        } else if (request.getOpCode() == OpCode.PURCHASE_FLIGHT_TICKET) {
            return new FlightPurchaseTicketResponse(response);
        } else if (request.getOpCode() == OpCode.PURCHASE_INTER_FLIGHT_TICKET) {
            return new PurchaseInterFlightTicketResponse(response);
        } else if (request.getOpCode() == OpCode.WALLET_WITHDRAW){
            return new WalletWithdrawResponse(response);
        } else if (request.getOpCode() == OpCode.WALLET_TRANSFER){
            return new WalletTransferResponse(response);
        } else if (request.getOpCode() == OpCode.TELE_PAYMENT) {
            return new TelePaymentResponse(response);
        } else if (request.getOpCode() == OpCode.PURCHASE_BUS_TICKET) {
            return new PurchaseBusTicketResponse(response);
        } else if (request.getOpCode() == OpCode.TURNOVER) {
            return new TurnoverResponse(response);
        }
        // Op codes not listed get a generic instance typed with ExtraData and no error type, so no
        // error payload is read for them.
        return new AbsResponse<>(response, ExtraData.class);
    }

    public String getServerMessage() {
        return serverMessage;
    }

    public void setServerMessage(String serverMessage) {
        this.serverMessage = serverMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getAds() {
        return ads;
    }

    public void setAds(String ads) {
        this.ads = ads;
    }

    public TranStatus getTranStatus() {
        return tranStatus;
    }

    public void setTranStatus(TranStatus tranStatus) {
        this.tranStatus = tranStatus;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public String getRRN() {
        return RRN;
    }

    public void setRRN(String RRN) {
        this.RRN = RRN;
    }

    public Class<T> getExtraDataType() {
        return extraDataType;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getAppliedTranTitleFa() {
        return appliedTranTitleFa;
    }

    public void setAppliedTranTitleFa(String appliedTranTitleFa) {
        this.appliedTranTitleFa = appliedTranTitleFa;
    }

    public String getAppliedTranTitleEn() {
        return appliedTranTitleEn;
    }

    public void setAppliedTranTitleEn(String appliedTranTitleEn) {
        this.appliedTranTitleEn = appliedTranTitleEn;
    }

    public String getAppliedAmountDescription() {
        return appliedAmountDescription;
    }

    public void setAppliedAmountDescription(String appliedAmountDescription) {
        this.appliedAmountDescription = appliedAmountDescription;
    }

    public Long getAppliedAmount() {
        return appliedAmount;
    }

    public void setAppliedAmount(Long appliedAmount) {
        this.appliedAmount = appliedAmount;
    }

    public String getAfterTranBalance() {
        return afterTranBalance;
    }

    public void setAfterTranBalance(String blockedAmount) {
        this.afterTranBalance = blockedAmount;
    }

    /**
     * Empty hook that takes extra data as a string array; nothing in this class calls it.
     */
    public void initByExtraData(String[] extraData) {

    }

    public Class<E> getErrorExtraDataType() {
        return errorExtraDataType;
    }

    public ServerResponse.HostData getHostData() {
        return hostData;
    }

    public void setHostData(ServerResponse.HostData hostData) {
        this.hostData = hostData;
    }

    /**
     * Empty hook for a decoded success payload of type T; nothing in this class calls it.
     */
    public void initByExtraJson(T extraData){

    }

    /**
     * Gson reads and writes these constants as the strings "0", "1" and "2", and code holds the
     * same numbers as ints.
     */
    public enum TranStatus {
        @SerializedName("0")
        SUCCESS(0),

        @SerializedName("1")
        FAILED(1),

        @SerializedName("2")
        UNKNOWN(2);

        public final int code;

        TranStatus(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
