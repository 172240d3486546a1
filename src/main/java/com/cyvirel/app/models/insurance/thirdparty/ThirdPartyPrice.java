/*
 * Wraps the price breakdown for third-party insurance: Gson fills the list of SubPrice rows from
 * the "rows" key.
 */
package com.cyvirel.app.models.insurance.thirdparty;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;

import java.util.List;

public final class ThirdPartyPrice implements GsonSerialization {
    /**
     * Null when the reply has no "rows" key; an empty array gives an empty list.
     */
    @SerializedName("rows")
    public List<SubPrice> subPrices;

    public List<SubPrice> getSubPrices() {
        return subPrices;
    }

    public void setSubPrices(List<SubPrice> subPrices) {
        this.subPrices = subPrices;
    }
}
