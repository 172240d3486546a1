/*
 * Calls the wrapped provider on every invocation and casts its result to ViewModelStoreOwner, so a
 * null or non-owner result throws.
 */
package ir.welvotra.android.flight.presentation.departtickets

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class StoreOwnerProvider(private val provider: () -> Any?) :
    Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner =
        provider.invoke() as ViewModelStoreOwner
}
