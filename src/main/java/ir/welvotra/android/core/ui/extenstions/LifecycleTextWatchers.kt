package ir.welvotra.android.core.ui.extenstions

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Hands each change of the field's text to [onChanged] while [owner] (the page's view) lives; the
 * watcher is taken off the field when it is destroyed ([LifecycleTextWatcher]). A page whose view is
 * already gone adds nothing.
 */
fun TextView.addLifecycleTextWatcher(fragment: Fragment, owner: LifecycleOwner, onChanged: (CharSequence) -> Unit) {
    if (fragment.view == null || owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            onChanged(s ?: "")
        }

        override fun afterTextChanged(s: Editable?) {}
    }
    addTextChangedListener(watcher)
    owner.lifecycle.addObserver(LifecycleTextWatcher(owner, this, watcher))
}
