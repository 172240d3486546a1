package o6;

import ir.welvotra.android.mobileoperator.domain.model.MobileOperator;

/** The older top-up number page (mvp/charge/PurchaseChargeInitiateActivity) as its presenter drives it. */
public interface ChargeInitiateView {
    void showOperators(MobileOperator mobileOperator);

    MobileOperator getSelectedOperator();

    void setOperatorVisible(boolean visible);

    void showErrorDialog(String message);

    String getOwner();

    void setMobileNumber(String mobileNumber);

    String getMobileNumber();

    void showOperatorNotSelectedError();

    void setMobileNumberError(String error, boolean focus);
}
