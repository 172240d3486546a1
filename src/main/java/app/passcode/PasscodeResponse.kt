/*
 * Sealed root, so a when over passcode responses can be exhaustive.
 */
package app.passcode

sealed class PasscodeResponse
