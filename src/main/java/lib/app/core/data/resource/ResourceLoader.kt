package lib.app.core.data.resource

import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import frequentdata.FrequentPersonsLoader
import ir.welvotra.android.frequently.entity.FrequentlyPerson

/** What the older inquiry page offers in its national code field: the user's frequently entered persons, read from the app's database. */
class ResourceLoader {
    interface Listener {
        fun onLoaded(persons: List<FrequentlyPerson>)
    }

    fun load(listener: Listener) {
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        FrequentPersonsLoader(component.getDatabaseHelper()).load { listener.onLoaded(it) }
    }
}
