/*
 * Failure listener that pauses the session when a lightweight response has status 4003 and ignores
 * every other status.
 */
package app.api

import app.error.EventListener
import app.error.LightweightResponse
import auth.token.SessionController

internal class LightweightResponseHandler(
    private val authTokenRepository: SessionController
) : EventListener {
    override fun onEvent(lightweightResponse: LightweightResponse) {
        if (lightweightResponse.status == 4003) {
            authTokenRepository.pauseSession()
        }
    }
}
