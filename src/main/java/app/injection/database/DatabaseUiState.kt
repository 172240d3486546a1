/*
 * Holds the database screen's table list, filter text, loading flag and error, and returns the
 * tables that match the filter.
 */
package app.injection.database

import app.diagnostics.DatabaseTable

data class DatabaseUiState(
    val databaseTables: List<DatabaseTable> = emptyList(),
    val filter : String = "",
    val isLoading: Boolean = false,
    val errorMessage: String? = null
){
    fun filterTables() : List<DatabaseTable>{
        val filter = filter.trim()
        // The filter is trimmed first, so spaces alone show every table; otherwise names match
        // case-insensitively, e.g. " log " keeps "EventLog".
        if (filter.isBlank()){
            return databaseTables
        }
        return databaseTables.filter { it.name.contains(filter, true) }
    }
}
