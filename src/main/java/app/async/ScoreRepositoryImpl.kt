/*
 * Fetches the score from the remote source with a GetScore request and turns the outcome into an
 * ApiResult. On a successful response the JSON body is decoded into GetScoreResponse and its
 * scoreInfo is mapped to a ScoreEntity. A missing body, a missing scoreInfo or a failed response
 * each end as a Failure carrying a ScoreError.
 */
package app.async

import app.api.ApiRequestConfigBuilder
import app.api.JsonConverters
import app.api.buildApiRequest
import api.request.ApiError
import api.request.ApiResponse
import api.request.RequestType
import api.request.isSuccess
import app.lifecycle2.ApiResult
import ir.welvotra.android.core.score.entity.GetScoreResponse
import ir.welvotra.android.core.score.entity.ScoreEntity
import ir.welvotra.android.core.score.service.ScoreRemoteSource
import app.score.ScoreError

class ScoreRepositoryImpl(
    private val scoreRemoteSource: ScoreRemoteSource,
) : SuspendingTask {

    override suspend fun run(): ApiResult<ScoreEntity> {
        val response = scoreRemoteSource.get(buildApiRequest { applyApiParams(this) })

        // Only successful responses are parsed; anything else falls through to the final Failure.
        if (response.isSuccess()) {
            val scoreResponse =
                JsonConverters.fromJsonKClass((response as ApiResponse).errorJson, GetScoreResponse::class)
                    as GetScoreResponse?
            val model = scoreResponse?.let { toScoreEntity(it) }

            // The model is null when the JSON decodes to null or scoreInfo is absent, and that
            // case gives a ScoreError with no message.
            return if (model != null) {
                ApiResult.Success(model)
            } else {
                ApiResult.Failure(ScoreError())
            }
        }

        // The message is carried only when the response is an ApiError; any other failed response
        // gives a ScoreError with a null message.
        return ApiResult.Failure(ScoreError((response as? ApiError)?.message))
    }

    private fun applyApiParams(apiParams: ApiRequestConfigBuilder) {
        // Only the opcode is set on the request builder.
        apiParams.opcode = RequestType.GetScore
    }

    private fun toScoreEntity(scoreResponse: GetScoreResponse): ScoreEntity? =
        scoreResponse.scoreInfo?.let { ScoreEntity(it.title, it.deeplink, it.scores) }
}
