/*
 * Holds one tooltip's title, description, button labels and show flags as mutable properties, and
 * implements Parcelable so it can travel in a Bundle or Intent.
 */
package ir.welvotra.android.core.ui.tour

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class TooltipBuilder() :
    Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TooltipBuilder> {
            override fun createFromParcel(parcel: Parcel): TooltipBuilder {
                return TooltipBuilder(parcel)
            }

            override fun newArray(size: Int): Array<TooltipBuilder?> {
                // Returns an array of the requested size whose slots are all null until filled.
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Strings default to empty and every flag defaults to true.
     */
    var title: String = ""
    var description: String = ""
    var nextButtonText: String = ""
    var skipButtonText: String = ""
    var showCloseButton: Boolean = true
    var showNextButton: Boolean = true
    var showIndicator: Boolean = true
    var showOverlay: Boolean = true

    constructor(parcel: Parcel) : this() {
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    /**
     * Zero signals that no file descriptors are carried.
     */
    override fun describeContents(): Int {
        return 0
    }



}
