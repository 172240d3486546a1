/*
 * Exposes the current appearance through ConfigStore and its ConfigFlags view by passing every
 * read, update, JSON apply and fetch to an injected use case, and it keeps no state of its own.
 * The flag methods derive booleans from the Appearance that current() returns, and getFlags hands
 * back this same object.
 */
package app.appearance3

import app.appearance2.AppearanceProvider
import app.appearance2.BooleanProvider
import app.appearance2.ConfigLoader
import app.appearance2.JsonCallback
import app.appearance2.SuspendBooleanHandler
import app.config5.ConfigStore
import ip.restriction.ApiVersion
import ip.restriction.ThemeMode
import ir.welvotra.android.core.config.domain.model.Appearance
import org.json.JSONObject

/**
 * Adapts the appearance use cases to [ConfigStore] and [ConfigStore.ConfigFlags].
 *
 * Capabilities: reads the current Appearance, applies JSON appearance settings, fetches and updates it.
 *
 * Non-capabilities: does not render UI.
 */
class AppearanceManager(
    private val setAppearanceUseCase: JsonCallback,
    private val fetchAppearanceUseCase: SuspendBooleanHandler,
    private val getCurrentAppearanceUseCase: AppearanceProvider,
    private val updateCurrentAppearanceUseCase: ConfigLoader,
    private val checkAppearanceExistUseCase: BooleanProvider
) : ConfigStore, ConfigStore.ConfigFlags {

    /**
     * Each version or theme flag calls current() again, so this class caches nothing and each read
     * reflects whatever the use case returns at that moment.
     */
    override fun isOptionA(): Boolean = current().version == ApiVersion.Version1

    override fun isOptionB(): Boolean = current().version == ApiVersion.Version2

    override fun isOptionC(): Boolean = // whether an appearance config exists
        checkAppearanceExistUseCase()

    override fun isOptionD(): Boolean = current().theme == ThemeMode.Dark

    override fun isOptionE(): Boolean = current().theme == ThemeMode.Light

    override fun current(): Appearance = getCurrentAppearanceUseCase()

    /**
     * Every argument is nullable and is passed unchanged to loadConfig.
     */
    override suspend fun update(
        version: ApiVersion?,
        theme: ThemeMode?,
        timeout1: Int?,
        timeout2: Boolean?,
        list: List<String?>?
    ) {
        updateCurrentAppearanceUseCase.loadConfig(version, theme, timeout1, timeout2, list)
    }

    override fun applyJson(json: JSONObject) = setAppearanceUseCase.onJson(json)

    /**
     * The flag is forwarded as is; the use case decides whether a fetch is skipped.
     */
    override suspend fun refreshFlag(skipIfAlreadyFetched: Boolean) {
        fetchAppearanceUseCase.handle(skipIfAlreadyFetched)
    }

    override fun getFlags(): ConfigStore.ConfigFlags = this
}
