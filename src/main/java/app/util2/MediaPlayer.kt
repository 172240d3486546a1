package app.util2

import android.media.MediaPlayer

// toggle: if the player is playing, stops it; otherwise starts it.
fun MediaPlayer.togglePlayback() {
    // Uses stop(), not pause().
    if (this.isPlaying) {
        this.stop()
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
