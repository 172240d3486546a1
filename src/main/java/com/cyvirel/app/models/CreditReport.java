package com.cyvirel.app.models;

/**
 * A supplier's credit status (GetSupplierCredit, 341): credit, debt and penalty, and the server's
 * note.
 */
public final class CreditReport {
    public Long credit;
    public Long debt;
    public Long penalty;
    public String message;

    public Long getCredit() {
        return credit;
    }

    public Long getDebt() {
        return debt;
    }

    public Long getPenalty() {
        return penalty;
    }

    public String getMessage() {
        return message;
    }
}
