package voiputils

import org.jitsi.meet.sdk.JitsiMeetConferenceOptions

// The conference server's address and the options every voice call joins with.

/** The address with a scheme (https when it has none) and without surrounding spaces. */
fun String.normalizeUrl(): String {
    val url = trim()
    return if (url.contains("://")) url else "https://$url"
}

/** The address ending in a slash, as the conference server's base. */
fun String.toUrlString(): String = if (endsWith("/")) this else "$this/"

/** A voice call joins at once: no welcome or pre-join page, no invitations. */
fun JitsiMeetConferenceOptions.Builder.applyDefaults(): JitsiMeetConferenceOptions.Builder =
    setFeatureFlag("welcomepage.enabled", false)
        .setFeatureFlag("prejoinpage.enabled", false)
        .setFeatureFlag("invite.enabled", false)
