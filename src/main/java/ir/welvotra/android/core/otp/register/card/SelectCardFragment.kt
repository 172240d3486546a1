/*
 * Lets the user choose a card of the bank passed in the fragment arguments, either by typing its
 * number or by picking one from a list, and submits the card's first six and last four digits to
 * SelectCardViewModel. onViewCreated reads the argument wrapper and bank, builds the view model,
 * then wires the toolbar, views, card input, header, list and observers. Typed input and list
 * selection cancel each other: typing clears the list selection, and picking a card clears the
 * typed text and enables Save. The view model's progress and navigation LiveData then drive the
 * progress overlay and the move to the next screen.
 */
package ir.welvotra.android.core.otp.register.card

import android.annotation.SuppressLint
import android.app.Application
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.base.TypefaceManager
import app.ui.extensions.inflateView
import com.dorlerio.aspardproject.app.R
import extensions.setVisible
import ir.welvotra.android.appayment.card.CardNumberWatcher
import ir.welvotra.android.appayment.core.model.Bank as BankEnum
import ir.welvotra.android.core.otp.BaseFragment
import ir.welvotra.android.core.otp.common.ArgumentBundles
import ir.welvotra.android.core.otp.common.NavigationEvent
import ir.welvotra.android.core.otp.common.Resource
import ir.welvotra.android.core.otp.models.Bank
import ir.welvotra.android.core.otp.models.Page
import ir.welvotra.android.core.otp.widgets.OtpInput
import ir.welvotra.android.core.otp.widgets.`OtpInput$Companion$EnumEditTextType` as EnumEditTextType
import ir.welvotra.android.core.ui.extensions.hideKeyboard
import ir.welvotra.android.core.ui.extensions.onClick as setClickListener

internal class SelectCardFragment : BaseFragment(R.layout.otp_fragment_select_card) {

    /**
     * Set once in onViewCreated and read by the toolbar, header, list and card-number check, so
     * none of them may run before it.
     */
    private lateinit var bank: Bank

    private lateinit var viewModel: SelectCardViewModel
    private lateinit var headerText: TextView
    private lateinit var otpInputCardNumber: OtpInput
    private lateinit var recyclerView: RecyclerView
    private lateinit var btnSave: Button

    /* ---------------- ViewModel ---------------- */
    fun onResetViewModel() {
        // viewModel is lateinit, so calling this before onViewCreated throws
        // UninitializedPropertyAccessException.
        viewModel.clear()
    }

    /* ---------------- Lifecycle ---------------- */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing arguments bundle or wrapper fails fast with IllegalArgumentException instead
        // of showing a screen with no bank.
        val args = arguments?.let { ArgumentBundles.getArgumentWrapper(it) }
            ?: throw IllegalArgumentException("ArgumentWrapper must be non null")

        bank = args.bank
            ?: throw IllegalArgumentException("Bank must be non null")

        // Scoped to this fragment through ViewModelProvider; both repository parameters get the
        // same otpRepository() value.
        viewModel = ViewModelProvider(
            this,
            SelectCardViewModelFactory(
                application = requireContext().applicationContext as Application,
                otpRepository = otpRepository(),
                localRepository = otpRepository(),
                argument = args
            )
        )[SelectCardViewModel::class.java]

