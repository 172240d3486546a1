package manager

import android.content.Context
import android.media.AudioAttributes
import android.media.Ringtone
import android.media.RingtoneManager

/**
 * The ringing of an incoming call: the device's ringtone, played until released.
 */
class VoipAudioManager(private val context: Context) {

    private var ringtone: Ringtone? = null

    /** Plays the default ringtone; a second call while ringing changes nothing. */
    @Synchronized
    fun startAudio() {
        if (ringtone?.isPlaying == true) return
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE) ?: return
        ringtone = RingtoneManager.getRingtone(context, uri)?.also {
            it.audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
            it.play()
        }
    }

    /** Stops the ringing. */
    @Synchronized
    fun release() {
        ringtone?.stop()
        ringtone = null
    }
}
