/*
 * Wraps a single sync_id string from JSON, and that string is its whole identity: equality and
 * hash both use only syncId.
 */
package ir.welvotra.android.dashboard.domain.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

class CategorySyncId : GsonSerialization {

    /**
     * Private lateinit with no assignment in this class, so it is set only when Gson fills the
     * field; equals, hashCode and toString throw UninitializedPropertyAccessException if they run
     * before that.
     */
    @SerializedName("sync_id")
    private lateinit var syncId: String


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategorySyncId) return false

        if (syncId != other.syncId) return false

        return true
    }

    override fun hashCode(): Int {
        return syncId.hashCode()
    }

    override fun toString(): String {
        return "CategorySyncId(id=$syncId)"
    }
}
