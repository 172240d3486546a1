package feature.bill.app.main.module.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlerio.aspardproject.app.R
import feature.bill.app.main.module.adapter.CategoryItems
import tr.com.telriro.android.bill.data.entity.CategoryData

/** Lists the bill categories ("arg_category_list"); picking one tells the listener and closes. */
class CategoryDialogFragment : DialogFragment(R.layout.sp_bill_category_dialog), CategoryItems.CategoryListener {

    private var listener: CategoryItems.CategoryListener? = null

    fun setListener(listener: CategoryItems.CategoryListener?) {
        this.listener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("DEPRECATION")
        val categories = arguments?.getParcelableArrayList<CategoryData>("arg_category_list").orEmpty()
        view.findViewById<RecyclerView>(R.id.bill_category_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = CategoryItems(categories, this@CategoryDialogFragment)
        }
    }

    override fun onCategorySelected(categoryData: CategoryData) {
        listener?.onCategorySelected(categoryData)
        dismiss()
    }
}
