/*
 * Rebuilds a transaction report from an Intent. RequestParser turns the intent's extras into a
 * typed request, createReport picks the report class for that request's opcode and sub-opcode, and
 * any serialized response carried in the intent is decoded and attached. Each request type
 * therefore needs a matching branch both in RequestParser.parseRequest and in createReport.
 * Reports are built fresh on every call, and the class keeps no state.
 */
package app.transactions;

import android.content.Context;
import android.content.Intent;

import com.cyvirel.app.models.profile.balance.BalanceReport;
import com.cyvirel.app.models.profile.bill.MobileBillReport;
import com.cyvirel.app.models.profile.bill.MobilePhoneBillPaymentRequest;
import com.cyvirel.app.models.profile.bill.ServiceBillReport;
import com.cyvirel.app.models.profile.bill.ServiceBillRequest;
import com.cyvirel.app.models.profile.charge.ChargeRequest;
import com.cyvirel.app.models.profile.charge.DirectChargeReport;
import com.cyvirel.app.models.profile.charge.PinChargeReport;
import com.cyvirel.app.models.profile.internet.Package3GRequest;
import com.cyvirel.app.models.profile.internet.Package3gReport;
import com.cyvirel.app.models.profile.pinVerification.PinVerificationReport;
import com.cyvirel.app.models.profile.tele.TeleReport;
import com.cyvirel.app.models.profile.tele.TeleRequest;
import com.cyvirel.app.models.profile.tele.WebPaymentReport;
import com.cyvirel.app.models.profile.tele.WebPaymentRequest;
import com.cyvirel.app.models.profile.wallet.ChargeWalletReport;
import com.cyvirel.app.models.profile.wallet.ChargeWalletRequest;
import com.cyvirel.app.models.transfer.CardTransferReport;
import com.cyvirel.app.models.transfer.CardTransferRequest;
import com.cyvirel.app.models.profile.charity.CharityReport;
import com.cyvirel.app.models.profile.charity.CharityRequest;
import com.cyvirel.app.models.profile.credit.ChargeCreditReport;
import com.cyvirel.app.models.profile.credit.ChargeCreditRequest;
import com.cyvirel.app.models.profile.credit.PayByCreditReport;
import com.cyvirel.app.models.profile.credit.PayByCreditRequest;
import com.cyvirel.app.models.profile.insurance.InsuranceReport;
import com.cyvirel.app.models.profile.insurance.fire.GuildInsuranceReport;
import com.cyvirel.app.models.profile.insurance.fire.GuildInsuranceRequest;
import com.cyvirel.app.models.profile.insurance.travel.TravelReport;
import com.cyvirel.app.models.profile.insurance.travel.TravelRequest;
import com.cyvirel.app.models.profile.insurance.InsuranceRequest;
import com.cyvirel.app.mvp.car.reserve.ParkingReservationReport;
import com.cyvirel.app.mvp.car.reserve.ParkingReservationRequest;
import com.cyvirel.app.mvp.car.traffic.TrafficPaymentRequest;
import com.cyvirel.app.mvp.car.traffic.TrafficPlanReport;
import com.cyvirel.app.mvp.raja.RajaPurchaseTicketReport;
import com.cyvirel.app.mvp.raja.RajaPurchaseTicketRequest;
import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightPurchaseReport;
import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightPurchaseRequest;
import com.cyvirel.app.models.busticket.BusPurchaseTicketReport;
import com.cyvirel.app.models.busticket.BusPurchaseTicketRequest;
import com.cyvirel.app.mvp.flight.model.FlightPurchaseTicketReport;
import com.cyvirel.app.mvp.flight.model.FlightPurchaseTicketRequest;
import com.cyvirel.app.mvp.trade.TradeMyAccountDepositChargeReport;
import com.cyvirel.app.mvp.trade.TradeMyAccountDepositChargeRequest;
import com.cyvirel.app.mvp.turnover.model.TurnoverReport;
import com.cyvirel.app.mvp.turnover.model.TurnoverRequest;
import com.cyvirel.app.mvp.wallet.model.WalletTransferReport;
import com.cyvirel.app.mvp.wallet.model.WalletTransferRequest;
import com.cyvirel.app.mvp.wallet.model.WalletWithdrawCardActivationReport;
import com.cyvirel.app.mvp.wallet.model.WalletWithdrawCardActivationRequest;
import com.cyvirel.app.mvp.wallet.model.WalletWithdrawReport;
import com.cyvirel.app.mvp.wallet.model.WalletWithdrawRequest;

import ir.welvotra.android.appayment.core.base.AbsReport;
import ir.welvotra.android.appayment.core.base.AbsRequest;
import ir.welvotra.android.appayment.core.base.AbsResponse;
import ir.welvotra.android.core.json.Json;
import ir.welvotra.android.albedor.data.model.IssueCertificateReport;
import ir.welvotra.android.albedor.data.model.IssueCertificateRequest;
import ir.welvotra.android.albedor.data.model.v2.payment.DigitalSignPaymentReport;
import ir.welvotra.android.albedor.data.model.v2.payment.DigitalSignPaymentRequest;

