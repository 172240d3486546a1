/*
 * Offers two actions on one card, which it shows by its masked number as the title. The
 * tvDeleteCard view triggers the primary callback and tvSetAlias the secondary one; each hands
 * over the card and then dismisses the sheet. The card comes through the arguments written by
 * Factory.create and read in onCreate. Both callbacks are plain fields set through their setters
 * and are not restored with the arguments. Close dismisses with no callback.
 */
package app.obmemex.cardlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import app.ui.binding.CardOptionsBinding
import app.ui.extensions.setSafeClickListener
import ir.welvotra.android.obmemex.domain.model.ObmemexCard
import javax.inject.Inject
import app.base.LanguageManager
import app.resources.LayoutIds

class CardOptionsSheet : HiltFragmentBaseAlt() {

    @Inject
    lateinit var router: LanguageManager

    private var card: ObmemexCard? = null
    private var binding: CardOptionsBinding? = null
    /**
     * Either callback may be left unset; its click then just dismisses.
     */
    private var onPrimaryAction: ((card: ObmemexCard) -> Unit)? = null
    private var onSecondaryAction: ((card: ObmemexCard) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            card = BundleCompat.getParcelable(it, "ARG_OBMEMEX_CARD", ObmemexCard::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.bottomsheet_obmemex_card_options, container, false)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must be assigned before bindViews, whose ?. calls would otherwise skip every
        // listener and the title.
        binding = CardOptionsBinding.bind(view)
        bindViews()
    }

    fun setOnPrimaryAction(callback: (card: ObmemexCard) -> Unit) {
        onPrimaryAction = callback
    }

    fun setOnSecondaryAction(callback: (card: ObmemexCard) -> Unit) {
        onSecondaryAction = callback
    }

    private fun bindViews() {
        binding?.btnClose.setSafeClickListener { onCloseClicked(it) }
        binding?.tvDeleteCard.setSafeClickListener { onPrimaryClicked(it) }
        binding?.tvSetAlias.setSafeClickListener { onSecondaryClicked(it) }

        binding?.tvTitle?.setText(card?.maskedPan)
    }

    private fun onCloseClicked(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onPrimaryClicked(view: View) {
        // With no card argument neither callback runs and the sheet stays open.
        card?.let {
            onPrimaryAction?.invoke(it)
            dismissAllowingStateLoss()
        }
    }

    private fun onSecondaryClicked(view: View) {
        card?.let {
            onSecondaryAction?.invoke(it)
            dismissAllowingStateLoss()
        }
    }

    companion object Factory {
        fun create(obmemexCard: ObmemexCard): CardOptionsSheet {
            return CardOptionsSheet().apply {
                arguments = Bundle().apply {
                    // This key must equal the one read in onCreate, or card stays null.
                    putParcelable("ARG_OBMEMEX_CARD", obmemexCard)
                }
            }
        }
    }
}
