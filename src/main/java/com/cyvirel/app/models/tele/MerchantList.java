/*
 * Reads a merchants JSON document and wraps the merchants whose type is 2 or less into
 * BusFilterView items; the other merchants are dropped.
 */
package com.cyvirel.app.models.tele;

import a.a.b.a.a.ImageHelper;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;

import d.k.a.c.BusFilterView;

import java.util.ArrayList;
import java.util.List;

public class MerchantList implements GsonSerialization {
    @SerializedName("merchants")
    public List<Merchant> merchants;

    public List<Merchant> getMerchants() {
        return merchants;
    }

    /**
     * Returns an empty list when the merchants array is absent or null. For example, merchants
     * with types 1, 3 and 2 yield two items, in input order.
     */
    public static List<BusFilterView> parseJson(String json) {
        List<BusFilterView> merchantList = new ArrayList<>();
        List<Merchant> mch = ImageHelper.fromJson(json, MerchantList.class).getMerchants();
        if (mch != null) {
            for (Merchant m : mch) {
                if (m.getType() <= 2) {
                    merchantList.add(new BusFilterView(m));
                }
            }
        }
        return merchantList;
    }
}
