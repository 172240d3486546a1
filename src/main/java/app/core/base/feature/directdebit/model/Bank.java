package app.core.base.feature.directdebit.model;

import com.google.gson.annotations.SerializedName;

/** A bank a direct-debit contract can be signed with, as the direct-debit settings list it. */
public final class Bank {
    /** The bank's code, sent as "bcd" when the contract is created. */
    @SerializedName("bcd")
    public String code;
    @SerializedName("ttl")
    public String title;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
