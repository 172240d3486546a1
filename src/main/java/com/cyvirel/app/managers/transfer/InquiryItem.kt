/*
 * Records, for one key in InquiryTimeManager's cache, when the last attempt happened and how many
 * attempts were counted. The item is serialized as JSON together with the rest of that cache.
 */
package com.cyvirel.app.managers.transfer

import ir.welvotra.android.core.json.GsonSerialization
import java.io.Serializable
import java.util.concurrent.atomic.AtomicLong

/**
 * @param startTime current timeStamp that call inquiry service
 * @param index inquiry's service call number
 */
class InquiryItem(var startTime: Long = 0, var index: AtomicLong = AtomicLong(0)) : GsonSerialization, Serializable {

    fun reset() {
        startTime = 0
        index.set(0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InquiryItem) return false

        if (startTime != other.startTime) return false
        // AtomicLong keeps identity equality, so counts are compared through get(); hashCode reads
        // get() the same way so the two stay consistent.
        if (index.get() != other.index.get()) return false

        return true
    }

    override fun hashCode(): Int {
        var result = startTime.hashCode()
        result = 31 * result + index.get().hashCode()
        return result
    }

    override fun toString(): String {
        return "InquiryItem(startTime=$startTime, index=$index)"
    }
}
