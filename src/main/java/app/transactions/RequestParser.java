/*
 * Turns an Intent's extras into a typed request. The opcode and sub-opcode extras pick the request
 * class, the profile_data JSON is decoded into it, and the codes and return details from the
 * intent are then copied onto it. parseRequest is the dispatch on type alone, with the first
 * matching branch winning, while parseRequestFromIntent wraps it with the intent handling.
 * ReportFactory builds its reports from the requests this produces, and isSameRequest compares
 * charge and 3G package requests by their key fields.
 */
package app.transactions;

import android.content.Intent;
import android.os.Bundle;

import com.cyvirel.app.models.profile.balance.BalanceRequest;
import com.cyvirel.app.models.profile.bill.MobilePhoneBillPaymentRequest;
import com.cyvirel.app.models.profile.bill.ServiceBillRequest;
import com.cyvirel.app.models.profile.charge.ChargeRequest;
import com.cyvirel.app.models.profile.internet.Package3GRequest;
import com.cyvirel.app.models.profile.pinVerification.PinVerificationRequest;
import com.cyvirel.app.models.profile.tele.TeleRequest;
import com.cyvirel.app.models.profile.tele.WebPaymentRequest;
import com.cyvirel.app.models.profile.wallet.ChargeWalletRequest;
import com.cyvirel.app.models.transfer.CardTransferRequest;
import com.cyvirel.app.models.profile.charity.CharityRequest;
import com.cyvirel.app.models.profile.credit.ChargeCreditRequest;
import com.cyvirel.app.models.profile.credit.CreditPayByCardRequest;
import com.cyvirel.app.models.profile.credit.PayByCreditRequest;
import com.cyvirel.app.models.profile.insurance.InsuranceRequest;
import com.cyvirel.app.models.profile.insurance.fire.GuildInsuranceRequest;
import com.cyvirel.app.models.profile.insurance.travel.TravelRequest;
import com.cyvirel.app.mvp.car.reserve.ParkingReservationRequest;
import com.cyvirel.app.mvp.car.traffic.TrafficPaymentRequest;
import com.cyvirel.app.mvp.turnover.model.TurnoverRequest;
import com.cyvirel.app.mvp.raja.RajaPurchaseTicketRequest;
import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightPurchaseRequest;
import com.cyvirel.app.models.busticket.BusPurchaseTicketRequest;
import com.cyvirel.app.mvp.flight.model.FlightPurchaseTicketRequest;
import com.cyvirel.app.mvp.trade.TradeMyAccountDepositChargeRequest;
import com.cyvirel.app.mvp.wallet.model.WalletTransferRequest;
import com.cyvirel.app.mvp.wallet.model.WalletWithdrawCardActivationRequest;
import com.cyvirel.app.mvp.wallet.model.WalletWithdrawRequest;

import ir.welvotra.android.appayment.core.base.AbsRequest;
import ir.welvotra.android.core.json.Json;
import ir.welvotra.android.albedor.data.model.IssueCertificateRequest;
import ir.welvotra.android.albedor.data.model.v2.payment.DigitalSignPaymentRequest;

import api.request.PaymentType;
import api.request.RequestType;

import app.text.StringUtils;

public abstract class RequestParser {
    public static AbsRequest parseRequestFromIntent(Intent intent) {
        // A null intent fails here before any extra is read.
        dagger.internal.Preconditions.checkNotNull(intent);
        // A missing opcode extra reads as -1 and a missing sub-opcode as 0; both still pass
        // through fromCode, and what it returns decides whether any branch in parseRequest
        // matches.
        RequestType fromCode = RequestType.fromCode(intent.getIntExtra("profile_opcode", -1));
        PaymentType fromCode2 = PaymentType.fromCode(intent.getIntExtra("profile_sub_opcode", 0));
        // profile_data holds the request body as JSON; a missing extra is passed on as null.
        AbsRequest parseRequest = parseRequest(intent.getStringExtra("profile_data"), fromCode, fromCode2);
        // Nothing is set on a null result, so an unmatched type or empty data yields null with no
        // side effects.
        if (parseRequest != null) {
            // Whatever opcode decoding left on the request is replaced by the one read from the
            // intent.
            parseRequest.setOpcode(fromCode);
            // A request whose own sub-opcode has this code keeps it (codes are shared across
            // request types, and fromCode gives only one entry per code).
            if (parseRequest.getSubOpcode().getCode() != fromCode2.getCode()) {
                // Worked case: a decoded sub-opcode with code 3 and an intent code of 3 keep the
                // decoded object; a decoded 0 and an intent code of 3 replace it with fromCode2.
                parseRequest.setSubOpcode(fromCode2);
            }
            // extra_info is copied even when absent, so a missing extra passes null to
            // setLocalExt.
            parseRequest.setLocalExt(intent.getStringExtra("extra_info"));
            // Return class and bundle are set only when their extras exist; otherwise the decoded
            // request keeps whatever it held. The class is read with getSerializableExtra and cast
            // to Class.
            if (intent.hasExtra("return_class_name")) {
                parseRequest.setReturnClass((Class) intent.getSerializableExtra("return_class_name"));
            }
            if (intent.hasExtra("return_bundle")) {
                // Uses the one-argument getParcelableExtra and casts its result to Bundle.
                parseRequest.setReturnBundle((Bundle) intent.getParcelableExtra("return_bundle"));
            }
        }
        return parseRequest;
    }

