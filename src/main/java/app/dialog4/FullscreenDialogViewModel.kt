/*
 * Passes a tag and an optional Parcelable to every entry in the held registry, then calls clear on
 * the registry after the loop.
 */
package app.dialog4

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import app.domain.MessageListener
import app.domain.MessageListenerRegistry

class FullscreenDialogViewModel(val fullscreenDialogApiRegistry: MessageListenerRegistry) : ViewModel() {


    fun dispatchAndClear(tag: String, data: Parcelable?) {
        for (entry in fullscreenDialogApiRegistry) {
            // An entry that is not a MessageListener throws ClassCastException here, and clear is
            // then never reached.
            val listener = entry as MessageListener
            listener.onMessage(tag, data)
        }
        fullscreenDialogApiRegistry.clear()
    }
}
