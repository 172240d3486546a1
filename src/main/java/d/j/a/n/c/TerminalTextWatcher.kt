package d.j.a.n.c

import android.text.Editable
import android.text.TextWatcher
import com.cyvirel.app.mvp.busticket.BusTerminalListFragment

/**
 * Starts a new search as the terminal text changes: search mode while there is text, its results
 * built up from empty; the plain list again when the text is cleared.
 */
class TerminalTextWatcher(private val page: BusTerminalListFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        page.query = s?.toString()?.trim().orEmpty()
        page.isSearching = page.query.isNotEmpty()
        page.searchItems = ArrayList()
        page.presenter.loadFirstPage()
        page.presenter.searchTerminals(page.query, 0, page.isSearching)
    }
}
