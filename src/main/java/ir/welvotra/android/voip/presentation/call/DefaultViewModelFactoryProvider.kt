/*
 * Supplies the activity's default ViewModelProvider.Factory on demand, reading the property from
 * the activity at each call instead of holding it.
 */
package ir.welvotra.android.voip.presentation.call

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory

}
