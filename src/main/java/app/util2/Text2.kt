package app.util2

fun String.digitsOnly(): String {
    return buildString {
        // isDigit() accepts any Unicode digit, so "۱a2" gives "۱2" without converting the digits.
        for (c in this@digitsOnly) {
            if (c.isDigit()) append(c)
        }
    }
}

/**
 * replaces literal "\\n" sequences with the system line separator and trims the result.
 * returns an empty string for null input.
 */
fun normalizeNewlines(input: String?): String {
    return try {
        // Matches the two characters backslash and n, not a real newline. Trimming comes after the
        // replacement, so escapes at the ends become whitespace and are trimmed away.
        input?.replace("\\n", System.lineSeparator())?.trim() ?: ""
    }
    catch (_: Exception) {
        input?.trim() ?: ""
    }
}

/**
 * returns [value] if it's not null and is not blank; otherwise returns [default].
 */
fun orDefault(value: String?, default: String): String {
    // Whitespace-only values also fall back, so "  " returns default.
    return if (value.isNullOrBlank()) default else value
}

fun String.toPersianLetters(): String {
    return this
        .replace("\u064A", "\u06CC")
        .replace("\u0643", "\u06A9")
}

/**
 * Replaces rather than deletes, so the length stays the same and joined parts become separate
 * words.
 */
fun String.removeZwnj(): String = this.replace("\u200C", " ")

fun String.toEnglishDigits(): String {
    return this
        // arabic (extended) numbers
        .replace('\u0660', '0')
        .replace('\u0661', '1')
        .replace('\u0662', '2')
        .replace('\u0663', '3')
        .replace('\u0664', '4')
        .replace('\u0665', '5')
        .replace('\u0666', '6')
        .replace('\u0667', '7')
        .replace('\u0668', '8')
        .replace('\u0669', '9')
        // persian (extended) numbers
        .replace('\u06F0', '0')
        .replace('\u06F1', '1')
        .replace('\u06F2', '2')
        .replace('\u06F3', '3')
        .replace('\u06F4', '4')
        .replace('\u06F5', '5')
        .replace('\u06F6', '6')
        .replace('\u06F7', '7')
        .replace('\u06F8', '8')
        .replace('\u06F9', '9')
}

/**
 * Only the Persian digit range is converted; Arabic-Indic digits are left as is. Null gives "".
 */
fun toLatinDigits(input: String?): String {
    return input
        ?.replace("\u06F0", "0")
        ?.replace("\u06F1", "1")
        ?.replace("\u06F2", "2")
        ?.replace("\u06F3", "3")
        ?.replace("\u06F4", "4")
        ?.replace("\u06F5", "5")
        ?.replace("\u06F6", "6")
        ?.replace("\u06F7", "7")
        ?.replace("\u06F8", "8")
        ?.replace("\u06F9", "9") ?: ""
}

/**
 * converts a map, list, array or any other object to an indented json-like string.
 * strings are quoted, null becomes "null" and other values use toString().
 *
 * @param currentIndent also you can provide currentIndent for a better json structure if you want.
 * @return a JSON string.
 */
fun Any?.toJsonString(currentIndent: String = ""): String {
    val indentStep = "  "
    // Sets and other collections are not matched here, so they fall through to toString().
    return when (val obj = this) {
        is Map<*, *> -> {
            // Children get one more two-space step. mapOf("a" to listOf(1)) renders as {, then
            // "a": [, then     1, then   ], then }, each on its own line.
            val innerIndent = currentIndent + indentStep

            val content = obj.entries.joinToString(",\n") { (key, value) ->
                formatMapEntry(innerIndent, value, key)
            }

            // An empty map gives "{}" with no line breaks.
            if (content.isEmpty()) "{}" else "{\n$content\n$currentIndent}"
        }

        is List<*> -> {
            val innerIndent = currentIndent + indentStep

            val content = obj.joinToString(",\n") { item ->
                formatListItem(innerIndent, item)
            }

            if (content.isEmpty()) "[]" else "[\n$content\n$currentIndent]"
        }

        is Array<*> -> {
            val innerIndent = currentIndent + indentStep

            val content = obj.joinToString(",\n") { item ->
                formatArrayItem(innerIndent, item)
            }

            if (content.isEmpty()) "[]" else "[\n$content\n$currentIndent]"
        }

        is String -> "\"$obj\""

        null -> "null"

        else -> obj.toString()
    }
}

private fun formatMapEntry(
    innerIndent: String,
    value: Any?,
    key: Any?
): CharSequence {
    val valueString = (value).toJsonString(innerIndent)
    // The key is always quoted through its toString(), so a null key becomes "null" in quotes. A
    // nested value starts on the same line as its key.
    return "$innerIndent\"$key\": $valueString"
}

private fun formatListItem(innerIndent: String, item: Any?): CharSequence {
    val itemString = item.toJsonString(innerIndent)
    return "$innerIndent$itemString"
}

private fun formatArrayItem(
    innerIndent: String,
    item: Any?
): CharSequence {
    val itemString = item.toJsonString(innerIndent)
    return "$innerIndent$itemString"
}
