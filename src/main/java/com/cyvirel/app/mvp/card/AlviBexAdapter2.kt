/*
 * Shows a user's saved cards in a RecyclerView list, followed by one trailing row for adding a
 * card. The constructor reads every card from CardDao once, sorts them and keeps those that fit
 * cardType in cards, and the list is never reloaded afterwards. Card rows and the trailing row use
 * different view types and holders. A tap on a card, a tap on the add button and an empty card
 * list are all reported through AlviBexListener.
 */
package com.cyvirel.app.mvp.card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.di.PaymentApplication
import app.alvibex.BaseCardViewHolder
import ui.click.DebouncedClickListener
import app.ui.extensions.setVisibleOrGone
import ir.welvotra.android.appayment.card.CardDao
import ir.welvotra.android.appayment.core.entity.UserCard
import app.base.LanguageManager
import app.base.isPersian
import app.lifecycle.Logger2
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResourceIds
import app.text.PersianTextUtils
import app.wallet3.DefaultBank

class AlviBexAdapter2(
    private val ctx: Context,
    cardType: Int,
    private val showAddButton: Boolean,
    cardRepository: CardDao,
    private val listener: AlviBexListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled only in init. Every position below cards.size is a card row, and position cards.size
     * is the add row.
     */
    private val cards = ArrayList<UserCard>()

    init {

        // Each branch sorts by descending cardId and skips null entries. A cardType matching none
        // of the three codes leaves cards empty, so only the add row appears.
        if (cardType == CardItemPickerActivity.CardType.ALL_CARDS.code) {
            cardRepository.getAll().sortedWith(CardAllComparator())
                .forEach {
                    it?.let {
                        cards.add(it)
                    }
                }
        } else if (cardType == CardItemPickerActivity.CardType.CASH_OUT.code) {

            // Only cards whose isChashoutable flag is set are kept.
            cardRepository.getAll().sortedWith(CardCashOutComparator()).forEach {
                    if (it != null && it.isChashoutable)
                        cards.add(it)
            }

        } else if (cardType == CardItemPickerActivity.CardType.CARD_TO_CARD.code) {
            cardRepository.getAll().sortedWith(CardToCardComparator()).forEach {
                    // Only cards tokenized as TRANSFER or TRANSFER_TOKENIZED are kept.
                    if (it != null && (it.tokenizeType == DefaultBank.TRANSFER || it.tokenizeType == DefaultBank.TRANSFER_TOKENIZED)) {
                        cards.add(it)
                    }
            }

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindViewHolder(holder as BaseCardViewHolder, position)
    }

    /**
     * The add row's holder has nothing to bind, so only CardViewHolder is filled. Any exception
     * while binding is logged and swallowed, which leaves that row unfilled instead of crashing
     * the list.
     */
    fun bindViewHolder(holder: BaseCardViewHolder, position: Int) {
        try {
            if (holder is CardViewHolder) {
                holder.bind(cards[position], position)
            }
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    /**
     * viewType comes from getItemViewType, so VIEW_ADD_CARD reaches here only for the last
     * position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCardViewHolder {
        return if (viewType == VIEW_ADD_CARD) {
            AddCardViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        LayoutIds.view_cashout_card_button_item,
                        parent, false
                    )
            )
        } else {
            CardViewHolder(
                LayoutInflater.from(ctx)
                    .inflate(LayoutIds.view_cashout_card_item, parent, false)
            )
        }
    }

    /**
     * Both branches give cards.size + 1: with no cards the count is 1, the add row alone, and with
     * 3 cards it is 4.
     */
    override fun getItemCount(): Int {
        return if (cards.size == 0) {
            1
        } else {
            cards.size + 1
        }
    }

    /**
     * The position just past the cards is the add row. Other positions get the default type 0,
     * which differs from VIEW_ADD_CARD.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == cards.size) {
            VIEW_ADD_CARD
        } else super.getItemViewType(position)
    }

    inner class CardViewHolder constructor(v: View) : BaseCardViewHolder(v) {
        val itemRoot: LinearLayout = v.findViewById(ResourceIds.llCashoutCardItemRoot)
        val titleView: TextView = v.findViewById(ResourceIds.tvTitle)
        val subtitleView: TextView = v.findViewById(ResourceIds.tvSubTitle)
        val bankIcon: ImageView = v.findViewById(ResourceIds.imgBankIcon)
        private fun onItemClick(c: UserCard, v: View) {
            listener.onCardSelected(c)
        }

        /**
         * Runs on every bind, so a recycled holder gets the current card's texts and icon. It also
         * gets a fresh click listener that reports this card.
         */
        fun bind(obj: UserCard, position: Int) {
            val lang: LanguageManager = PaymentApplication.getComponent().language
            titleView.text = obj.getName(lang.isPersian())
            // Numbers of 16 or more characters are grouped by insertEvery4 with a dash separator.
            // Shorter numbers show maskedCardNo instead.
            subtitleView.text = if(obj.cardNo.length >= 16) PersianTextUtils.insertEvery4(obj.cardNo, "-") else obj.maskedCardNo

            // A zero resource id means no logo, and the icon is cleared.
            if(obj.logoResource != 0)
                bankIcon.setImageDrawable(ContextCompat.getDrawable(ctx, obj.logoResource))
            else
                bankIcon.setImageDrawable(null)

            itemRoot.setOnClickListener(DebouncedClickListener.wrap { v ->
                onItemClick(
                    obj,
                    v
                )
            })
        }

    }

    inner class AddCardViewHolder constructor(v: View) : BaseCardViewHolder(v) {
        val addButton: Button = v.findViewById(ResourceIds.btnAddNewCard)
        val addContainer: LinearLayout = v.findViewById(ResourceIds.llAddNewCard)


        /**
         * Runs once when the add row's holder is created, not on each bind.
         */
        init {
            // With showAddButton false, no listener is attached and the container is hidden, so
            // onAddCardClick cannot fire.
            if (showAddButton) {
                addButton.setOnClickListener(DebouncedClickListener.wrap { v ->
                    onAddClick(
                        v
                    )
                })
            }
            addContainer.setVisibleOrGone(showAddButton)
            // cards never changes after init, so an empty list is reported through onEmptyMessage
            // when the add row's holder is created.
            if (cards.size == 0) {
                listener.onEmptyMessage(ctx.getString(StringResourceIds.card_item_picker_empty_view_text))
            }
        }

        private fun onAddClick(v: View) {
            listener.onAddCardClick()
        }

    }

    /**
     * The parameters are named in swapped order, so comparing o1.cardId with o2.cardId orders by
     * descending cardId. For example, ids 3, 7, 5 become 7, 5, 3.
     */
    class CardAllComparator: Comparator<UserCard>{
        override fun compare(o2: UserCard, o1: UserCard): Int {
            return  compareValues(o1.cardId, o2.cardId)
        }
    }

    /**
     * Same descending-cardId order as CardAllComparator.
     */
    class CardCashOutComparator: Comparator<UserCard>{
        override fun compare(o2: UserCard, o1: UserCard): Int {
            return  compareValues(o1.cardId, o2.cardId)
        }
    }

    /**
     * Same descending-cardId order as CardAllComparator.
     */
    class CardToCardComparator: Comparator<UserCard>{
        override fun compare(o2: UserCard, o1: UserCard): Int {
            return  compareValues(o1.cardId, o2.cardId)
        }
    }

    /**
     * Callbacks to the screen hosting the list: a card tap, an add-button tap, and the text to
     * show for an empty list.
     */
    interface AlviBexListener {
        fun onCardSelected(c: UserCard)

        fun onAddCardClick()

        fun onEmptyMessage(message: String)
    }

    companion object AlviBexCompanion {
        private const val VIEW_ADD_CARD = 1
    }


}
