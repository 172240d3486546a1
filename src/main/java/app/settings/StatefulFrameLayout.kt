/*
 * Stores the child views' states within this FrameLayout's own saved state, so the framework saves
 * and restores only the layout itself. onSaveInstanceState wraps the superclass state with the
 * result of saveChildHierarchyState in a UiSavedState, and onRestoreInstanceState gives the
 * superclass its part before restoring the children.
 */
package app.settings

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.widget.FrameLayout
import app.ui.extensions.restoreChildHierarchyState
import app.ui.extensions.saveChildHierarchyState
import ir.welvotra.android.core.ui.UiSavedState

abstract class StatefulFrameLayout : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    /**
     * Freezing only itself keeps child ids out of the shared container, so duplicate ids in
     * several instances cannot overwrite each other.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is UiSavedState) {
            super.onRestoreInstanceState(state.superState)
            state.savedStates?.let {
                restoreChildHierarchyState(it as SparseArray<Parcelable>)
            }
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val baseState = super.onSaveInstanceState()
        val ss = UiSavedState(baseState)
        ss.savedStates = saveChildHierarchyState() as SparseArray<Any>
        return ss
    }
}
