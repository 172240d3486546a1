/*
 * Supplies view-model creation extras: the passed producer's result if one is given, otherwise the
 * host activity's defaults, which requires an attached fragment.
 */
package app.obmemex.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return (extrasProducer ?: {
            fragment.requireActivity().defaultViewModelCreationExtras
        }).invoke()
    }
}
