package util

/**
 * The text with every Latin digit replaced by its Persian digit; other characters stay.
 */
fun String.toPersianDigits(): String {
    val persianDigits = "۰۱۲۳۴۵۶۷۸۹"
    return buildString {
        for (c in this@toPersianDigits) {
            append(if (c in '0'..'9') persianDigits[c - '0'] else c)
        }
    }
}
