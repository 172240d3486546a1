/*
 * Picks an audio output route for a call and keeps it current as devices connect and disconnect.
 * After onCreate registers the callback, every add or remove event schedules checkSupportedDevices
 * after 200 ms. That method clears the four flags, rescans the outputs, routes with priority
 * bluetooth, then headphones, then earpiece, then speaker, and finally enables proximity only for
 * the earpiece. Routing and status-bar styling go through React native modules from the holder,
 * and each call does nothing if its module is absent. onDestroy must be called to unregister the
 * callback.
 */
package org.jitsi.meet.sdk

import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager

import com.facebook.react.modules.statusbar.StatusBarModule

import voiputils.VoipWindowUtils

class JitsiMeetHelper(private val audioManager: AudioManager) {

    /**
     * These four flags hold only the latest scan; reset clears them before every rescan.
     */
    private var speaker = false

    private var earpiece = false

    private var headphone = false

    private var bluetooth = false

    /**
     * Adds and removes run the same rescan, and each event in a burst schedules its own rescan.
     */
    private val audioDeviceCallback = object : AudioDeviceCallback() {
        override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>) {
            VoipWindowUtils.runWithDelay(DEFAULT_DELAY) { checkSupportedDevices() }
        }

        override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>) {
            VoipWindowUtils.runWithDelay(DEFAULT_DELAY) { checkSupportedDevices() }
        }
    }

    private fun reset() {
        earpiece = false
        speaker = false
        bluetooth = false
        headphone = false
    }

    private fun findAudioOutputDevices() {
        val devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        devices.forEach {
            // Types not listed here set no flag; Bluetooth counts only as TYPE_BLUETOOTH_SCO.
            when(it.type) {
                AudioDeviceInfo.TYPE_BUILTIN_EARPIECE -> earpiece = true

                AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> speaker = true

                AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
                AudioDeviceInfo.TYPE_WIRED_HEADSET,
                AudioDeviceInfo.TYPE_USB_HEADSET,
                AudioDeviceInfo.TYPE_HEARING_AID -> headphone = true

                AudioDeviceInfo.TYPE_BLUETOOTH_SCO -> bluetooth = true
            }
        }
    }

    private fun route() {
        // Branch order is priority: a wired headset plus the built-in earpiece and speaker routes
        // to HEADPHONES. With no flags set, for example an empty device list, it falls back to
        // speaker.
        when {
            bluetooth -> bluetooth()

            headphone -> headphones()

            earpiece -> earpiece()

            else -> speaker()
        }
    }

    private fun audio() = ReactInstanceManagerHolder.getNativeModule(AudioModeModule::class.java)

    private fun statusBar() = ReactInstanceManagerHolder
        .getNativeModule(StatusBarModule::class.java)

    private fun proximity() = ReactInstanceManagerHolder.getNativeModule(ProximityModule::class.java)

    /**
     * If the audio module is missing, the block never runs.
     */
    fun audioThread(block: () -> Unit) {
        audio()?.runInAudioThread { block() }
    }

    fun checkSupportedDevices() {
        reset()

        findAudioOutputDevices()

        route()

        checkProximity()
    }

    fun theme(isLight: Boolean) {
        statusBar()?.let {
            if (isLight) {
                it.setStyle("light-content")
            } else {
                it.setStyle("dark-content")
            }
            it.setHidden(true)
            it.setTranslucent(true)
        }
    }

    fun bluetooth() {
        audio()?.setAudioDevice("BLUETOOTH")
    }

    fun checkProximity() {
        // With no audio module, selectedDevice is null and does not equal "EARPIECE", so proximity
        // is disabled.
        proximity()?.setEnabled(audio()?.selectedDevice == "EARPIECE")
    }

    fun earpiece() {
        audio()?.setAudioDevice("EARPIECE")
    }

    fun headphones() {
        audio()?.setAudioDevice("HEADPHONES")
    }

    fun onCreate() {
        // A null handler delivers callbacks on the main looper, and registration reports the
        // devices already connected, which triggers the first scan.
        audioManager.registerAudioDeviceCallback(audioDeviceCallback, null)
    }

    fun onDestroy() = audioManager.unregisterAudioDeviceCallback(audioDeviceCallback)

    fun speaker() {
        audio()?.setAudioDevice("SPEAKER")
    }

    companion object {

        private const val DEFAULT_DELAY = 200L

    }

}
