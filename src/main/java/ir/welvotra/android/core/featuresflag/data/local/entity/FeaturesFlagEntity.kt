/*
 * Maps one feature flag per row of the FeaturesFlag table through ORMLite, storing its name with
 * its active, onboarding-seen and server-disabled states. hasSameState compares the stored state
 * of two entities while ignoring the generated id.
 */
package ir.welvotra.android.core.featuresflag.data.local.entity

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "FeaturesFlag")
class FeaturesFlagEntity {
    @DatabaseField(generatedId = true, columnName = "id")
    private var id: Long = 0

    /**
     * Indexed and unique, so lookups by name are fast and each flag name appears in at most one
     * row.
     */
    @DatabaseField(canBeNull = false, index = true, unique = true, columnName = "name")
    var name: String = ""

    @DatabaseField(canBeNull = false, columnName = "isActive")
    var isActive: Boolean = false

    @DatabaseField(canBeNull = false, columnName = "isOnboardingSeen")
    var isOnBoardingSeen: Boolean = false

    @DatabaseField(canBeNull = false, columnName = "serverDisabled")
    var serverDisabled: Boolean = false

    /**
     * Compares the name and all three flags but not the id, so an unsaved copy can match a stored
     * row; null or any other type gives false.
     */
    fun hasSameState(other: Any?): Boolean {
        return when {
            other !is FeaturesFlagEntity -> false
            this.name != other.name -> false
            this.isActive != other.isActive -> false
            this.isOnBoardingSeen != other.isOnBoardingSeen -> false
            this.serverDisabled != other.serverDisabled -> false
            else -> true
        }
    }

    companion object {}

    override fun toString(): String {
        return "FeaturesFlagEntity(id=$id, name='$name', isActive=$isActive, isOnBoardingSeen=$isOnBoardingSeen, serverDisabled=$serverDisabled)"
    }
}
