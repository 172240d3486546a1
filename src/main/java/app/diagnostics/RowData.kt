package app.diagnostics

/**
 * One table row read by the database inspector: serverId is the row's rowid, which the screens use
 * as the row's id; columns hold the row's named values in the table's column order.
 */
data class RowData(
    val serverId: String,
    val columns: List<DatabaseColumn>
) {
    val id: String
        get() = serverId
}
