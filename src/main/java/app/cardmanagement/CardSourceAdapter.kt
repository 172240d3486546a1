/*
 * Shows the user's cards in a RecyclerView, one row per UserCard, with default cards at the top
 * and each group ordered by sortWeight, highest first. The constructor and updateItems sort the
 * list the same way. Before they store it, they tell the Listener whether the list is empty or
 * loading. CardViewHolder looks up its child views once. Its bind method then sets the labels,
 * logo, rounded backgrounds and the menu-icon callback for whichever card lands in the reused row.
 */
package app.cardmanagement

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.isPersian
import app.wallet3.DefaultBank
import app.di.PaymentApplication
import app.lifecycle.Logger2
import app.resources3.AttributeIds
import app.resources3.ColorRes
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.text.PersianTextUtils
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import ir.welvotra.android.appayment.core.entity.UserCard
import app.ui.extensions.DimensionUtils
import app.ui.extensions.ThemeUtils
import app.ui.extensions.setSafeClickListener
import android.content.Context

/**
 * Shows the list of the user's cards with their bank, number and source labels,
 * default cards first.
 * @see UserCard
 */
class CardSourceAdapter(
        private val ctx: Context,
        items: List<UserCard>?,
        private val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    /**
     * Holds the sorted cards that rows are bound from. updateItems swaps in a new list rather than
     * clearing this one. The field is declared above the init block, so it is already an empty
     * list when that block appends to it.
     */
    private var items: ArrayList<UserCard> = arrayListOf()

    /**
     * The child views are found once, in init. bind then sets the visibility of every optional
     * view on each call, so a recycled row never keeps the state of the card it showed before.
     */
    inner class CardViewHolder(v: View) : BaseCardViewHolder(v) {

        private val defaultLabel: TextView
        private val bankName: TextView
        private val cardNumber: TextView
        private val bankLogo: ImageView
        private val menuIcon: ImageView
        private val walletCashoutLabel: ConstraintLayout
        private val shaparakLabel: ConstraintLayout
        private val itemRoot: ConstraintLayout

        // Runs when the menu icon is tapped and passes the card bound to this row to
        // Listener.onCardSelected.
        private fun onMenuClick(card: UserCard, view: View) {
            listener.onCardSelected(card)
        }

        fun bind(obj: UserCard, position: Int) {
            menuIcon.setSafeClickListener { view -> onMenuClick(obj, view) }

            // The app component's language picks which name getName returns for the bank.
            val persianLanguage = PaymentApplication.getComponent().getLanguage().isPersian()
            bankName.text = obj.getName(persianLanguage)
            // Numbers of 16 or more characters are passed in full to PersianTextUtils.insertEvery4
            // with "-" as separator. Shorter ones fall back to maskedCardNo.
            cardNumber.text = if (obj.cardNo.length >= 16) PersianTextUtils.insertEvery4(obj.cardNo, "-") else obj.maskedCardNo

            // The Shaparak label shows only for the PRIMARY and SECONDARY tokenize types.
            if (obj.tokenizeType == DefaultBank.PRIMARY || obj.tokenizeType == DefaultBank.SECONDARY) {
                shaparakLabel.visibility = View.VISIBLE
            } else {
                shaparakLabel.visibility = View.GONE
            }

            if (obj.isChashoutable) {
                walletCashoutLabel.visibility = View.VISIBLE
            } else {
                walletCashoutLabel.visibility = View.GONE
            }

            // A logoResource of 0 means there is no logo, so the image is hidden. Passing 0 to
            // ContextCompat.getDrawable would not resolve to a drawable.
            if (obj.logoResource != 0) {
                bankLogo.visibility = View.VISIBLE
                bankLogo.setImageDrawable(ContextCompat.getDrawable(ctx, obj.logoResource))
            } else {
                bankLogo.visibility = View.GONE
            }

            // Both drawables share 10dp rounded corners and the theme's
            // cardManagementItemBackground fill. The label background always gets a 1dp green
            // stroke, while the row background gets one only for default cards. Both are built new
            // on every bind, so a stroke from an earlier default card is not carried into a
            // recycled row.
            val shapeAppearanceModel = ShapeAppearanceModel().toBuilder().setAllCorners(CornerFamily.ROUNDED, DimensionUtils.dpToPxFloat(10)).build()
            val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
            shapeDrawable.fillColor = ColorStateList.valueOf(ThemeUtils.resolveColor(ctx, AttributeIds.cardManagementItemBackground))
            val shape = MaterialShapeDrawable(shapeAppearanceModel)
            shape.fillColor = ColorStateList.valueOf(ThemeUtils.resolveColor(ctx, AttributeIds.cardManagementItemBackground))
            shape.strokeColor = ContextCompat.getColorStateList(ctx, ColorRes.green)
            shape.strokeWidth = DimensionUtils.dpToPxFloat(1)
            defaultLabel.background = shape

            if (obj.isDefault) {
                shapeDrawable.strokeColor = ContextCompat.getColorStateList(ctx, ColorRes.green)
                shapeDrawable.strokeWidth = DimensionUtils.dpToPxFloat(1)
                defaultLabel.visibility = View.VISIBLE
            } else {
                defaultLabel.visibility = View.GONE
            }
            itemRoot.background = shapeDrawable
        }

        init {
            defaultLabel = v.findViewById(ResourceIds.tv_default_label)
            bankName = v.findViewById(ResourceIds.tv_bank_name)
            cardNumber = v.findViewById(ResourceIds.tv_card_number)
            bankLogo = v.findViewById(ResourceIds.iv_bank_logo)
            menuIcon = v.findViewById(ResourceIds.iv_menu)
            walletCashoutLabel = v.findViewById(ResourceIds.cl_wallet_cashout_label)
            shaparakLabel = v.findViewById(ResourceIds.cl_shaparak_label)
            itemRoot = v.findViewById(ResourceIds.cl_item_root)
        }
    }

    /**
     * Replaces the whole list and calls onListEmpty for a null or empty input, or onListLoading
     * otherwise, before the data changes. notifyDataSetChanged then redraws every row.
     */
    fun updateItems(items: List<UserCard>?) {
        this.items = arrayListOf()
        if (items.isNullOrEmpty()) {
            listener.onListEmpty()
        } else {
            listener.onListLoading()
            // Both sorts are stable, so the second keeps the sortWeight order within each group.
            // For example, A(weight 5), B(weight 9) and default C(weight 1) become B, A, C after
            // the first sort and C, B, A after the second.
            val sortedByDate = items.sortedByDescending { card ->
                card.sortWeight
            }
            this.items.addAll(sortedByDate.sortedByDescending { card -> card.isDefault })
        }
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as BaseCardViewHolder, position)
    }

    /**
     * Holders that are not CardViewHolder are skipped. Any exception thrown while binding is
     * logged through Logger2, and that row is left as it was instead of the exception being
     * rethrown.
     */
    private fun bindItem(holder: BaseCardViewHolder, position: Int) {
        try {
            if (holder is CardViewHolder) {
                holder.bind(items[position], position)
            }
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    /**
     * Every row inflates the same layout, so viewType is ignored and there is only one holder
     * type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCardViewHolder {
        val view = LayoutInflater.from(ctx).inflate(LayoutIds.card_management_source_item, parent, false)
        return CardViewHolder(view)
    }

    /**
     * Communicating with it's view for showing items
     */
    interface Listener {
        fun onListEmpty()
        fun onListLoading()
        /**
         * Called from the row's menu icon with the bound card, which this adapter never passes as
         * null.
         */
        fun onCardSelected(card: UserCard?)
    }

    /**
     * Does the same as updateItems, but without notifying, because nothing is attached yet.
     * Listener callbacks can therefore fire during construction. Here, items means the constructor
     * argument and this.items means the field.
     */
    init {
        when {
            items.isNullOrEmpty() -> listener.onListEmpty()
            else -> {
                listener.onListLoading()
                val sortedByDate = items.sortedByDescending { card ->
                    card.sortWeight
                }
                this.items.addAll(sortedByDate.sortedByDescending { card -> card.isDefault })
            }
        }
    }
}
