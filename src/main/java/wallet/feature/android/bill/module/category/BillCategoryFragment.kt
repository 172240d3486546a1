package wallet.feature.android.bill.module.category

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlerio.aspardproject.app.R
import feature.bill.app.main.module.adapter.CategoryItems
import tr.com.telriro.android.bill.BillActivity
import tr.com.telriro.android.bill.data.entity.CategoryData
import tr.com.telriro.android.bill.fragments.CompanyViewModel

/**
 * One tab of the bill pager: the companies of a bill category, searchable by name or number;
 * picking one opens its inquiry page.
 */
class BillCategoryFragment : Fragment(R.layout.sp_bill_category_fragment), CategoryItems.CategoryListener {

    private val viewModel: CompanyViewModel by lazy {
        ViewModelProvider(this, (requireActivity() as BillActivity).viewModelFactory)[CompanyViewModel::class.java]
    }

    private val categoryNo: Int get() = requireArguments().getInt(ARG_CATEGORY_NO)

    private var searchView: EditText? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.bill_company_list)
        list.layoutManager = GridLayoutManager(requireContext(), viewModel.getColumnCount())
        searchView = view.findViewById<EditText>(R.id.bill_company_search).also { search ->
            search.doAfterTextChanged { viewModel.searchCompany(categoryNo, it?.toString()) }
        }
        viewModel.categories2.observe(viewLifecycleOwner) { companies ->
            list.adapter = CategoryItems(companies, this)
        }
        viewModel.loadCategoryCompanies(categoryNo)
    }

    /** A page the user moved away from drops its search. */
    fun setInactive(inactive: Boolean) {
        if (inactive) {
            searchView?.text?.clear()
        }
    }

    override fun onCategorySelected(categoryData: CategoryData) {
        viewModel.onCompanySelected(categoryData.name)
        findNavController().navigate(R.id.action_billPagerFragment_to_billInquiryFragment, bundleOf(
            "arg_selected_category_no" to categoryNo,
            "arg_selected_company_no" to categoryData.code
        ))
    }

    companion object {
        private const val ARG_CATEGORY_NO = "arg_category_no"

        @JvmStatic
        fun newInstance(categoryNo: Int) = BillCategoryFragment().apply {
            arguments = bundleOf(ARG_CATEGORY_NO to categoryNo)
        }
    }
}
