/*
 * A train station stored by ORMLite and keyed by id, which is also Serializable. The station
 * details are read-only constructor values, while the recency flag and history time are private
 * and can change.
 */
package com.cyvirel.app.models.persistent.train

import androidx.compose.runtime.internal.StabilityInferred
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

@StabilityInferred(parameters = 0)
@DatabaseTable(tableName = "TrainStation")
class TrainStation(
    @DatabaseField(id = true, columnName = "id")
    val id: String? = null,
    @DatabaseField(columnName = "code")
    val code: String? = null,
    @DatabaseField(columnName = "name")
    val name: String? = null,
    @DatabaseField(columnName = "city")
    val city: String? = null,
    @DatabaseField(columnName = "province")
    val province: String? = null,
    @DatabaseField(columnName = "is_recently")
    private var isRecently: Boolean? = null
) : Serializable {

    /**
     * Because this is declared in the body rather than the constructor, a newly built station
     * always starts with it null. It gets a value only when ORMLite loads a row.
     */
    @DatabaseField(columnName = "history_update_time")
    private var historyUpdateTime: Long? = null

    companion object

}
