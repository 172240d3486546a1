/*
 * Builds a transaction request whose base path follows its op code. The constructor points it at
 * the transaction route and fills currency from the shared core instance. After that, each op code
 * change through either setter runs selectServerRoute, so the route is chosen again whenever the
 * op code is set.
 */
package ir.welvotra.android.core.legacy.network;

import com.google.gson.annotations.SerializedName;

import core.CoreInstance;

public class TranRequestObject<E extends IRequestExtraData> extends RequestObject<E> {

    @SerializedName("an")
    private String accountNumber = "";

    @SerializedName("nn")
    private String nationalNumber = "";

    @SerializedName("ao")
    private long originalAmount = 0L;

    @SerializedName("currency")
    private String currency;



    /**
     * The transaction route is set before any op code, so codes without a dedicated route fall
     * back to it.
     */
    public TranRequestObject() {
        setBasePath(ServerRoute.TRANSACTION_SERVER.getRoute());
        currency = CoreInstance.instance.getCurrencyCode();
    }



    /**
     * Lets the parent store the code, then picks the route again. selectServerRoute is final, so
     * subclasses cannot change this routing.
     */
    @Override
    public void setOpCode(int opCode) {
        super.setOpCode(opCode);
        selectServerRoute();
    }

    @Override
    public void setOpCodeByEnum(OpCode opCode) {
        super.setOpCodeByEnum(opCode);
        selectServerRoute();
    }



    // Some operations are served by a dedicated route instead of the transaction server.
    public final void selectServerRoute() {
        // Op codes not listed leave the current base path untouched, so switching from
        // CARD_TRANSFER to another code keeps the card-to-card path. PIN_VERIFICATION and
        // DYNAMIC_PIN share "/as/mb/dtkn", and two codes share the micro-payment route.
        if (getOpCode() == OpCode.CARD_TRANSFER)
            setBasePath(ServerRoute.CARD_TO_CARD_SERVER.getRoute());
        else if (getOpCode() == OpCode.WALLET_WITHDRAW_CARD_ACTIVATION)
            setBasePath(ServerRoute.MICRO_PAYMENT_SERVER.getRoute());
        else if (getOpCode() == OpCode.TELE_PAYMENT)
            setBasePath(ServerRoute.MICRO_PAYMENT_SERVER.getRoute());
        else if (getOpCode() == OpCode.APSAN_CREDIT)
            setBasePath(ServerRoute.APSAN_CREDIT_SERVER.getRoute());
        else if (getOpCode() == OpCode.DYNAMIC_PIN)
            setBasePath(ServerRoute.DYNAMIC_PIN_SERVER.getRoute());
        else if (getOpCode() == OpCode.PIN_VERIFICATION)
            setBasePath(ServerRoute.DYNAMIC_PIN_SERVER.getRoute());
        else if (getOpCode() == OpCode.DIGITAL_SIGNATURE_ISSUE_CERTIFICATE)
            setBasePath(ServerRoute.DIGITAL_SIGNATURE_SERVER.getRoute());
    }



    public long getOriginalAmount() {
        return originalAmount;
    }

    public void setOriginalAmount(long originalAmount) {
        this.originalAmount = originalAmount;
    }


    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setNationalNumber(String nationalNumber) {
        this.nationalNumber = nationalNumber;
    }
}
