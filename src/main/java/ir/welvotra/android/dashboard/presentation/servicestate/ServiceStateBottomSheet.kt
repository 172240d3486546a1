/*
 * Bottom sheet that shows a service's availability state from ServiceStateViewModel and handles
 * its three buttons. Once the view exists, content is bound before listeners. Every button sends
 * an analytics event and then dismisses the sheet. The confirm button may first launch an activity
 * whose class and extras come from the view model. Analytics tag a hybrid destination only for the
 * confirm button when availability is NO_SUBSCRIPTION or SUBSCRIPTION_NOT_MATCHED.
 */
package ir.welvotra.android.dashboard.presentation.servicestate

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.base.getStringForLocale
import ir.welvotra.android.dashboard.core.DashboardAnalytics
import ir.welvotra.android.dashboard.domain.model.ServiceAvailabilityType
import app.resources5.StringResources
import app.ui.binding2.ServiceStateBottomSheetBinding
import app.ui.extensions.setClickAction
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.startActivityWithOptions

class ServiceStateBottomSheet : ServiceStateBottomSheetBase() {

    /**
     * Null until onCreateView inflates it; every use goes through safe calls.
     */
    private var binding: ServiceStateBottomSheetBinding? = null

    private val viewModel: ServiceStateViewModel by viewModels()

    private fun bindListeners() {
        binding?.apply {
            redButton.setSafeClickListener {
                // With no destination class, no activity starts, but the event is still sent and
                // the sheet still closes.
                val bottomSheetClass = viewModel.getBottomSheetClass()
                if (bottomSheetClass != null) {
                    openDestination(bottomSheetClass, viewModel.buildArguments())
                }
                // Only this button passes hasHybridDestination as true; sendButtonEvent then
                // decides by availability type.
                sendButtonEvent(
                    buttonText = viewModel.buildViewState().confirmButtonText,
                    hasHybridDestination = true
                )
                dismissAllowingStateLoss()
            }

            grayButton.setClickAction {
                sendButtonEvent(buttonText = viewModel.buildViewState().cancelButtonText)
                dismissAllowingStateLoss()
            }

            closeButton.setClickAction {
                // No button text is passed, so the event carries an empty string.
                sendButtonEvent()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ServiceStateBottomSheetBinding.inflate(inflater, container, false)
        // The sheet's view is the binding's contentLayout.
        return binding?.contentLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Content is bound before listeners; both read viewModel.buildViewState(), which clicks
        // call again.
        bindContent()
        bindListeners()
    }

    private fun openDestination(destinationClass: Class<*>, bundle: Bundle) {
        // The bundle from buildArguments is copied into the intent extras, and the host activity
        // starts it with options.
        Intent(requireActivity(), destinationClass).apply {
            putExtras(bundle)
        }.apply {
            requireActivity().startActivityWithOptions(this)
        }
    }

    private fun sendButtonEvent(buttonText: String = "", hasHybridDestination: Boolean = false) {
        val bottomSheetTypeTitle: String
        val bottomSheetTypePosition: String
        // Example: confirm with NO_SUBSCRIPTION sends the localized title and position
        // ap_plus_registration; gray or close with the same type sends two empty strings.
        if (hasHybridDestination && (
                    viewModel.availabilityType == ServiceAvailabilityType.NO_SUBSCRIPTION ||
                            viewModel.availabilityType == ServiceAvailabilityType.SUBSCRIPTION_NOT_MATCHED)) {
            bottomSheetTypeTitle = getString(StringResources.ap_dashboard_service_state_ap_plus_title)
            bottomSheetTypePosition = "ap_plus_registration"

        } else {
            bottomSheetTypeTitle = ""
            bottomSheetTypePosition = ""
        }
        // The title and texts come from a fresh view state, and the availability type is sent in
        // its toString form.
        DashboardAnalytics.trackServiceBottomSheetButton(
            bottomSheetTitle = viewModel.buildViewState().title,
            buttonText = buttonText,
            serviceAvailabilityType = viewModel.availabilityType.toString(),
            destinationHybridActivityName = bottomSheetTypePosition,
            destinationHybridTitle = bottomSheetTypeTitle
        )
    }

    private fun bindContent() {
        val viewState = viewModel.buildViewState()
        // A blank description falls back to a localized default, so the scroll view below stays
        // visible unless that default is also blank.
        val description = viewState.description.ifBlank {
            getStringForLocale(StringResources.ap_dashboard_service_state_unknown_default_description)
        }

        binding?.apply {
            // The close button, separator and title share one rule: all are hidden when the title
            // is blank.
            closeButton.setVisibleOrGone(viewState.title.isNotBlank())
            separatorLine.setVisibleOrGone(viewState.title.isNotBlank())
            titleText.setVisibleOrGone(viewState.title.isNotBlank())
            titleText?.text = viewState.title
            scrollView.setVisibleOrGone(description.isNotBlank())
            descriptionText?.text = description
            redButton?.text = viewState.confirmButtonText
            // The gray button is hidden for blank cancel text; the red button's visibility is
            // never changed here, only its text.
            grayButton.setVisibleOrGone(viewState.cancelButtonText.isNotBlank())
            grayButton?.text = viewState.cancelButtonText
            imageView?.setImageResource(viewState.imageResourceId)
        }
    }
}
