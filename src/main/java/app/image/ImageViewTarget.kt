/*
 * Adapts an ImageView to ImageTarget by reading and writing its drawable directly; two targets are
 * equal exactly when they wrap the same view, and hashCode matches that rule.
 */
package app.image

import android.graphics.drawable.Drawable
import android.widget.ImageView

open class ImageViewTarget(override val view: ImageView) : ImageTarget() {
    override fun getDrawable(): Drawable? {
        return view.drawable
    }

    override fun setDrawable(drawable: Drawable?) {
        view.setImageDrawable(drawable)
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is ImageViewTarget && view == other.view)
    }

    override fun hashCode(): Int {
        return view.hashCode()
    }
}
