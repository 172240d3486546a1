package app.signing

/**
 * The status a signing page hands back in its SignResponse when signing did not happen (failed, canceled or rejected).
 */
object SignFailureStatus {
    const val instance: String = "failure"
}
