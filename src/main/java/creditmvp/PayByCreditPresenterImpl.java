package creditmvp;

import android.content.Context;
import android.content.Intent;

import com.cyvirel.app.models.Supplier;
import com.cyvirel.app.models.profile.credit.CreditPayByCardRequest;
import com.cyvirel.app.models.profile.credit.PayByCreditRequest;
import com.cyvirel.app.models.profile.tele.DistributorMobileStatus;
import com.cyvirel.app.models.profile.tele.PaymentIdStatus;
import com.dorlerio.aspardproject.app.R;

import app.BaseApplication;

/**
 * A supplier, an amount above zero, and the payment id and distributor mobile the supplier forces
 * are asked for. Both go to the payment screen (-1000): paying from credit as a PayByCreditRequest,
 * paying by card as a CreditPayByCardRequest.
 */
public final class PayByCreditPresenterImpl extends PayByCreditPresenter {

    @Override
    public void payByCredit() {
        pay(buildRequest(new PayByCreditRequest()));
    }

    @Override
    public void payByCard() {
        pay(buildRequest(new CreditPayByCardRequest()));
    }

    public void pay(PayByCreditRequest request) {
        if (request == null) {
            return;
        }
        Context context = getContext();
        Intent intent = new Intent(context,
                ((BaseApplication) context.getApplicationContext()).getNetworkComponent().resolveClass(-1000));
        request.putIntoIntent(intent);
        context.startActivity(intent);
    }

    /**
     * The request from the page's fields, or null (with the field's error shown) when one is
     * missing.
     */
    public PayByCreditRequest buildRequest(PayByCreditRequest request) {
        if (!isViewAttached()) {
            return null;
        }
        Context context = getContext();
        PayByCreditView view = getView();
        Supplier supplier = view.getSelectedSupplier();
        if (supplier == null) {
            view.showSupplierError(context.getString(R.string.credit_supplier_error));
            return null;
        }
        Long amount = view.getAmount();
        if (amount == null || amount <= 0) {
            view.showAmountError(context.getString(R.string.credit_amount_error));
            return null;
        }
        String paymentId = view.getPaymentId();
        if (supplier.getPaymentIdStatus() == PaymentIdStatus.FORCE && paymentId.trim().isEmpty()) {
            view.showPaymentIdError(context.getString(R.string.credit_payment_id_error));
            return null;
        }
        String mobileNo = view.getMobileNo();
        if (supplier.getMobileNumberStatus() == DistributorMobileStatus.FORCE && mobileNo.trim().isEmpty()) {
            view.showMobileError(context.getString(R.string.credit_mobile_error));
            return null;
        }
        request.setSelectedSupplier(supplier);
        request.setAmount(amount);
        if (supplier.getPaymentIdStatus() != PaymentIdStatus.NO_NEED) {
            request.setPaymentId(paymentId.trim());
        }
        if (supplier.getMobileNumberStatus() != DistributorMobileStatus.NO_NEED) {
            request.setMobileNo(mobileNo.trim());
        }
        return request;
    }
}
