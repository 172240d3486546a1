/*
 * Produces the owner by casting the producer's result; a value that is not a ViewModelStoreOwner,
 * including null, throws.
 */
package ir.welvotra.android.dashboard.presentation.transactions

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> Any?,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
