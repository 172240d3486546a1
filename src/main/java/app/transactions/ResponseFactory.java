/*
 * Wraps a raw ApiResponse in the AbsResponse subclass that matches a request opcode. Only the
 * opcode is read, never a sub-opcode, and each call builds a new object. The class keeps no state.
 */
package app.transactions;

import com.cyvirel.app.models.profile.balance.BalanceResponse;
import com.cyvirel.app.models.profile.charge.PinChargeResponse;
import com.cyvirel.app.models.profile.pinVerification.PinVerificationResponse;
import com.cyvirel.app.models.profile.tele.TeleResponse;
import com.cyvirel.app.models.profile.wallet.ChargeWalletResponse;
import com.cyvirel.app.models.transfer.CardTransferResponse;
import com.cyvirel.app.mvp.wallet.model.WalletTransferResponse;
import com.cyvirel.app.mvp.wallet.model.WalletWithdrawResponse;
import com.cyvirel.app.mvp.raja.RajaPurchaseTicketResponse;
import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightPurchaseResponse;
import com.cyvirel.app.models.busticket.BusPurchaseTicketResponse;
import com.cyvirel.app.mvp.flight.model.FlightPurchaseTicketResponse;
import com.cyvirel.app.mvp.trade.TradeMyAccountDepositChargeResponse;

import ir.welvotra.android.appayment.core.base.AbsResponse;
import ir.welvotra.android.albedor.data.model.IssueCertificateResponse;
import ir.welvotra.android.albedor.data.model.v2.payment.DigitalSignPaymentResponse;

import api.request.ApiResponse;
import api.request.RequestType;

public abstract class ResponseFactory {
    /**
     * Maps an opcode to a response wrapper and never returns null: unknown codes get a plain
     * AbsResponse. ObneTo always gets TeleResponse whatever the sub-opcode. Bill,
     * direct-charge, 3G and card-activation codes fall through to the plain AbsResponse.
     */
    public static AbsResponse createResponse(int i, ApiResponse apiResponse) {
        // The chain tests 15 opcodes in order, and the first equal code wins; each branch passes
        // apiResponse unchanged to the constructor. Worked case: i equal to the WalletTransfer
        // code fails five tests and returns WalletTransferResponse on the sixth. Insurance,
        // charity, credit, parking, turnover, traffic-plan and bill-invoice codes also end in the
        // plain AbsResponse. A new typed response needs a branch placed before the final fallback.
        return i == RequestType.PurchasePinCharge.INSTANCE.getCode() ? new PinChargeResponse(apiResponse) : i == RequestType.InquiryBalance.INSTANCE.getCode() ? new BalanceResponse(apiResponse) : i == RequestType.ChargeWallet.INSTANCE.getCode() ? new ChargeWalletResponse(apiResponse) : i == RequestType.CardTransfer.INSTANCE.getCode() ? new CardTransferResponse(apiResponse) : i == RequestType.WalletWithdraw.INSTANCE.getCode() ? new WalletWithdrawResponse(apiResponse) : i == RequestType.WalletTransfer.INSTANCE.getCode() ? new WalletTransferResponse(apiResponse) : i == RequestType.ObneTo.INSTANCE.getCode() ? new TeleResponse(apiResponse) : i == RequestType.PinVerification.INSTANCE.getCode() ? new PinVerificationResponse(apiResponse) : i == RequestType.DigitalSignatureV1IssueCertificate.INSTANCE.getCode() ? new IssueCertificateResponse(apiResponse) : i == RequestType.DigitalSignatureV2Payment.INSTANCE.getCode() ? new DigitalSignPaymentResponse(apiResponse) : i == RequestType.PurchaseTrainTicket.INSTANCE.getCode() ? new RajaPurchaseTicketResponse(apiResponse) : i == RequestType.TradeMyAccountDepositMoney.INSTANCE.getCode() ? new TradeMyAccountDepositChargeResponse(apiResponse) : i == RequestType.PurchaseFlightTicket.INSTANCE.getCode() ? new FlightPurchaseTicketResponse(apiResponse) : i == RequestType.PurchaseInterFlightTicket.INSTANCE.getCode() ? new InterFlightPurchaseResponse(apiResponse) : i == RequestType.PurchaseBusTicket.INSTANCE.getCode() ? new BusPurchaseTicketResponse(apiResponse) : new AbsResponse(apiResponse);
    }
}