    /**
     * Decodes str into the class chosen by requestType, and for ObneTo and InsurancePayment also
     * by paymentType. Each decoded object is cast to AbsRequest without a check.
     */
    public static AbsRequest parseRequest(String str, RequestType requestType, PaymentType paymentType) {
        // When StringUtils.isEmpty reports the data empty, no branch runs and null is returned.
        if (!StringUtils.isEmpty(str)) {
            // Request types are compared by identity with their INSTANCE singletons, so fromCode
            // must return those same objects for any branch to match.
            if (requestType == RequestType.InquiryBalance.INSTANCE) {
                return (AbsRequest) Json.fromJsonString(str, BalanceRequest.class);
            }
            // ObneTo is split by payment type: Tele and None both parse as TeleRequest, and
            // web codes parse as WebPaymentRequest.
            if (requestType == RequestType.ObneTo.INSTANCE && paymentType == PaymentType.ObneTo.INSTANCE) {
                // ObneTo compares paymentType by identity too, unlike the insurance branches,
                // which compare codes. An ObneTo request with any other payment type matches none
                // of the three branches and yields null.
                return (AbsRequest) Json.fromJsonString(str, TeleRequest.class);
            }
            if (requestType == RequestType.ObneTo.INSTANCE && paymentType == PaymentType.NonePayment.INSTANCE) {
                return (AbsRequest) Json.fromJsonString(str, TeleRequest.class);
            }
            if (requestType == RequestType.ObneTo.INSTANCE && PaymentType.isWebCode(paymentType.getCode())) {
                return (AbsRequest) Json.fromJsonString(str, WebPaymentRequest.class);
            }
            // PIN charge and direct charge both decode into ChargeRequest; only the opcode set
            // afterwards tells them apart in ReportFactory.
            if (requestType == RequestType.PurchasePinCharge.INSTANCE) {
                return (AbsRequest) Json.fromJsonString(str, ChargeRequest.class);
            }
            if (requestType == RequestType.PurchaseDirectCharge.INSTANCE) {
                return (AbsRequest) Json.fromJsonString(str, ChargeRequest.class);
            }
            // Mobile and phone bills decode into the same class.
            if (requestType == RequestType.MobileBillPayment.INSTANCE || requestType == RequestType.PhoneBillPayment.INSTANCE) {
                return (AbsRequest) Json.fromJsonString(str, MobilePhoneBillPaymentRequest.class);
            }
            if (requestType == RequestType.OtherBillPayment.INSTANCE) {
                return (AbsRequest) Json.fromJsonString(str, ServiceBillRequest.class);
            }
            // The other flavour's bill invoices.
            if (requestType == RequestType.PayBillInvoice.INSTANCE) {
                // This class is named in full rather than imported.
                return (AbsRequest) Json.fromJsonString(str, wallet.feature.android.bill.module.app.BillInvoicePaymentRequest.class);
            }
            if (requestType == RequestType.DradeTiaPackage.INSTANCE) {
                return (AbsRequest) Json.fromJsonString(str, Package3GRequest.class);
            }
            if (requestType == RequestType.ChargeWallet.INSTANCE) {
                return (AbsRequest) Json.fromJsonString(str, ChargeWalletRequest.class);
            }
            if (requestType == RequestType.CardTransfer.INSTANCE) {
                return (AbsRequest) Json.fromJsonString(str, CardTransferRequest.class);
            }
            if (requestType == RequestType.WalletWithdraw.INSTANCE) {
                return (AbsRequest) Json.fromJsonString(str, WalletWithdrawRequest.class);
            }
            if (requestType == RequestType.WalletTransfer.INSTANCE) {
                return (AbsRequest) Json.fromJsonString(str, WalletTransferRequest.class);
            }
            if (requestType == RequestType.WalletWithdrawCardActivation.INSTANCE) {
                return (AbsRequest) Json.fromJsonString(str, WalletWithdrawCardActivationRequest.class);
            }
            if (requestType == RequestType.PinVerification.INSTANCE) {
                return (AbsRequest) Json.fromJsonString(str, PinVerificationRequest.class);
            }
            if (requestType == RequestType.DigitalSignatureV1IssueCertificate.INSTANCE) {
                return (AbsRequest) Json.fromJsonString(str, IssueCertificateRequest.class);
            }
            if (requestType == RequestType.DigitalSignatureV2Payment.INSTANCE) {
                return (AbsRequest) Json.fromJsonString(str, DigitalSignPaymentRequest.class);
            }
            // The older services' payments.
            if (requestType == RequestType.DonateCharity.INSTANCE) {
                return (AbsRequest) Json.fromJsonString(str, CharityRequest.class);
            }
            // Insurance payments are told apart by the sub-opcode's code (guild fire or travel).
            if (requestType == RequestType.InsurancePayment.INSTANCE && paymentType.getCode() == PaymentType.GuildFire.INSTANCE.getCode()) {
                // Codes, not instances, are compared here, so any PaymentType whose code equals
                // GuildFire's matches.
                return (AbsRequest) Json.fromJsonString(str, GuildInsuranceRequest.class);
            }
            if (requestType == RequestType.InsurancePayment.INSTANCE && paymentType.getCode() == PaymentType.TravelInsurance.INSTANCE.getCode()) {
                return (AbsRequest) Json.fromJsonString(str, TravelRequest.class);
            }
            // This opcode-only test must come after the two sub-opcode tests above, or it would
            // shadow them.
            if (requestType == RequestType.InsurancePayment.INSTANCE) {
                return (AbsRequest) Json.fromJsonString(str, InsuranceRequest.class);
            }
            if (requestType == RequestType.ChargeCredit.INSTANCE) {
                return (AbsRequest) Json.fromJsonString(str, ChargeCreditRequest.class);
            }
            // Credit payment and credit payment by card decode into two different classes.
            if (requestType == RequestType.PayByCredit.INSTANCE) {
                return (AbsRequest) Json.fromJsonString(str, PayByCreditRequest.class);
            }
            if (requestType == RequestType.CreditPayByCard.INSTANCE) {
                return (AbsRequest) Json.fromJsonString(str, CreditPayByCardRequest.class);
            }
            if (requestType == RequestType.ReserveParking.INSTANCE) {
                return (AbsRequest) Json.fromJsonString(str, ParkingReservationRequest.class);
            }
            if (requestType == RequestType.Turnover.INSTANCE) {
                return (AbsRequest) Json.fromJsonString(str, TurnoverRequest.class);
            }
            if (requestType == RequestType.PurchaseTrafficPlan.INSTANCE) {
                return (AbsRequest) Json.fromJsonString(str, TrafficPaymentRequest.class);
            }
            // Train, flight, international flight and bus tickets each decode by opcode alone.
            if (requestType == RequestType.PurchaseTrainTicket.INSTANCE) {
                return (AbsRequest) Json.fromJsonString(str, RajaPurchaseTicketRequest.class);
            }
            if (requestType == RequestType.TradeMyAccountDepositMoney.INSTANCE) {
                return (AbsRequest) Json.fromJsonString(str, TradeMyAccountDepositChargeRequest.class);
            }
            if (requestType == RequestType.PurchaseFlightTicket.INSTANCE) {
                return (AbsRequest) Json.fromJsonString(str, FlightPurchaseTicketRequest.class);
            }
            if (requestType == RequestType.PurchaseInterFlightTicket.INSTANCE) {
                return (AbsRequest) Json.fromJsonString(str, InterFlightPurchaseRequest.class);
            }
            if (requestType == RequestType.PurchaseBusTicket.INSTANCE) {
                return (AbsRequest) Json.fromJsonString(str, BusPurchaseTicketRequest.class);
            }
        }
        // Reached when str is empty or no branch above matches.
        return null;
    }

