package ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import base.findOwner

/**
 * Image view base of the selectable option views (payment ways): the subclass keeps the checked
 * state and draws it through the image, tint and background. Before the subclass initialises, its
 * members come from the component of the screen the view is inflated in (CheckableViewInjector).
 */
open class CheckableView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    init {
        (findOwner(context)?.generatedComponent() as? CheckableViewInjector)?.injectCheckableView(this)
    }
}

/** Implemented by the activity component: fills an option view's members. */
interface CheckableViewInjector {
    fun injectCheckableView(view: CheckableView)
}
