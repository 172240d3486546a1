/*
 * Four significance levels, each carrying an integer value from 0 through 3.
 */
package ir.welvotra.android.interflight.data.remote.entity

import androidx.annotation.Keep

@Keep
enum class Significance(val value: Int) {
    NormalType(0),
    ImportantType(1),
    VeryImportantType(2),
    SpecialType(3)
}
