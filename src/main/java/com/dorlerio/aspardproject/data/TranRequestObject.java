package com.dorlerio.aspardproject.data;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.webservices.api.OpCode;

import lib.app.base.server.ChoiceListAdapter;

import java.math.BigDecimal;

/**
 * A sub class of {@link RequestObject} that can hold data
 * of a transaction.
 */
public class TranRequestObject<E extends IRequestExtraData> extends RequestObject<E> {
    /**
     * Card and pin start as empty strings rather than null.
     */
    @SerializedName("an")
    public String card = "";

    @SerializedName("nn")
    public String pin = "";

    @SerializedName("ao")
    public long amount = 0;

    @SerializedName("ci")
    public Long currencyID;

    @SerializedName("ca")
    public BigDecimal currencyAmount;

    /**
     * Construct a transaction request object and invoke its superclass' constructor.
     */
    @SuppressWarnings("unused")
    public TranRequestObject() {
        super();
        // Default transaction endpoint. selectServerUrl replaces it for the opcodes it knows.
        setBaseUrl("/as/w01/s01");
    }

    @Override
    public void setOpCode(int opCode) {
        // Both setOpCode overloads reselect the server after storing the code, so the base URL
        // follows the opcode.
        super.setOpCode(opCode);
        selectServerUrl();
    }

    /**
     * Opcodes not listed keep the current base URL and are not reset to the default. Switching a
     * request away from CARD_TRANSFER leaves the card-to-card URL in place.
     */
    public final void selectServerUrl() {
        if (getOpCode() == OpCode.CARD_TRANSFER) {
            setBaseUrl(ChoiceListAdapter.CARD_TO_CARD_SERVER.baseUrl);
        } else if (getOpCode() == OpCode.GET_FLIGHT_INFO || getOpCode() == OpCode.PURCHASE_FLIGHT_TICKET || getOpCode() == OpCode.PURCHASE_INTER_FLIGHT_TICKET) {
            setBaseUrl(ChoiceListAdapter.FLIGHT_SERVER.baseUrl);
        } else if (getOpCode() == OpCode.PURCHASE_BUS_TICKET) {
            setBaseUrl(ChoiceListAdapter.BUS_SERVER.baseUrl);
        } else if (getOpCode() == OpCode.WALLET_TRANSFER) {
            setBaseUrl(ChoiceListAdapter.WALLET_SERVER.baseUrl);
        } else if (getOpCode() == OpCode.WALLET_WITHDRAW_CARD_ACTIVATION) {
            // WALLET_WITHDRAW_CARD_ACTIVATION and TELE_PAYMENT share the micro payment server.
            setBaseUrl(ChoiceListAdapter.MICRO_PAYMENT_SERVER.baseUrl);
        } else if (getOpCode() == OpCode.TELE_PAYMENT) {
            setBaseUrl(ChoiceListAdapter.MICRO_PAYMENT_SERVER.baseUrl);
        }
    }

    @Override
    public void setOpCode(OpCode opCode) {
        super.setOpCode(opCode);
        selectServerUrl();
    }

    /**
     * Get the amount of this transaction.
     *
     * @return amount.
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    /**
     * Get the card number of this transaction.
     *
     * @return Card number
     */
    @SuppressWarnings("unused")
    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    /**
     * Set the currency of this transaction
     *
     * @param currencyId currency id
     */
    @SuppressWarnings("unused")
    public void setCurrencyId(Long currencyId) {
        currencyID = currencyId;
    }

    /**
     * Set the amount in the selected currency
     *
     * @param currencyAmount amount in the selected currency
     */
    @SuppressWarnings("unused")
    public void setCurrencyAmount(BigDecimal currencyAmount) {
        this.currencyAmount = currencyAmount;
    }
}
