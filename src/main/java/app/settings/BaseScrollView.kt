/*
 * Declares a ScrollView base whose subclasses must supply setup and a timed refresh, and exposes
 * only the two standard view constructors.
 */
package app.settings

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import androidx.lifecycle.Lifecycle

abstract class BaseScrollView : ScrollView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    abstract fun init(
        safeArea: Boolean,
        lifecycle: Lifecycle? = null,
        isInTabs: Boolean = false
    )

    abstract fun scheduleRefresh(duration: Long, activity: Activity)
}
