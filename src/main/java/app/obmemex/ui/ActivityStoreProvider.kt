/*
 * Returns the host activity's view-model store on each call, so view models resolved through it
 * are scoped to the activity.
 */
package app.obmemex.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityStoreProvider(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
