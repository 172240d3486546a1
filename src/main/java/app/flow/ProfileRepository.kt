/*
 * Fetches the user's profile from the remote source and turns the reply into an ApiResult. run
 * builds a GetProfile request and sends it through ProfileRemoteSource. When the reply is an
 * ApiResponse, run parses its errorJson into GetProfileResponse and maps that to ProfileEntity
 * with toProfileEntity. A reply that cannot be parsed or mapped, or that is not an ApiResponse,
 * becomes a Failure carrying ProfileError.
 */
package app.flow

import api.request.ApiError
import api.request.ApiResponse
import api.request.RequestType
import api.request.isApiResponse
import app.api.buildApiRequest as apiParams
import app.api.JsonConverters.fromJsonKClass
import app.lifecycle2.ApiResult
import app.profile.ProfileError
import ir.welvotra.android.core.profile.entity.GetProfileResponse
import ir.welvotra.android.core.profile.entity.ProfileEntity
import ir.welvotra.android.core.profile.service.ProfileRemoteSource

internal class ProfileRepository(
    private val profileRemoteSource: ProfileRemoteSource
) : SuspendAction {

    override suspend fun run(): ApiResult<ProfileEntity> {
        val request = apiParams { opcode = RequestType.GetProfile }
        val response = profileRemoteSource.get(request)

        return if (response.isApiResponse()) {
            // A null parse result and a null profileResponse both leave data null, which the check
            // below turns into a Failure with no message.
            val data = fromJsonKClass((response as ApiResponse).errorJson, GetProfileResponse::class)
                .let { data -> data?.run { toProfileEntity(data) } }

            if (data != null)
                ApiResult.Success(data)
            else
                ApiResult.Failure(ProfileError(null))

        } else
            (response as? ApiError).run {
                // If the reply is neither an ApiResponse nor an ApiError, this is null and the
                // error carries a null message.
                ApiResult.Failure(ProfileError(this?.message))
            }
    }

    fun toProfileEntity(response: GetProfileResponse): ProfileEntity? {
        // Returns null when profileResponse is absent. An empty avatar string is stored as null,
        // and missing KYC levels default to 0, so a profile with no KYC data reads as level 0 of
        // 0.
        return response.profileResponse?.run {
            ProfileEntity(
                title = title,
                subTitle = subTitle,
                avatar = avatar.takeUnless { it.isNullOrEmpty() },
                levelDesc = levelDesc,
                level = userKYC ?: 0,
                maxLevel = maxKYC ?: 0,
                buttonText = buttonTextKYC,
                deeplinkProfile = profileDeeplink,
                deeplinkButton = deeplinkKYC,
                subscriptionCaption = subscription?.caption,
                subscriptionStatus = subscription?.status,
                subscriptionDeeplink = subscription?.deeplink,
                subscriptionLogo = subscription?.logo
            )
        }
    }
}
