package ir.welvotra.android.apdashboard.domain.usecase

import app.config5.ConfigStore
import ip.restriction.ApiVersion
import ip.restriction.ThemeMode

/** The older dashboard's use cases over the app's appearance. */
class DashboardUseCases(private val appearance: ConfigStore) {

    fun updateAppearance(): UpdateAppearanceUseCase = UpdateAppearanceUseCase(appearance)
}

/** Stores a new design and/or theme and reports it to the server; null keeps the current one. */
class UpdateAppearanceUseCase(private val appearance: ConfigStore) {

    suspend fun execute(design: String? = null, theme: String? = null) {
        val version = when (design) {
            ApiVersion.Version1.value -> ApiVersion.Version1
            ApiVersion.Version2.value -> ApiVersion.Version2
            else -> null
        }
        val mode = when (theme) {
            ThemeMode.Dark.value -> ThemeMode.Dark
            ThemeMode.Light.value -> ThemeMode.Light
            else -> null
        }
        appearance.update(version, mode, null, null, null)
    }
}
