/*
 * Loads the profile and maps it to a header state: on success the returned entity, possibly null,
 * is converted together with a name read from settings; a failure result or any thrown exception
 * yields HeaderError, and exceptions are logged first.
 */
package app.dashboard4

import ir.welvotra.android.dashboard.core.toProfileState
import app.lifecycle.Logger2
import dashboard.model.ProfileState
import app.pending.ClearableStore
import app.lifecycle2.ApiResult
import di.module.SettingsStore
import ir.welvotra.android.core.profile.entity.ProfileEntity

internal class ProfileFetcher(
    private val profileRepository: ClearableStore,
    private val preference: SettingsStore
) : SuspendClear {
    override suspend fun clear(): ProfileState {
        return try {
            // A loaded value that is not an ApiResult makes this cast throw, which the catch below
            // turns into HeaderError.
            when (val result = profileRepository.loadItems() as ApiResult<*>) {
                is ApiResult.Success -> {
                    val name = preference.getString("mo", "")
                    (result.value as ProfileEntity?).toProfileState(name)
                }
                is ApiResult.Failure<*> -> {
                    ProfileState.HeaderError
                }
            }

        } catch (e: Exception) {
            Logger2.logException(e)
            ProfileState.HeaderError
        }

    }
}
