/*
 * Shows the list of banks that can be set up for one-time passwords and routes the user to the
 * next screen after a bank is picked. On view creation it reads the required ArgumentWrapper,
 * builds a two-column grid, creates BanksViewModel through its factory, asks it to load and then
 * observes its four LiveData streams. Sync results either fill the grid from the JSON config or
 * open a retry/cancel dialog. Navigation events, the progress flag and the back-press outcome all
 * come from the view model, so the fragment only renders and forwards clicks.
 */
package ir.welvotra.android.core.otp.banks

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import app.base.LanguageManager
import androidx.navigation.Navigation
import com.cyvirel.app.App
import ir.welvotra.android.core.legacy.sync.SyncDataResult
import ir.welvotra.android.core.otp.BaseFragment
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.otp.banklist.BankAdapter
import ir.welvotra.android.core.otp.banklist.BanksViewModelFactory
import ir.welvotra.android.core.otp.banklist.GridSpacingDecoration
import ir.welvotra.android.core.otp.banklist.GridSpanSizeLookup
import ir.welvotra.android.core.otp.common.ArgumentBundles
import ir.welvotra.android.core.otp.common.ArgumentWrapper
import ir.welvotra.android.core.otp.common.BankMapper
import ir.welvotra.android.core.otp.common.NavigationEvent
import ir.welvotra.android.core.otp.common.Resource
import ir.welvotra.android.core.otp.common.OtpConfig
import ir.welvotra.android.core.otp.models.Page
import ir.welvotra.android.core.ui.dialog.AnnounceDialog
import extensions.ViewUtils

internal class BanksFragment : BaseFragment(R.layout.otp_fragment_banks), AnnounceDialog.ActionListener {

    /**
     * Tag used both to show the sync error dialog and to recognise it again in onAction.
     */
    private val SYNC_ERROR_DIALOG_TAG = "tag_sync_error_dialog"

    lateinit var viewModel: BanksViewModel
    private lateinit var recyclerView: RecyclerView
    lateinit var emptyView: TextView

    private lateinit var argumentWrapper: ArgumentWrapper

    /**
     * Ends the host activity only when the back-press result carries true; null or false leaves
     * the screen open.
     */
    private fun closeOnSuccess(it: Resource<Boolean>?) {
        if (it?.data == true) activity?.finish()
    }

    /**
     * A null resource or null data leaves the progress overlay as it is, so only explicit true or
     * false change it.
     */
    private fun setProgressVisible(it: Resource<Boolean>?) {
        it?.data?.let{
            view?.findViewById<View>(R.id.lyt_progress)?.let { progress -> ViewUtils.setVisible(progress, it) }
        }
    }

    private fun onSyncResult(result: SyncDataResult) {
        if (result.isSuccess) {
            // The sync payload is a JSON string parsed into OtpConfig, which holds both the bank
            // entries and the code length and duration handed to the adapter.
            val otpConfig = Gson().fromJson(result.syncData?.data, OtpConfig::class.java)
            showBanks(otpConfig)
        } else {
            showErrorDialog(result.errorMessage)
        }
    }

    private fun navigate(it: Resource<NavigationEvent>?) {
        // Each event is taken once, so a re-attached observer does not replay it.
        val event = it?.getContent()

        if (event != null) {
            val args = Bundle()
            ArgumentBundles.putArgumentWrapper(args, event.arguments)

            // With no view (for example after onDestroyView) navCtrl is null and the event is
            // dropped silently.
            val navCtrl = view?.let { it1 -> Navigation.findNavController(it1) }
            when (event.page) {
                Page.ChooseAuth -> navCtrl?.navigate(R.id.chooseAuthenticationTypeBottomSheet, args)
                // Pops back to the existing otpsFragment and keeps it, since inclusive is false,
                // instead of pushing a new copy.
                Page.Otps -> navCtrl?.popBackStack(R.id.otpsFragment, false)
                Page.SmsVerification -> navCtrl?.navigate(
                    R.id.action_banksFragment_to_smsCodeVerificationFragment,
                    args
                )
                else -> {
                    // nothing to do
                }
            }
        }
    }

    /**
     * All observers use viewLifecycleOwner so they are removed with the view and added again when
     * the view is recreated.
     */
    private fun observeViewModel() {
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { setProgressVisible(it) }
        viewModel.syncResultLiveData.observe(viewLifecycleOwner) { onSyncResult(it) }
        viewModel.pagesLiveData.observe(viewLifecycleOwner) { navigate(it) }
        viewModel.backPressedLiveData.observe(viewLifecycleOwner) { closeOnSuccess(it) }
    }

    private fun showErrorDialog(errorMessage: String?) {
        val title = getString(R.string.otp_error_dialog_title_error)
        val body = errorMessage ?: getString(R.string.otp_error_fetch_bank_list_failed)
        val action1 = getString(R.string.otp_action_try_again)
        val action2 = getString(R.string.otp_cancel)
        // The dialog is shown in childFragmentManager under SYNC_ERROR_DIALOG_TAG; its buttons are
        // handled in onAction through that tag.
        AnnounceDialog.Companion().create(title, body, action1, action2, null, {}, null, null, null, null)
            .show(childFragmentManager, SYNC_ERROR_DIALOG_TAG)
    }

