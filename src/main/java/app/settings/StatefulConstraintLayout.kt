/*
 * Makes a ConstraintLayout keep its children's state inside its own saved state instead of letting
 * the framework store each child separately. The dispatch overrides freeze and thaw only this
 * layout. onSaveInstanceState wraps the superclass state and the children's states in one
 * UiSavedState, and onRestoreInstanceState unpacks them in the reverse order.
 */
package app.settings

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.extensions.restoreChildHierarchyState
import app.ui.extensions.saveChildHierarchyState
import ir.welvotra.android.core.ui.UiSavedState

abstract class StatefulConstraintLayout : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)


    /**
     * Only this view is thawed, so children's states come back solely from the bundle read in
     * onRestoreInstanceState.
     */
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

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
