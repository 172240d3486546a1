package shared.app.android.registration.data.repository

import android.os.Bundle
import com.google.gson.Gson
import ir.welvotra.android.registration.data.entity.respons.RegistrationConfig
import shared.app.android.common.data.StateRepository
import shared.app.android.common.data.repository.DisposableRepository

/**
 * The other flavour's registration screen's data: the registration config the screen was opened
 * with, kept across the screen's recreation.
 */
class RegistrationRepository : StateRepository, DisposableRepository {

    private val gson = Gson()

    var config: RegistrationConfig? = null

    override fun onSaveInstanceState(outState: Bundle) {
        config?.let { outState.putString(KEY_CONFIG, gson.toJson(it)) }
    }

    override fun restoreState(savedState: Bundle) {
        savedState.getString(KEY_CONFIG)?.let { config = gson.fromJson(it, RegistrationConfig::class.java) }
    }

    override fun dispose() {
        config = null
    }

    private companion object {
        const val KEY_CONFIG = "registration_config"
    }
}
