/*
 * Three detection states, each carrying a fixed integer id from 0 to 2.
 */
package ir.welvotra.android.dorrato.domain.model

import androidx.annotation.Keep

@Keep
enum class MobileNumberDetection(val id: Int) {

    NONE(0),

    UNKNOWN(1),

    DETECTED(2);
}
