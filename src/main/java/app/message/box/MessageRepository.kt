/*
 * Answers the message domain's two questions: whether the app is in the foreground, through
 * NavigationPolicy, and what value the KeyValueSource holds for a key.
 */
package app.message.box

import app.foreground.NavigationPolicy
import app.lifecycle2.ApiResult
import app.storage.KeyValueSource

internal class MessageRepository(
    private val messageRemoteDataSource: KeyValueSource,
    private val lifecycleService: NavigationPolicy
) : app.message.domain.MessageRepository {

    override suspend fun isActive() = lifecycleService.isInForeground()

    override suspend fun fetchMessage(apiKey: String?): String? {
        // A Failure yields null just as a missing value does, so callers cannot tell the two
        // apart.
        return when (val response = messageRemoteDataSource.loadValue(apiKey) as ApiResult<*>) {
            is ApiResult.Success<*> -> response.value as String?
            is ApiResult.Failure<*> -> null
        }
    }
}
