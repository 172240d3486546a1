/*
 * Lets the user choose a phone contact with the system picker and then opens the call screen for
 * that contact, or shows an error dialog. onViewCreated registers the result launcher and, on
 * first creation, launches the picker. The result goes to readContact, which queries the returned
 * URI, builds a VoipContact and hands it to the view model. The observers react to the view
 * model's flows by navigating or by showing a dialog, and onActionSelected maps dialog buttons to
 * reopening the picker or popping back. The view model's shouldNavigateBack flag and
 * skipNextResume together decide whether onResume pops this screen.
 */
package ir.welvotra.android.voip.presentation.contact

import app.dialog2.MessageDialog as AlertDialogFragment
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import voipbase.VoipFragmentBase as BaseFragment
import voiputils.ReportCallMapper
import voiputils.VoipWindowUtils
import ir.welvotra.android.voip.domain.model.VoipContact
import kotlinx.coroutines.flow.collectLatest
import voipres.LayoutIds
import app.resources3.StringResourceIds as StringResIds
import voipres.ViewIds
import extensions.ViewUtils

/**
 * Implements the dialog ActionListener so that button presses on both error dialogs come back to
 * onActionSelected.
 */
class VoipContactFragment : BaseFragment(
    LayoutIds.fragment_voip_contact,
    true
), AlertDialogFragment.ActionListener {

    companion object {

        /**
         * Argument key for the user's own number, which readContact passes on so the view model
         * can refuse calls to it.
         */
        const val CURRENT_USER_PHONE_NUMBER = "voip_registered_number"
        const val VOIP_CALL_FLAG_KEY = "voip_call_flag_key"
        const val OPEN_CALLING_MODE_FLAG = "open_calling_mode_flag"

        /**
         * Bundle key for the contact data built by ReportCallMapper in the navigation arguments.
         */
        private const val OUTGOING_CALL_DATA = "voip_outgoing_call_data"
        /**
         * The two dialog tags let onActionSelected tell which error dialog a button press came
         * from.
         */
        private const val VOIP_URI_CONTACT_ERROR_DIALOG_TAG = "voip_uri_contact_error"
        private const val VOIP_SELECT_CONTACT_ERROR_DIALOG_TAG = "voip_select_contact_error"
    }

    private val viewModel by viewModels<VoipContactViewModel>()

    private lateinit var loading: View

    /**
     * Sets this fragment as the listener on any dialog attached to the child manager, so dialogs
     * that the fragment manager re-creates also report here.
     */
    private val attachListener: FragmentOnAttachListener = FragmentOnAttachListener { fm, f ->
        if (f is AlertDialogFragment) {
            f.setActionListener(this)
        }
    }

    /**
     * Assigned in registerContactLauncher, which has to run before pickContact uses it.
     */
    private lateinit var contactRequestLauncher: ActivityResultLauncher<Intent>

    // Skips the navigate-back check on the resume that follows returning from the contact picker
    private var skipNextResume = false

    override fun bindViews(view: View) {
        loading = view.findViewById(ViewIds.lyt_progress)
    }

    @SuppressLint("Recycle")
    override fun observers() {
        // Each collector runs only while the fragment is started and is suspended otherwise.
        lifecycleScope.launchWhenStarted {
            viewModel.loading.collectLatest { isLoading ->
                if (isLoading) {
                    ViewUtils.show(loading)
                } else {
                    ViewUtils.hide(loading)
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.contactSelected.collectLatest {
                // Only a non-null result from consume() navigates, and the initial event holds
                // null.
                it.consume()?.let { contact ->

                    findNavController().navigate(
                        ViewIds.action_voipContactFragment_to_voipCallActivity,
                        Bundle().apply {
                            putString(VOIP_CALL_FLAG_KEY, OPEN_CALLING_MODE_FLAG)
                            putBundle(
                                OUTGOING_CALL_DATA,
                                ReportCallMapper.toBundle(contact)
                            )
                        }
                    )
                    // Set after navigating so that the resume on returning from the call screen
                    // pops this screen instead of showing it again.
                    viewModel.shouldNavigateBack = true
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.error.collectLatest {
                it.consume()?.let {
                    // The initial error event is false, so a dialog appears only after the view
                    // model reports a true.
                    if (it) {
                        val dialog = AlertDialogFragment.newInstance(
                            2,
                            getString(StringResIds.ap_general_error),
                            getString(StringResIds.ap_voip_invalid_number_selected),
                            getString(StringResIds.ap_voip_change_destination_number),
                            getString(StringResIds.ap_general_cancel),
                        )
                        dialog.setActionListener(this@VoipContactFragment)
                        // Tagged so that onActionSelected reopens the picker for this dialog's
                        // first action.
                        dialog.show(childFragmentManager, VOIP_SELECT_CONTACT_ERROR_DIALOG_TAG)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        findNavController()
            .popBackStack()
    }

    override fun setListeners(view: View) {
    }

    @SuppressLint("Recycle")
    private fun readContact(contactData: Uri?) {
        // The column order here is the order read back by index below: number, then name, then
        // photo.
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.PhoneLookup.DISPLAY_NAME,
            ContactsContract.PhoneLookup.PHOTO_URI
        )
        // A null URI shows the extract error, and confirming that dialog pops back.
        if (contactData == null) {
            showExtractError()
            return
        }
        requireActivity().contentResolver.query(
            contactData,
            projection,
            null,
            null,
            null
        ).use { cursor ->
            if (cursor == null || cursor.count == 0) {
                showExtractError()
                return
            }
            if (cursor.moveToFirst()) {
                val numberIndex = cursor.getColumnIndex(projection[0])
                val contactIndex = cursor.getColumnIndex(projection[1])
                val iconIndex = cursor.getColumnIndex(projection[2])
                // The number is normalized, and a missing number becomes an empty string that
                // still goes through validation in the view model.
                val number = cursor.getString(numberIndex)?.let {
                    return@let VoipWindowUtils.normalizeNumber(it)
                } ?: ""
                val name = cursor.getString(contactIndex)
                // getColumnIndex returns -1 for an absent column, so the photo falls back to null.
                val icon = if (iconIndex >= 0) cursor.getString(iconIndex) else null
                val contact = VoipContact(name, number, icon?.let { Uri.parse(it) })
                // Set before the hand-off so the resume that follows the picker skips the
                // navigate-back check.
                skipNextResume = true
                // The user's number may be null when the argument is missing, and then only the
                // validity check applies.
                viewModel.onContactPicked(contact, arguments?.getString(CURRENT_USER_PHONE_NUMBER))
            }
            cursor.close()
        }
    }

    private fun pickContact() {
        val contactIntent = Intent(Intent.ACTION_PICK)
        // With the phone-item content type, the picker returns a URI for a phone data row, which
        // is why the NUMBER column can be queried.
        contactIntent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
        contactRequestLauncher.launch(contactIntent)
    }

    private fun registerContactLauncher() {
        contactRequestLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    val result = it.data
                    readContact(result?.data)
                } else {
                    findNavController()
                        .popBackStack()
                }
            }
    }

    private fun showExtractError() {
        // This error dialog has a single confirm action, which pops back.
        val dialog = AlertDialogFragment.newInstance(
            2,
            getString(StringResIds.ap_general_error),
            getString(StringResIds.ap_voip_extract_contact_error),
            getString(StringResIds.ap_general_confirm),
        )
        dialog.setActionListener(this)
        dialog.show(childFragmentManager, VOIP_URI_CONTACT_ERROR_DIALOG_TAG)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        childFragmentManager.addFragmentOnAttachListener(attachListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the registration in onAttach, so the listener is dropped when the view is
        // destroyed.
        childFragmentManager.removeFragmentOnAttachListener(attachListener)
    }

    override fun onResume() {
        super.onResume()

        if (skipNextResume) {
            skipNextResume = false
            return
        }

        if (viewModel.shouldNavigateBack) {
            viewModel.shouldNavigateBack = false
            findNavController()
                .popBackStack()
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        registerContactLauncher()
        // The picker opens at once on first creation; registration has to come before the launch
        // and before the fragment is started.
        if (bundle == null) {
            pickContact()
        }

    }

    /**
     * The first action retries the picker after a rejected number but leaves after an unreadable
     * contact. The second action always pops back. Every press is reported as handled.
     */
    override fun onActionSelected(dialog: AlertDialogFragment, whichButton: Int): Boolean {
        when (whichButton) {
            ViewIds.dialogAction1Btn -> {
                when (dialog.tag) {
                    VOIP_SELECT_CONTACT_ERROR_DIALOG_TAG -> pickContact()
                    VOIP_URI_CONTACT_ERROR_DIALOG_TAG -> findNavController()
                        .popBackStack()
                }
            }
            ViewIds.dialogAction2Btn -> {
                findNavController()
                    .popBackStack()
            }
        }
        return true
    }
}
