package feature.bill.app.main.module.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.dorlerio.aspardproject.app.R
import tr.com.telriro.android.bill.data.entity.CategoryData

/** Bill categories (or a category's companies) with logo and name; a tap picks one. */
class CategoryItems(
    private val items: List<CategoryData>,
    private val listener: CategoryListener?
) : RecyclerView.Adapter<CategoryItems.Holder>() {

    interface CategoryListener {
        fun onCategorySelected(categoryData: CategoryData)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val logo: ImageView = view.findViewById(R.id.bill_category_logo)
        val name: TextView = view.findViewById(R.id.bill_category_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.sp_bill_category_item, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.getDisplayName()
        val context = holder.itemView.context
        Coil.imageLoader(context).enqueue(ImageRequest.Builder(context).data(item.imageUrl).target(holder.logo).build())
        holder.itemView.setOnClickListener { listener?.onCategorySelected(item) }
    }
}
