/*
 * Shows one-time passwords in a RecyclerView whose first row is an add-card entry, with one
 * expandable row per password after it, so adapter positions are always the list index plus one.
 * onViewCreated builds OtpViewModel from the argument wrapper and two repositories, then sets up
 * the header, list, adapter and LiveData observers in that order. The observers push loading
 * state, single-item changes, full reloads, deletions and navigation events into the adapter or
 * the nav controller. Deletion is a two-step path: a row's delete tap stores the item and opens a
 * dialog, and onAction sends it to the view model. Each row runs an OtpTimerView countdown that is
 * stopped on recycle and in onStop and restarted by rebinding in onStart.
 */
package ir.welvotra.android.core.otp.otps

import android.annotation.SuppressLint
import android.app.Application
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import ir.welvotra.android.appayment.core.model.Bank as BankEnum
import ir.welvotra.android.core.otp.models.Page
import ir.welvotra.android.core.otp.widgets.OtpTimerView
import ir.welvotra.android.core.ui.dialog.AnnounceDialog
import app.ui.extensions.ThemeUtils
import app.ui.extensions.inflateView
import com.dorlerio.aspardproject.app.R.drawable as DrawableRes
import com.dorlerio.aspardproject.app.R.id as IdRes
import com.dorlerio.aspardproject.app.R.layout as LayoutRes
import com.dorlerio.aspardproject.app.R.string as StringRes
import extensions.setVisible
import ir.welvotra.android.core.otp.BaseFragment
import ir.welvotra.android.core.otp.common.ArgumentBundles
import ir.welvotra.android.core.otp.common.NavigationEvent
import ir.welvotra.android.core.otp.common.Resource
import ir.welvotra.android.core.otp.security.FingerprintHelper
import ir.welvotra.android.core.ui.extensions.onClick as setClickListener
import ir.welvotra.android.core.ui.extensions.show

/**
 * Implements AnnounceDialog.ActionListener so the delete confirmation dialog reports its button
 * clicks to onAction.
 */
