/*
 * Shows saved destination cards in a RecyclerView. Each row shows the card number in groups, a
 * bank logo, the bank and holder names, and a green-bordered background when the card is the
 * default. The constructor and updateItems fill the backing list and report emptiness through
 * DestCardListener before any row is bound, so the host can switch between the list and its empty
 * view. Each bind casts the item to FrequentlyDestCard and rebuilds the row's backgrounds. Tapping
 * a row's menu icon hands that item back through the same listener.
 */
package app.cardmanagement

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.getLocalizedString
import app.base.isPersian
import app.di.PaymentApplication
import app.lifecycle.Logger2
import app.resources3.AttributeIds
import app.resources3.ColorRes
import app.resources3.DrawableIds
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResourceIds
import app.text.PersianTextUtils
import app.text.StringUtils
import app.ui.extensions.DimensionUtils
import app.ui.extensions.resolveColor
import app.ui.extensions.setSafeClickListener
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import ir.welvotra.android.appayment.core.entity.UserCard
import ir.welvotra.android.appayment.core.model.Bank
import ir.welvotra.android.frequently.FrequentlyInput
import ir.welvotra.android.frequently.entity.FrequentlyDestCard

class DestCardAdapter(
    private val context: Context,
    list: List<FrequentlyInput>?,
    private val listener: DestCardListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for all rows. updateItems replaces it with a new list rather than clearing it
     * in place.
     */
    private var items: ArrayList<FrequentlyInput> = ArrayList()

    /**
     * Runs during construction, so the listener hears about emptiness at once. Ordering example:
     * input [A, D1, B, D2], where D1 and D2 are defaults, becomes [D1, A, B], and D2 is dropped.
     */
    init {
        if (list != null && list.isNotEmpty()) {
            listener.onListNotEmpty()
            val defaultItems = list.filter { it.isDefault }
            val nonDefaultItems = list.filter { !it.isDefault }

            // Only the first default card is shown, ahead of the others
            if (defaultItems.isNotEmpty()) {
                items.add(defaultItems[0])
            }

            if (nonDefaultItems.isNotEmpty()) {
                items.addAll(nonDefaultItems)
            }
        } else
            listener.onListEmpty()
    }

    /**
     * Unlike the constructor, this keeps every item in the given order, defaults included, and
     * calls notifyDataSetChanged so every row rebinds. A null or empty list leaves zero rows and
     * triggers onListEmpty.
     */
    fun updateItems(list: List<FrequentlyInput>?) {
        this.items = ArrayList()
        if (list != null && list.isNotEmpty()) {
            listener.onListNotEmpty()
            items.addAll(list)
        } else
            listener.onListEmpty()

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns DestCardViewHolder.
        bindViewHolder(holder as BaseCardViewHolder, position)
    }

    fun bindViewHolder(holder: BaseCardViewHolder, index: Int) {
        // Any failure while binding, such as an item that is not a FrequentlyDestCard, is logged
        // instead of thrown. The row is then left partly bound or not bound at all.
        try {
            if (holder is DestCardViewHolder)
                holder.bindCard(items[index], index)
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCardViewHolder {
        val view =
            LayoutInflater.from(context).inflate(LayoutIds.card_management_dest_item, parent, false)
        return DestCardViewHolder(view)
    }

    /**
     * Looks up its views once, at creation. bindCard sets every view state it uses on each bind,
     * because recycled holders still carry the previous row's values.
     */
    inner class DestCardViewHolder(view: View) : BaseCardViewHolder(view) {
        val defaultLabel: TextView = view.findViewById(ResourceIds.tv_default_label)
        val bankName: TextView = view.findViewById(ResourceIds.tv_bank_name)
        val cardNumber: TextView = view.findViewById(ResourceIds.tv_card_number)
        val holderName: TextView = view.findViewById(ResourceIds.tv_holder_name)
        val bankLogo: ImageView = view.findViewById(ResourceIds.iv_bank_logo)
        val menuIcon: ImageView = view.findViewById(ResourceIds.iv_menu)
        val rootLayout: ConstraintLayout = view.findViewById(ResourceIds.cl_item_root)

        fun bindCard(obj: FrequentlyInput, index: Int) {
            val card = obj as FrequentlyDestCard

            menuIcon.setSafeClickListener { onMenuClicked(obj, it) }

            // Inserts a dash after every 4 characters, so a 16-digit number shows as four
            // dash-separated groups of four.
            cardNumber.text = PersianTextUtils.insertEvery4(card.value, "-")

            // The bank logo and bank id are derived from the card number alone.
            val sourceCard = UserCard.fromCardNo(card.value)
            val logo = sourceCard.logoResource
            // The AP card logo takes priority over any bank logo. A logo id of 0 or less means no
            // logo was found, and the image is hidden.
            when {
                card.isApCard -> {
                    bankLogo.setImageResource(DrawableIds.ic_ap_logo)
                    bankLogo.visibility = View.VISIBLE
                }

                logo > 0 -> {
                    bankLogo.setImageResource(logo)
                    bankLogo.visibility = View.VISIBLE
                }

                else -> {
                    bankLogo.visibility = View.GONE
                }
            }

            // The name variant follows the app language: the Persian name when the language is
            // Persian. A blank name hides the view and clears its text, so a recycled row shows no
            // stale name.
            if (!StringUtils.isEmpty(card.getName(PaymentApplication.getComponent().getLanguage().isPersian()))) {
                holderName.visibility = View.VISIBLE
                holderName.text = card.getName(PaymentApplication.getComponent().getLanguage().isPersian())
            } else {
                holderName.visibility = View.GONE
                holderName.text = ""
            }

            // AP cards use a fixed localized label. Other cards use the name of the bank resolved
            // from the card's bank id, and the view is hidden when that name is empty.
            if (card.isApCard) {
                bankName.visibility = View.VISIBLE
                bankName.text = getLocalizedString(StringResourceIds.ap_general_ap_card)
            } else if (!StringUtils.isEmpty(Bank.getById(sourceCard.bankId2.toLong()).getBankName(bankName.context))) {
                bankName.visibility = View.VISIBLE
                bankName.text = Bank.getById(sourceCard.bankId2.toLong()).getBankName(holderName.context)
            } else {
                bankName.visibility = View.GONE
                bankName.text = ""
            }


            // 10dp rounded corners, shared by both row backgrounds and the label.
            val shapeAppearanceModel = ShapeAppearanceModel()
                .toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, DimensionUtils.dpToPxFloat(10))
                .build()

            val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
            shapeDrawable.fillColor = ColorStateList.valueOf(context.resolveColor(AttributeIds.cardManagementItemBackground))

            // Same fill plus a 1dp green stroke, used for the default label and for default rows.
            val shapeDrawableDefault = MaterialShapeDrawable(shapeAppearanceModel)
            shapeDrawableDefault.fillColor = ColorStateList.valueOf(context.resolveColor(AttributeIds.cardManagementItemBackground))
            shapeDrawableDefault.strokeColor = ContextCompat.getColorStateList(context, ColorRes.green)
            shapeDrawableDefault.strokeWidth = DimensionUtils.dpToPxFloat(1)

            defaultLabel.visibility = if (card.isDefault) View.VISIBLE else View.GONE
            defaultLabel.background = shapeDrawableDefault
            // Default rows get a new drawable copied from shapeDrawableDefault, so the label and
            // the row never share one drawable instance.
            rootLayout.background = if (card.isDefault) MaterialShapeDrawable(shapeAppearanceModel).apply {
                fillColor = shapeDrawableDefault.fillColor
                strokeColor = shapeDrawableDefault.strokeColor
                strokeWidth = shapeDrawableDefault.strokeWidth
            } else shapeDrawable
        }

        /**
         * Reports the bound item through onItemSelected.
         */
        fun onMenuClicked(input: FrequentlyInput, view: View) {
            listener.onItemSelected(input)
        }
    }

    /**
     * The constructor and updateItems call onListEmpty or onListNotEmpty; the menu icon calls
     * onItemSelected.
     */
    interface DestCardListener {
        fun onListEmpty()
        fun onListNotEmpty()
        fun onItemSelected(item: FrequentlyInput)
    }
}
