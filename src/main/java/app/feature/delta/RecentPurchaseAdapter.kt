/*
 * Lists recent purchases (charges and internet packages), each with an icon, a title, the number
 * or a "myself" label, and the amount. Tapping a row reports the item's id. items is a val built
 * once at construction from TertiaryProviderHolder.provider.getOperators(), and each row reads it
 * by index.
 */
package app.feature.delta

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.charge.launcher.TertiaryProviderHolder
import ir.welvotra.android.dashboard.domain.model.RecentTransaction as RecentTransaction2
import app.resources9.LayoutResources
import app.resources9.StringResources
import app.resources9.ViewIds
import app.ui.extensions.setSafeClickListener
import app.util2.loadImageSimple
import app.util2.loadResourceImage
import di.module.SettingsStore

class RecentPurchaseAdapter(
    val context: Context,
    private val preference: SettingsStore,
    private val onItemClicked: (id: Long) -> Unit
) : RecyclerView.Adapter<RecentPurchaseAdapter.RecentPurchaseViewHolder>() {

    /**
     * filterIsInstance drops every element that is not a RecentTransaction2, so other types
     * returned by the provider produce no rows.
     */
    val items: List<RecentTransaction2> = TertiaryProviderHolder.provider.getOperators().filterIsInstance<RecentTransaction2>()

    /**
     * Compares with the string stored under the preference key "mo"; true only on an exact match.
     */
    private fun isOwnNumber(number: String?): Boolean {
        val myMobileNumber = preference.getString("mo")
        if (number == myMobileNumber) return true
        else return false
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentPurchaseViewHolder {
        val itemViewHolderLayout = LayoutInflater.from(context)
            .inflate(LayoutResources.internet_package_recent_purchase_item, parent, false)
        return RecentPurchaseViewHolder(itemViewHolderLayout)
    }

    override fun onBindViewHolder(holder: RecentPurchaseViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class RecentPurchaseViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private var icon: AppCompatImageView = v.findViewById(ViewIds.iv_sim_recent_purchase)
        private var title: AppCompatTextView = v.findViewById(ViewIds.tv_sim_recent_purchase_1)
        private var subtitle: AppCompatTextView = v.findViewById(ViewIds.tv_sim_recent_purchase_2)
        private var myNumber: AppCompatTextView = v.findViewById(ViewIds.tv_sim_recent_purchase_3)

        init {
            // The listener is set once per holder, and bindingAdapterPosition is read at tap time,
            // so a recycled holder reports its current row. NO_POSITION appears while a row is
            // being removed or the data reloaded, and is skipped.
            v.setSafeClickListener {
                val itemPosition = bindingAdapterPosition
                if (itemPosition != RecyclerView.NO_POSITION) {
                    onItemClicked(items[itemPosition].id)
                    notifyDataSetChanged()
                }
            }
        }

        fun bind(position: Int) {
            val item = items[position]
            // The when is used as an expression with no else, so it must cover every subtype;
            // adding a subtype of RecentTransaction2 stops this compiling until it is handled.
            val itemIcon = when (item) {
                is RecentTransaction2.Charge -> item.icon
                is RecentTransaction2.InternetPackage -> item.icon
            }

            //set default icon
            icon.loadResourceImage(itemIcon, true)

            // The resource icon set just above stays when the URL is empty. Otherwise it shows
            // while the remote image loads, and is also passed as the placeholder.
            if (item.iconUrl.isNullOrEmpty()) {
                //load default resource icon
                icon.loadResourceImage(itemIcon, true)
            } else {
                //try to load from url
                icon.loadImageSimple(
                    path = item.iconUrl.orEmpty(),
                    placeholder = itemIcon,
                    true,
                    true,
                    true
                )
            }

            //title profile
            title.text = item.title

            //subtitle
            if (isOwnNumber(item.number))
                subtitle.text = context.getString(StringResources.ap_general_myself)
            else
                subtitle.text = item.number

            myNumber.text = item.amount.toString()
        }
    }
}
