/*
 * Maps integer type codes to enum values; @Keep stops the shrinker from removing or renaming them.
 */
package ir.welvotra.android.dorrato.domain.model

import androidx.annotation.Keep

@Keep
enum class DorraToType(val code: Int) {
    PIN(-1), DIRECT(1), WONDERFUL(2);

    companion object {
        // Missing or unknown codes fall back to DIRECT
        fun fromCode(code: Int?): DorraToType {
            if (code == null) return DIRECT

            // For example 2 gives WONDERFUL and 7 gives DIRECT.
            return entries.firstOrNull {
                it.code == code
            } ?: DIRECT
        }
    }
}
