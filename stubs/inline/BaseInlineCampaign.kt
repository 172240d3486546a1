// Stand-in for the WebEngage personalization SDK's (not served) base of an inline campaign view
// (BaseInlineCampaign): it holds the campaign's parent layout and, on render, places the
// campaign's own view (createView) in it.
package inline

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope

abstract class BaseInlineCampaign(
    val id: String?,
    val activity: WeakReference<Activity>,
    val scope: CoroutineScope,
    private val parent: ViewGroup
) {
    fun getParentLayout(): ViewGroup = parent

    open suspend fun render() {
        createView()?.let { parent.addView(it) }
    }

    abstract fun reset()

    abstract fun getType(): String

    abstract fun createView(): View?
}
