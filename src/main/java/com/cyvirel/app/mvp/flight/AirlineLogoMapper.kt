package com.cyvirel.app.mvp.flight

import com.cyvirel.app.App
import com.dorlerio.aspardproject.app.R

/** An airline's logo by its code: the drawable "airline_<code>", else the plain airline logo. */
object AirlineLogoMapper {
    @JvmStatic
    fun logoResFor(airlineCode: String): Int {
        val context = App.getContext()
        val res = if (airlineCode.isEmpty()) 0 else context.resources.getIdentifier(
            "airline_" + airlineCode.lowercase(), "drawable", context.packageName)
        return if (res != 0) res else R.drawable.airline_default
    }
}
