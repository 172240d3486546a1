/*
 * Two-state switch, Enable or Disable, for a secure storage test.
 */
package ir.welvotra.android.core.persist.test

enum class SecureStorageTestStatus {

    Enable,
    Disable

}
