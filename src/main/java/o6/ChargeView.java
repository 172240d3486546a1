package o6;

import com.cyvirel.app.models.common.MobileChargeType;

import java.util.List;

/** The older top-up amount page (mvp/charge/PurchaseChargeActivity) as its presenter drives it. */
public interface ChargeView {
    void showInfoText(String info);

    boolean isCustomAmountSelected();

    void showNoProductError();

    void showCustomAmountError(String errorMessage);

    Long getAmount();

    void setAmount(int indexOfSelectedProduct, long amount);

    void setChargeProducts(List<Long> prices, boolean optionalAmountExist);

    void setChargeTypeVisibility(MobileChargeType chargeType, int visibility);

    void selectChargeType(MobileChargeType chargeType);
}
