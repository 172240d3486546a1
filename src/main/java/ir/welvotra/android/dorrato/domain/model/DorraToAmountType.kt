/*
 * Two amount kinds, FIXED and CUSTOM; @Keep stops shrinking from renaming them.
 */
package ir.welvotra.android.dorrato.domain.model

import androidx.annotation.Keep

@Keep
enum class DorraToAmountType {

    FIXED,

    CUSTOM;
}
