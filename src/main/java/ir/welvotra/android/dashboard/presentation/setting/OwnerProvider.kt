/*
 * Wraps an untyped producer, casting each value it returns to ViewModelStoreOwner when invoked.
 */
package ir.welvotra.android.dashboard.presentation.setting

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(
    private val ownerProducer: Function0<*>
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
