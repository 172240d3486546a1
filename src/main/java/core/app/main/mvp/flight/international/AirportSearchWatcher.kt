package core.app.main.mvp.flight.international

import android.text.Editable
import android.text.TextWatcher
import com.cyvirel.app.mvp.flight.internationalflight.InterFlightAirportFragment

/**
 * Starts a new search as the airport text changes: search mode while there is text, its results
 * built up from empty; the plain list again when the text is cleared.
 */
class AirportSearchWatcher(private val page: InterFlightAirportFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        page.searchText = s?.toString()?.trim().orEmpty()
        page.isSearchMode = page.searchText.isNotEmpty()
        page.searchItems = ArrayList()
        page.presenter.initPageNo()
        page.presenter.fetchNextPageData(page.searchText, 0, page.isSearchMode)
    }
}
