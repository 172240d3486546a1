package ir.welvotra.android.registration.fragmengts.mobile

/**
 * What the invitation-code sheet asks of its view model: close the sheet, submit the code, or a
 * change of the typed text.
 */
internal sealed interface MobileInput {
    data object Close : MobileInput
    data object Submit : MobileInput
    data class TextChanged(val text: String) : MobileInput
}
