package dashboard.di

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.ui.setTextStyle
import app.resources5.DrawableRes2
import app.resources5.LayoutRes
import app.resources5.ViewIds
import app.ui.extensions.setClickAction
import app.ui.extensions.setLongClickAction
import coil.load
import ir.welvotra.android.dashboard.domain.model.Service

/**
 * The category page's grid (CategoryFragment): one item_home_icon cell per service of the
 * category, a tap opens the service and a long press asks for its actions menu. A non-null
 * itemSize fixes each cell's width (the screen split by the column count); preserveColor (the
 * high-contrast theme) keeps a disabled service's icon in colour instead of greying it out.
 */
class ServicesAdapter(
    private val services: List<Service>,
    private val onClick: (Service) -> Unit,
    private val onMenuClick: (View, Service) -> Unit,
    private val preserveColor: Boolean,
    private val itemSize: Int?,
    private val columnCount: Int,
) : RecyclerView.Adapter<ServicesAdapter.ServiceViewHolder>() {

    inner class ServiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cardView: CardView = itemView.findViewById(ViewIds.card_view)
        private val iconView: ImageView = itemView.findViewById(ViewIds.iv_icon)
        private val titleView: TextView = itemView.findViewById(ViewIds.tv_title)

        fun bind(service: Service) {
            iconView.load(service.logos?.lightLogo) {
                placeholder(DrawableRes2.ic_home_ap_logo_placeholder_vector)
                error(DrawableRes2.ic_home_ap_logo_placeholder_vector)
            }
            titleView.setTextStyle(columnCount)
            titleView.text = service.name
            // Holders are recycled, so the filter is cleared for every other service.
            iconView.colorFilter = if (service.property?.isEnabled == false && !preserveColor) {
                ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
            } else {
                null
            }
            itemView.setClickAction { onClick(service) }
            itemView.setLongClickAction { onMenuClick(cardView, service) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_home_icon, parent, false)
        itemSize?.let { size -> view.layoutParams = view.layoutParams.apply { width = size } }
        return ServiceViewHolder(view)
    }

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) = holder.bind(services[position])

    override fun getItemCount(): Int = services.size
}
