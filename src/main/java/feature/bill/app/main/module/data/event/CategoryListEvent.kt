package feature.bill.app.main.module.data.event

import tr.com.telriro.android.bill.data.entity.CategoryData

/** The bill categories to pick from, as the category dialog lists them. */
data class CategoryListEvent(val categories: ArrayList<CategoryData>)
