package ir.welvotra.android.registration.fragmengts.error

/**
 * What the full-screen error shows: the server's message, or null for the screen's general
 * server-error text.
 */
data class ErrorState(val message: String?)
