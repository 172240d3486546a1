/*
 * Extra request data that adds a filter id and a version to the JSON built by ApiExtraData,
 * defaulting to 1 and "v1".
 */
package com.cyvirel.app.mvp.micropayment

import ir.welvotra.android.core.network.api.ApiExtraData
import org.json.JSONObject

class MyReceivesRequestExtraData constructor(
    val id: Int? = 1,

    val version: String? = "v1"

) : ApiExtraData() {

    override fun toJson(): JSONObject {
        // The base class's keys are written first. JSONObject.put with a null value removes the
        // key, so a null id or version is left out of the body.
        val obj = super.toJson()
        obj.put("filterId", id)
        obj.put("ver", version)
        return obj
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyReceivesRequestExtraData) return false

        if (id != other.id) return false
        if (version != other.version) return false

        return true
    }

    /**
     * Example: id 1 with a null version gives 31*1+0 = 31.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (version?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MyReceivesRequestExtraData(id=$id, version=$version)"
    }
}
