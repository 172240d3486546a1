/*
 * On app creation, replaces a default time zone of Asia/Tehran with the fixed offset GMT+03:30 and
 * leaves any other zone unchanged. java.util and ICU keep separate defaults, so each is checked
 * and set on its own. A fixed offset has no daylight-saving rules.
 */
package timezone

import android.content.Context
import app.AppLifecycleListener
import java.util.TimeZone

class TehranTimeZoneFixer : AppLifecycleListener {
    override fun onCreate(context: Context) {
        val javaTz = TimeZone.getDefault()

        if (javaTz.id == EXPECTED_TIMEZONE_ID) {
            TimeZone.setDefault(TimeZone.getTimeZone(FIXED_TIMEZONE_NAME))
        }

        val icuTz = com.ibm.icu.util.TimeZone.getDefault()
        if (icuTz.id == EXPECTED_TIMEZONE_ID) {
            com.ibm.icu.util.TimeZone.setDefault(com.ibm.icu.util.TimeZone.getTimeZone(FIXED_TIMEZONE_NAME))
        }
    }

    companion object {
        private const val EXPECTED_TIMEZONE_ID = "Asia/Tehran"
        private const val FIXED_TIMEZONE_NAME = "GMT+03:30"
    }
}
