/*
 * Reads the lazy owner on each call, initializing it the first time, and returns its
 * viewModelStore; a value that is not a ViewModelStoreOwner throws.
 */
package ir.welvotra.android.flight.presentation.departtickets

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0

class ViewModelStoreProvider(private val owner: Lazy<Any?>) :
    Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore = (owner.value as ViewModelStoreOwner).viewModelStore
}
