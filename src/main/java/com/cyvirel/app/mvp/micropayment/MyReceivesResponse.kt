/*
 * Gson model of a received-items response holding the items, the filter options and a description,
 * compared by value.
 */
package com.cyvirel.app.mvp.micropayment

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import app.mvp.sync.FilterItem
import app.mvp.sync.MyReceivesItem

/**
 * Every property is nullable because any key absent from the JSON stays null.
 */
class MyReceivesResponse constructor(

    @SerializedName("items")
    val items: List<MyReceivesItem>? = null,

    @SerializedName("filters")
    val filters: List<FilterItem>? = null,

    @SerializedName("desc")
    val desc: String? = null

) : GsonSerialization {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyReceivesResponse) return false

        // List equality compares elements pairwise in order, so the same items in a different
        // order are not equal.
        if (items != other.items) return false
        if (filters != other.filters) return false
        if (desc != other.desc) return false

        return true
    }

    override fun hashCode(): Int {
        var result = items?.hashCode() ?: 0
        result = 31 * result + (filters?.hashCode() ?: 0)
        result = 31 * result + (desc?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MyReceivesResponse(items=$items, filters=$filters, desc=$desc)"
    }

}