    private fun setupRecyclerView() {
        // Needs recyclerView already bound, so bindViews must run first.
        context?.let { context ->
            val myLayoutManager = RtlGridLayoutManager(
                context, 2, App.getLanguageManager()
            )
            // The lookup is given the same span count of 2 as the layout manager; the two values
            // must stay equal.
            myLayoutManager.spanSizeLookup = (
                GridSpanSizeLookup(
                    2,
                    recyclerView
                )
            )

            recyclerView.setLayoutManager(myLayoutManager)
            recyclerView.addItemDecoration(GridSpacingDecoration())
        }
    }

    /**
     * Sets the bottom-up animation, rebinds all items and schedules the animation for the next
     * layout pass, so the items animate in whenever a new bank list is shown.
     */
    private fun runLayoutAnimation(recyclerView: RecyclerView) {

        val controller: LayoutAnimationController =
            AnimationUtils.loadLayoutAnimation(
                recyclerView.context,
                R.anim.otp_grid_layout_animation_from_bottom
            )

        recyclerView.layoutAnimation = controller
        recyclerView.adapter?.notifyDataSetChanged()
        recyclerView.scheduleLayoutAnimation()
    }

    private fun showBanks(config: OtpConfig) {
        context?.let { context ->
            val banks = BankMapper.map(config, context)
            // An empty mapped list shows the empty text and leaves any earlier adapter in place.
            if (banks.isNotEmpty()) {
                ViewUtils.hide(emptyView)
                recyclerView.setAdapter(
                    BankAdapter(
                        banks,
                        config.codeDuration,
                        config.codeLength
                    ) {
                        // Clicks go straight to the view model, which answers later with a
                        // navigation event on pagesLiveData.
                        viewModel.onBankSelected(it)
                    })

                runLayoutAnimation(recyclerView)
            } else {
                ViewUtils.show(emptyView)
            }
        }
    }

    private fun setupToolbar(v: View) {
        v.findViewById<TextView>(R.id.tv_title).setText(R.string.otp_activate_otp)

        val infoButton = v.findViewById<ImageButton>(R.id.ib_info)
        ViewUtils.show(infoButton)
        ViewUtils.setOnClick(infoButton) {
            Toast.makeText(infoButton.context, "Help clicked", Toast.LENGTH_LONG).show()
        }

        ViewUtils.setOnClick(v.findViewById<ImageButton>(R.id.ib_back)) {
            activity?.onBackPressed()
        }
    }

    /**
     * Only the sync error dialog is handled: the first button starts a new sync, the second closes
     * the activity.
     */
    override fun onAction(dialog: AnnounceDialog, actionId: Int): Boolean {
        if (dialog.tag == SYNC_ERROR_DIALOG_TAG) {
            when (actionId) {
                R.id.btn_dialog_action_1 -> viewModel.requestSync()
                R.id.btn_dialog_action_2 -> activity?.finish()
            }
        }

        return false
    }

    /**
     * The back decision is made in the view model and comes back through backPressedLiveData or
     * pagesLiveData.
     */
    override fun handleBack() {
        viewModel.onBackPressed()
    }

    private fun bindViews(v: View) {
        recyclerView = v.findViewById(R.id.recycler)
        emptyView = v.findViewById(R.id.tv_empty)
    }

    /**
     * Detaches the adapter before the view is torn down so the adapter built in showBanks is not
     * kept linked to the old RecyclerView.
     */
    override fun onDestroyView() {
        recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments or a missing wrapper stop the fragment at once with an exception.
        argumentWrapper = arguments?.let { ArgumentBundles.getArgumentWrapper(it) }
                ?: throw IllegalArgumentException("ArgumentWrapper is mandatory")

        setupToolbar(view)
        bindViews(view)
        setupRecyclerView()

        val application = context!!.applicationContext as Application
        val userPasswordKeeper = otpCache()
        val otpRepository = otpRepository()

        val factory =
            BanksViewModelFactory(
                application,
                userPasswordKeeper,
                otpRepository,
                argumentWrapper
            )

        // The view model is scoped to the fragment, so it outlives view recreation and keeps its
        // LiveData values.
        viewModel = ViewModelProvider(this, factory).get(BanksViewModel::class.java)

        // load runs before the observers are added; LiveData hands each new observer its latest
        // value, so results posted in between are not lost.
        viewModel.load()
        observeViewModel()
    }

    /**
     * isLayoutRTL is asked during layout, so each pass reads the language manager's current
     * direction.
     */
    internal class RtlGridLayoutManager(
        context: Context,
        spanCount: Int,
        private val languageManager: LanguageManager
    ) :
        GridLayoutManager(context, spanCount) {
        // Layout direction follows the app language
        override fun isLayoutRTL(): Boolean = languageManager.isRtl
    }
}
