/*
 * Three values for how a call ended: by the caller, by the participant, or another reason.
 */
package ir.welvotra.android.voip.core

enum class AnalyticsFinishCallType {
    END_FROM_CALLER,
    END_FROM_PARTICIPANT,
    OTHER_REASON
}
