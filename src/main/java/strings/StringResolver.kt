package strings

import com.cyvirel.app.EasyPaymentApp

/**
 * A string resource's text in the app's current language, for code that holds no context.
 */
object StringResolver {
    @JvmStatic
    fun resolve(resId: Int): String = EasyPaymentApp.getInstance().getString(resId)
}
