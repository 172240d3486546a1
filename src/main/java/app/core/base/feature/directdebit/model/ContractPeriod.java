package app.core.base.feature.directdebit.model;

import com.google.gson.annotations.SerializedName;

/** A period a direct-debit contract can run for: its id (sent as the duration "ddy") and its title. */
public final class ContractPeriod {
    @SerializedName("id")
    public String id;
    @SerializedName("ttl")
    public String title;

    public String getId() {
        return id;
    }

    /** The spinner shows the title. */
    @Override
    public String toString() {
        return title == null ? "" : title;
    }
}
