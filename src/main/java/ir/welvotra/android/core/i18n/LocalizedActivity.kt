package ir.welvotra.android.core.i18n

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import app.base.LanguageManager
import app.componentmanager.ComponentStore
import app.inject.ObjectSupplier
import app.viewmodel.ViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import java.util.Locale

/**
 * Root of every screen: shows the activity in the app's chosen language and direction, and styles
 * the status bar from [getStatusBarConfig].
 *
 * The language manager is taken from the application's component while the base context is
 * attached (before injection), and is written into [languageManager] by the activity's injector.
 */
abstract class LocalizedActivity : AppCompatActivity(), GeneratedComponentManager<Any>, ObjectSupplier {

    lateinit var languageManager: LanguageManager

    private val componentLock = Any()

    @Volatile
    private var activityComponent: Any? = null

    /**
     * Implemented by the application component, so an activity can reach the language manager
     * before it is injected.
     */
    interface LanguageProvider {
        fun getLanguageManager(): LanguageManager
    }

    /**
     * [lightIcon] true asks for a light status bar (dark icons) drawn over [color].
     */
    data class StatusBarConfig(val lightIcon: Boolean, val color: Int)

    data class LocaleConfig(val isRtl: Boolean, val locale: Locale)

    /**
     * Called once the activity's context is available; subclasses inject their members here.
     */
    open fun onComponentReady() {
    }

    /**
     * Injects this activity's members from [generatedComponent]; the bases that register for the
     * context call it.
     */
    open fun inject() {
    }

    /**
     * This activity's component, asked of the application's component on first use and kept for
     * the activity's life.
     */
    override fun generatedComponent(): Any {
        activityComponent?.let { return it }
        synchronized(componentLock) {
            activityComponent?.let { return it }
            val application = application
            check(application is ObjectSupplier) {
                "Activities must be attached to the program's Application. Found: ${application.javaClass}"
            }
            val created = (application.provideValue() as ComponentStore.Dependencies).activityComponent(this)
            activityComponent = created
            return created
        }
    }

    /**
     * View models this activity's component knows are built by the component; any other by the
     * default factory (app.viewmodel.ViewModelFactories).
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * The same component for the activity bases that ask for it as an ObjectSupplier (WalletActivity,
     * ObneTo, the register screens, DialogBaseActivity ...).
     */
    override fun provideValue(): Any = generatedComponent()

    /**
     * Null leaves the status bar as the theme draws it.
     */
    open fun getStatusBarConfig(): StatusBarConfig? = null

    /**
     * The language and direction this screen shows; null (no language manager yet) keeps the
     * device's.
     */
    open fun createLocaleConfig(): LocaleConfig? {
        val manager = resolveLanguageManager(this) ?: return null
        return LocaleConfig(manager.isRtl, Locale(manager.currentLanguage))
    }

    override fun attachBaseContext(newBase: Context) {
        val manager = resolveLanguageManager(newBase)
        super.attachBaseContext(manager?.wrapContext(newBase) ?: newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createLocaleConfig()?.let {
            window.decorView.layoutDirection =
                if (it.isRtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        }
        getStatusBarConfig()?.let { applyStatusBarStyle(it.lightIcon, it.color) }
    }

    fun applyStatusBarStyle(lightStatusBar: Boolean, color: Int) {
        window.statusBarColor = color
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = lightStatusBar
    }

    private fun resolveLanguageManager(context: Context): LanguageManager? {
        if (this::languageManager.isInitialized) return languageManager
        val application = context.applicationContext ?: return null
        val component = (application as? ObjectSupplier)?.provideValue() ?: return null
        return (component as? LanguageProvider)?.getLanguageManager()
    }
}
