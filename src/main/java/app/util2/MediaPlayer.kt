package app.util2

import android.media.MediaPlayer

// toggle: if the player is playing, pauses it; otherwise starts it.
fun MediaPlayer.togglePlayback() {
    // Uses pause(), not stop().
    if (this.isPlaying) {
        this.pause()
    } else {
        this.start()
    }
}

/**
 * release() always runs; stop() runs only while the player is playing.
 */
fun MediaPlayer.stopAndRelease() {
    if (this.isPlaying) {
        this.stop()
    }
    this.release()
}
