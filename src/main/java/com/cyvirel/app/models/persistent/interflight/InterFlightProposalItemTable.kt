/*
 * A single ORMLite row that holds proposal data as one nullable text column under an integer key.
 */
package com.cyvirel.app.models.persistent.interflight

import androidx.compose.runtime.internal.StabilityInferred
import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@StabilityInferred(parameters = 0)
@DatabaseTable(tableName = "InterFlightProposalItemTable")
class InterFlightProposalItemTable {

    /**
     * Every instance that keeps the default id of 1 writes the same primary key, so saving one
     * replaces the earlier row.
     */
    @DatabaseField(columnName = "proposalId", id = true)
    private var id: Int = 1

    @DatabaseField(columnName = "proposalData", canBeNull = true, dataType = DataType.STRING)
    private var data: String? = null

    companion object

}
