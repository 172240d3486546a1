/*
 * A do-nothing observer that keeps agreed's sources active in MobileViewModel.
 */
package tr.com.telriro.android.registration.fragments.mobile

import androidx.lifecycle.Observer

internal object NoOpBooleanObserver2 : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        // do nothing
    }
}
