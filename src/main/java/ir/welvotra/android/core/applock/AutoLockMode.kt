/*
 * Lists the auto-lock delays with the strings stored in preferences. findByValue matches those
 * strings ignoring case and returns IN_FIVE_MINUTE for null or unmatched input, so it never
 * returns null.
 */
package ir.welvotra.android.core.applock

enum class AutoLockMode(val value: String) {

    INSTANCE("Instant"),
    IN_ONE_MINUTE("InOneMinute"),
    IN_FIVE_MINUTE("InFiveMinutes"),
    IN_TEN_MINUTE("InTenMinutes"),
    IN_TWENTY_MINUTE("InTwentyMinutes"),
    IN_ONE_HOUR("InOneHour");

    companion object {

        private val DEFAULT_AUTO_LOCK_MODE = IN_FIVE_MINUTE

        fun findByValue(value: String?): AutoLockMode {
            if (value == null) {
                return DEFAULT_AUTO_LOCK_MODE
            }
            AutoLockMode.values().forEach {
                // For example, "inoneminute" resolves to IN_ONE_MINUTE.
                if (value.equals(it.value, ignoreCase = true)) {
                    return it
                }
            }
            return DEFAULT_AUTO_LOCK_MODE
        }
    }

}
