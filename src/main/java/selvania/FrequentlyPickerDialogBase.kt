package selvania

import android.content.Context
import app.support.SupportToolbarFragment
import app.componentmanager.FragmentComponentHolder

/**
 * Base of the frequent-number picker (in the role of Hilt's generated base): on its first attach the
 * fragment's component, made from the host activity's, injects the picker's members.
 */
abstract class FrequentlyPickerDialogBase : SupportToolbarFragment() {
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentHolder(this).generatedComponent() as FrequentlyPickerInjector).inject(this as FrequentlyPickerDialog)
        }
    }
}
