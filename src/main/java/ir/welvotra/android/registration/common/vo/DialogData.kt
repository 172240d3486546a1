/*
 * Describes a dialog to show: its texts, its kind, its action and an optional second button and
 * Parcelable payload.
 */
package ir.welvotra.android.registration.common.vo

import android.os.Parcelable

data class DialogData(
    val title: String,
    val body: String,
    val type: DialogType,
    val action1Text: String,
    val action2Text: String?,
    val action: String,
    val newAppDialogType: Int?,
    val data: Parcelable? = null
) {

    enum class DialogType {
        NewAppDialog,
        FullScreenDialog
    }

}
