package base

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.FrameLayout
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The injected base of the app's compound views: before the subclass initialises, its members
 * come from the component of the screen the view is inflated in (CustomViewInjector). A view made
 * outside an injected screen gets none.
 */
abstract class BaseCustomView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    init {
        (findOwner(context)?.generatedComponent() as? CustomViewInjector)?.injectCustomView(this)
    }
}

/** The injected screen a view is inflated in (through the context's wrappers), or null. */
fun findOwner(context: Context): GeneratedComponentManager<*>? {
    var current: Context? = context
    while (current != null) {
        if (current is GeneratedComponentManager<*>) return current
        current = (current as? ContextWrapper)?.baseContext
    }
    return null
}

/** Implemented by the activity component: fills a compound view's members. */
interface CustomViewInjector {
    fun injectCustomView(view: BaseCustomView)
}
