/*
 * Picks a helper action by the speaker flag: true calls speaker(), false calls
 * checkSupportedDevices(), and nothing happens while jitsiHelper is null.
 */
package ir.welvotra.android.voip.presentation.call

internal class SpeakerRouteAction(
    private val speaker: Boolean,
    private val activity: VoipCallActivity
) : () -> Unit {
    override fun invoke() {
        if (speaker) {
            activity.jitsiHelper?.speaker()
        } else {
            activity.jitsiHelper?.checkSupportedDevices()
        }
    }

}
