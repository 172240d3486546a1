package app.ui.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Класс с состоянием для панели навигации
 *
 * @property title Заголовок
 * @property showBack Показать кнопку возврата назад
 * @property searchActive Активен ли поиск
 * @property searchField Поле ввода поиска
 * @property searchHint Подсказка для поиска
 * @property tabIndex Индекс вкладки
 */
class SearchState(
    initialTitle: String,
    showBack: Boolean,
    searchActive: Boolean,
    showSearch: Boolean,
    initialSearchText: String,
    initialSearchHint: String,
    tabIndex: Int,
    initialSearchCursor: Int = initialSearchText.length
) {
    /**
     * Index order in save must match the casts in restore. Only selection.end is kept, so a range
     * selection comes back as a collapsed cursor at its end.
     */
    companion object{
        /**
         * Наблюдатель за сохранением и восстановлением состояния
         */
        val Saver = listSaver<SearchState, Any>(
            save = { listOf(
                it.title,
                it.showBack,
                it.searchActive,
                it.showSearch,
                it.searchField.text,
                it.searchHint,
                it.tabIndex,
                it.searchField.selection.end
            ) },
            restore = {
                SearchState(
                    initialTitle = it[0] as String,
                    showBack = it[1] as Boolean,
                    searchActive = it[2] as Boolean,
                    showSearch = it[3] as Boolean,
                    initialSearchText = it[4] as String,
                    initialSearchHint = it[5] as String,
                    tabIndex = it[6] as Int,
                    // Последняя позиция курсора
                    initialSearchCursor = it[7] as Int
                )
            }
        )
    }
    /**
     * Заголовок
     */
    var title by mutableStateOf(initialTitle)
    /**
     * Показать кнопку возврата назад
     */
    var showBack by mutableStateOf(showBack)
    /**
     * Активен ли поиск
     */
    var searchActive by mutableStateOf(searchActive)
    /**
     * Показать кнопку поиска
     */
    var showSearch by mutableStateOf(showSearch)
    /**
     * Поле ввода поиска
     */
    var searchField by mutableStateOf(TextFieldValue(initialSearchText, TextRange(initialSearchCursor)))
    /**
     * Подсказка в строке поиска
     */
    var searchHint by mutableStateOf(initialSearchHint)
    /**
     * Индекс вкладки
     */
    var tabIndex by mutableStateOf(tabIndex)

    /**
     * Скрыть поиск
     */
    fun hideSearch(){
        // Only searchActive changes, so the typed text and the cursor are kept for the next
        // activation.
        searchActive = false
    }

    /**
     * Показать поиск
     */
    fun showSearch(){
        // Sets searchActive, not the showSearch property.
        searchActive = true
    }

    /**
     * Обновить подсказку к полю ввода поиска
     */
    fun updateSearchHint(text: String){
        searchHint = text
    }

    /**
     * Обновить поле ввода поиска
     */
    fun updateSearchField(textField: TextFieldValue){
        // Replaces the whole value, including the selection and composition, with what the text
        // field reports.
        searchField = textField
    }

    /**
     * Обновить текст в поле ввода поиска
     */
    fun updateSearchText(text: String){
        // The cursor goes to the end of the new text. For example, "abc" gives TextRange(3), and
        // any previous selection is dropped.
        searchField = TextFieldValue(text, TextRange(text.length))
    }
}
