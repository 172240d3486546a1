package ui.widget

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.inject.c

/**
 * Image view base of the selectable option views (payment ways): the subclass keeps the checked
 * state and draws it through the image, tint and background. Before the subclass initialises, its
 * members come from the component of the screen the view is inflated in (CheckableViewInjector).
 */
open class CheckableView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    init {
        var current: Context? = context
        while (current != null && current !is c) current = (current as? ContextWrapper)?.baseContext
        ((current as? c)?.W3() as? CheckableViewInjector)?.injectCheckableView(this)
    }
}

/** Implemented by the activity component: fills an option view's members. */
interface CheckableViewInjector {
    fun injectCheckableView(view: CheckableView)
}