import api.request.PaymentType;
import api.request.RequestType;

public abstract class ReportFactory {
    /**
     * Returns null when the intent holds no request the parser can decode or when its codes match
     * no report branch; a response is only ever attached to a report that was built.
     */
    public static AbsReport createReportFromIntent(Context context, Intent intent) {
        // Besides decoding, the parser stores the opcode, sub-opcode, extra info and return
        // details on the request.
        AbsRequest parseRequestFromIntent = RequestParser.parseRequestFromIntent(intent);
        AbsReport absReport = null;
        if (parseRequestFromIntent != null) {
            // The transaction id comes from the req.tran_id extra, and a missing extra gives 0. It
            // is set on the request before the report is constructed.
            parseRequestFromIntent.setId(intent.getLongExtra("req.tran_id", 0L));
            // Both codes are read back from the request, where parseRequestFromIntent stored them,
            // not from the intent extras again.
            absReport = createReport(context, parseRequestFromIntent.getOpcode().getCode(), parseRequestFromIntent.getSubOpcode().getCode(), parseRequestFromIntent);
        }
        // The res extra carries the response as JSON text, which Json.fromJsonString decodes
        // below.
        String stringExtra = intent.getStringExtra("res");
        // The extra is cast to Class without a check; a stored value that is not a Class throws
        // ClassCastException here.
        Class<AbsResponse> cls = (Class) intent.getSerializableExtra("res.class");
        // isAssignableFrom guards that unchecked cast, so a class that is not AbsResponse or a
        // subclass is skipped rather than decoded, and so is a missing string or class. Worked
        // case: res.class = CardTransferResponse.class with a non-null res decodes into that class
        // and attaches it.
        if (absReport != null && stringExtra != null && cls != null && AbsResponse.class.isAssignableFrom(cls)) {
            absReport.setResponse((AbsResponse) Json.fromJsonString(stringExtra, cls));
        }
        return absReport;
    }

