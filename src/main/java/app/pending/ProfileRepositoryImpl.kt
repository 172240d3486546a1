package app.pending

import app.flow.SuspendAction
import app.lifecycle2.ApiResult
import app.profile3.ProfileStore
import ir.welvotra.android.core.profile.entity.ProfileEntity

/**
 * Serves the profile from ProfileStore when it holds one, and otherwise calls the remote action. A
 * successful result with a non-null value is saved, so later loads skip the network until clear
 * empties the store.
 */
class ProfileRepositoryImpl(
    private val profileService: SuspendAction,
    private val reentrantReadWriteProfile: ProfileStore
) : ClearableStore {

    override suspend fun loadItems(): ApiResult<ProfileEntity> = reentrantReadWriteProfile.read()?.let {
        ApiResult.Success(it)
    } ?: (profileService.run() as ApiResult<ProfileEntity>).apply {
        when (this) {
            is ApiResult.Success -> {
                cacheProfile(value)
            }
            is ApiResult.Failure<*> -> { }
        }
    }

    private fun cacheProfile(profileEntity: ProfileEntity?) {
        profileEntity?.let {
            reentrantReadWriteProfile.save(profileEntity)
        }
    }

    override fun clear() {
        reentrantReadWriteProfile.clear()
    }
}
