package module.main.ui.dashboard

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util2.loadImageSimple
import com.cyvirel.app.App
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.home.Promotion

/**
 * The older home page's promotions: each one's picture, description and action name in the app's
 * language; tapping one goes to [onClick].
 */
class DeepLinkAdapter(
    private val activity: Activity,
    private val items: List<Promotion>,
    private val onClick: (Promotion) -> Unit
) : RecyclerView.Adapter<DeepLinkAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.img_promotion)
        val description: TextView = view.findViewById(R.id.txt_promotion_description)
        val action: TextView = view.findViewById(R.id.txt_promotion_action)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(activity).inflate(R.layout.item_home_promotion, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val rtl = App.lang().isRtl
        holder.description.text = if (rtl) item.getDescriptionPersian() else item.getDescriptionEnglish()
        holder.action.text = if (rtl) item.getActionNamePersian() else item.getActionNameEnglish()
        val imageUrl = item.getImageURL()?.takeIf { it.startsWith("http") }
        if (imageUrl != null) {
            holder.image.loadImageSimple(imageUrl, R.drawable.ic_new_dashboard_placeholder, true, true)
        } else {
            holder.image.setImageResource(R.drawable.ic_new_dashboard_placeholder)
        }
        holder.itemView.setOnClickListener { onClick(item) }
    }
}
