/*
 * Shows payment cards in a RecyclerView and picks each card's background from a cached entry, from
 * Base64 image data on the card, or from a color resource. When it falls back to the color
 * resource, it asks the host through getCardBackground for the image. The host returns results
 * through cacheCardBackground, which stores them and rebinds every row. The shared mode field
 * drives both the spacing decoration and what each row shows and does on taps: EXPANDED centers
 * and spaces the rows, and in COLLAPSED only the first row can show pay-by-QR. submitCards swaps
 * the list but leaves refreshing the views to the notifyAndCollapseCards callback.
 */
package app.obmemex.cardlist

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Base64
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.getStringForLocale
import app.emv.AnalyticsEvents
import app.lifecycle.Logger2
import app.logging.AppLogger
import app.qrcard.ObmemexCardInfo
import app.resources.ColorResources
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.extensions.ThemeUtils
import app.ui.extensions.gone
import app.ui.extensions.setLongClickAction
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.setVisibleOrInvisible
import app.ui.extensions.show
import ir.welvotra.android.obmemex.domain.model.ObmemexCard
import ir.welvotra.android.obmemex.presentation.model.ObmemexCardListMode
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Any of the nullable callbacks may be null, and the matching tap then does nothing;
 * payByQrEnabled is one of the conditions for showing the pay-by-QR label.
 */
