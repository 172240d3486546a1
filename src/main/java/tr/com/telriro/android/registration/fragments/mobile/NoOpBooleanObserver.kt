package tr.com.telriro.android.registration.fragments.mobile

import androidx.lifecycle.Observer

/**
 * A no-op observer.
 */
internal object NoOpBooleanObserver : Observer<Boolean?> {
    /**
     * Attached forever only so the mediator keeps receiving its source's updates.
     */
    override fun onChanged(value: Boolean?) {
        // do nothing
    }
}
