/*
 * Shows a paged list of past VoIP calls and starts a call when an entry is tapped. In onCreate,
 * history loading starts either right away or after the permission dialog returns. View binding
 * lives only between onCreateView and onDestroyView. While the fragment is started, observeFlows
 * drives the adapter, the progress bar and the empty text from the view model's flows. A scroll
 * listener asks the view model for more pages. Taps navigate to the call activity with a bundle
 * built from the contact.
 */
package ir.welvotra.android.voip.presentation.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.LanguageManager
import ir.welvotra.android.voip.domain.model.VoipContact
import javax.inject.Inject
import voipbase.VoipFragmentBase as BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController
import extensions.ViewUtils
import voipres.LayoutIds
import voipres.ViewIds
import voiputils.ReportCallMapper
import app.distribution.PermissionHelper
import databinding.VoipCallHistoryBinding

class VoipCallHistoryFragment :
    BaseFragment(LayoutIds.fragment_voip_call_history, true) {

    companion object {
        const val VOIP_EXTRA_FLAG = "voip_call_flag_key"
        const val VOIP_CALL_HISTORY_OPEN_CALL = "open_calling_mode_flag"
        const val VOIP_OUTGOING_CALL_DATA = "voip_outgoing_call_data"
    }

    var binding: VoipCallHistoryBinding? = null
    private val viewModel by viewModels<VoipCallHistoryViewModel>()
    @Inject lateinit var languageManager: LanguageManager

    lateinit var permissionRequestLauncher: ActivityResultLauncher<Array<String>>
    var contactsAdapter: ContactsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val hasContactPermission =
            PermissionHelper.hasPermission(requireContext(), 2)

        // The savedInstanceState check in both branches loads history only on first creation; on
        // recreation, the view model from viewModels() keeps its state and is not reloaded.
        if (!hasContactPermission) {
            // History is loaded once the permission dialog returns, whatever the result
            permissionRequestLauncher = PermissionHelper.registerMultiplePermissionsForFragment(this) { _ ->
                if (savedInstanceState == null) {
                    viewModel.loadCallHistory()
                }
            }

            permissionRequestLauncher.launch(
                arrayOf(PermissionHelper.permissionName(2))
            )
        } else {
            if (savedInstanceState == null) {
                viewModel.loadCallHistory()
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = VoipCallHistoryBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Because the binding is cleared here, every view access in this class goes through safe
        // calls, and those calls do nothing once the view is gone.
        binding = null
    }

    override fun onViewCreated(view: View) {
        // The adapter gets a flag that is true only when the current language is "fa", plus a
        // click callback that opens the call screen.
        contactsAdapter = ContactsAdapter(languageManager.currentLanguage == "fa") { item ->
            openCallScreen(item)
        }

        with(binding) {
            this?.toolbar?.setNavigationOnClickListener {
                closeScreen()
            }

            this?.recyclerView?.adapter = contactsAdapter
            // The layout manager is read once, here. If it is not a LinearLayoutManager, the as?
            // cast in ScrollLoadListener passes null.
            this?.recyclerView?.addOnScrollListener(ScrollLoadListener(this?.recyclerView?.layoutManager))
        }
    }

    override fun observeFlows() {
        lifecycleScope.launch {
            // Each collector runs only while the fragment is at least STARTED, and it starts again
            // when the fragment returns to that state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.items.collectLatest { list ->
                    if (list.isEmpty()) {
                        return@collectLatest
                    }

                    contactsAdapter?.submitList(list)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loading.collectLatest { isLoading ->
                    if (isLoading) {
                        binding?.progressBar?.let { ViewUtils.show(it) }
                    } else {
                        binding?.progressBar?.let { ViewUtils.hide(it) }
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.empty.collectLatest { isEmpty ->
                    if (isEmpty) {
                        binding?.emptyTextView?.let { ViewUtils.show(it) }
                    } else {
                        binding?.emptyTextView?.let { ViewUtils.hide(it) }
                    }
                }
            }
        }
    }

    override fun setupClickListeners() {
        binding?.contactsButton?.setOnClickListener {
            // This fragment's own arguments are passed on unchanged to the contacts screen.
            findNavController().navigate(ViewIds.action_voipCallHistoryFragment_to_voipContactFragment, this@VoipCallHistoryFragment.arguments)
        }
    }

    private fun openCallScreen(item: VoipContact) {
        // The bundle holds a mode marker under VOIP_EXTRA_FLAG and the contact, turned into a
        // nested bundle by ReportCallMapper, under VOIP_OUTGOING_CALL_DATA.
        val bundle = Bundle().apply {
            putString(
                VOIP_EXTRA_FLAG,
                VOIP_CALL_HISTORY_OPEN_CALL
            )

            putBundle(VOIP_OUTGOING_CALL_DATA, ReportCallMapper.toBundle(item))
        }

        findNavController().navigate(
            ViewIds.action_voipCallHistoryFragment_to_voipCallActivity,
            bundle
        )
    }

    /**
     * Finishes the whole host activity rather than only leaving this fragment.
     */
    override fun closeScreen() {
        requireActivity().finish()
    }

    /**
     * Answers the base listener's paging questions from the view model's end-reached and loading
     * state, and passes next-page requests on to the view model.
     */
    inner class ScrollLoadListener(layoutManager: RecyclerView.LayoutManager?) : EndlessScrollListener(layoutManager as? LinearLayoutManager) {
        override fun isLastPage(): Boolean {
            return viewModel.getIsEndReached()
        }

        override fun isLoading(): Boolean {
            return viewModel.getIsLoading()
        }

        override fun loadNextPage() {
            viewModel.loadNextPage()
        }
    }
}