internal class CardListAdapter(
    val onCardClick: ((ObmemexCard) -> Unit)?,
    val onCardAction: ((ObmemexCard) -> Unit)?,
    val getCardBackground: (fileName: String?, pan: String?) -> Unit,
    val onPayByQrClick: ((ObmemexCard) -> Unit)?,
    val onSukFinishedClick: ((ObmemexCard) -> Unit)?,
    val payByQrEnabled: Boolean,
    private val notifyAndCollapseCards: (Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced wholesale by submitCards; every click handler indexes into it with the holder's
     * bindingAdapterPosition at click time.
     */
    private var cards = mutableListOf<ObmemexCard>()
    /**
     * Keyed by background file name followed by the last four characters of the masked PAN, e.g.
     * "bg.png" + "1234" gives "bg.png1234"; bind builds the same key to look entries up, and
     * nothing here removes or replaces an entry.
     */
    val cardBackgrounds = ConcurrentHashMap<String, ObmemexCardInfo>()

    /**
     * Read during binding, clicks and item offsets; assigning it does not rebind or re-layout rows
     * by itself.
     */
    var mode: ObmemexCardListMode = ObmemexCardListMode.COLLAPSED

    private val spacingDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Outside EXPANDED mode no offsets are added, so rows sit against each other.
            if (mode != ObmemexCardListMode.EXPANDED)
                return

            // A fixed layout width is positive, while MATCH_PARENT and WRAP_CONTENT are negative,
            // so those fall back to the measured width; e.g. parent 1080 px and item 900 px give
            // 90 px on each side.
            val itemWidth = view.layoutParams.width.takeIf { it > 0 } ?: view.measuredWidth
            val availableWidth = parent.width
            val horizontalOffset = (availableWidth - itemWidth) / 2

            outRect.right = horizontalOffset
            outRect.left = horizontalOffset
            outRect.bottom = dpToPx(16f, parent.context.resources)

        }
    }

    fun cacheCardBackground(key: String, cardInfo: ObmemexCardInfo?) {
        Logger2.debug("obmemex", "key: $key , card: ${cardInfo != null}")
        if (cardInfo != null) {
            // The first result stored for a key wins and later ones are ignored, yet all rows are
            // still rebound; a null cardInfo changes nothing and triggers no rebind.
            cardBackgrounds.putIfAbsent(key, cardInfo)
            Logger2.debug("obmemex", "putIfAbsent key: $key")
            notifyDataSetChanged()
        }
    }


    /**
     * toInt truncates, e.g. 16 dp at density 2.625 gives 42.0 and so 42 px.
     */
    fun dpToPx(dp: Float, resources: Resources): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        ).toInt()
    }

    override fun getItemCount() = cards.size

    private fun tintImageView(imageView: ImageView?, color: Int) {
        if (imageView == null) return
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(color))
    }

    fun submitCards(newItems: List<ObmemexCard>, collapse: Boolean) {
        cards = newItems.toMutableList()
        // No notify call is made here, so the callback is responsible for refreshing the views
        // after the list is replaced.
        notifyAndCollapseCards(collapse)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Added on attach and removed in onDetachedFromRecyclerView, so the spacing only applies
        // while this adapter is attached.
        recyclerView.addItemDecoration(spacingDecoration)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.obmemex_card_item, parent, false)
        return CardViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates CardViewHolder, so every holder it supplies passes this
        // check.
        if (holder is CardViewHolder) {
            holder.bind(position)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeItemDecoration(spacingDecoration)
    }

    inner class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tvBankName = itemView.findViewById<AppCompatTextView>(ViewIds.tv_bank_name)
        private val tvCardAlias = itemView.findViewById<AppCompatTextView>(ViewIds.tv_card_alias)
        private val ivBank = itemView.findViewById<AppCompatImageView>(ViewIds.iv_bank)
        private val tvCardNumber = itemView.findViewById<AppCompatTextView>(ViewIds.tv_card_number)
        private val tvShortCardNumber =
            itemView.findViewById<AppCompatTextView>(ViewIds.tv_short_card_number)
        private val clRoot: ConstraintLayout = itemView.findViewById(ViewIds.cl_root)
        private val cvRoot: CardView = itemView.findViewById(ViewIds.cv_root)
        private val ivMenu: AppCompatImageView = itemView.findViewById(ViewIds.iv_menu)
        private val tvPayByQr: AppCompatTextView = itemView.findViewById(ViewIds.tv_pay_by_qr)
        private val vSukFinished: View = itemView.findViewById(ViewIds.v_suk_finished)
        private val btnSukFinished: AppCompatButton = itemView.findViewById(ViewIds.btn_suk_finished)
        private val tvSukFinished: AppCompatTextView = itemView.findViewById(ViewIds.tv_suk_finished)

        /**
         * Listeners are set once per holder and resolve the card at click time, skipping
         * NO_POSITION, because the holder is reused for different positions.
         */
        init {
            itemView.setSafeClickListener { view ->
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    return@setSafeClickListener
                }

                when (mode) {
                    ObmemexCardListMode.EXPANDED -> openSukRequest(position)
                    else -> onCardClick?.invoke(cards[position])
                }
            }

            itemView.setLongClickAction { view ->
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    return@setLongClickAction
                }

                // && binds tighter than ||, so a long press acts in EXPANDED mode, or in COLLAPSED
                // mode only when the list holds exactly one card.
                if (mode == ObmemexCardListMode.EXPANDED || mode == ObmemexCardListMode.COLLAPSED && itemCount == 1 && position == 0) {
                    onCardAction?.invoke(cards[position])
                }
            }

            ivMenu.setSafeClickListener { view ->
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    return@setSafeClickListener
                }

                onCardAction?.invoke(cards[position])
            }

            tvPayByQr.setSafeClickListener {
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    return@setSafeClickListener
                }

                onPayByQrClick?.invoke(cards[position])
            }

            btnSukFinished.setSafeClickListener {
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    return@setSafeClickListener
                }

                onSukFinishedClick?.invoke(cards[position])
            }
        }

        /**
         * Holders are reused, so each branch below sets the backgrounds, text colors and
         * visibilities again instead of relying on what an earlier bind left behind.
         */
        fun bind(position: Int) {
            val card = cards[position]

            if (card.bankNameResId != 0) {
                tvBankName.text = getStringForLocale(card.bankNameResId)
                tvBankName.show()
            } else {
                tvBankName.text = ""
                tvBankName.gone()
            }

            if (card.bankIconResId != 0) {
                ivBank.setImageDrawable(
                    ContextCompat.getDrawable(
                        ivBank.context,
                        card.bankIconResId
                    )
                )
                ivBank.show()
            } else {
                ivBank.gone()
            }

            val cardAlias = card.alias
            val isCardAliasVisible = !cardAlias.isNullOrEmpty()
            // INVISIBLE keeps the alias's space in the layout, so the row height stays the same
            // with or without an alias.
            tvCardAlias.setVisibleOrInvisible(isCardAliasVisible)

            if (!cardAlias.isNullOrEmpty()) {
                tvCardAlias.text = card.alias
            }

            val imageFileName = card.backgroundImageFileName
            if (!imageFileName.isNullOrEmpty()) {
                val lastF4Digit = card.maskedPan.takeLast(4)
                // This key must match the one the host passes to cacheCardBackground for the
                // cached entry to be found.
                val key = "${imageFileName}$lastF4Digit"
                val cachedDrawable = cardBackgrounds[key]

                var background: Drawable? = cachedDrawable?.backgroundDrawable
                var cardNumberColor: String? = cachedDrawable?.cardNumberColor

                // Runs only when the cache has no drawable; the decoded drawable is not stored in
                // cardBackgrounds, so it is decoded again on every bind.
                if (background == null) {
                    // خواندن Base64 و تبدیل به Drawable
                    val base64String = card.backgroundImageBase64
                    if (!base64String.isNullOrEmpty()) {
                        try {
                            val imageBytes = Base64.decode(base64String, Base64.NO_WRAP)
                            val bitmap = BitmapFactory.decodeByteArray(
                                imageBytes,
                                0,
                                imageBytes.size
                            )
                            background = BitmapDrawable(clRoot.context.resources, bitmap)
                        } catch (ex: Exception) {
                            AppLogger.logException(ex)
                        }
                    }
                }

                if (background != null) {
                    Logger2.debug("obmemex", "background load ${card.backgroundImageFileName}")
                    clRoot.setBackground(background)
                    // When an image is used, the bank icon and name are hidden.
                    ivBank.gone()
                    tvBankName.gone()
                } else {
                    Logger2.debug("obmemex", "setBackgroundResource")
                    clRoot.setBackgroundResource(card.backgroundColorResId)
                    // The host is asked only when no cache entry exists for the key, so an entry
                    // without a drawable is not requested again. The mask is reduced to digits and
                    // '*', e.g. "6037-99** ****-1234" becomes "603799******1234".
                    if (cachedDrawable == null) {
                        getCardBackground(
                            imageFileName,
                            card.maskedPan.replace("[^0-9*]".toRegex(), "")
                        )
                    }
                }

                val radiusInPx = dpToPx(16f, cvRoot.context.resources).toFloat()
                cvRoot.setRadius(radiusInPx)


                // A color from the cache entry wins over the card's own cardNumberColor.
                if (cardNumberColor == null && !card.cardNumberColor.isNullOrEmpty()) {
                    cardNumberColor = card.cardNumberColor
                }

                if (!cardNumberColor.isNullOrEmpty()) {
                    try {
                        // parseColor throws on strings it cannot read; the exception is logged and
                        // the text colors stay as the holder's earlier bind left them.
                        val color = Color.parseColor(cardNumberColor)
                        tvCardNumber.setTextColor(color)
                        tvShortCardNumber.setTextColor(color)
                        tvBankName.setTextColor(color)
                        tvCardAlias.setTextColor(color)
                        tintImageView(ivMenu, color)
                    } catch (ex: Exception) {
                        AppLogger.logException(ex)
                    }
                } else {
                    val defaultColor =
                        ThemeUtils.getColor(tvCardNumber.context, ColorResources.gray800)
                    tvCardNumber.setTextColor(defaultColor)
                    tvShortCardNumber.setTextColor(defaultColor)
                    tvBankName.setTextColor(defaultColor)
                    tvCardAlias.setTextColor(defaultColor)
                    tintImageView(ivMenu, defaultColor)
                }


            } else {
                // Without an image file name there is no cache lookup and no host request: the row
                // always gets the color resource and gray800 text.
                clRoot.setBackgroundResource(card.backgroundColorResId)
                val defaultColor =
                    ThemeUtils.getColor(tvCardNumber.context, ColorResources.gray800)
                tvCardNumber.setTextColor(defaultColor)
                tvShortCardNumber.setTextColor(defaultColor)
                tvBankName.setTextColor(defaultColor)
                tvCardAlias.setTextColor(defaultColor)
                tintImageView(ivMenu, defaultColor)
            }

            tvCardNumber.text = card.maskedPan
            // The right-to-left mark followed by the left-to-right mark keeps "**** - 1234" in
            // order inside a right-to-left layout.
            tvShortCardNumber.text = "\u200F\u200E**** - ${card.maskedPan.takeLast(4)}"

            // The short number shows only on rows after the first in COLLAPSED mode.
            tvShortCardNumber.setVisibleOrInvisible(mode == ObmemexCardListMode.COLLAPSED && position != 0)
            ivMenu.setVisibleOrInvisible(mode == ObmemexCardListMode.EXPANDED || mode == ObmemexCardListMode.COLLAPSED && itemCount == 1)

            // A null sukCount counts as 1, so the label hides only for a known count of 0, or
            // outside the first collapsed row, or when payByQrEnabled is false.
            val showPayByQr = mode == ObmemexCardListMode.COLLAPSED && position == 0
                    && (card.sukCount ?: 1) > 0
                    && payByQrEnabled
            tvPayByQr.setVisibleOrInvisible(showPayByQr)

            val sukCount = card.sukCount
            // This block runs only with a known count, and its menu tint overrides the color set
            // above; e.g. a count of 0 on the first collapsed row shows the finished views and
            // tints the menu gray500.
            if (sukCount != null) {
                val showSukFinished =
                    (mode == ObmemexCardListMode.EXPANDED || mode == ObmemexCardListMode.COLLAPSED && position == 0) && sukCount == 0
                vSukFinished.setVisibleOrGone(showSukFinished)
                tvSukFinished.setVisibleOrGone(showSukFinished)
                btnSukFinished.setVisibleOrGone(showSukFinished)
                tintImageView(
                    ivMenu,
                    if (showSukFinished) {
                        ThemeUtils.getColor(ivMenu.context, ColorResources.gray500)
                    } else {
                        ThemeUtils.getColor(ivMenu.context, ColorResources.gray900)
                    }
                )
            }
        }

        /**
         * Reports the tap through onCardClick and then logs an analytics event that compares the
         * tapped card with the first card in the list. isEmpty in that event is true when the
         * tapped card's alias is null or blank.
         */
        fun openSukRequest(position: Int) {
            onCardClick?.invoke(cards[position])
            val defaultCard = cards[0].copy()
            val selectedCard = cards[position].copy()

            AnalyticsEvents.logDefaultCardChanged(
                selectedBankName = getStringForLocale(selectedCard.bankNameResId, Locale.ENGLISH),
                currentBankName = getStringForLocale(defaultCard.bankNameResId, Locale.ENGLISH),
                selectedBankId = selectedCard.bankId.toInt(),
                currentBankId = defaultCard.bankId.toInt(),
                isEmpty = selectedCard.alias.isNullOrBlank()
            )
        }
    }
}
