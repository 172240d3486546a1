package countrypicker

import com.cyvirel.app.mvp.insurance.travel.GeneralCountryDialog
import java.lang.ref.WeakReference

/**
 * The older passenger edit page's country picker: the app's country dialog, told which field asked
 * (requestCode, handed back with the pick) and whom to tell (callback, held weakly).
 */
class CountryDialog : GeneralCountryDialog() {
    interface Callback : GeneralCountryDialog.CountrySelectionListener

    var callback: WeakReference<Callback>? = null
        set(value) {
            field = value
            listener = value?.get()?.let { WeakReference<GeneralCountryDialog.CountrySelectionListener>(it) }
        }

    var requestCode: Int
        get() = selectedIndex
        set(value) {
            selectedIndex = value
        }
}
