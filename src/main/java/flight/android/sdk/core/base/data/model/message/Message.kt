package flight.android.sdk.core.base.data.model.message

/** A message the other flavour's flight pages show the user (a server's or a check's); null when none was given. */
data class Message(val message: String?)
