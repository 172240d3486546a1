/*
 * Lets a SettingViewModel serve as a plain (SettingEvent) -> Unit callback; each call forwards the
 * event to onEvent.
 */
package ir.welvotra.android.dashboard.presentation.setting

internal class SettingEventForwarder(private val receiver: SettingViewModel) : (SettingEvent) -> Unit {
    fun dispatchEvent(event: SettingEvent) {
        receiver.onEvent(event)
    }

    override operator fun invoke(event: SettingEvent): Unit = dispatchEvent(event)
}
