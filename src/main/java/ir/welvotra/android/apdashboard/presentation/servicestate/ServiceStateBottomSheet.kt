/*
 * Bottom sheet that shows a service's availability state using data from ServiceStateViewModel.
 * Once the view is inflated, bindViews fills the title, description, buttons and image from
 * sheetData. It hides the title row, the description and the cancel button when their text is
 * blank. The confirm button opens the view model's activity, if there is one, with its arguments
 * and then closes the sheet. Cancel and close only close it.
 */
package ir.welvotra.android.apdashboard.presentation.servicestate

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import bottomsheet.BaseSheet
import databinding.ServiceStateBottomSheetBinding
import extensions.launch
import extensions.onClick
import extensions.onViewClick
import extensions.visible

class ServiceStateBottomSheet : BaseSheet() {

    /**
     * Set in onCreateView. The binding methods return early while it is still null.
     */
    private var binding: ServiceStateBottomSheetBinding? = null
    private val viewModel by viewModels<ServiceStateViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ServiceStateBottomSheetBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        val binding = binding ?: return

        binding.confirmButton.onClick {
            this.viewModel.activityClass?.let {
                launchActivity(it, this.viewModel.activityArguments)
            }

            // The sheet is dismissed whether or not an activity was launched. Allowing state loss
            // lets the dismissal run even after the host has saved its state.
            dismissAllowingStateLoss()
        }

        binding.cancelButton.onViewClick {
            dismissAllowingStateLoss()
        }

        binding.closeButton.onViewClick {
            dismissAllowingStateLoss()
        }
    }

    private fun launchActivity(activityClass: Class<*>, bundle: Bundle) {
        val intent = Intent(requireActivity(), activityClass)
        intent.putExtras(bundle)
        requireActivity().launch(intent)
    }

    private fun bindViews() {
        val data = viewModel.sheetData
        val binding = binding ?: return

        // The close button, divider and title share one visibility rule: they show only when the
        // title is not blank. For UNKNOWN the title stays empty, so all three are hidden.
        binding.closeButton.visible = data.title.isNotBlank()
        binding.titleDivider.visible = data.title.isNotBlank()
        binding.titleText.visible = data.title.isNotBlank()
        binding.titleText.text = data.title

        binding.descriptionLayout.visible = data.description.isNotBlank()
        binding.descriptionText.text = data.description

        binding.confirmButton.text = data.confirmText

        binding.cancelButton.visible = data.cancelText.isNotBlank()
        binding.cancelButton.text = data.cancelText

        binding.stateImage.setImageResource(data.image)
    }
}
