/*
 * Exposes About screen data as a state flow: the version text and code come from the
 * configuration, and the privacy link comes from a suspending sync call.
 */
package aboutus

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.DatabaseSpec
import app.dashboard4.SuspendSync
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AboutUsViewModel(
    private val appConfig: DatabaseSpec,
    private val agreementRuleUseCase: SuspendSync
) :
    ViewModel() {
    private val _state = MutableStateFlow(AboutUsState())
    val state: StateFlow<AboutUsState> = _state

    /**
     * The version is set synchronously before construction finishes, while the privacy link stays
     * empty until its coroutine completes.
     */
    init {
        loadAppVersion()
        loadPrivacyUrl()
    }

    fun loadPrivacyUrl() {
        viewModelScope.launch {
            val privacyUrl = agreementRuleUseCase.sync() as String
            // update copies the current state, so the version set earlier is kept.
            _state.update { it.copy(privacyUrl = privacyUrl) }
        }
    }

    fun loadAppVersion() {
        val versionText = appConfig.getVersion() + appConfig.key
        val versionCode = appConfig.timeout
        _state.update {
            it.copy(
                versionInfo = ApVersionData(
                    text = versionText,
                    code = versionCode
                )
            )
        }
    }

}