    /**
     * True only when both requests are ChargeRequest or both are Package3GRequest and their key
     * fields agree; any other pairing, including mixed types, is false.
     */
    public static boolean isSameRequest(AbsRequest absRequest, AbsRequest absRequest2) {
        if (absRequest instanceof ChargeRequest && absRequest2 instanceof ChargeRequest) {
            ChargeRequest chargeRequest = (ChargeRequest) absRequest;
            ChargeRequest chargeRequest2 = (ChargeRequest) absRequest2;
            // Mobile numbers are compared null-safe, but the first request's amount is
            // dereferenced, so a null amount there throws NullPointerException; charge types are
            // compared with ==. Worked case: same number, equal amounts and the same charge type
            // give true, while any differing amount gives false.
            return StringUtils.equalsNullSafe(chargeRequest.getMobileNumber(), chargeRequest2.getMobileNumber()) && chargeRequest.getAmount().equals(chargeRequest2.getAmount()) && chargeRequest.getChargeType() == chargeRequest2.getChargeType();
        } else if (absRequest instanceof Package3GRequest && (absRequest2 instanceof Package3GRequest)) {
            Package3GRequest package3GRequest = (Package3GRequest) absRequest;
            Package3GRequest package3GRequest2 = (Package3GRequest) absRequest2;
            // Both selected products must be non-null, so two packages with no selection are never
            // equal; product codes are then compared null-safe.
            return StringUtils.equalsNullSafe(package3GRequest.getMobileNumber(), package3GRequest2.getMobileNumber()) && package3GRequest.getSelectedProduct() != null && package3GRequest2.getSelectedProduct() != null && StringUtils.equalsNullSafe(package3GRequest.getSelectedProduct().getCode(), package3GRequest2.getSelectedProduct().getCode());
        }
        return false;
    }
}
