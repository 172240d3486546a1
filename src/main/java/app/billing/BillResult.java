package app.billing;

import ir.welvotra.android.mobileoperator.domain.model.MobileOperator;

/**
 * What a service bill's code says about the phone line it belongs to: the phone number (null when
 * the code names none) and its operator (MobileOperators.none when unknown).
 */
public class BillResult {
    private String number;
    private MobileOperator operator;

    public BillResult(String number, MobileOperator operator) {
        this.number = number;
        this.operator = operator;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public MobileOperator getOperator() {
        return operator;
    }

    public void setOperator(MobileOperator operator) {
        this.operator = operator;
    }
}
