/*
 * Maps one ORMLite row of tbl_update that records, for an app version code and market type, how
 * many times and when an update prompt was shown, together with the limits on showing it.
 */
package ir.welvotra.android.core.update.data.local.entity

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "tbl_update")
class UpdatePromptEntity {
    @DatabaseField(columnName = "_id", generatedId = true, canBeNull = false)
    var id: Long = 0

    @DatabaseField(columnName = "app_version_code", canBeNull = false)
    var appVersionCode: Int = 0

    @DatabaseField(columnName = "market_type", canBeNull = false)
    var marketType: String = ""

    @DatabaseField(columnName = "last_prompt_date", canBeNull = true)
    var lastPromptDate: Long? = null

    @DatabaseField(columnName = "prompt_count", canBeNull = false)
    var promptCount: Int = 0

    /**
     * Both limits default to 3 on a fresh instance and are stored as set when the row is saved.
     */
    @DatabaseField(columnName = "max_prompts_per_version", canBeNull = false)
    var maxPromptsPerVersion: Int = 3

    @DatabaseField(columnName = "min_days_between_prompts", canBeNull = false)
    var minDaysBetweenPrompts: Int = 3

    @DatabaseField(columnName = "notes", canBeNull = true)
    var notes: String? = null
}
