package common.app.core.base.passcode

/** The define-passcode page's name for the registration's passcode keeper. */
typealias PasscodeManager = lib.shared.android.core.passcode.PassCodeManager
