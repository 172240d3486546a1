/*
 * Holds one process-wide on/off switch, off by default, read and set through static companion
 * methods.
 */
package app.wallet

internal abstract class FeatureFlag {

    companion object {
        private var isEnabled: Boolean = false

        @JvmStatic
        fun isEnabled() : Boolean {
           return isEnabled
        }

        @JvmStatic
        fun setEnabled(value: Boolean) {
            isEnabled = value
        }
    }
}
