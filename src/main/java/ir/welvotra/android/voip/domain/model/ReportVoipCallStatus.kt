/*
 * Call outcome values, parcelled by name, so renaming one breaks reading.
 */
package ir.welvotra.android.voip.domain.model

import androidx.annotation.Keep

@Keep
enum class ReportVoipCallStatus {
    ACCEPTED,
    REJECTED,
    NOT_ANSWERED,
    NOTIFICATION_BLOCKED,
    BUSY,
    CALL_SERVICE_DISABLED
}
