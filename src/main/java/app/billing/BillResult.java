package app.billing;

import ir.welvotra.android.mobileoperator.domain.model.MobileOperator;

/**
 * The phone number and mobile operator that a service bill id names (a telephone bill paid as a
 * top-up). The number is null when the bill id does not name one.
 */
public class BillResult {
    private String phoneNumber;
    private MobileOperator operator;

    public BillResult(String phoneNumber, MobileOperator operator) {
        this.phoneNumber = phoneNumber;
        this.operator = operator;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public MobileOperator getOperator() {
        return operator;
    }

    public void setOperator(MobileOperator operator) {
        this.operator = operator;
    }
}
