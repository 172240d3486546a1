/*
 * Returns the view-model store of the lazily resolved owner, resolving that owner on first access.
 */
package ir.welvotra.android.dashboard.presentation.transactions

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProvider(
    private val viewModelLazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = viewModelLazy.value.viewModelStore
}
