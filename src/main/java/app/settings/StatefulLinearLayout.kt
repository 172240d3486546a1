/*
 * Keeps child view state bundled inside this LinearLayout's saved state rather than in the
 * framework's shared container. Saving wraps the superclass state and the children's states in a
 * UiSavedState. Restoring first passes the superclass state on, then restores the children from
 * the bundle.
 */
package app.settings

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.widget.LinearLayout
import app.ui.extensions.restoreChildHierarchyState
import app.ui.extensions.saveChildHierarchyState
import ir.welvotra.android.core.ui.UiSavedState

internal abstract class StatefulLinearLayout : LinearLayout {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)


    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // State of any other type goes to the superclass unchanged, and then no child state is
        // restored.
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
