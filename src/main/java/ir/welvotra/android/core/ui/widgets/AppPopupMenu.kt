/*
 * A popup menu that closes itself when a lifecycle it observes stops.
 */
package ir.welvotra.android.core.ui.widgets

import android.content.Context
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class AppPopupMenu protected constructor(context: Context, anchor: View) : PopupMenu(context, anchor), LifecycleObserver {

    /**
     * Left empty, so starting the lifecycle does nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun start() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop() {
        // Closes the menu so it does not remain showing after the screen stops.
        dismiss()
    }

    companion object
}
