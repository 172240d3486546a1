/*
 * Saves a View's state, carrying a sparse array of extra states alongside the base saved state.
 * Writing stores the base state and then the array. The Parcel constructor reads them back in the
 * same order, and CREATOR rebuilds instances from a Parcel.
 */
package ir.welvotra.android.core.ui

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import kotlin.jvm.JvmField

class UiSavedState : View.BaseSavedState {

    constructor(superState: Parcelable?) : super(superState)

    constructor(source: Parcel) : super(source) {
        // On API 33 and above the typed overload reads entries as Parcelable, and older releases
        // use the deprecated untyped read.
        savedStates = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            source.readSparseArray(UiSavedState::class.java.classLoader, Parcelable::class.java)
        } else {
            @Suppress("DEPRECATION")
            source.readSparseArray(UiSavedState::class.java.classLoader)
        }
    }


    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeSparseArray(savedStates)
    }

    /**
     * Its null initializer runs after the super call but before the Parcel constructor's body, so
     * the value read there is kept.
     */
    var savedStates: SparseArray<Any>? = null

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable contract requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UiSavedState> =
            object : Parcelable.Creator<UiSavedState> {
                override fun createFromParcel(source: Parcel): UiSavedState {
                    return UiSavedState(source)
                }

                override fun newArray(size: Int): Array<UiSavedState?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
