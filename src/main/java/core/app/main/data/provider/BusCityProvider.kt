package core.app.main.data.provider

import android.content.Context
import app.base.isPersian
import com.cyvirel.app.App
import com.cyvirel.app.models.persistent.busticket.Terminal

/**
 * Gives the bus results page its city names in the app's language: the Persian name (cityFa) when
 * the app speaks Persian, the English one (cityEn) otherwise. With terminals given, a terminal is
 * looked up among them by its code (iata) first, so a stored terminal shows the names last synced.
 */
class BusCityProvider(private val context: Context, private val terminals: List<Terminal>?) {

    fun cityName(terminal: Terminal?): String? {
        if (terminal == null) return null
        val known = terminals?.firstOrNull { it.iata != null && it.iata == terminal.iata } ?: terminal
        return if (App.lang().isPersian()) known.cityFa else known.cityEn
    }
}
