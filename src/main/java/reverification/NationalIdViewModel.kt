/*
 * Drives the national-ID step of reverification on top of ReVerificationViewModel. As the user
 * types, onNationalIdChanged checks the ID against the repository's availability and national-ID
 * mode and publishes isValid and a button label through LiveData. submitNationalId remembers the
 * ID and sends it to USSD or enrichment verification according to the verification mode. confirm
 * and reset leave the screen, and onStop and reset both clear the remembered ID.
 */
package reverification

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import api.request.ApiError
import app.reverification.ReverificationContract
import app.config5.ConfigListener
import app.config5.ConfigStore
import app.backup2.DataSource2
import app.pending.ClearableStore
import app.resources6.StringResources
import di.module.SettingsStore
import ir.welvotra.android.registration.reverification.data.entity.NationalIdMode
import ir.welvotra.android.registration.reverification.data.entity.VerificationMode
import reflection.ClassResolver
import reverification2.ReVerificationViewModel
import reverification2.SharedState
import sync.state.DataWiper

class NationalIdViewModel(
    appContext: Context,
    repository : ReverificationContract,
    handle : SavedStateHandle,
    preference: SettingsStore,
    dataWiper: DataWiper,
    appNavigation: ClassResolver,
    configService: ConfigListener,
    appearanceService: ConfigStore,
    profileRepository: ClearableStore,
    backupRestoreService: DataSource2,
    private val sharedState : SharedState
) :
    ReVerificationViewModel(
        appContext,
        repository,
        handle,
        preference,
        dataWiper,
        appNavigation,
        configService,
        appearanceService,
        profileRepository ,
        backupRestoreService,
        sharedState
    ), DefaultLifecycleObserver{

    private val m_isValid = MutableLiveData<Boolean>()
    val isValid : LiveData<Boolean> get() = m_isValid

    private val m_buttonText = MutableLiveData<Int>()
    val buttonText : LiveData<Int> get() = m_buttonText

    private var lastNationalId : String? = null

    /**
     * Only Optional mode starts valid with the complete-later label, letting the user skip; in
     * other modes both LiveData stay unset until the first input.
     */
    init {
        if (repository.getNationalIdMode() == NationalIdMode.Optional) {
            m_isValid.value = true
            m_buttonText.value = StringResources.ap_register_profile_complete_later
        }
    }

    /**
     * The base class gets the first chance; otherwise a generic dialog shows the error message or
     * a fallback text, and true is returned so the error counts as handled.
     */
    override fun handleResultError(error: ApiError?): Boolean {
        if (super.handleResultError(error))
            return true

        val title = appContext.getString(StringResources.ap_general_error)
        val message = error?.message ?: appContext.getString(StringResources.ap_general_error_1200)
        val closeBtn = appContext.getString(StringResources.ap_general_close)
        showDialog(title, message, closeBtn, "action_dismiss", null, 2)
        return true
    }

    fun confirm() {
        repository.onBack()
        reset()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        lastNationalId = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
    }

    /**
     * With the repository available an ID needs exactly 10 characters, otherwise any non-blank
     * text passes: "12345" fails the first rule but passes the second.
     */
    fun isValidNationalId(id: String): Boolean {
        return if (repository.isAvailable())
            id.length == 10
        else
            id.isNotBlank()
    }

    fun reset() {
        lastNationalId = null
        popBackStack()
    }

    fun onNationalIdChanged(id: String) {
        val isValidNationalId = isValidNationalId(id)

        // None and Optional treat a blank ID as a valid choice to finish later; a typed ID must
        // pass validation and switches the label to confirm.
        when(repository.getNationalIdMode()) {
            NationalIdMode.None, NationalIdMode.Optional -> {
                if (id.isBlank()) {
                    m_isValid.value = true
                    m_buttonText.value = StringResources.ap_register_profile_complete_later
                } else {
                    m_isValid.value = isValidNationalId
                    m_buttonText.value = StringResources.ap_general_confirm
                }
            }
            // Force mode leaves the label unchanged, and a blank ID never passes here.
            NationalIdMode.Force -> m_isValid.value = isValidNationalId
        }

        // When the repository is unavailable, a valid ID sets the flag only at 10 characters:
        // "12345" is valid but does not set it.
        if (isValidNationalId) {
            if (repository.isAvailable()) {
                setBooleanFlag(true)
            }
            else {
                if (id.length == 10) {
                    setBooleanFlag(true)
                }
            }
        }
    }

    fun submitNationalId(id: String?) {
        lastNationalId = id
        when(repository.getVerificationMode()) {
            VerificationMode.OnlyUssd -> requestUssdVerification(id)
            VerificationMode.OnlyEnrichment -> requestEnrichmentVerification(id)
            // With both modes allowed, sharedState picks enrichment, otherwise USSD is used.
            VerificationMode.UssdOrEnrichment -> {
                if (sharedState.shouldUseEnrichment())
                    requestEnrichmentVerification(id)
                else
                    requestUssdVerification(id)
            }
        }
    }

}
