package lib.shared.android.core.passcode

import android.content.Context
import app.common.android.core.base.crypto.HashUtils
import common.app.android.core.preference.PreferencesHelper
import ir.welvotra.android.core.security.lock.AppLock

/**
 * The other flavour's passcode during registration: the passcode the user defined or entered is kept
 * for the flow's requests, and stored as the app lock's passcode (its hash), which the PIN lock checks
 * from then on.
 */
class PassCodeManager(private val context: Context, private val preference: PreferencesHelper) {

    /** The passcode last saved in this registration, or null. */
    var passcode: String? = null
        private set

    fun savePasscode(passcode: String) {
        this.passcode = passcode
        AppLock.setPatternHash(preference, HashUtils.hash(context, passcode))
    }
}
