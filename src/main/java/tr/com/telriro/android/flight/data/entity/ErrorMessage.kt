package tr.com.telriro.android.flight.data.entity

/** A check's finding on one field of the passenger form, with the message to show there. */
data class ErrorMessage(val type: ErrorName, val message: String)
