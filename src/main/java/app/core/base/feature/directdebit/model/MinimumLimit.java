package app.core.base.feature.directdebit.model;

import com.google.gson.annotations.SerializedName;

/**
 * A wallet threshold the contract tops up below: its id, its title and its amount (sent as "mwt").
 * An entry without an amount stands for the amount the user types.
 */
public final class MinimumLimit {
    @SerializedName("id")
    public String id;
    @SerializedName("ttl")
    public String title;
    @SerializedName("amo")
    public String amount;

    public String getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    /** The spinner shows the title. */
    @Override
    public String toString() {
        return title == null ? "" : title;
    }
}
