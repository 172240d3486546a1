/*
 * Carries one country entry plus a mutable selection flag and lets Android pass it between
 * components as a Parcel. The reading order in ParcelCreator must match the writing order in
 * writeToParcel.
 */
package tr.com.telriro.android.flight.passengers.countriesdata

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

data class CountryData(val code: String,
                       val name: String,
                       val englishName: String,
                       val flag: Int,
                       val iso: String,
                       var selected: Boolean = false) : Parcelable {
    /**
     * Uppercasing with English rules means "tr" also matches, even on a Turkish-locale device.
     */
    fun isTurkey() = iso.uppercase(Locale.ENGLISH) == "TR"

    class ParcelCreator : Parcelable.Creator<CountryData> {
        /**
         * Reads fields in writeToParcel's order. A null string throws at !!, and any nonzero int
         * becomes selected.
         */
        override fun createFromParcel(parcel: Parcel) = CountryData(parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt() != 0)

        override fun newArray(size: Int): Array<CountryData?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Android finds the creator through this static field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CountryData> = ParcelCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(englishName)
        parcel.writeInt(flag)
        parcel.writeString(iso)
        // Written as an int, so true becomes 1 and false becomes 0.
        parcel.writeInt(if (selected) 1 else 0)
    }
}
