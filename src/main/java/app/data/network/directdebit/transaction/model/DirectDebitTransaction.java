package app.data.network.directdebit.transaction.model;

import com.google.gson.annotations.SerializedName;

/**
 * One withdrawal made under a direct-debit contract, as the transaction list (op 405) answers it
 * in its "cts" list: the contract it was taken under, the merchant's title, the amount (rials),
 * the date as the server writes it and the outcome's text.
 */
public final class DirectDebitTransaction {
    @SerializedName("cid")
    public Integer contractId;
    @SerializedName("ttl")
    public String title;
    @SerializedName("amo")
    public Long amount;
    @SerializedName("dt")
    public String date;
    @SerializedName("sts")
    public String status;

    public Integer getContractId() {
        return contractId;
    }

    public String getTitle() {
        return title;
    }

    public Long getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }
}
