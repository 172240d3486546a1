package sdk.flight.feature.booking.module.util

/** Whether the text is a name: letters only (of any script), words parted by spaces. */
fun String.isOnlyLetters(): Boolean = isNotBlank() && all { it.isLetter() || it == ' ' }
