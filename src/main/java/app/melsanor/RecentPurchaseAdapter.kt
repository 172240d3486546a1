/*
 * Lists recent charge purchases, read once from RecentChargeHolder when the adapter is built. Each
 * row shows a status icon, the number or a "myself" label, a title and an amount. A row click
 * reports the item's id through onItemClicked, logs the row's one-based place and rebinds every
 * row.
 */
package app.melsanor

import analytics.charge.ChargeAnalytics
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.resources18.Layout2
import app.resources18.StringResources
import app.resources18.ViewIds
import app.ui.extensions.setSafeClickListener
import app.util2.loadImageSimple
import app.util2.loadResourceImage
import di.module.SettingsStore
import charging.RecentChargeHolder
import recent.RecentChargeItem

internal class RecentPurchaseAdapter(
    val context: Context,
    private val preference: SettingsStore,
    private val onItemClicked: (id: Long) -> Unit
) : RecyclerView.Adapter<RecentPurchaseAdapter.RecentPurchaseHolder>() {


    /**
     * True when the number equals the one stored in the settings under "mo".
     */
    private fun isSimProfile(simNumber: String?): Boolean {
        return simNumber == preference.getString("mo")
    }

    /**
     * Read once at construction, so later reports appear only in a new adapter.
     */
    val recentPurchases: List<RecentChargeItem> = RecentChargeHolder.get().getRecentReports()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentPurchaseHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(Layout2.sim_operator_recent_purchase_item, parent, false)
        return RecentPurchaseHolder(itemView)
    }

    override fun getItemCount(): Int = recentPurchases.size

    override fun onBindViewHolder(holder: RecentPurchaseHolder, position: Int) {
        holder.bind(position)
    }


    inner class RecentPurchaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var icon = itemView.findViewById<AppCompatImageView>(ViewIds.iv_sim_recent_purchase)
        private var firstLine =
            itemView.findViewById<AppCompatTextView>(ViewIds.tv_sim_recent_purchase_1)
        private var secondLine =
            itemView.findViewById<AppCompatTextView>(ViewIds.tv_sim_recent_purchase_2)
        private var thirdLine =
            itemView.findViewById<AppCompatTextView>(ViewIds.tv_sim_recent_purchase_3)

        init {
            itemView.setSafeClickListener {
                // adapterPosition can be NO_POSITION while the adapter is being updated, and such
                // clicks are ignored.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClicked.invoke(recentPurchases[position].id)
                    // Positions start at 0, so a click on the first row is logged as 1.
                    ChargeAnalytics.logRecentPayment(position + 1)
                    notifyDataSetChanged()
                }
            }
        }

        fun bind(position: Int) {
            val item = recentPurchases[position]

            // The recent charge carries the report's status icon and no remote icon.
            icon.loadResourceImage(item.status, true)

            // When the subtitle is the stored number, the row shows the "myself" string instead of
            // the number.
            if (isSimProfile(item.subtitle)) {
                firstLine.text = context.getString(StringResources.ap_general_myself)
            } else {
                firstLine.text = item.subtitle
            }
            secondLine.text = item.title
            thirdLine.text = item.amount

        }

    }

}
