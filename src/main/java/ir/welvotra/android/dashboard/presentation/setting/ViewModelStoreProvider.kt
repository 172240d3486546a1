/*
 * Returns the ViewModelStore of the lazily resolved owner, resolving that owner on first use.
 */
package ir.welvotra.android.dashboard.presentation.setting

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProvider(internal val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
