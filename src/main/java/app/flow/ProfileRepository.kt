package app.flow

import api.request.ApiError
import api.request.RequestType
import api.request.isApiResponse
import app.api.buildApiRequest as apiParams
import app.api.fromJsonKClass
import app.lifecycle2.ApiResult
import app.profile.ProfileError
import ir.welvotra.android.core.profile.entity.GetProfileResponse
import ir.welvotra.android.core.profile.entity.ProfileEntity
import ir.welvotra.android.core.profile.service.ProfileRemoteSource

internal class ProfileRepository(
    private val profileRemoteSource: ProfileRemoteSource
) : SuspendAction<ProfileEntity> {

    override suspend fun run(): ApiResult<ProfileEntity> {
        val request = apiParams { opcode = RequestType.Profile.getProfile }
        val response = profileRemoteSource.get(request)

        // On an API response, the body is read from errorJson. A failed parse and a missing
        // profile both become ProfileError(null).
        return if (isApiResponse(response)) {
            val data = fromJsonKClass(response.errorJson, GetProfileResponse::class)
                .let { data -> data?.run { toProfileEntity(data) } }

            if (data != null)
                ApiResult.Success(data)
            else
                ApiResult.Failure(ProfileError(null))

        } else
            (response as? ApiError).run {
                ApiResult.Failure(ProfileError(this?.message))
            }
    }

    /**
     * Returns null when the response has no profile. An empty avatar becomes null, and missing
     * levels default to 0.
     */
    fun toProfileEntity(response: GetProfileResponse): ProfileEntity? {
        return response.profile?.run {
            ProfileEntity(
                userName = title,
                phoneNumber = subTitle,
                profileImage = avatar.takeUnless { it.isNullOrEmpty() },
                levelDesc = levelDesc,
                effectiveLevel = userKyc ?: 0,
                maxLevel = maxKyc ?: 0,
                buttonTextMaxLevel = buttonTextKyc,
                deeplinkProfile = profileDeeplink,
                deeplinkMaxLevel = deeplinkKyc,
                subscriptionCaption = subscription?.caption,
                subscriptionStatus = subscription?.status,
                subscriptionDeepLink = subscription?.deeplink,
                subscriptionIcon = subscription?.logo
            )
        }
    }
}
