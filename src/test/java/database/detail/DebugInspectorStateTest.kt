package database.detail

import app.diagnostics.DatabaseColumn
import app.diagnostics.PreferenceItem
import app.diagnostics.RowData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import preferences2.PreferencesUiState

/** The debug inspector's filters: trimmed, case-insensitive, on names or values. */
class DebugInspectorStateTest {

    @Test
    fun rowsMatchColumnNamesOrValues() {
        val user = RowData("1", listOf(DatabaseColumn("user_id", "7"), DatabaseColumn("note", null)))
        val card = RowData("2", listOf(DatabaseColumn("pan", "6037 99")))
        val state = DatabaseDetailUiState(tableName = "t", rows = listOf(user, card))

        assertEquals(listOf(user, card), state.copy(filter = "  ").filteredRows)
        assertEquals(listOf(user), state.copy(filter = " ID ").filteredRows)
        assertEquals(listOf(card), state.copy(filter = "6037").filteredRows)
        assertEquals("2", card.id)
    }

    @Test
    fun preferencesMatchKeyOrValueAndSelectionByKey() {
        val items = listOf(PreferenceItem("Theme", "dark"), PreferenceItem("lang", "FA"))
        val state = PreferencesUiState(items = items, filter = " fa ", selectedPreferenceKey = "Theme")

        assertEquals(listOf(items[1]), state.filteredItems)
        assertEquals(items[0], state.findSelectedItem())
        assertNull(state.copy(selectedPreferenceKey = "x").findSelectedItem())
    }
}
