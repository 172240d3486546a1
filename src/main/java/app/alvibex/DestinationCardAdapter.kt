/*
 * Shows saved destination cards in a RecyclerView, with pinned cards first and the rest ranked by
 * use. The list is loaded from FrequentlyDestCardDao and cached, then sorted by filterCards.
 * applyFilter narrows it by name or card-number text into the visible list. Callers set the search
 * text first and then call applyFilter, because the setters alone do not refresh anything. Each
 * row reports taps, long presses and menu taps through the constructor callbacks, and a tap also
 * says whether the user picked the card while searching.
 */
package app.alvibex

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.base.isPersian
import app.di.PaymentApplication
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.setVisibleOrGone
import app.frequently.FrequentlyDestCardDao
import app.lifecycle.Logger2
import app.barcode.NumberNormalizer.replacePersianNumber
import app.resources3.DrawableIds
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.text.PersianTextUtils

import com.cyvirel.app.mvp.transfer.DestinationCardSelectedType

import ir.welvotra.android.appayment.core.entity.UserCard
import ir.welvotra.android.frequently.FrequentlyInput
import ir.welvotra.android.frequently.entity.FrequentlyDestCard

import java.util.Comparator
import java.util.Locale

class DestinationCardAdapter(
    private val ctx: Context,
    private val onItemClicked: (UserCard, Int, DestinationCardSelectedType, Boolean) -> Unit,
    private val onOptionMenuClicked: (FrequentlyInput) -> Unit,
    private val onLoadCards: (Int) -> Unit,
    private val frequentlyDestCardRepo: FrequentlyDestCardDao
) : RecyclerView.Adapter<BaseCardViewHolder>() {

    /**
     * This is the cached repository result. It is reloaded only when it is empty or a flush is
     * requested.
     */
    private var allCards: List<FrequentlyInput> = mutableListOf()
    /**
     * These are the rows actually shown, and both getItemCount and binding index into this list.
     */
    private var visibleCards: ArrayList<FrequentlyInput> = ArrayList()
    /**
     * Letters and numbers are stored after replacePersianNumber, so search compares normalized
     * digits.
     */
    private var searchLetters: String = ""
    private var searchNumbers: String = ""

    /**
     * The first call loads with a flush. applyFilter then sorts again from the cache, so
     * onLoadCards fires twice during construction.
     */
    init {
        filterCards(true)
        applyFilter()
    }

    fun setSearchNumbers(text: String) {
        searchNumbers = replacePersianNumber(text)
    }

    fun setSearchLetters(text: String) {
        searchLetters = replacePersianNumber(text)
    }

    override fun getItemCount(): Int {
        return visibleCards.size
    }

    /**
     * Pinned cards come first, sorted by ascending pinTime, so pins 3 and 5 give 3 then 5.
     * Unpinned cards follow, ordered by usedCount descending, and equal counts fall back to the
     * newer lastUsageTime. Every item is cast to FrequentlyDestCard.
     */
    fun filterCards(flush: Boolean): List<FrequentlyInput> {

        if (allCards.isEmpty() || flush) {
            allCards = frequentlyDestCardRepo.activeCards
        }

        //pin part
        val pinnedCards = allCards.filter { (it as FrequentlyDestCard).pinTime != 0L }.sortedWith(CreatedTimeComparator())

        //not pin part
        val bySortIndexComparator: Comparator<FrequentlyInput> = SortIndexComparator()
        val tieBreaker =
            TieBreakComparator(bySortIndexComparator)

        val sortedCards = allCards.filter { (it as FrequentlyDestCard).pinTime == 0L }.sortedWith(tieBreaker)

        // This reports the size of the whole cached list, not the filtered count.
        onLoadCards(allCards.size)

        return pinnedCards + sortedCards
    }

    private fun bindCardHolder(
        holder: BaseCardViewHolder,
        position: Int
    ) {
        // A failure while binding one row is logged, and the row is left unbound instead of
        // crashing the list.
        try {
            when (holder) {
                is CardViewHolder -> {
                    val item = visibleCards[position]
                    holder.bind(item, position)
                }
            }
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    inner class CardViewHolder(v: View) : BaseCardViewHolder(v) {
        private val bankName: TextView = v.findViewById(ResourceIds.tv_bank_name)
        private val cardNumber: TextView = v.findViewById(ResourceIds.tv_card_number)
        private val bankLogo: ImageView = v.findViewById(ResourceIds.iv_bank_logo)
        private val optionMenu: AppCompatImageView = v.findViewById(ResourceIds.iv_menu)
        private val isPin: AppCompatImageView = v.findViewById(ResourceIds.iv_pin)

        /**
         * Rebinding replaces every listener, so recycled views never keep callbacks from an older
         * item.
         */
        fun bind(obj: FrequentlyInput, position: Int) {
            val destinationCard = (obj as FrequentlyDestCard)
            val card = UserCard.fromCardNo(destinationCard.value).apply {
                isApCard = destinationCard.isApCard
            }

            isPin.setVisibleOrGone(destinationCard.pinTime > 0L)

            bankName.text = destinationCard.getName(PaymentApplication.getComponent().getLanguage().isPersian())
            // Numbers of 16 or more characters are split into groups of four with dashes. Shorter
            // ones use the masked form.
            cardNumber.text = if (card.cardNo.length >= 16) {
                PersianTextUtils.insertEvery4(card.cardNo, "-")
            } else {
                card.maskedCardNo
            }


            // The AP logo takes priority over a bank logo. A logoResource of 0 means there is no
            // logo, so the view is hidden.
            if (destinationCard.isApCard) {
                bankLogo.setImageResource(DrawableIds.ic_ap_logo)
                bankLogo.visibility = View.VISIBLE
            } else if (card.logoResource != 0) {
                bankLogo.visibility = View.VISIBLE
                bankLogo.setImageDrawable(
                    ContextCompat.getDrawable(
                        ctx,
                        card.logoResource
                    )
                )
            } else {
                bankLogo.visibility = View.GONE
            }

            // Set menu click listener
            optionMenu.setSafeClickListener {
                onOptionMenuClicked(obj)
            }

            // A long press opens the same option menu as the menu icon, and returning true
            // consumes the event.
            itemView.setOnLongClickListener {
                onOptionMenuClicked(obj)
                true
            }

            itemView.setSafeClickListener {
                // A non-blank letter query wins over a number query. The number check uses only
                // isNotEmpty, so a numbers query made only of spaces still reports
                // SEARCHED_BY_NUMBERS.
                val destinationSelectedType =
                    if (searchLetters.isNotEmpty() && searchLetters.isNotBlank()) {
                        DestinationCardSelectedType.SEARCHED_BY_LETTERS
                    } else if (searchNumbers.isNotEmpty()) {
                        DestinationCardSelectedType.SEARCHED_BY_NUMBERS
                    } else {
                        DestinationCardSelectedType.SELECTED_FROM_LIST
                    }

                // The adapter position captured at bind time is passed as a 1-based rank.
                onItemClicked(
                    card,
                    (position + 1),
                    destinationSelectedType,
                    destinationCard.pinTime > 0L
                )
            }
        }

    }

    /**
     * With both queries blank, the whole sorted list is shown. Otherwise a card stays if its name
     * or its card value contains the query, ignoring case. For example, "6037" matches the value
     * "6037991234567890". Sort order is kept.
     */
    fun applyFilter(flush: Boolean = false) {
        if ((searchLetters.isNullOrEmpty() || searchLetters.isBlank()) && (searchNumbers.isNullOrEmpty() || searchNumbers.isBlank())) {
            // If no search query is provided, show all items
            visibleCards = ArrayList(filterCards(flush))
        } else {
            // Filter items based on the search query
            visibleCards.clear()
            filterCards(flush).forEach { item ->
                val card = item as FrequentlyDestCard
                val name = card.getName(PaymentApplication.getComponent().getLanguage().isPersian())
                val isMatchName = (searchLetters.trim().isNotEmpty() && name != null &&
                        name.lowercase(Locale.getDefault()).contains(
                            searchLetters.lowercase(Locale.getDefault())
                        ))
                val isMatchNumbers = (searchNumbers.trim()
                    .isNotEmpty() && card.value != null &&
                        card.value.lowercase(Locale.getDefault()).contains(
                            searchNumbers.lowercase(Locale.getDefault())
                        ))
                val shouldBeAdded =
                    isMatchName || isMatchNumbers
                if (shouldBeAdded) {
                    visibleCards.add(item)
                }
            }
        }
        // Every row is redrawn, because the visible list may have been replaced or rebuilt.
        notifyDataSetChanged()
    }


    class SortIndexComparator : Comparator<FrequentlyInput> {
        override fun compare(card1: FrequentlyInput, card2: FrequentlyInput): Int {
           // The arguments are swapped, so higher usedCount sorts first.
           return compareValues((card2 as FrequentlyDestCard).usedCount, (card1 as FrequentlyDestCard).usedCount)
        }
    }


    class CreatedTimeComparator : Comparator<FrequentlyInput> {
        override fun compare(card1: FrequentlyInput, card2: FrequentlyInput): Int {
            // This sorts in ascending order, so the earliest pin is listed first.
            return compareValues((card1 as FrequentlyDestCard).pinTime, (card2 as FrequentlyDestCard).pinTime)
        }
    }


    class TieBreakComparator(private val primaryComparator: Comparator<FrequentlyInput>) :
        Comparator<FrequentlyInput> {
        override fun compare(card1: FrequentlyInput, card2: FrequentlyInput): Int {
            // The primary comparator decides first. Only a tie of 0 falls through to the recency
            // check.
            val primaryComparison = primaryComparator.compare(card1, card2)
            if (primaryComparison != 0) {
                return primaryComparison
            }
            // Tie-breaking condition
            return compareValues(
                (card2 as FrequentlyDestCard).lastUsageTime,
                (card1 as FrequentlyDestCard).lastUsageTime
            )
        }
    }

    override fun onBindViewHolder(holder: BaseCardViewHolder, position: Int) {
        bindCardHolder(
            holder,
            position
        )
    }

    /**
     * There is only one row type. The row is inflated without attaching to the parent, because
     * RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCardViewHolder {

        val itemView =
            LayoutInflater.from(ctx).inflate(LayoutIds.card_picker_dest_item, parent, false)
        return CardViewHolder(itemView)
    }
}
