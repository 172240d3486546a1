/*
 * ViewGroup helpers that save and restore the view state of direct children in one shared
 * SparseArray keyed by view id. They also inflate layouts without attaching them and animate
 * layout changes.
 */
package app.ui.extensions

import android.os.Parcelable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

/**
 * Each child saves its whole subtree into the same array, so views need distinct ids; the
 * container's own state is not included.
 */
fun ViewGroup.saveChildHierarchyState(): SparseArray<Parcelable> {
    val childViewStates = SparseArray<Parcelable>()
    val size = this.childCount
    for (i in 0 until size) {
        this.getChildAt(i)?.saveHierarchyState(childViewStates)
    }
    return childViewStates
}

fun ViewGroup.restoreChildHierarchyState(childViewStates: SparseArray<Parcelable>) {
    val size = this.childCount
    for (i in 0 until size) {
        this.getChildAt(i)?.restoreHierarchyState(childViewStates)
    }
}

/**
 * attachToRoot false returns the new view unattached while still building its layout params from
 * this group.
 */
fun ViewGroup.inflateView(@LayoutRes layoutResId: Int): View =
    LayoutInflater.from(this.context).inflate(layoutResId, this, false)

fun ViewGroup.beginAutoTransition(durationMillis: Long = 100L) {
    // Must be called before the children change; the changes laid out in the next frame are then
    // animated over durationMillis.
    TransitionManager.beginDelayedTransition(this, AutoTransition().apply {
        setDuration(durationMillis)
    })
}
