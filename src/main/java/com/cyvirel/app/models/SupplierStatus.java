/*
 * Holds a supplier's credit, debt and penalty as longs, plus a description, all serialized under
 * keys equal to their names. Each amount starts at 0 and the description starts as an empty
 * string. The class does no arithmetic on these values.
 */
package com.cyvirel.app.models;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;

public final class SupplierStatus implements GsonSerialization {

    @SerializedName(value = "credit")
    public long credit = 0;

    @SerializedName(value = "debt")
    public long debt = 0;

    @SerializedName(value = "penalty")
    public long penalty = 0;

    @SerializedName(value = "desc")
    public String description = "";

    public long getCredit() {
        return credit;
    }

    public long getDebt() {
        return debt;
    }

    public String getDescription() {
        return description;
    }

    public long getPenalty() {
        return penalty;
    }

    public void setCredit(long credit) {
        this.credit = credit;
    }

    public void setDebt(long debt) {
        this.debt = debt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPenalty(long penalty) {
        this.penalty = penalty;
    }

    /**
     * Leaves description as an empty string; it must be set separately.
     */
    public SupplierStatus(long credit, long debt, long penalty) {
        this.credit = credit;
        this.debt = debt;
        this.penalty = penalty;
    }

    /**
     * A no-arg constructor lets Gson build an instance with all amounts at 0.
     */
    public SupplierStatus() {
    }
}
