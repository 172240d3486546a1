package ir.welvotra.android.albedor.data.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * A wrapper model for carrying data required for signing document
 *
 */
@Parcelize
data class SignRequest(
    val activityName: String?,
    val title: String?,
    val documentTitle: String?,
    val deadline: String?,
    val description: String?,
    val downloadLink: String?,
    val document: String?,
    val rows: ArrayList<Serializable>?,
) : Parcelable
