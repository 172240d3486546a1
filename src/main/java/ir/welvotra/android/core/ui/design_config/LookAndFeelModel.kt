/*
 * Immutable holder of look-and-feel settings whose fields are mapped by Gson serialized names; it
 * can copy most of them into a DesignConfig and can travel through a Parcel. Writing and reading
 * the parcel must follow the same field order. Each nullable Boolean or Int is written as a
 * presence flag followed by its value, so null survives the round trip. equals, hashCode and
 * toString are written by hand over all nine fields.
 */
package ir.welvotra.android.core.ui.design_config

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import config.DesignConfig

class LookAndFeelModel(
    @SerializedName("currentDesign")
    private val currentDesign: String?,
    @SerializedName("forced")
    private val forced: Boolean?,
    @SerializedName("theme")
    private val theme: String?,
    @SerializedName("watchedTours")
    private val watchedTours: List<String>?,
    @SerializedName("shouldShowV2Promotion")
    private val shouldShowV2Promotion: Boolean?,
    @SerializedName("shouldShowFeedback")
    private val shouldShowFeedback: Boolean?,
    @SerializedName("feedbackLink")
    private val feedbackLink: String?,
    @SerializedName("column")
    private val column: Int?,
    @SerializedName("isNewDesignBoardingSeen")
    private val onBoardingSeen: Boolean?
) : Parcelable {

    /**
     * Copies settings into the config, but shouldShowFeedback and feedbackLink are not passed on.
     * A missing column becomes 4 and a missing boarding flag becomes true, while the other nulls
     * are passed through unchanged.
     */
    fun applyTo(designConfig: DesignConfig) {
        designConfig.setCurrentDesign(currentDesign)
        designConfig.setTheme(theme)
        designConfig.setForced(forced)
        designConfig.setWatchedTours(watchedTours)
        designConfig.setShouldShowV2Promotion(shouldShowV2Promotion)
        designConfig.setColumn(column ?: 4)
        designConfig.setNewDesignBoardingSeen(onBoardingSeen ?: true)
    }

    //region parcelable
    private class LookAndFeelModelCreator : Parcelable.Creator<LookAndFeelModel> {
        /**
         * Reads fields in exactly the order writeToParcel writes them, which holds because Kotlin
         * evaluates arguments left to right. Each nullable field first reads a presence int: 0
         * yields null with no further read, and any other value means a second int follows; for
         * Booleans any non-zero value is true. For example, forced=false is written as 1, 0 and
         * read back as false.
         */
        override fun createFromParcel(parcel: Parcel): LookAndFeelModel {
            return LookAndFeelModel(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Required by the Parcelable.Creator contract; every entry starts as null.
         */
        override fun newArray(size: Int): Array<LookAndFeelModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all nine fields, including the two that applyTo ignores, so two models that
     * configure a DesignConfig identically can still be unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LookAndFeelModel) return false

        if (currentDesign != other.currentDesign) return false
        if (forced != other.forced) return false
        if (theme != other.theme) return false
        if (watchedTours != other.watchedTours) return false
        if (shouldShowV2Promotion != other.shouldShowV2Promotion) return false
        if (shouldShowFeedback != other.shouldShowFeedback) return false
        if (feedbackLink != other.feedbackLink) return false
        if (column != other.column) return false
        if (onBoardingSeen != other.onBoardingSeen) return false

        return true
    }

    /**
     * Combines the same nine fields as equals in a multiply-by-31 chain, with null counting as 0,
     * so equal models get equal hashes.
     */
    override fun hashCode(): Int {
        var result = currentDesign?.hashCode() ?: 0
        result = 31 * result + (forced?.hashCode() ?: 0)
        result = 31 * result + (theme?.hashCode() ?: 0)
        result = 31 * result + (watchedTours?.hashCode() ?: 0)
        result = 31 * result + (shouldShowV2Promotion?.hashCode() ?: 0)
        result = 31 * result + (shouldShowFeedback?.hashCode() ?: 0)
        result = 31 * result + (feedbackLink?.hashCode() ?: 0)
        result = 31 * result + (column?.hashCode() ?: 0)
        result = 31 * result + (onBoardingSeen?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LookAndFeelModel(currentDesign=$currentDesign, forced=$forced, theme=$theme, watchedTours=$watchedTours, shouldShowV2Promotion=$shouldShowV2Promotion, shouldShowFeedback=$shouldShowFeedback, feedbackLink=$feedbackLink, column=$column, onBoardingSeen=$onBoardingSeen)"
    }

    /**
     * The field order here defines the parcel format; adding or moving a field requires the same
     * change in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(currentDesign)
        // A presence flag of 0 marks null; a flag of 1 is followed by the value as 1 or 0.
        if (forced == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (forced) 1 else 0)
        }
        dest.writeString(theme)
        // A null list is written with a length of -1, and createStringArrayList reads it back as
        // null.
        dest.writeStringList(watchedTours)
        if (shouldShowV2Promotion == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (shouldShowV2Promotion) 1 else 0)
        }
        if (shouldShowFeedback == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (shouldShowFeedback) 1 else 0)
        }
        dest.writeString(feedbackLink)
        if (column == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            // After its presence flag, column keeps its full Int value, unlike the Boolean fields.
            dest.writeInt(column)
        }
        if (onBoardingSeen == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (onBoardingSeen) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LookAndFeelModel> = LookAndFeelModelCreator()
    }
    //endregion
}
