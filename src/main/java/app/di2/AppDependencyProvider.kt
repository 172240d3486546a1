/*
 * Implements AppComponent by getting a single Component from ServiceLocator when it is constructed
 * and forwarding each getter to it. Each override returns the Component value whose type matches
 * its declared return type, whatever the override is called. The locator must be able to supply
 * Component for the application context before this class is created, because the lookup happens
 * in the field initializer and is not repeated.
 */
package app.di2

import android.app.Application
import app.DatabaseSpec
import app.base.LanguageManager
import app.base.TypefaceManager
import app.locator.ServiceLocator
import app.operator.MobileOperatorRepository
import app.text2.TextFilter
import api.request.TimestampProvider
import di.module.AppDatabaseHelper
import di.module.SettingsStore
import javax.net.ssl.X509TrustManager

class AppDependencyProvider(application: Application) : AppComponent {

    /**
     * Looked up once, so every getter returns whatever this one Component instance gives back.
     */
    private val component: Component = ServiceLocator.get(application.applicationContext, Component::class.java)

    override fun getStorage(): MobileOperatorRepository = component.getOperatorRepository()

    override fun getNetworkClient(): AppDatabaseHelper = component.getDatabaseHelper()

    override fun getCrashReporter(): TextFilter = component.getTextFilter()

    override fun getDeviceInfo(): TimestampProvider = component.getTimestampProvider()

    override fun getSessionManager(): SettingsStore = component.getSettingsStore()

    override fun getConfigProvider(): TypefaceManager = component.getTypefaceManager()

    override fun getLogger(): LanguageManager = component.getLanguageManager()

    override fun getApplication(): Application = component.getApplication()

    override fun getTrustManager(): X509TrustManager = component.getTrustManager()

    override fun getSettings(): DatabaseSpec = component.getAppConfig()

    /**
     * Lists the objects the ServiceLocator-provided implementation must expose, each of which
     * matches one AppComponent getter.
     */
    interface Component {
        fun getApplication() : Application
        fun getOperatorRepository(): MobileOperatorRepository
        fun getDatabaseHelper(): AppDatabaseHelper
        fun getTypefaceManager(): TypefaceManager
        fun getSettingsStore(): SettingsStore
        fun getTimestampProvider(): TimestampProvider
        fun getTextFilter(): TextFilter
        fun getLanguageManager(): LanguageManager
        fun getTrustManager() : X509TrustManager
        fun getAppConfig(): DatabaseSpec
    }
}
