/*
 * Watches an owner's lifecycle and, once it is destroyed, detaches the text watcher from the view
 * and drops both references.
 */
package ir.welvotra.android.core.ui.extenstions

import android.text.TextWatcher
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleTextWatcher(
    private val owner: LifecycleOwner,
    private var textView: TextView?,
    private var textWatcher: TextWatcher?,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Checks the owner's current state rather than the event, and the nulls make any later
        // calls no-ops.
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            textView?.removeTextChangedListener(textWatcher)
            textView = null
            textWatcher = null
        }
    }
}
