/*
 * A parcelable capture request. Every field is nullable, so it can pass through intents or
 * navigation arguments with values left out.
 */
package ir.welvotra.android.core.camera.capture.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CameraCaptureRequest(
    val cameraMode: String?,
    val cameraPageTitle: String?,
    val uploadLink: String?,
    val maxFileSize: Int?,
    val contentType: String?,
    val detectionMode: String?
) : Parcelable
