/*
 * Names the registration steps, from language choice to profile.
 */
package ir.welvotra.android.registration.vo

enum class Page {
    SelectLanguage,
    MobileNumber,
    SmsVerification,
    USSDActivation,
    SMSActivation,
    Profile
}
