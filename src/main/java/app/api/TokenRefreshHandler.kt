/*
 * Response handler that accepts only the invalid-access-token status code and responds to it by
 * pausing the session.
 */
package app.api

import api.request.ApiResponse
import api.request.ApiResult2
import api.request.ResponseHandler
import auth.token.SessionController

internal class TokenRefreshHandler(private val authTokenRepository: SessionController) :
    ResponseHandler() {

    override fun acceptsStatus(code: Int): Boolean =
        code == ApiResult2.InvalidAccessToken.code

    override fun onAccepted(apiResponse: ApiResponse) {
        authTokenRepository.pauseSession()
    }
}
