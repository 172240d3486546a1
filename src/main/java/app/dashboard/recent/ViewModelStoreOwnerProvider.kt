/*
 * Casts whatever provider returns to ViewModelStoreOwner. A null or non-owner result makes the
 * cast throw.
 */
package app.dashboard.recent

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(private val provider: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider() as ViewModelStoreOwner
}
