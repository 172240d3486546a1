/*
 * Shows the user's saved cards in a RecyclerView, filtered by bank lists, a Shaparak-only mode and
 * an optional search text. refreshItems reads every card from CardDao, orders them, drops those
 * the filters reject, wraps each kept card with a selection status and reports the before and
 * after counts through onLoadCards. Rows render the card and pass taps to Listener: a tap selects,
 * while the menu button or a long press asks for card actions. Setting search text only stores it,
 * and the list changes on the next refreshItems call.
 */
package com.cyvirel.app.mvp.card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.barcode.NumberNormalizer
import app.base.isPersian
import app.alvibex.BaseCardViewHolder
import app.ralrivan.AlviBexItem
import app.di.PaymentApplication
import app.lifecycle.Logger2
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.text.PersianTextUtils
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.setVisibleOrGone
import app.wallet3.DefaultBank
import ir.welvotra.android.appayment.card.CardDao
import ir.welvotra.android.appayment.core.entity.UserCard
import ir.welvotra.android.appayment.core.model.Bank

class AlviBexAdapter(
    private val ctx: Context,
    private val listener: Listener,
    private val allowedBankIds: List<String>?,
    private val shaparakBankIds: List<String>?,
    private val shaparakOnly: Boolean,
    private val cardRepository: CardDao,
    private val hideMenu: Boolean,
    private val onLoadCards: (totalCardCount: Int, afterFilterCardCount: Int) -> Unit,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * CAN_SELECT hides the Shaparak label on the row; either other value shows it.
     */
    enum class CardSelectionStatus {
        CAN_SELECT, SHAPARAK_ENROLLMENT, SHAPARAK_REACTIVATION
    }

    interface Listener {

        fun onCardSelected(item: AlviBexItem, position: Int, searched: Boolean)

        fun onCardAction(profile: UserCard)
    }

    private val items = ArrayList<AlviBexItem>()
    private var searchText: String = ""

    /**
     * Runs after items and searchText are initialized because they are declared above it; moving
     * it higher would find items null. onLoadCards therefore fires during construction, before the
     * adapter is attached to any list.
     */
    init {
        refreshItems()
    }

    fun setSearchText(text: String) {
        // The text is normalized with replacePersianNumber before storing, and the list is not
        // refiltered until refreshItems runs.
        this.searchText = NumberNormalizer.replacePersianNumber(text)
    }

    /**
     * Despite its name it orders by isDefault only, descending, so default cards come first.
     */
    class NameComparator : Comparator<UserCard> {
        override fun compare(o1: UserCard, o2: UserCard): Int {
            return compareValues(o2.isDefault, o1.isDefault)
        }
    }

    /**
     * Orders by sortWeight descending, so a card with weight 5 comes before one with weight 2.
     */
    class PriorityComparator : Comparator<UserCard> {
        override fun compare(o1: UserCard, o2: UserCard): Int {
            return compareValues(o2.sortWeight, o1.sortWeight)
        }

    }

    /**
     * Cards whose bin is outside shaparakBankIds are selectable; Shaparak-governed cards (every
     * card when shaparakOnly) need a PRIMARY or SECONDARY tokenize type and a stored Shaparak key.
     * Without the key, such tokenized cards get SHAPARAK_REACTIVATION and the others
     * SHAPARAK_ENROLLMENT; with it, untokenized ones still get SHAPARAK_ENROLLMENT. The key is
     * read on each call, so a status reflects the key at the time refreshItems ran.
     */
    private fun getSelectionStatus(card: UserCard): CardSelectionStatus {
        return if (shaparakOnly) {
            if (ShaparakPrefs.getShaparakKey() == null) {
                if (card.tokenizeType == DefaultBank.PRIMARY || card.tokenizeType == DefaultBank.SECONDARY) {
                    CardSelectionStatus.SHAPARAK_REACTIVATION

                } else {
                    CardSelectionStatus.SHAPARAK_ENROLLMENT
                }
            } else {
                if (card.tokenizeType == DefaultBank.PRIMARY || card.tokenizeType == DefaultBank.SECONDARY) {
                    CardSelectionStatus.CAN_SELECT

                } else {
                    CardSelectionStatus.SHAPARAK_ENROLLMENT
                }
            }
        } else if (shaparakBankIds != null) {
            if (ShaparakPrefs.getShaparakKey() == null) {
                if (shaparakBankIds.contains(card.cardBin)) {
                    if (card.tokenizeType == DefaultBank.PRIMARY || card.tokenizeType == DefaultBank.SECONDARY) {
                        CardSelectionStatus.SHAPARAK_REACTIVATION

                    } else {
                        CardSelectionStatus.SHAPARAK_ENROLLMENT
                    }
                } else {
                    CardSelectionStatus.CAN_SELECT
                }
            } else {
                if (shaparakBankIds.contains(card.cardBin)) {
                    if (card.tokenizeType == DefaultBank.PRIMARY || card.tokenizeType == DefaultBank.SECONDARY) {
                        CardSelectionStatus.CAN_SELECT

                    } else {
                        CardSelectionStatus.SHAPARAK_ENROLLMENT
                    }
                } else {
                    CardSelectionStatus.CAN_SELECT
                }
            }
        } else {
            CardSelectionStatus.CAN_SELECT
        }
    }

    private inner class CardViewHolder(v: View) : BaseCardViewHolder(v) {
        val bankName: TextView = v.findViewById(ResourceIds.tv_bank_name)
        val cardNumber: TextView = v.findViewById(ResourceIds.tv_card_number)

        val bankLogo: ImageView = v.findViewById(ResourceIds.iv_bank_logo)
        val menuButton: AppCompatImageView = v.findViewById(ResourceIds.iv_menu)
        val defaultLabel: TextView = v.findViewById(ResourceIds.tv_default_label)
        val shaparakLabel: TextView = v.findViewById(ResourceIds.tv_shaparak_label)


        fun bind(obj: AlviBexItem, position: Int) {
            val card = obj.userCard
            defaultLabel.setVisibleOrGone(isVisible = card.isDefault)

            val languageManager = PaymentApplication.getComponent().language
            val persian = languageManager.isPersian()
            bankName.text = card.getName(persian)

            // Numbers of 16 or more characters are shown in full through insertEvery4 with "-",
            // and shorter ones fall back to maskedCardNo.
            cardNumber.text = if (card.cardNo.length >= 16) {
                PersianTextUtils.insertEvery4(card.cardNo, "-")
            } else {
                card.maskedCardNo
            }

            // A logoResource of 0 hides the logo rather than being passed to getDrawable.
            if (card.logoResource != 0) {
                bankLogo.setVisibility(View.VISIBLE)
                bankLogo.setImageDrawable(
                    ContextCompat.getDrawable(ctx, card.logoResource)
                )
            } else bankLogo.visibility = View.GONE
            if (obj.cardSelectionStatus == CardSelectionStatus.CAN_SELECT) {
                shaparakLabel.visibility = View.GONE
            } else {
                shaparakLabel.visibility = View.VISIBLE
            }

            setSafeClickListener(menuButton) {
                listener.onCardAction(card)
            }
            // Hiding the menu does not remove the long-press action below, which still calls
            // onCardAction.
            menuButton.setVisibleOrGone(isVisible = !hideMenu)

            itemView.setOnLongClickListener {
                listener.onCardAction(card)
                true
            }
            setSafeClickListener(itemView) {
                // Reports a one-based position, so the first row is 1, plus whether any search
                // text is set.
                listener.onCardSelected(obj, position + 1, searchText.isNotEmpty())
            }
        }
    }

    /**
     * Any exception while binding is logged and swallowed, leaving the row with whatever the
     * recycled holder last showed.
     */
    private fun bindHolder(holder: BaseCardViewHolder, position: Int) {
        if (holder is CardViewHolder) {
            try {
                val obj = items[position]
                holder.bind(obj, position)
            } catch (e: Exception) {
                Logger2.logException(e)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCardViewHolder {
        val view = LayoutInflater.from(ctx).inflate(LayoutIds.card_picker_source_item, parent, false)
        return CardViewHolder(view)
    }

    fun refreshItems() {
        items.clear()

        val cards = cardRepository.all

        // sortedWith is stable, so the second sort puts default cards first while keeping the
        // sortWeight order inside each group: defaults with weights 3 and 1 precede a non-default
        // with weight 9. Nothing is removed here, so filtered.size counts every stored card.
        val filtered = cards
            .sortedWith(AlviBexAdapter.PriorityComparator())
            .sortedWith(AlviBexAdapter.NameComparator())

        filtered.forEach { card ->
            // While searching, keep only cards of a bank matching the searched number
            if (searchText.isNotBlank()) {
                var doesCardHaveNumber = false
                // The search text is looked up as a bin. A card is kept only if bankId2 matches
                // one of the returned banks, and text longer than 12 characters must also begin a
                // full stored number, or its part after position 12 must begin a stored last four.
                val bankList = Bank.getBankListByBin(searchText)
                if (bankList != null && bankList.isNotEmpty()) {
                    for (data in Bank.getBankListByBin(searchText)) {
                        if (card.bankId2 != null && card.bankId2 == data.bankId) {
                            if (searchText.length > 12 && !card.cardNo.startsWith(
                                    searchText
                                ) && !card.cardNo.startsWith(searchText.substring(12))
                            ) {
                                // Leaving the loop here keeps doesCardHaveNumber false, so this
                                // card is skipped below.
                                break
                            }
                            doesCardHaveNumber = true
                            break
                        }
                    }
                }
                if (!doesCardHaveNumber) {
                    return@forEach
                }
            }
            when {

                // Branches are tried in order, so shaparakOnly overrides the other rules and keeps
                // a card only if allowedBankIds is null or holds its bin.
                shaparakOnly -> {
                    if (allowedBankIds == null || allowedBankIds.contains(card.cardBin)) {
                        items.add(AlviBexItem(card, getSelectionStatus(card)))
                    }

                }
                // With no allowed list, PRIMARY-tokenized cards are dropped when shaparakBankIds
                // is null and otherwise kept only if their bin is in it; all other cards are kept.
                allowedBankIds == null -> {
                    when {
                        shaparakBankIds == null -> {
                            if (card.tokenizeType != DefaultBank.PRIMARY) {
                                items.add(AlviBexItem(card, getSelectionStatus(card)))
                            }
                        }
                        card.tokenizeType == DefaultBank.PRIMARY -> {
                            if (shaparakBankIds.contains(card.cardBin)) {
                                items.add(AlviBexItem(card, getSelectionStatus(card)))
                            }
                        }
                        else -> {
                            items.add(AlviBexItem(card, getSelectionStatus(card)))
                        }
                    }
                }
                // From here on allowedBankIds is non-null and every kept card's bin must be in it;
                // with no Shaparak list, PRIMARY-tokenized cards are excluded.
                shaparakBankIds == null -> {
                    if (card.tokenizeType != DefaultBank.PRIMARY) {
                        if (allowedBankIds.contains(card.cardBin)) {
                            items.add(AlviBexItem(card, getSelectionStatus(card)))
                        }
                    }
                }
                // Example: allowed ["A","B"], Shaparak ["A"]: a PRIMARY card with bin A is kept,
                // one with bin B is dropped, and a SECONDARY card with bin B is kept by the else
                // branch.
                card.tokenizeType == DefaultBank.PRIMARY -> {
                    if (shaparakBankIds.contains(card.cardBin) && allowedBankIds.contains(card.cardBin)) {
                        items.add(AlviBexItem(card, getSelectionStatus(card)))
                    }
                }
                else -> {
                    if (allowedBankIds.contains(card.cardBin)) {
                        items.add(AlviBexItem(card, getSelectionStatus(card)))
                    }
                }
            }
        }

        // Reports the count of all stored cards and of those kept after search and bank filtering,
        // then redraws every row.
        onLoadCards(filtered.size, items.size)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as BaseCardViewHolder, position)
    }
}
