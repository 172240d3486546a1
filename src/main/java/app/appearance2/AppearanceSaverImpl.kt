/*
 * Hands each received JSONObject to the ServiceController's applyConfig unchanged, with no parsing
 * or checks here.
 */
package app.appearance2

import app.config4.ServiceController
import org.json.JSONObject

internal class AppearanceSaverImpl(private val appearanceRepository: ServiceController) : JsonCallback {

    override fun onJson(appearance: JSONObject) {
        appearanceRepository.applyConfig(appearance)
    }
}
