/*
 * Drives a dashboard screen by publishing three state flows for the UI: dashboard content, profile
 * level and update notice. Construction starts loading the profile level and the update notice,
 * but the dashboard content loads only when refresh is called. Refresh shows a loading state,
 * fetches profile and score at the same time, and turns the pair of results into one
 * DashboardState depending on which of them succeeded. The theme, design and text size setters
 * write to local preferences and send the same value to the onboarding use case's settings update.
 */
package ir.welvotra.android.dashboard.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bn.ProfileLevel
import en.UpdateNoticeUseCase
import en.UseCases
import ik.ApiError
import `in`.DashboardState
import `in`.UpdateNoticeState
import ti.AppConfig
import kk.ProfileModel
import lk.ProfileRepository
import ok.ScoreError
import app.resources3.StringResourceIds as ApGeneralStrings
import pl.OnBoardingPreferences
import qk.ScoreItem
import qk.ScoreResponse
import rf.Result
import rk.ScoreRepository
import qi.StringProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DashboardActivityViewModel(
    private val useCases: UseCases,
    private val designConfig: OnBoardingPreferences,
    private val dispatcher: CoroutineDispatcher,
    private val scoreRepository: ScoreRepository,
    private val profileRepository: ProfileRepository,
    private val updateNoticeUseCase: UpdateNoticeUseCase,
    private val appConfig: AppConfig,
) : ViewModel() {

    /**
     * When true, the next refresh calls syncProfile instead of fetchProfile. Here it is only read
     * in refresh and only set to false, by clearProfileSync.
     */
    private var profileSyncPending = false
    private var scoreSyncPending = false

    /**
     * Starts with showMainLoading true, so the screen shows loading until a refresh replaces this
     * state.
     */
    private val mutableDashboardState = MutableStateFlow(DashboardState(showMainLoading = true))
    val dashboardState = mutableDashboardState.asStateFlow()

    /**
     * Holds a default ProfileLevel until collectProfileLevel emits a successful result. A failure
     * leaves the default in place.
     */
    private val mutableProfileLevel = MutableStateFlow(ProfileLevel())
    val profileLevel: StateFlow<ProfileLevel> = mutableProfileLevel

    private var mutableUpdateNotice = MutableStateFlow(UpdateNoticeState())
    val updateNotice: StateFlow<UpdateNoticeState> = mutableUpdateNotice

    /**
     * The two loads run as separate coroutines with no ordering between them. The profile level
     * uses the injected dispatcher, while the update notice uses viewModelScope's own dispatcher.
     */
    init {
        collectProfileLevel()
        loadUpdateNotice()
    }

    data class ButtonState(
        val showButton: Boolean = false,
        val profileDeeplink: String = "",
        val scoreDeepLink: String? = "",
        val apPlusDeeplink: String? = "",
    )

    /**
     * The builder sets showLevel only when levelMin lies in 1..levelMax. For example, min 2 and
     * max 5 shows it, min 0 hides it, and min 6 with max 5 is an empty range, so it stays hidden.
     */
    data class ProfileLevelState(
        val showLevel: Boolean = false,
        val levelDesc: String = "",
        val min: Int = 0,
        val max: Int = 0,
    )

    fun setTheme(theme: String) {
        /**
         * Both steps run in one coroutine, so the preference is written before the settings update
         * is sent.
         */
        viewModelScope.launch(dispatcher) {
            designConfig.setTheme(theme)
            useCases.onBoardingUseCase().updateSettings(theme = theme)
        }

    }

    /**
     * Returns true when a successful profile has a non-blank vasDesc or deeplink, or a successful
     * score has a non-blank deeplink. A failed result counts as null, so two failures give false.
     * The result becomes the button's showButton flag.
     */
    private fun hasDisplayableData(
        profileResponse: Result<ProfileModel, ApiError>,
        scoreResponse: Result<ScoreResponse, ScoreError>
    ): Boolean {

        val profile = if (profileResponse.isSuccess()) profileResponse.dataOrNull() else null
        val score = if (scoreResponse.isSuccess()) scoreResponse.dataOrNull() else null

        return !profile?.vasDesc.isNullOrBlank() ||
                !profile?.deeplink.isNullOrBlank() ||
                !score?.deeplink.isNullOrBlank()
    }

    /**
     * Picks one of four branches from the success or failure of the two results. The else branch
     * takes every remaining combination, including both failing.
     */
    private fun buildDashboardState(
        profileResponse: Result<ProfileModel, ApiError>,
        scoreResponse: Result<ScoreResponse, ScoreError>,
    ): DashboardState {
        // Used as the phone number whenever the profile's phone is missing or empty.
        val defaultPhone = StringProvider.get(ApGeneralStrings.ap_general_mobile_number)
        return when {
            profileResponse.isSuccess() && scoreResponse.isSuccess() -> {
                val profile = profileResponse.dataOrNull()
                val score = scoreResponse.dataOrNull()
                // Without a profile the score fields stay empty.
                val scoreItem = if (profile != null) score.firstScoreItem() else null
                // Missing profile strings fall back to empty, except phoneNumber, which falls back
                // to defaultPhone, and userName, which falls back to the literal
                // "USER_PHONE_NUMBER".
                DashboardState(
                    phoneNumber = profile?.phoneNumber?.takeIf { it.isNotEmpty() } ?: defaultPhone,
                    userName = profile?.userName?.takeIf { it.isNotEmpty() }
                        ?: "USER_PHONE_NUMBER",
                    imageUrl = profile?.imageUrl.orEmpty(),
                    isNetworkImage = !profile?.imageUrl.isNullOrEmpty(),
                    walletAssetName = profile?.walletAssetName.orEmpty(),
                    walletAssetDeeplink = profile?.walletAssetDeeplink.orEmpty(),
                    apPlus = profile?.apPlusDeeplink.orEmpty(),
                    cardNumber = profile?.cardNumber.orEmpty(),
                    score = scoreItem?.score.orEmpty(),
                    scoreTitle = scoreItem?.title.orEmpty(),
                    scoreDeeplink = scoreItem?.deeplink.orEmpty(),
                    isProfileError = false,
                    buttonState = if (profile != null) buildButtonState(
                        profile,
                        profile.buttonText?.takeIf { it.isNotEmpty() }
                            ?: score?.buttonText?.takeIf { it.isNotEmpty() },
                        hasDisplayableData(profileResponse, scoreResponse),
                        score?.deeplink,
                    ) else ButtonState(),
                    profileLevelState = if (profile != null) ProfileLevelState(
                        showLevel = profile.levelMin in 1..profile.levelMax,
                        levelDesc = profile.levelDesc.orEmpty(),
                        min = profile.levelMin,
                        max = profile.levelMax,
                    ) else ProfileLevelState(),

                    isScoreNull = score == null,

                    isScoreDetailsDataAvailable = profile != null && hasScoreDetails(scoreResponse),

                    showBalanceCardLoading = false,

                    )
            }


            // Only an ApiError.Message error text is shown, and it goes into phoneNumber. userName
            // is "USER_PHONE_NUMBER" when there is no such message and empty when there is one.
            // The score fields are still filled from the successful score.
            profileResponse.isFailure() && scoreResponse.isSuccess() -> {

                val error = profileResponse.errorOrNull() as? ApiError.Message
                val score = scoreResponse.dataOrNull()
                val scoreItem = score.firstScoreItem()


                DashboardState(
                    phoneNumber = error?.message ?: defaultPhone,
                    userName = if (error?.message == null) "USER_PHONE_NUMBER" else "",
                    walletHide = true,
                    isProfileError = true,
                    score = scoreItem?.score.orEmpty(),
                    scoreTitle = scoreItem?.title.orEmpty(),
                    scoreDeeplink = scoreItem?.deeplink.orEmpty(),
                    buttonState = null,
                    isScoreDetailsDataAvailable = hasScoreDetails(scoreResponse),
                )
            }

            // A failed score blanks every score field, marks the score as null and shows the empty
            // balance card holder. The default ButtonState keeps the button hidden.
            profileResponse.isSuccess() && scoreResponse.isFailure() -> {
                val profile = profileResponse.dataOrNull()
                DashboardState(
                    phoneNumber = profile?.phoneNumber?.takeIf { it.isNotEmpty() } ?: defaultPhone,
                    userName = profile?.userName?.takeIf { it.isNotEmpty() }
                        ?: "USER_PHONE_NUMBER",
                    imageUrl = profile?.imageUrl.orEmpty(),
                    isNetworkImage = !profile?.imageUrl.isNullOrEmpty(),
                    walletAssetName = profile?.walletAssetName.orEmpty(),
                    walletAssetDeeplink = profile?.walletAssetDeeplink.orEmpty(),
                    cardNumber = profile?.cardNumber.orEmpty(),
                    apPlus = "",
                    score = "",
                    scoreTitle = "",
                    emptyBalanceCardHolder = true,
                    isProfileError = false,
                    buttonState = ButtonState(),
                    profileLevelState = if (profile != null) ProfileLevelState(
                        showLevel = profile.levelMin in 1..profile.levelMax,
                        levelDesc = profile.levelDesc.orEmpty(),
                        min = profile.levelMin,
                        max = profile.levelMax,
                    ) else ProfileLevelState(),

                    isScoreNull = true,

                    isScoreDetailsDataAvailable = false,
                )
            }

            else -> {
                // Unlike the other branches, a missing error message gives an empty phone number
                // here, not defaultPhone.
                val error = profileResponse.errorOrNull() as? ApiError.Message
                DashboardState(
                    phoneNumber = error?.message.orEmpty(),
                    walletHide = true,
                    isProfileError = true,
                    isScoreDetailsDataAvailable = false,
                    emptyBalanceCardHolder = true,

                )
            }
        }

    }


    /**
     * True only for a successful response whose first item has non-empty score, title and
     * deeplink. An empty items list yields a blank ScoreItem, so it gives false.
     */
    private fun hasScoreDetails(response: Result<ScoreResponse, ScoreError>): Boolean {
        if (!response.isSuccess()) return false
        val item = response.dataOrNull().firstScoreItem() ?: return false

        return (!item.score.isNullOrEmpty() &&
                !item.title.isNullOrEmpty() &&
                !item.deeplink.isNullOrEmpty())
    }

    fun refresh() {

        // Keep the wallet and balance card flags of the current state while reloading.
        val current = dashboardState.value

        // Every field not copied here goes back to its DashboardState default while loading.
        mutableDashboardState.value = DashboardState(
            walletHide = current.walletHide,
            showMainLoading = true,
            isProfileError = false,
            buttonState = null,
            emptyBalanceCardHolder = current.emptyBalanceCardHolder,
        )

        viewModelScope.launch(dispatcher) {
            try {

                // Both requests start before either is awaited, so they run concurrently. Awaiting
                // profile first does not delay the score call.
                val profileDeferred = async {
                    if (profileSyncPending) profileRepository.syncProfile()
                    else profileRepository.fetchProfile()
                }
                val scoreDeferred = async {
                    if (scoreSyncPending) scoreRepository.syncScore()
                    else scoreRepository.fetchScore()
                }
                val profileResponse = profileDeferred.await()
                val scoreResponse = scoreDeferred.await()


                // The state is replaced only after both results have arrived, so the UI never sees
                // one half on its own.
                mutableDashboardState.value =
                    buildDashboardState(
                        profileResponse,
                        scoreResponse,
                    )

            } catch (e: Exception) {
                // The exception message goes into userName, or empty if there is none, and loading
                // is switched off.
                mutableDashboardState.value = DashboardState(
                    userName = e.message.orEmpty(),
                    showMainLoading = false,
                    isProfileError = true,
                )
            }
        }
    }

    /**
     * On failure, safePeriodVersion falls back to the app's own version. Every other field keeps
     * its UpdateNoticeState default.
     */
    private fun loadUpdateNotice() {
        viewModelScope.launch {
            when (val result = updateNoticeUseCase.execute(true)) {
                is Result.Success -> mutableUpdateNotice.value = UpdateNoticeState(
                    isSuccess = true,
                    safePeriodVersion = result.data.safePeriodVersion,
                    shouldNotify = result.data.shouldNotify,
                    url = result.data.url,
                )

                is Result.Failure -> mutableUpdateNotice.value = UpdateNoticeState(
                    safePeriodVersion = appConfig.getVersion(),
                )
            }
        }
    }

    /**
     * After this call, the next refresh uses fetchProfile.
     */
    fun clearProfileSync() {
        profileSyncPending = false
    }

    fun clearScoreSync() {
        scoreSyncPending = false
    }

    /**
     * An empty profile deeplink becomes "", while an empty score deeplink becomes null.
     * apPlusDeeplink is passed through unchanged and may be null.
     */
    private fun buildButtonState(
        profile: ProfileModel?,
        buttonText: String?,
        showButton: Boolean,
        scoreDeepLink: String?,
    ): ButtonState {
        val deeplink = profile?.deeplink?.takeIf { it.isNotEmpty() }.orEmpty()

        val vasDesc = profile?.vasDesc
        val hasVas = vasDesc?.length

        return ButtonState(
            showButton = showButton,
            profileDeeplink = deeplink,
            scoreDeepLink = scoreDeepLink?.takeIf { it.isNotEmpty() },
            apPlusDeeplink = profile?.apPlusDeeplink,
        )
    }

    /**
     * Unlike setTheme and setTextSize, the design preference is written on the caller's thread
     * before the coroutine starts. Only the settings update runs on the dispatcher.
     */
    fun setDesign(design: String) {
        designConfig.setDesign(design)
        viewModelScope.launch(dispatcher) {
            useCases.onBoardingUseCase().updateSettings(design = design)
        }
    }

    /**
     * The preference write and the settings update run in order inside one coroutine on the
     * injected dispatcher.
     */
    fun setTextSize(textSize: Int) {
        viewModelScope.launch(dispatcher) {
            designConfig.setTextSize(textSize)
            useCases.onBoardingUseCase().updateSettings(font = textSize)
        }
    }

    private fun collectProfileLevel() {

        // A successful result is published once. A failure is ignored and triggers no retry here.
        viewModelScope.launch(dispatcher) {
            val useCase = useCases.profileLevelUseCase()
            val resource = useCase.execute()
            when (resource) {
                is Result.Success -> {
                    mutableProfileLevel.emit(resource.data)
                }

                is Result.Failure -> Unit
            }
        }
    }

    /**
     * A null response or null items list gives null. An empty list gives ScoreItem("", "", ""), so
     * callers get blank but non-null fields. Otherwise it returns the first element, so items [a,
     * b] gives a.
     */
    private fun ScoreResponse?.firstScoreItem(): ScoreItem? {
        val response = this ?: return null
        val scores = response.items ?: return null
        return if (scores.isEmpty()) ScoreItem("", "", "") else scores[0]
    }

}
