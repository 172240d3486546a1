/*
 * Wraps an owner-producing function and re-invokes it on every call instead of caching the owner.
 */
package ir.welvotra.android.dashboard.presentation.setting

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelOwnerProvider(internal val owner: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = owner()
}
