package app.obmemex.cardlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import app.ui.binding.EditCardNameBinding
import app.ui.extensions.setSafeClickListener
import ir.welvotra.android.obmemex.domain.model.ObmemexCard
import javax.inject.Inject
import app.base.LanguageManager
import app.resources.LayoutIds
import app.resources.StringResources

/**
 * Bottom sheet for editing a card's alias. The card comes from the arguments written by create,
 * and the result goes only to the callback set with setOnConfirm.
 */
class CardNameSheet : HiltFragmentBase() {

    @Inject
    lateinit var router: LanguageManager

    private var card: ObmemexCard? = null
    /**
     * This is held only in this field, so a re-created sheet has no callback until setOnConfirm is
     * called again.
     */
    private var onConfirm: ((card: ObmemexCard, name: String) -> Unit)? = null
    private var binding: EditCardNameBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The key must match the one written in create, or card stays null.
            card = BundleCompat.getParcelable(it, "ARG_OBMEMEX_CARD", ObmemexCard::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.bottomsheet_obmemex_card_alias, container, false)
    }

    override fun onDestroyView() {
        // Cleared so the binding does not outlive the view. Every later use goes through binding?.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = EditCardNameBinding.bind(view)
        bindContent()
    }

    fun setOnConfirm(callback: (card: ObmemexCard, name: String) -> Unit) {
        onConfirm = callback
    }

    private fun bindContent() {
        binding?.btnClose.setSafeClickListener { onCloseClicked(it) }
        binding?.btnSave.setSafeClickListener { onSubmitClicked(it) }

        binding?.etCardName?.innerInput?.setText(card?.alias.orEmpty())
        binding?.etCardName?.setHint(getString(StringResources.card_name))
        binding?.etCardName?.setStartLogoImage(card?.bankIconResId)

        binding?.tvCardNumberValue?.setText(card?.maskedPan)
    }

    private fun onCloseClicked(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onSubmitClicked(view: View) {
        // A blank name is passed on as an empty string
        val name = if (binding?.etCardName?.innerInput?.text?.toString().isNullOrBlank()) "" else binding?.etCardName?.innerInput?.text?.toString()!!
        // Without a card, submit does nothing and the sheet stays open. Otherwise the callback
        // runs before the dismiss.
        card?.let {
            onConfirm?.invoke(it, name)
            dismissAllowingStateLoss()
        }
    }

    companion object Factory {
        fun create(obmemexCard: ObmemexCard): CardNameSheet {
            return CardNameSheet().apply {
                arguments = Bundle().apply {
                    putParcelable("ARG_OBMEMEX_CARD", obmemexCard)
                }
            }
        }
    }
}
