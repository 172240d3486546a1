/*
 * Launches the debug QA activity, handing the debug flag to its intent factory.
 */
package app.display

import android.content.Context
import ir.welvotra.android.core.beltavik.presentation.DebugWellaDexActivity

class DebugQaLauncher : ContextDisplayer {
    override fun show(context: Context, isDebug: Boolean) {
        context.startActivity(
            DebugWellaDexActivity.newIntent(context, isDebug)
        )
    }
}
