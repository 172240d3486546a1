/*
 * Look-and-feel settings that Gson reads from the SerializedName keys and that pass between
 * Android components as a Parcelable.
 */
package ir.welvotra.android.core.ui.design

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable, so a key missing from the JSON becomes null. onBoardingSeen is bound
 * to the key isNewDesignBoardingSeen, so renaming the property leaves the JSON unchanged.
 */
@Parcelize
data class LookAndFeelModel(
        @SerializedName("currentDesign")
        val currentDesign: String?,
        @SerializedName("forced")
        val forced: Boolean?,
        @SerializedName("theme")
        val theme: String?,
        @SerializedName("watchedTours")
        val watchedTours: List<String>?,
        @SerializedName("shouldShowV2Promotion")
        val shouldShowV2Promotion: Boolean?,
        @SerializedName("shouldShowFeedback")
        val shouldShowFeedback: Boolean?,
        @SerializedName("feedbackLink")
        val feedbackLink: String?,
        @SerializedName("column")
        val column: Int?,
        @SerializedName("isNewDesignBoardingSeen")
        val onBoardingSeen: Boolean?
) : Parcelable
