/*
 * Supplies ViewModel creation extras from the explicit producer when it yields any, else from the
 * owner's default extras, else CreationExtras.Empty.
 */
package ir.welvotra.android.dashboard.presentation.setting

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class CreationExtrasProvider(
    internal val extrasProducer: (() -> CreationExtras?)?,
    internal val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer and a null result both fall through, and the lazy owner is only resolved
        // after that.
        extrasProducer?.invoke()?.let { extras -> return extras }
        val owner = owner.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
