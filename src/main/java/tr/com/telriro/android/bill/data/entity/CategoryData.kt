/*
 * Holds a named category or company entry with an optional image URL and passes it between
 * components as a Parcelable. writeToParcel and CREATOR must keep the same field order: code,
 * name, imageUrl, then the enum name.
 */
package tr.com.telriro.android.bill.data.entity

import android.os.Parcel
import android.os.Parcelable

data class CategoryData(val code: Int, val name: String, val imageUrl: String?,
                        val type: DataType) :
    Parcelable {



    fun getDisplayName() : String{
        var tmp = name
        // A 35-character name becomes its first 30 characters plus "...", giving 33 characters. A
        // name of exactly 30 characters is returned unchanged.
        if(tmp.length > 30){
            tmp = name.substring(0, 30) + "..."
        }

        return tmp
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(code)
        dest.writeString(name)
        dest.writeString(imageUrl)
        // The type is stored by constant name and read back with valueOf, so renaming a constant
        // breaks parcels written earlier.
        dest.writeString(type.name)
    }

    enum class DataType{
        Category,
        Company
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CategoryData> = object : Parcelable.Creator<CategoryData>{

            override fun createFromParcel(source: Parcel): CategoryData {
                // A null name or type read here throws a NullPointerException because of the !!
                // operator.
                return CategoryData(source.readInt(), source.readString()!!, source.readString(),
                    DataType.valueOf(source.readString()!!))
            }

            override fun newArray(size: Int): Array<CategoryData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
