package ir.welvotra.android.apdashboard.presentation.category

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.apdashboard.domain.model.CategoryItem
import ir.welvotra.android.apdashboard.presentation.ApDashboardActivity
import java.util.ArrayList

/**
 * The older dashboard's page of all categories, stacked over the dashboard: a tap opens the
 * category's services, back (or the title) takes the page away.
 */
class CategoryListFragment : Fragment() {

    private val categories: List<CategoryItem>
        get() {
            val args = arguments ?: return emptyList()
            return if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelableArrayList(ARG_CATEGORIES, CategoryItem::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelableArrayList(ARG_CATEGORIES)
            } ?: emptyList()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_ap_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val host = activity as? ApDashboardActivity
        view.findViewById<TextView>(R.id.tv_title).apply {
            setText(R.string.ap_all_categories_title)
            setOnClickListener { host?.removeCategoriesFragment() }
        }
        val items = categories
        view.findViewById<RecyclerView>(R.id.rv_items).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = NameAdapter(items.map { it.name }) { position ->
                host?.showAllServices(items[position].syncId)
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                host?.removeCategoriesFragment()
            }
        })
    }

    /** Rows of names; a tap hands over the row's position. */
    class NameAdapter(private val names: List<String>, private val onClick: (Int) -> Unit) :
        RecyclerView.Adapter<NameAdapter.Holder>() {

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.tv_title)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_ap_drawer_text, parent, false))

        override fun getItemCount() = names.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.title.text = names[position]
            holder.itemView.setOnClickListener {
                val index = holder.bindingAdapterPosition
                if (index != RecyclerView.NO_POSITION) onClick(index)
            }
        }
    }

    companion object {
        private const val ARG_CATEGORIES = "categories"

        @JvmStatic
        fun newInstance(categories: ArrayList<CategoryItem>): CategoryListFragment =
            CategoryListFragment().apply {
                arguments = Bundle().apply { putParcelableArrayList(ARG_CATEGORIES, categories) }
            }
    }
}
