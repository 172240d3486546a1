package app.signing

/**
 * The status a signing page hands back in its SignResponse when signing succeeded.
 */
object SignSuccessStatus {
    const val instance: String = "success"
}
