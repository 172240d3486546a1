/*
 * Hands out the activity's ViewModelStore on demand, reading it from the activity each time it is
 * invoked.
 */
package ir.welvotra.android.voip.presentation.call

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = activity.viewModelStore

}
