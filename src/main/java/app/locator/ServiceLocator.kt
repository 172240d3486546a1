package app.locator

import android.content.Context
import app.inject.ValueProvider

/**
 * Looks up a dependency interface on the app component. The application supplies its component
 * through [ValueProvider.provideValue]; the component implements every interface asked for here.
 */
object ServiceLocator {

    @JvmStatic
    fun <T> get(context: Context, service: Class<T>): T {
        val application = context.applicationContext
        check(application is ValueProvider) {
            "The application does not supply a component: ${application?.javaClass?.name}"
        }
        return service.cast(application.provideValue())!!
    }
}
