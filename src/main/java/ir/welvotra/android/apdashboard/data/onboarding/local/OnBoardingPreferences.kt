package ir.welvotra.android.apdashboard.data.onboarding.local

import app.config5.ConfigStore
import org.json.JSONObject

/** Saves the chosen design and theme into the app's stored appearance (at once, on this device). */
class OnBoardingPreferences(private val appearance: ConfigStore) {

    /** "V1" (the old design) or "V2". */
    fun saveDesign(design: String) {
        appearance.applyJson(JSONObject().put("currentDesign", design))
    }

    /** "DARK" or "LIGHT". */
    fun saveTheme(theme: String) {
        appearance.applyJson(JSONObject().put("theme", theme))
    }
}
