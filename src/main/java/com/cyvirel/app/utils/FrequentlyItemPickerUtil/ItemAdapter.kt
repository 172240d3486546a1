package com.cyvirel.app.utils.FrequentlyItemPickerUtil

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyvirel.app.App
import di.module.AppDatabaseHelper
import ir.welvotra.android.frequently.FrequentlyInput
import ir.welvotra.android.frequently.FrequentlyInputType
import selvania.FrequentlyAdapter
import selvania.FrequentlyViewHolder

/**
 * The picker's list of saved items of one kind, shown through the app's frequently list
 * (selvania.FrequentlyAdapter: saved merchants or mobile numbers, defaults first). A tap on a row
 * reports its item; filter narrows the list to the rows whose name or value holds the text. Kinds
 * that list has no rows for show an empty list.
 */
class ItemAdapter(
    context: Context,
    type: FrequentlyInputType,
    databaseHelper: AppDatabaseHelper,
    listener: ItemSelectedListener
) : RecyclerView.Adapter<FrequentlyViewHolder>() {

    interface ItemSelectedListener {
        fun onItemSelected(item: FrequentlyInput)
    }

    private val rows: FrequentlyAdapter? =
        if (type == FrequentlyInputType.MERCHANT || type == FrequentlyInputType.MOBILE) {
            val app = App.getComponent()
            FrequentlyAdapter(
                context, app.getPreferences(), app.getOperatorRepository(), type, databaseHelper,
                app.getTextFilter(), app.getLanguageManager(),
                object : FrequentlyAdapter.FrequentlyItemListener {
                    override fun onItemSelected(item: FrequentlyInput, position: Int, isFiltered: Boolean) {
                        listener.onItemSelected(item)
                    }

                    override fun onItemAction(item: FrequentlyInput) {
                    }
                }, false
            )
        } else {
            null
        }

    fun filter(text: String) {
        rows?.filterItems(text)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows?.itemCount ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrequentlyViewHolder =
        rows!!.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: FrequentlyViewHolder, position: Int) {
        rows!!.onBindViewHolder(holder, position)
    }
}