class OtpsFragment : BaseFragment(
    LayoutRes.otp_fragment_otps
), AnnounceDialog.ActionListener {

    /**
     * Assigned in onViewCreated before any header click, observer or adapter callback can reach
     * it.
     */
    private lateinit var viewModel: OtpViewModel
    private lateinit var recyclerView: RecyclerView
    /**
     * Created in setupAdapter; the LiveData handlers reach it through safe calls.
     */
    private var adapter: OtpAdapter? = null

    /**
     * Holds the row picked for deletion between the delete tap and the dialog's action callback;
     * cleared once deleteOtp has been called.
     */
    private var otpToDelete: OtpWrapper? = null
    /**
     * Set on a settings tap and read the next time setupHeader runs, when the view is created
     * again, so the icon can spin back to its resting angle.
     */
    private var settingsRotationPending: Boolean = false

    private fun initRecyclerView(view: View) {
        recyclerView = view.findViewById(IdRes.recycler)
    }

    /**
     * Bound to viewLifecycleOwner, so the observers detach with the view and are registered again
     * for the next view.
     */
    private fun observeViewModel() {
        viewModel.loading.observe(viewLifecycleOwner) { onLoadingChanged(it) }

        viewModel.otpChanged.observe(viewLifecycleOwner) { onOtpChanged(it) }
        viewModel.otpsLoaded.observe(viewLifecycleOwner) { onOtpsLoaded(it) }
        viewModel.otpDeleted.observe(viewLifecycleOwner) { onOtpDeleted(it) }

        viewModel.navigation.observe(viewLifecycleOwner) { onNavigate(it) }
    }

    private fun setupAdapter() {
        // Starts empty and is filled by the otpsLoaded observer; the lambda is the delete callback
        // that each row's delete button invokes.
        adapter = OtpAdapter(mutableListOf()) { otpWrapper ->
            otpToDelete = otpWrapper

            // Shown as a child fragment; the confirmation reaches onAction, which only acts on the
            // first action button id.
            AnnounceDialog.Companion().create(
                "حذف رمز پویا",
                "آیا از حذف رمز پویا اطمینان دارید؟",
                "حذف رمز",
                "انصراف", null, {}, null, null, null, null
            ).show(childFragmentManager, null)
        }

        recyclerView.adapter = adapter
        // Spacing depends on the holder type, see SpacingItemDecoration.
        recyclerView.addItemDecoration(SpacingItemDecoration())
    }

    private fun setupHeader(root: View) {
        root.findViewById<TextView>(IdRes.tv_title)
            .setText(StringRes.otp_title_otp)

        // The info button shows nothing but a toast.
        root.findViewById<ImageButton>(IdRes.ib_info).apply {
            show()

            setOnClickListener {
                Toast.makeText(
                    /* context = */ context,
                    /* text = */ "Help clicked",
                    /* duration = */ Toast.LENGTH_LONG
                ).show()
            }

            // Looked up from root, so nesting inside the info button's apply block does not change
            // which view is found.
            root.findViewById<ImageButton>(IdRes.ib_settings).apply {
                show()

                setClickListener {
                    // Set before navigating away so the return rotation in the block below fires
                    // when this header is set up again.
                    settingsRotationPending = true
                    viewModel.openSettings()

                    animate()
                        .rotation(-90f)
                        .setInterpolator(AccelerateDecelerateInterpolator())
                        .setDuration(800)
                        .start()
                }

                // Runs during setup, not on click: after a tap the icon turns from 0 to -90
                // degrees over 800 ms while settings opens, and when the view is recreated it
                // starts at -90 and overshoots back to 0.
                if (settingsRotationPending) {
                    settingsRotationPending = false

                    rotation = -90f
                    animate()
                        .rotation(0f)
                        .setInterpolator(OvershootInterpolator(4f))
                        .setDuration(800)
                        .start()
                }
            }

            root.findViewById<ImageButton>(IdRes.ib_back).setClickListener {
                activity
                    ?.onBackPressed()
            }
        }
    }

    /**
     * A null resource or null data is ignored, and the view lookup returns early once the fragment
     * has no view.
     */
    private fun onLoadingChanged(loading: Resource<Boolean>?) {
        val isLoading = loading?.data ?: return
        val progress = view?.findViewById<View>(IdRes.lyt_progress) ?: return
        progress.setVisible(isLoading)
    }

    private fun onOtpChanged(changed: Resource<OtpWrapper?>?) {
        val otp = changed?.data ?: return
        // Adding one turns the list index into an adapter position; an item not in the list gives
        // -1 + 1 = 0, which rebinds the add-card row.
        adapter?.notifyItemChanged(adapter!!.indexOfOtp(otp) + 1)
    }

    private fun onOtpsLoaded(loaded: Resource<List<OtpWrapper>>?) {
        // toList gives replaceOtps its own copy, which matters because replaceOtps clears its list
        // before adding the new items.
        val otps = loaded?.data?.toList() ?: return
        adapter?.replaceOtps(otps)
    }

    private fun onOtpDeleted(deleted: Resource<OtpWrapper?>?) {
        val otp = deleted?.data ?: return
        adapter?.removeOtp(otp)
    }

    private fun onNavigate(navigation: Resource<NavigationEvent?>?) {
        // Each event is taken once, so a re-attached observer does not replay it.
        val event = navigation?.getContent() ?: return

        // The bundle carries the event's argument wrapper to whichever destination is chosen
        // below.
        val bundle = Bundle()
        ArgumentBundles.putArgumentWrapper(bundle, event.arguments)

        view?.let { view ->
            val navController = Navigation.findNavController(view)

            // Only the Banks and Settings pages navigate; any other page is consumed and ignored.
            when (event.page) {
                Page.Banks -> navController.navigate(
                    /*resId*/ IdRes.action_otpsFragment_to_banksFragment,
                    /*args*/bundle
                )
                Page.Settings -> navController.navigate(
                    /*resId*/ IdRes.action_otpsFragment_to_settingsFragment,
                    /*args*/bundle
                )
                else -> { }
            }
        }
    }

    /**
     * The delete only happens for the first action button and only if a row was stored; clearing
     * otpToDelete afterwards makes a repeated confirmation with no new tap do nothing. False is
     * returned for every action id.
     */
    override fun onAction(dialog: AnnounceDialog, actionId: Int): Boolean {
        when (actionId) {
            IdRes.btn_dialog_action_1 -> otpToDelete?.also { otpWrapper ->
                viewModel.deleteOtp(otpWrapper)
                otpToDelete = null
            }
            else -> { }
        }
        return false
    }

    /**
     * Finishes the host activity when called.
     */
    fun onDialogDismissed() {
        activity?.finish()
    }

    override fun onDestroyView() {
        // Detached before the view is torn down; a new adapter is created by setupAdapter when the
        // view is built again.
        recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Rebinding every row calls bind again, which restarts each visible row's timer after
        // onStop stopped them.
        adapter?.notifyDataSetChanged()
    }

    /**
     * Only rows still attached as children are reached here; rows already recycled had their timer
     * stopped in onViewRecycled.
     */
    override fun onStop() {
        // Stop all timers
        recyclerView.run {
            (0 until childCount).forEach { pos ->
                getChildAt(pos)
                    .findViewById<OtpTimerView>(IdRes.timer_view)
                    ?.stop()
            }
        }

        super.onStop()
    }

    /**
     * The view model must exist before the header's settings click and the observers use it, and
     * the RecyclerView must be found before setupAdapter assigns the adapter to it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Retrieve wrapper from caller
        val wrapper = arguments?.let {
            ArgumentBundles.getArgumentWrapper(it)
        } ?: throw IllegalArgumentException("ArgumentWrapper must be non null")

        val application: Application = requireContext().applicationContext as Application
        val otpRepository = otpRepository()
        val cardRepository = getCardRepository()

        val factory = OtpViewModelFactory(
            application, otpRepository, cardRepository, wrapper
        )

        // Scoped to this fragment, so the same view model survives view recreation and
        // configuration changes; the factory is used only when none exists yet.
        viewModel = ViewModelProvider(this, factory).get(OtpViewModel::class.java)

        setupHeader(view)
        initRecyclerView(view)
        setupAdapter()
        observeViewModel()
    }

    /**
     * Inner so rows can reach viewModel, getString and otpRepository. Position 0 is the add-card
     * row and position n shows otps[n - 1].
     */
    inner class OtpAdapter(
        private val otps: MutableList<OtpWrapper>,
        val deleteCallback: (OtpWrapper) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val addCardViewType = 0
        private val otpViewType = 1

        /**
         * Returns -1 when the item is not in the list.
         */
        fun indexOfOtp(otpWrapper: OtpWrapper): Int {
            return otps.indexOf(otpWrapper)
        }

        fun removeOtp(otpWrapper: OtpWrapper) {
            // The position is read before removal, since the index is lost afterwards: an item at
            // index 2 gives notifyItemRemoved(3).
            val which = otps.indexOf(otpWrapper) + 1
            otps.remove(otpWrapper)
            notifyItemRemoved(which)
        }

        fun replaceOtps(otps: List<OtpWrapper>) {
            this.otps.clear()
            this.otps.addAll(otps)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            // The extra row is the add-card entry, so an empty list still shows one row.
            return otps.size + 1
        }

        override fun getItemViewType(position: Int): Int {
            return if (position == 0) {
                addCardViewType
            } else {
                otpViewType
            }
        }

        /**
         * The add-card row asks the view model to add a card; password rows are filled from the
         * list entry one before their position.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is AddCardViewHolder) {
                holder.itemView.setClickListener {
                    viewModel.addCard()
                }
            } else if (holder is OtpViewHolder) {
                holder.bind(otps[position - 1])
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return if (viewType == addCardViewType) {
                val view = parent.inflateView(LayoutRes.otp_item_add_bank_card)
                AddCardViewHolder(view)
            } else {
                val view = parent.inflateView(LayoutRes.otp_item_otp)
                OtpViewHolder(view)
            }
        }

        /**
         * Stops the countdown when a password row is recycled.
         */
        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            super.onViewRecycled(holder)
            if (holder is OtpViewHolder) {
                holder.timerView.stop()
            }
        }

        inner class AddCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        inner class OtpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            private val arrowImage = itemView.findViewById<ImageView>(IdRes.iv_arrow)
            private val logoImage = itemView.findViewById<ImageView>(IdRes.iv_logo)
            private val appImage = itemView.findViewById<ImageView>(IdRes.iv_app)
            private val bankNameText = itemView.findViewById<TextView>(IdRes.tv_bank_name)
            private val cardNumberText = itemView.findViewById<TextView>(IdRes.tv_card_number)
            private val pass1Text = itemView.findViewById<TextView>(IdRes.tv_pass1)
            private val pass1TitleText = itemView.findViewById<TextView>(IdRes.tv_title_pass1)
            private val pass2Text = itemView.findViewById<TextView>(IdRes.tv_pass2)
            private val pass1Group = itemView.findViewById<View>(IdRes.group_pass1)
            private val pass2Group = itemView.findViewById<View>(IdRes.group_pass2)
            private val deleteButton = itemView.findViewById<View>(IdRes.lyt_delete)
            private val expandableLayout = itemView.findViewById<ViewGroup>(IdRes.lyt_expandable)
            /**
             * Public so onViewRecycled can stop the countdown.
             */
            val timerView = itemView.findViewById<OtpTimerView>(IdRes.timer_view)
            private val remainsText = itemView.findViewById<TextView>(IdRes.tv_remains)
            private val copyPass1Button = itemView.findViewById<View>(IdRes.ib_copy_pass1)
            private val copyPass2Button = itemView.findViewById<View>(IdRes.ib_copy_pass2)
            private val customerBasedText = itemView.findViewById<View>(IdRes.tv_customer_based)
            private val dividerLine = itemView.findViewById<View>(IdRes.line)

            @SuppressLint("SetTextI18n")
            fun bind(otpWrapper: OtpWrapper) {
                // The app image only shows when the wrapper has card details.
                appImage.setVisible(otpWrapper.cardDetails != null)
                cardNumberText.setVisible(otpWrapper.isCardNumberShown)
                cardNumberText.text = "**** ${otpWrapper.card.number}"

                customerBasedText.setVisible(otpWrapper.isCustomerBased)
                dividerLine.setVisible(otpWrapper.isCustomerBased)

                pass1TitleText.text = if (otpWrapper.isNeshan) {
                    getString(StringRes.otp_neshaan_otp)
                } else {
                    getString(StringRes.otp_pin1)
                }

                // The bank, and with it the name and logo, is looked up from the card's bankCode.
                val bankEnum = BankEnum.getByCardNo(otpWrapper.card.bankCode)
                bankNameText.text = bankEnum.getBankName(bankNameText.context)
                logoImage.setImageResource(bankEnum.bankLogoResource)

                pass1Text.text = otpWrapper.pass1
                pass2Text.text = otpWrapper.pass2

                // A null password hides its whole group, title and copy button included.
                pass1Group.setVisible(otpWrapper.pass1 != null)
                pass2Group.setVisible(otpWrapper.pass2 != null)

                expandableLayout.setVisible(otpWrapper.isExpanded)
                arrowImage.setImageResource(if (otpWrapper.isExpanded) {
                    DrawableRes.otp_ic_arrow_up } else {
                    DrawableRes.otp_ic_arrow_down })

                copyPass1Button.setClickListener {
                    // NO_POSITION means the row has no current adapter position, for example
                    // during removal, so the tap is ignored.
                    val atPosition = adapterPosition
                    if (atPosition == RecyclerView.NO_POSITION) {
                        return@setClickListener
                    }

                    val pos = atPosition - 1
                    val otp = otps[pos]
                    FingerprintHelper.copyToClipboard(it.context, otp.pass1)

                    // The isNeshan branch passes a string resource id to Toast, and the other
                    // branch resolves the text with getString first.
                    if (otp.isNeshan) {
                        Toast.makeText(
                            /* context = */ it.context,
                            /* text = */ StringRes.otp_neshan_copied,
                            /* duration = */ Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            /* context = */ it.context,
                            /* text = */ getString(StringRes.otp_pin1_copied),
                            /* duration = */ Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                copyPass2Button.setClickListener {
                    val atPosition = adapterPosition
                    if (atPosition == RecyclerView.NO_POSITION) {
                        return@setClickListener
                    }

                    val pos = atPosition - 1
                    val otp = otps[pos]
                    FingerprintHelper.copyToClipboard(it.context, otp.pass2)

                    Toast.makeText(
                        /* context = */ it.context,
                        /* text = */ StringRes.otp_pin2_copied,
                        /* duration = */ Toast.LENGTH_SHORT
                    ).show()
                }

                timerView.setListener { remainingSeconds ->
                    val atPosition = adapterPosition
                    if (atPosition == RecyclerView.NO_POSITION) {
                        return@setListener
                    }

                    val pos = atPosition - 1
                    val otp = otps[pos]
                    // A refresh is only requested while the row is expanded, the item is
                    // refreshable, the repository reports a connection and the countdown has
                    // run out (the timer reports a finished turn as its whole duration).
                    if (otp.isExpanded) {
                        remainsText.text = getString(
                            StringRes.otp_remaining_seconds_format,
                            remainingSeconds
                        )

                        // With totalSeconds 30, ticks below 30 only update the text, while a tick
                        // reporting 30 on a refreshable row refreshes it. isConnected is checked
                        // last, so the repository is only asked when the first two conditions
                        // hold.
                        val shouldRefresh = otp.isRefreshable &&
                                remainingSeconds >= timerView.totalSeconds &&
                                otpRepository().isConnected()
                        if (shouldRefresh) {
                            viewModel.refreshOtp(otp)
                        }
                    }
                }

                // Start seconds count
                timerView.start(otpWrapper.totalSeconds)

                // At most one row is expanded at a time. With index 1 expanded and a tap on index
                // 3, index 1 collapses and position 2 is rebound, then index 3 expands and
                // position 4 is rebound. Tapping the expanded row just collapses it.
                itemView.setClickListener {
                    val atPosition = adapterPosition
                    if (atPosition == RecyclerView.NO_POSITION) {
                        return@setClickListener
                    }

                    val pos = atPosition - 1
                    val otp = otps[pos]
                    val expandedOtp = otps.firstOrNull { it.isExpanded }

                    if (expandedOtp != null) {
                        if (expandedOtp != otp) {
                            expandedOtp.isExpanded = false
                            val item = otps.indexOf(expandedOtp)
                            if (item != -1) {
                                notifyItemChanged(item + 1)
                            }
                        }
                    }

                    otp.isExpanded = !otp.isExpanded
                    notifyItemChanged(pos + 1)
                }

                deleteButton.setClickListener {
                    val atPosition = adapterPosition
                    if (atPosition == RecyclerView.NO_POSITION) {
                        return@setClickListener
                    }

                    val pos = atPosition - 1
                    val otp = otps[pos]
                    // Only opens the confirmation; the row stays in the list until the view model
                    // reports the deletion through otpDeleted.
                    deleteCallback(otp)
                }
            }

        }

    }

    /**
     * The add-card row gets 20 dp above and below and 16 dp at the sides. Password rows get 16 dp
     * at the sides and below but none above, so neighbouring rows sit 16 dp apart.
     */
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            val halfSpacing = ThemeUtils.dpToPx(parent.context, 16f)
            val margins = ThemeUtils.dpToPx(parent.context, 20f)

            // The holder type decides the offsets; any other holder keeps the zero offsets set by
            // the super call.
            when (parent.getChildViewHolder(view)) {
                is OtpAdapter.AddCardViewHolder -> {
                    outRect.top = margins
                    outRect.bottom = margins
                    outRect.left = halfSpacing
                    outRect.right = halfSpacing
                }
                is OtpAdapter.OtpViewHolder -> {
                    outRect.left = halfSpacing
                    outRect.right = halfSpacing
                    outRect.bottom = halfSpacing
                }
            }
        }
    }

}
