/*
 * A display whose show ignores both arguments and opens nothing.
 */
package app.display

import android.content.Context

class NoOpQaLauncher : ContextDisplayer {
    override fun show(context: Context, isDebug: Boolean) = Unit
}
