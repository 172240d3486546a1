/*
 * Lists the app database's tables with row counts, reads up to the first 100 rows of one table,
 * and deletes a single row by its SQLite rowid. Each public method runs its work on the injected
 * dispatcher and wraps the outcome in ApiResult, turning any exception into a logged Failure that
 * carries the exception's message. Table names are always passed through quoteTableName before
 * they are placed in SQL text, while the rowid is sent as a bound argument.
 */
package sollarex

import android.database.DatabaseUtils
import app.diagnostics.DatabaseColumn
import app.diagnostics.DatabaseRowsQueryResult
import app.diagnostics.DatabaseTable
import app.diagnostics.RowData
import app.lifecycle.Logger2
import app.lifecycle2.ApiResult
import di.module.AppDatabaseHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import storage.ItemRepository
import java.util.Locale

class SqliteTableInspector(
    private val databaseHelper: AppDatabaseHelper,
    private val dispatcher: CoroutineDispatcher,
) : ItemRepository {
    /**
     * serverId is used as the table name and rowId as the rowid; the result is the table's row
     * count after the delete, for example 9 when one row is removed from 10.
     */
    override suspend fun updateItem(serverId: String, rowId: String): ApiResult<Long> {
        return try {
            ApiResult.Success(withContext(dispatcher) { deleteRows(serverId, arrayOf(rowId)) })
        } catch (e: Exception) {
            Logger2.logException(e)
            ApiResult.Failure(e.message)
        }
    }

    override suspend fun loadItems(): ApiResult<List<DatabaseTable>> {
        return try {
            ApiResult.Success(withContext(dispatcher) { queryTables() })
        } catch (e: Exception) {
            Logger2.logException(e)
            ApiResult.Failure(e.message)
        }
    }

    override suspend fun fetchItem(tableName: String): ApiResult<DatabaseRowsQueryResult> {
        return try {
            ApiResult.Success(withContext(dispatcher) { readTable(tableName) })
        } catch (e: Exception) {
            Logger2.logException(e)
            ApiResult.Failure(e.message)
        }
    }

    private fun deleteRows(tableName: String, args: Array<String>): Long {
        val db = databaseHelper.writableDatabase
        // The rowid is bound to the ? placeholder; if no row matches, nothing is deleted and the
        // returned count stays unchanged.
        db.execSQL("DELETE FROM ${quoteTableName(tableName)} WHERE rowid = ?", args)
        return DatabaseUtils.queryNumEntries(db, quoteTableName(tableName))
    }

    private fun readTable(tableName: String): DatabaseRowsQueryResult {
        val db = databaseHelper.readableDatabase
        // The total is counted separately because the SELECT is capped at 100 rows, so rowCount
        // can exceed rows.size, for example 250 against 100.
        val totalCount = DatabaseUtils.queryNumEntries(db, quoteTableName(tableName))
        // rowid is aliased to __rowid so it can be read apart from the table's own columns.
        return db.rawQuery(
            "SELECT rowid AS __rowid, * FROM ${quoteTableName(tableName)} LIMIT 100",
            null,
        ).use { cursor ->
            val serverIdIndex = cursor.getColumnIndexOrThrow("__rowid")
            // The alias is dropped so that each RowData lists only the table's columns, with the
            // rowid held separately as serverId.
            val columns = cursor.columnNames.filterNot { it == "__rowid" }
            val rows = buildList {
                while (cursor.moveToNext()) {
                    // Every cell is read with getString, and each column's index is looked up by
                    // name for every cell.
                    add(
                        RowData(
                            serverId = cursor.getString(serverIdIndex),
                            columns = columns.map { column ->
                                DatabaseColumn(
                                    name = column,
                                    value = cursor.getString(cursor.getColumnIndexOrThrow(column)),
                                )
                            },
                        ),
                    )
                }
            }
            DatabaseRowsQueryResult(rowCount = totalCount, rows = rows)
        }
    }

    private fun queryTables(): List<DatabaseTable> {
        val db = databaseHelper.readableDatabase
        // Only sqlite_master entries of type table are listed, and names matching the android_ or
        // sqlite_ patterns are left out.
        return db.rawQuery(
            """
            SELECT name
            FROM sqlite_master
            WHERE type = 'table'
              AND name NOT LIKE 'android_%'
              AND name NOT LIKE 'sqlite_%'
        """,
            null,
        ).use { cursor ->
            buildList {
                while (cursor.moveToNext()) {
                    val tableName = cursor.getString(0)
                    // Each table gets its own count query, so listing N tables runs N extra
                    // queries.
                    add(
                        DatabaseTable(
                            name = tableName,
                            rowCount = DatabaseUtils.queryNumEntries(db, quoteTableName(tableName)),
                        ),
                    )
                }
            }
        }.sortedWith(TableNameComparator())
    }

    // Wraps the identifier in backticks, doubling any backticks inside it.
    private fun quoteTableName(tableName: String): String = "`${tableName.replace("`", "``")}`"

    /**
     * Orders tables by name without regard to case, using Locale.ROOT so that the lowercasing does
     * not depend on the device locale; for example, Orders, accounts and Users sort as accounts,
     * Orders, Users.
     */
    private class TableNameComparator : Comparator<DatabaseTable> {
        override fun compare(left: DatabaseTable, right: DatabaseTable): Int {
            val leftName = left.name.lowercase(Locale.ROOT)
            val rightName = right.name.lowercase(Locale.ROOT)
            return compareValues(leftName, rightName)
        }
    }
}
