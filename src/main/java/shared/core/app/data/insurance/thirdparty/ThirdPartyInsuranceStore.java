package shared.core.app.data.insurance.thirdparty;

import android.os.Bundle;

import com.cyvirel.app.models.insurance.thirdparty.FirstResponseData;
import com.cyvirel.app.models.insurance.thirdparty.SecondResponseData;
import com.cyvirel.app.models.profile.insurance.Plate;

/**
 * The third-party car insurance purchase under way, shared by its pages: the answers of the
 * purchase's two inquiry steps (they carry the purchase's server code), the purchase's data (the
 * plate, the server data of the last step) and the payment's (delivery options, total price). The
 * car insurance status page fills it before it opens the upload or pay-the-rest pages. A page saves
 * it with its own state and restores it when recreated.
 */
public final class ThirdPartyInsuranceStore {
    private static ThirdPartyInsuranceStore instance;

    public FirstResponseData firstResponseData;
    public SecondResponseData secondResponseData;
    public final PurchaseData purchaseData = new PurchaseData();
    public final PaymentInfo paymentInfo = new PaymentInfo();

    public static synchronized ThirdPartyInsuranceStore getInstance() {
        if (instance == null) {
            instance = new ThirdPartyInsuranceStore();
        }
        return instance;
    }

    public void setResponseData(FirstResponseData firstResponseData, SecondResponseData secondResponseData) {
        this.firstResponseData = firstResponseData;
        this.secondResponseData = secondResponseData;
    }

    public PaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    public void saveState(Bundle outState) {
        outState.putParcelable("tp_first_response", firstResponseData);
        outState.putParcelable("tp_second_response", secondResponseData);
        outState.putParcelable("tp_plate", purchaseData.plate);
        outState.putString("tp_last_server_data", purchaseData.lastServerData);
        outState.putString("tp_delivery_options", paymentInfo.deliveryOptions);
        if (paymentInfo.totalPrice != null) {
            outState.putLong("tp_total_price", paymentInfo.totalPrice);
        }
    }

    public void restoreState(Bundle savedState) {
        firstResponseData = savedState.getParcelable("tp_first_response");
        secondResponseData = savedState.getParcelable("tp_second_response");
        purchaseData.plate = savedState.getParcelable("tp_plate");
        purchaseData.lastServerData = savedState.getString("tp_last_server_data");
        paymentInfo.deliveryOptions = savedState.getString("tp_delivery_options");
        paymentInfo.totalPrice = savedState.containsKey("tp_total_price") ? savedState.getLong("tp_total_price") : null;
    }

    /** The purchase's car plate and the server data of its last step (what a payment sends). */
    public static final class PurchaseData {
        public Plate plate;
        public String lastServerData;

        public void setPlate(Plate plate) {
            this.plate = plate;
        }

        public void setLastServerData(String lastServerData) {
            this.lastServerData = lastServerData;
        }
    }

    /** The payment's delivery options (as the server gives them) and total price (rials). */
    public static final class PaymentInfo {
        public String deliveryOptions;
        public Long totalPrice;

        public void setDeliveryOptions(String deliveryOptions) {
            this.deliveryOptions = deliveryOptions;
        }

        public void setTotalPrice(Long totalPrice) {
            this.totalPrice = totalPrice;
        }
    }
}
