package com.dorlerio.aspardproject.data;

/**
 * The settings a first-app request is built with; the score page passes a fresh one (nothing set). A
 * payment's settings carry the kind of service paid, the card (number and PIN) and the amount.
 */
public class ApiSettings {
    private int serviceType;
    private String cardNumber;
    private String pin;
    private long amount;
    private long requestId;

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    /** The card's PIN, as the balance screen names it. */
    public void setPassword(String password) {
        setPin(password);
    }

    /** The request's number (0 for a new request). */
    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public long getRequestId() {
        return requestId;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }
}
