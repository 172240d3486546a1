/*
 * Builds two repository objects by hand from dependencies the caller passes in. Each factory
 * method wraps the application, the preferences and the Playback into a new DeviceInfoCollector.
 * It then hands that collector and the remaining arguments to a concrete class and returns the
 * result as its interface type. The class holds no state, so each call creates new instances, and
 * the two results share nothing beyond the arguments the caller supplies.
 */
package app.di4

import android.app.Application
import app.DatabaseSpec
import app.command.TimerScheduler
import app.config5.ConfigStore
import app.registration4.RegistrationService
import app.registration4.RegistrationViewModel
import app.registration4.RegistrationViewModel2
import app.security.DeviceInfoCollector
import app.security.Playback
import app.base.LanguageManager
import app.update2.UpdateCallback
import app.update2.UpdateRepository
import app.update2.UpdateRepository2
import auth.token.SessionController
import di.module.SettingsStore
import sync.state.DataWiper

class AppDataModule {

    /**
     * Returns a RegistrationViewModel typed as RegistrationViewModel2. deviceAnalyzer is passed
     * twice: once into the collector and once straight to the view model.
     */
    fun createSessionRepository(
        application: Application,
        appConfig: DatabaseSpec,
        preference: SettingsStore,
        networkDataSource: RegistrationService,
        authTokenRepository: SessionController,
        deviceAnalyzer: Playback,
        commandService: TimerScheduler,
        dataWiper: DataWiper,
        appearanceService: ConfigStore,
        languageManager: LanguageManager
    ): RegistrationViewModel2 {
        // The collector goes in as the first positional argument and every other argument is
        // named, so reordering the constructor's later parameters does not break this call.
        return RegistrationViewModel(
            DeviceInfoCollector(
                context = application,
                preferences = preference,
                deviceAnalyzer = deviceAnalyzer
            ),
            appConfig = appConfig,
            preference = preference,
            networkDataSource = networkDataSource,
            authTokeRepository = authTokenRepository,
            commandService = commandService,
            dataWiper = dataWiper,
            appearanceService = appearanceService,
            languageManager = languageManager,
            deviceAnalyzer = deviceAnalyzer
        )
    }

    /**
     * Needs only a subset of createSessionRepository's inputs, because UpdateRepository takes no
     * command, wiping, appearance or language dependencies.
     */
    fun createRemoteRepository(
        application: Application,
        appConfig: DatabaseSpec,
        preference: SettingsStore,
        networkDataSource: UpdateRepository2,
        authTokenRepository: SessionController,
        deviceAnalyzer: Playback,
    ): UpdateCallback {
        // Like the registration path, this builds its own DeviceInfoCollector, so the two
        // repositories never share a collector instance.
        return UpdateRepository(
            DeviceInfoCollector(
                context = application,
                preferences = preference,
                deviceAnalyzer = deviceAnalyzer
            ),
            preference = preference,
            networkDataSource = networkDataSource,
            appConfig = appConfig,
            authTokeRepository = authTokenRepository
        )
    }
}