    /**
     * Maps opcode i and sub-opcode i2 to a report, and the first match wins. The cast must agree
     * with the class RequestParser chose for the same codes, or it throws ClassCastException.
     * Unknown codes, and ObneTo with a sub-opcode that is none of the three checked cases,
     * return null.
     */
    public static AbsReport createReport(Context context, int i, int i2, AbsRequest absRequest) {
        // Only the ObneTo and InsurancePayment branches read i2; every other branch ignores the
        // sub-opcode. Balance and PIN verification reports take the request as a plain AbsRequest,
        // so no cast can fail for them.
        if (i == RequestType.InquiryBalance.INSTANCE.getCode()) {
            return new BalanceReport(context, absRequest);
        }
        // PIN charge here and direct charge below both take a ChargeRequest, so only the opcode
        // decides which report is built.
        if (i == RequestType.PurchasePinCharge.INSTANCE.getCode()) {
            return new PinChargeReport(context, (ChargeRequest) absRequest);
        }
        // The three ObneTo branches differ only in i2: the NonePayment and ObneTo payment codes
        // both give TeleReport, and any code that PaymentType.isWebCode accepts gives
        // WebPaymentReport.
        if (i == RequestType.ObneTo.INSTANCE.getCode() && i2 == PaymentType.NonePayment.INSTANCE.getCode()) {
            return new TeleReport(context, (TeleRequest) absRequest);
        }
        if (i == RequestType.ObneTo.INSTANCE.getCode() && i2 == PaymentType.ObneTo.INSTANCE.getCode()) {
            return new TeleReport(context, (TeleRequest) absRequest);
        }
        if (i == RequestType.ObneTo.INSTANCE.getCode() && PaymentType.isWebCode(i2)) {
            return new WebPaymentReport(context, (WebPaymentRequest) absRequest);
        }
        // Mobile and phone bill payments share one report class, matching the single
        // MobilePhoneBillPaymentRequest the parser builds for both opcodes.
        if (i == RequestType.MobileBillPayment.INSTANCE.getCode() || i == RequestType.PhoneBillPayment.INSTANCE.getCode()) {
            return new MobileBillReport(context, (MobilePhoneBillPaymentRequest) absRequest);
        }
        // Every other bill opcode has its own ServiceBillReport over a ServiceBillRequest.
        if (i == RequestType.OtherBillPayment.INSTANCE.getCode()) {
            return new ServiceBillReport(context, (ServiceBillRequest) absRequest);
        }
        if (i == RequestType.PurchaseDirectCharge.INSTANCE.getCode()) {
            return new DirectChargeReport(context, (ChargeRequest) absRequest);
        }
        if (i == RequestType.DradeTiaPackage.INSTANCE.getCode()) {
            return new Package3gReport(context, (Package3GRequest) absRequest);
        }
        // Wallet charge, withdraw, transfer and withdraw-card activation each map one opcode to
        // one report and one request class.
        if (i == RequestType.ChargeWallet.INSTANCE.getCode()) {
            return new ChargeWalletReport(context, (ChargeWalletRequest) absRequest);
        }
        if (i == RequestType.CardTransfer.INSTANCE.getCode()) {
            return new CardTransferReport(context, (CardTransferRequest) absRequest);
        }
        if (i == RequestType.WalletWithdraw.INSTANCE.getCode()) {
            return new WalletWithdrawReport(context, (WalletWithdrawRequest) absRequest);
        }
        if (i == RequestType.WalletTransfer.INSTANCE.getCode()) {
            return new WalletTransferReport(context, (WalletTransferRequest) absRequest);
        }
        if (i == RequestType.WalletWithdrawCardActivation.INSTANCE.getCode()) {
            return new WalletWithdrawCardActivationReport(context, (WalletWithdrawCardActivationRequest) absRequest);
        }
        if (i == RequestType.PinVerification.INSTANCE.getCode()) {
            return new PinVerificationReport(context, absRequest);
        }
        // Both digital-signature versions have their own request and report classes, and each is
        // checked by opcode alone.
        if (i == RequestType.DigitalSignatureV1IssueCertificate.INSTANCE.getCode()) {
            return new IssueCertificateReport(context, (IssueCertificateRequest) absRequest);
        }
        if (i == RequestType.DigitalSignatureV2Payment.INSTANCE.getCode()) {
            return new DigitalSignPaymentReport(context, (DigitalSignPaymentRequest) absRequest);
        }
        // The older services' payments, as RequestParser parses them.
        if (i == RequestType.DonateCharity.INSTANCE.getCode()) {
            return new CharityReport(context, (CharityRequest) absRequest);
        }
        // Insurance payments: the sub-opcode picks guild fire or travel; any other is the plain one.
        if (i == RequestType.InsurancePayment.INSTANCE.getCode() && i2 == PaymentType.GuildFire.INSTANCE.getCode()) {
            // The guild-fire and travel checks must stay above the plain insurance branch, which
            // tests the opcode alone and would otherwise take every insurance request.
            return new GuildInsuranceReport(context, (GuildInsuranceRequest) absRequest);
        }
        if (i == RequestType.InsurancePayment.INSTANCE.getCode() && i2 == PaymentType.TravelInsurance.INSTANCE.getCode()) {
            return new TravelReport(context, (TravelRequest) absRequest);
        }
        // Worked case: the InsurancePayment opcode with the TravelInsurance code returns at the
        // branch above; with any other code, say NonePayment's, it lands here.
        if (i == RequestType.InsurancePayment.INSTANCE.getCode()) {
            return new InsuranceReport(context, (InsuranceRequest) absRequest);
        }
        // Credit charge uses its own request class, separate from the credit payment branch below.
        if (i == RequestType.ChargeCredit.INSTANCE.getCode()) {
            return new ChargeCreditReport(context, (ChargeCreditRequest) absRequest);
        }
        // A credit payment by card is a credit payment: one report type.
        if (i == RequestType.PayByCredit.INSTANCE.getCode() || i == RequestType.CreditPayByCard.INSTANCE.getCode()) {
            // For the card opcode the parser builds a CreditPayByCardRequest, so this cast
            // succeeds only while that class is a PayByCreditRequest.
            return new PayByCreditReport(context, (PayByCreditRequest) absRequest);
        }
        // Parking reservation, turnover and traffic-plan purchase each map one opcode to one
        // report.
        if (i == RequestType.ReserveParking.INSTANCE.getCode()) {
            return new ParkingReservationReport(context, (ParkingReservationRequest) absRequest);
        }
        if (i == RequestType.Turnover.INSTANCE.getCode()) {
            return new TurnoverReport(context, (TurnoverRequest) absRequest);
        }
        // TrafficPaymentRequest matches the class the parser decodes for the PurchaseTrafficPlan
        // opcode.
        if (i == RequestType.PurchaseTrafficPlan.INSTANCE.getCode()) {
            return new TrafficPlanReport(context, (TrafficPaymentRequest) absRequest);
        }
        // Ticket purchases for train, domestic flight, international flight and bus each map one
        // opcode to one report, with no sub-opcode check.
        if (i == RequestType.PurchaseTrainTicket.INSTANCE.getCode()) {
            return new RajaPurchaseTicketReport(context, (RajaPurchaseTicketRequest) absRequest);
        }
        // Trade deposit charge has its own request and report pair.
        if (i == RequestType.TradeMyAccountDepositMoney.INSTANCE.getCode()) {
            return new TradeMyAccountDepositChargeReport(context, (TradeMyAccountDepositChargeRequest) absRequest);
        }
        if (i == RequestType.PurchaseFlightTicket.INSTANCE.getCode()) {
            return new FlightPurchaseTicketReport(context, (FlightPurchaseTicketRequest) absRequest);
        }
        if (i == RequestType.PurchaseInterFlightTicket.INSTANCE.getCode()) {
            return new InterFlightPurchaseReport(context, (InterFlightPurchaseRequest) absRequest);
        }
        if (i == RequestType.PurchaseBusTicket.INSTANCE.getCode()) {
            return new BusPurchaseTicketReport(context, (BusPurchaseTicketRequest) absRequest);
        }
        // A null here makes createReportFromIntent return null and skip the response decoding.
        return null;
    }
}
