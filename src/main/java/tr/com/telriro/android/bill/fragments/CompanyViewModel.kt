/*
 * Builds the company list of one bill category, either complete or filtered by a search query,
 * from the repository's cachedCategories rather than from a network call. Both
 * loadCategoryCompanies and searchCompany map companies into CategoryData of type Company on
 * Dispatchers.Default and post the result to categories2. A repository flag also sets the grid
 * column count.
 */
package tr.com.telriro.android.bill.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.content.Context
import app.barcode.NumberNormalizer
import tr.com.telriro.android.bill.common.BillBaseViewModel
import tr.com.telriro.android.bill.data.entity.CategoryData
import tr.com.telriro.android.bill.data.entity.CategoryEntity
import module.bill.core.app.main.data.repository.BillRepository
import java.util.Locale

class CompanyViewModel(
    appContext: Context,
    repository: BillRepository
) : BillBaseViewModel(repository) {
    // region field
    private val mutableCategory: MutableLiveData<CategoryEntity> = MutableLiveData()
    val category: LiveData<CategoryEntity> = mutableCategory

    private val mutableCategories2: MutableLiveData<ArrayList<CategoryData>> = MutableLiveData()
    val categories2: LiveData<ArrayList<CategoryData>> = mutableCategories2

    // endregion

    // region function
    fun getColumnCount(): Int {
        // Three columns when the company flag is on, otherwise one.
        return if (isCompanyEnabled()) 3 else 1
    }

    fun isCompanyEnabled(): Boolean = getRepository().isCompanyEnabled()

    fun setCompanyEnabled(enabled: Boolean) {
        getRepository().setCompanyEnabled(enabled)
    }

    fun loadCategoryCompanies(category: Int) {
        viewModelScope.launch(Dispatchers.Default) {
            // With no cached categories nothing is posted and the current list stays. An unknown
            // category id posts an empty list instead, because cat is null.
            val categories = getRepository().cachedCategories ?: return@launch
            val cat = categories.categories?.firstOrNull {
                it.id == category
            }

            val companies = ArrayList<CategoryData>()
            cat?.companies?.forEach { company ->
                val id = company.id!!
                companies.add(
                    CategoryData(
                        code = id,
                        name = company.name,
                        imageUrl = company.logoUrl,
                        type = CategoryData.DataType.Company
                    )
                )
            }
            mutableCategories2.postValue(companies)
        }
    }

    fun searchCompany(category: Int, query: String?) {
        if (query.isNullOrEmpty())
            loadCategoryCompanies(category)
        else {
            // If nothing has been posted yet, the full list is also loaded. That coroutine and the
            // filtering one below post to categories2 independently.
            if (mutableCategories2.value == null)
                loadCategoryCompanies(category)

            viewModelScope.launch(Dispatchers.Default) {
                val companies = ArrayList<CategoryData>()
                // NumberNormalizer and lowercasing with Locale.ENGLISH are applied to both the
                // query and the names, so matching does not follow the device locale's case rules.
                val normalizedQuery = NumberNormalizer.normalize(query).lowercase(Locale.ENGLISH)

                // A company matches when its normalized name or its id as text contains the query.
                // For example, query "12" matches id 123 because "123" contains "12". With no
                // cache, an empty list is posted.
                getRepository().cachedCategories?.let {
                    it.categories?.firstOrNull { c ->
                        c.id == category
                    }?.companies?.filter { company ->
                        NumberNormalizer.normalize(company.name).lowercase(Locale.ENGLISH).contains(normalizedQuery)
                                || company.id.toString()
                            .lowercase(Locale.ENGLISH).contains(normalizedQuery)
                    }?.forEach { company ->
                        val id = company.id!!
                        companies.add(
                            CategoryData(
                                code = id,
                                name = company.name,
                                imageUrl = company.logoUrl,
                                type = CategoryData.DataType.Company
                            )
                        )
                    }
                }
                mutableCategories2.postValue(companies)
            }
        }
    }

    fun onCompanySelected(selectedCompanyName: String) {
    }
}
// endregion