        // bindViews has to run before setupCardInput, updateHeaderText and setupRecycler, which
        // read the lateinit views it assigns; setupToolbar only uses the passed view.
        setupToolbar(view)
        bindViews(view)
        setupCardInput()
        updateHeaderText()
        setupRecycler()
        observeViewModel()
    }

    override fun onPause() {
        super.onPause()
        // Hide the keyboard
        view?.findViewById<View>(R.id.otp_input_container_card_number)?.let {
            it.hideKeyboard()
        }
    }

    override fun onDestroyView() {
        // Drops the adapter, whose callback holds this fragment's view fields, when the view goes
        // away.
        recyclerView.adapter = null
        super.onDestroyView()
    }

    /* ---------------- Setup ---------------- */

    @SuppressLint("SetTextI18n")
    private fun setupToolbar(view: View) {

        // The same bank id to BankEnum lookup is repeated in updateHeaderText and setupRecycler;
        // the id is widened to Long for getById.
        val bankName = BankEnum.getById(bank.bankId.toLong())
            .getBankName(requireContext())

        view.findViewById<TextView>(R.id.tv_title).apply {
            // The bank name fills the title format string's placeholder.
            text = this@SelectCardFragment.context?.getString(R.string.otp_toolbar_title_select_card, bankName)
        }

        view.findViewById<ImageButton>(R.id.ib_back).setClickListener {
            activity?.onBackPressed()
        }

        view.findViewById<ImageButton>(R.id.ib_info).apply {
            visibility = View.VISIBLE
            setOnClickListener { onInfoClick(this, it) }
        }
    }

    private fun onInfoClick(btn: ImageButton, view: View) {
        Toast.makeText(btn.context, "Help clicked", Toast.LENGTH_LONG).show()
    }

    private fun bindViews(view: View) {
        headerText = view.findViewById(R.id.tv_header)
        otpInputCardNumber = view.findViewById(R.id.otp_input_container_card_number)
        // 19 characters fit 16 digits plus three dashes, as in "6037-9900-0000-0001".
        otpInputCardNumber.maxLength = 19
        recyclerView = view.findViewById(R.id.recycler)
        btnSave = view.findViewById(R.id.btn_save)

        // Switches the inner edit text to the CARD input type.
        otpInputCardNumber.setInnerEditInputType(EnumEditTextType.CARD)
    }

    private fun updateHeaderText() {
        val bankName = BankEnum.getById(bank.bankId.toLong())
            .getBankName(requireContext())

        headerText.text = context?.getString(
            R.string.otp_header_add_new_card,
            bankName // 0 index
        )
    }

    private fun setupCardInput() {

        otpInputCardNumber.editText.addTextChangedListener(
            object : CardNumberWatcher(
                otpInputCardNumber.editText,
                otpInputCardNumber.bankLogoIv,
                false
            ) {
                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // The base watcher runs first, before the focus and Save logic below.
                    super.onTextChanged(s, start, before, count)
                    // Move focus
                    if (otpInputCardNumber.innerEditText.length > 0 &&
                        otpInputCardNumber.innerEditText.length < 19
                    ) {
                        otpInputCardNumber.editText.requestFocus()
                    }

                    // Empty text changes neither the selection nor btnSave. So if the list
                    // callback's clearEditText empties the field and fires this method, the Save
                    // button it just enabled stays enabled.
                    if (s.isNotEmpty()) {
                        val adapter = recyclerView.adapter
                        (adapter as? CardListAdapter)?.clearSelection()

                        // Validate button
                        val number = s.toString().replace("-", "")
                        if (number.length >= 16) {
                            val cardPrefix = number.substring(0, 6)
                            val bankEnum = BankEnum.getByCardNo(cardPrefix)
                            // Save is enabled only when the prefix maps to the same bank id this
                            // screen was opened for.
                            btnSave.isEnabled = bankEnum.bankId == bank.bankId.toLong()
                        } else {
                            btnSave.isEnabled = false
                        }
                    }
                }
            })


        btnSave.setClickListener {
            // Typed text takes priority over any list selection.
            if (otpInputCardNumber.text.isNotBlank()) {
                if (isCardValid(otpInputCardNumber.text)) {
                    val number = otpInputCardNumber.text.replace("-", "")
                    // For "6037990000000001" the prefix is "603799" and the suffix is "0001".
                    val prefix = number.substring(0, 6)
                    val suffix = number.substring(number.length - 4)

                    viewModel.submitCard(prefix, suffix)
                } else {
                    Toast.makeText(context, "Invalid card number", Toast.LENGTH_SHORT).show()
                }
            } else {
                // Check for card selection
                val adapter = recyclerView.adapter

                // With blank text the list selection is submitted instead; nothing happens if no
                // card is selected.
                if (adapter is CardListAdapter) {
                    val selectedCard = adapter.selectedCard
                    if (selectedCard != null) {
                        viewModel.submitCard(selectedCard.cardPrefix, selectedCard.cardSuffix)
                    }
                }
            }
        }
    }

    private fun isCardValid(number: String): Boolean {
        return !number.isBlank()
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.progress.observe(viewLifecycleOwner) { showProgress(it) }
        viewModel.navigation.observe(viewLifecycleOwner) { handleNavigation(it) }
    }

    private fun showProgress(progressRes: Resource<Boolean>?) {
        // A null resource or null data returns early and leaves the overlay as it is.
        val isEnabled = progressRes?.data ?: return
        view?.findViewById<View>(R.id.lyt_progress)?.let {
            it.setVisible(isEnabled)
        }
    }

    private fun handleNavigation(event: Resource<NavigationEvent>?) {
        val nEvent = event?.data ?: return
        // The event's arguments are forwarded to the target screen through the bundle.
        val argBundle = Bundle().apply {
            ArgumentBundles.putArgumentWrapper(this, nEvent.arguments)
        }
        val nc = view?.let { v -> Navigation.findNavController(v) }
        // Banks pops back to banksFragment and keeps it on the stack (inclusive false);
        // TwoPartToken navigates forward with the bundle; any other page is ignored.
        when (nEvent.page) {
            Page.Banks -> {
                nc?.popBackStack(R.id.banksFragment, false)
            }

            Page.TwoPartToken -> {
                nc?.navigate(R.id.action_selectCardFragment_to_twoPartTokenCodesFragment, argBundle)
            }
            else -> {}
        }
    }

    /* ---------------- Recycler ---------------- */

    private fun setupRecycler() {
        val bankName = BankEnum.getById(bank.bankId.toLong()).getBankName(requireContext())

        // Four fixed cards of this bank are listed.
        val cards = arrayListOf(
            CardItem(bank, "6037990000000001"),
            CardItem(bank, "6037990000000002"),
            CardItem(bank, "6037990000000003"),
            CardItem(bank, "6037990000000004")
        )

        // Callback
        val callback : (CardItem) -> Unit = { _ ->
            otpInputCardNumber.clearEditText()
            btnSave.isEnabled = true
        }

        recyclerView.adapter = CardListAdapter(cards, bankName, getTypefaceManager(), callback)
        recyclerView.addItemDecoration(CardItemDecoration())
    }


    /* ---------------- Adapter ---------------- */

    internal class CardListAdapter(
        val cards: List<CardItem>,
        private val bankName: String,
        typefaceManager: TypefaceManager,
        val callback : (CardItem) -> Unit,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Each card's isSelected flag mirrors this field. Adapter positions are list indexes plus
         * one because of the header row.
         */
        var selectedCard: CardItem? = null
        fun clearSelection() {
            selectedCard?.let {
                // Maps the list index to an adapter position, e.g. the card at index 2 is redrawn
                // at position 3.
                val index = cards.indexOf(it)
                it.isSelected = false
                notifyItemChanged(index + 1)
            }
            selectedCard = null
        }

        /**
         * Position 0 is the header, so four cards give a count of 5.
         */
        override fun getItemCount() = cards.size + 1 // +1 for header

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is HeaderViewHolder -> {
                    val headerText =
                        holder.itemView.context.getString(
                            R.string.otp_header_ur_bank_cards,
                            bankName
                        )

                    holder.headerText.text = headerText
                }

                is CardViewHolder -> {
                    // Shifts back by one for the header: position 1 binds cards[0].
                    holder.bind(cards[position - 1])
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // View type 0 comes from getItemViewType for position 0 only; every other position is
            // a card.
            return if (viewType == 0) {
                HeaderViewHolder(parent.inflateView(R.layout.otp_item_bank_card_header))
            } else {
                CardViewHolder(parent.inflateView(R.layout.otp_item_bank_card))
            }
        }

        override fun getItemViewType(position: Int): Int {
            return if (position == 0) 0 else 1
        }

        /**
         * Nested rather than inner, so CardItemDecoration can check for it without an adapter
         * instance.
         */
        internal class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val headerText: TextView = itemView.findViewById(R.id.tv_header)
        }

        /**
         * Inner so the click listener can read and update the adapter's cards, selectedCard and
         * callback.
         */
        inner class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val bankLogo: ImageView = itemView.findViewById(R.id.iv_bank_logo)
            val cardNumberText: TextView = itemView.findViewById(R.id.tv_card_number)
            val radioButton: RadioButton = itemView.findViewById(R.id.radioButton)
            val rootLayout: FrameLayout = itemView.findViewById(R.id.root)

            /**
             * Loaded once per holder and reused for every bind.
             */
            private val selectedBorder: Drawable? =
                ContextCompat.getDrawable(rootLayout.context, R.drawable.otp_bank_card_round_border)

            fun bind(card: CardItem) {

                // bindings
                bankLogo.setImageResource(card.bank.logo)
                cardNumberText.text = card.cardNumber
                radioButton.isChecked = card.isSelected
                // The radio button and border both follow isSelected, so notifyItemChanged on a
                // row redraws both.
                rootLayout.foreground = if (card.isSelected) selectedBorder else null

                // Click listeners
                itemView.setClickListener {
                    // The position is read at click time because a recycled holder may now show a
                    // different card than it did when bound.
                    val position = bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        val selectedCard = cards[position - 1]
                        // Tapping the card that is already selected does nothing and does not fire
                        // the callback.
                        if (this@CardListAdapter.selectedCard == selectedCard) {
                            return@setClickListener
                        }
                        // Unchecks the previous card and redraws its row before the new one is
                        // marked.
                        this@CardListAdapter.selectedCard?.let {
                            val index = cards.indexOf(it) + 1
                            it.isSelected = false
                            notifyItemChanged(index)
                        }
                        selectedCard.isSelected = true
                        notifyItemChanged(position)
                        this@CardListAdapter.selectedCard = selectedCard

                        // The callback runs after selectedCard is set, so the fragment sees the
                        // new selection.
                        callback.invoke(selectedCard)
                    }
                }
            }
        }
    }

    /* ---------------- Decoration ---------------- */

    class CardItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            // Converts dp to pixels: at density 2.0, 16dp is 32px and 20dp is 40px.
            val spacingBetweenItems = (16f * parent.resources.displayMetrics.density).toInt()
            val spacingOfHeader = (20f * parent.resources.displayMetrics.density).toInt()

            // The header gets top and bottom space. Cards get only bottom space, so consecutive
            // cards end up 16dp apart.
            when (val holder = parent.getChildViewHolder(view)) {
                is CardListAdapter.HeaderViewHolder -> {
                    outRect.top = spacingOfHeader
                    outRect.bottom = spacingOfHeader
                    outRect.left = spacingBetweenItems
                    outRect.right = spacingBetweenItems
                }

                is CardListAdapter.CardViewHolder -> {
                    outRect.left = spacingBetweenItems
                    outRect.right = spacingBetweenItems
                    outRect.bottom = spacingBetweenItems
                }
            }
        }
    }
}
