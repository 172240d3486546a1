/*
 * Judiciary payment inquiry result read from a positional string array: paymentStatus, amount,
 * description, paymentIdStatus, mobileNoStatus, cvv2Status, serverData, defaultCardId, in that
 * order. The array constructor calls parse, which fills every field through its setter.
 */
package com.cyvirel.app.models.tele;

public class JudiciaryInquiryResponse {
    public int paymentStatus;
    /**
     * An int, so amounts above 2,147,483,647 make Integer.parseInt throw during parsing.
     */
    public int amount;
    public String description;
    public int paymentIdStatus;
    public int mobileNoStatus;
    public int cvv2Status;
    public String serverData;
    public String defaultCardId;

    /**
     * Leaves the int fields at 0 and the string fields null.
     */
    public JudiciaryInquiryResponse() {
    }

    /**
     * Needs at least 8 elements; a shorter array throws ArrayIndexOutOfBoundsException. Positions
     * 0, 1, 3, 4 and 5 throw NumberFormatException when empty or not an integer. Elements past
     * index 7 are ignored. For example, {"1","5000","d","2","0","1","s","c"} gives paymentStatus
     * 1, amount 5000 and cvv2Status 1.
     */
    private void parse(String[] params) {
        setPaymentStatus(Integer.parseInt(params[0]));
        setAmount(Integer.parseInt(params[1]));
        setDescription(params[2]);
        setPaymentIdStatus(Integer.parseInt(params[3]));
        setMobileNoStatus(Integer.parseInt(params[4]));
        setCvv2Status(Integer.parseInt(params[5]));
        setServerData(params[6]);
        setDefaultCardId(params[7]);
    }

    public int getAmount() {
        return amount;
    }

    public int getCvv2Status() {
        return cvv2Status;
    }

    public String getDefaultCardId() {
        return defaultCardId;
    }

    public String getDescription() {
        return description;
    }

    public int getMobileNoStatus() {
        return mobileNoStatus;
    }

    public int getPaymentIdStatus() {
        return paymentIdStatus;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public String getServerData() {
        return serverData;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCvv2Status(int cvv2Status) {
        this.cvv2Status = cvv2Status;
    }

    public void setDefaultCardId(String defaultCardId) {
        this.defaultCardId = defaultCardId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMobileNoStatus(int mobileNoStatus) {
        this.mobileNoStatus = mobileNoStatus;
    }

    public void setPaymentIdStatus(int paymentIdStatus) {
        this.paymentIdStatus = paymentIdStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setServerData(String serverData) {
        this.serverData = serverData;
    }

    public JudiciaryInquiryResponse(String[] params) {
        super();
        parse(params);
    }

}
