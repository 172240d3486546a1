package qi

import com.cyvirel.app.App

/** A string of the app's resources, in the app's language. */
object StringProvider {
    fun get(resId: Int): String = App.getAppContext().getString(resId)
}
