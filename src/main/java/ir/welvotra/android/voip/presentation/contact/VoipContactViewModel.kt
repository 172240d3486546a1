/*
 * Checks a picked contact and publishes the outcome as StateFlows of one-shot events for the
 * fragment to collect. onContactPicked accepts a number only when it is a valid destination
 * according to the operator service and differs from the user's own number. A valid number emits
 * contactSelected, and a failure on either check emits a true error event. shouldNavigateBack is
 * plain state that the fragment reads and writes around navigation.
 */
package ir.welvotra.android.voip.presentation.contact

import androidx.lifecycle.ViewModel
import app.lifecycle3.OneShotEvent as Event
import voiputils.VoipWindowUtils
import ir.welvotra.android.voip.domain.model.VoipContact
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.operator.MobileOperatorRepository as MobileOperatorService

class VoipContactViewModel(
    private val mobileOperatorService: MobileOperatorService,
) : ViewModel() {

    private val _loading = MutableStateFlow(false)
    /**
     * Starts with an empty event so collectors have nothing to act on until a contact is accepted.
     */
    private val _contactSelected = MutableStateFlow(Event<VoipContact?>(null))
    private val _error = MutableStateFlow(Event(false))

    val loading: StateFlow<Boolean> = _loading
    val contactSelected: StateFlow<Event<VoipContact?>> = _contactSelected
    val error: StateFlow<Event<Boolean>> = _error

    var shouldNavigateBack = false

    fun onContactPicked(
        contact: VoipContact,
        currentUserPhoneNumber: String?,
    ) {
        if (VoipWindowUtils.isValidDestinationMobileNumber(mobileOperatorService, contact.number)) {
            // For example, if the picked number equals the user's own number, the result is an
            // error. A null user number never matches, so any valid number passes.
            if (currentUserPhoneNumber != contact.number) {
                _contactSelected.value = Event(contact)
            } else {
                onError()
            }
        } else {
            onError()
        }
    }

    private fun onError() {
        _error.value = Event(true)
    }
}
