package app.home.services.list

import android.text.Editable
import android.text.TextWatcher
import ir.welvotra.android.home.ServiceCategory
import ir.welvotra.android.home.ServicesFragment

/**
 * The services page's search field: an empty query shows the categories again; otherwise the
 * services whose Persian or English name holds the query are listed, by category, as search results.
 */
class SearchTextWatcher(
    private val categories: List<ServiceCategory>,
    private val fragment: ServicesFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val query = s?.toString()?.trim().orEmpty()
        if (query.isEmpty()) {
            fragment.bindRecyclerView(ServiceCategoryAdapter(categories, ServiceCategoryClickListener(fragment)), null, false)
            return
        }
        val found = categories.mapNotNull { category ->
            val services = category.services?.filter {
                it.namePersian?.contains(query, ignoreCase = true) == true ||
                        it.nameEnglish?.contains(query, ignoreCase = true) == true
            }
            if (services.isNullOrEmpty()) null else category.copy(services = ArrayList(services))
        }
        fragment.bindRecyclerView(ServiceCategoryAdapter(found, ServiceCategoryClickListener(fragment)), found, true, query)
    }
}
