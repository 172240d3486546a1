/*
 * Looks up the five text views of one transaction row once, when the holder is created, so binding
 * code can fill them without searching the view tree again.
 */
package com.cyvirel.app.mvp.wallet

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.resources3.ResourceIds

class TransactionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * A layout lacking any of these ids throws here, because !! rejects the null lookup.
     */
    val dateTimeView = view.findViewById<AppCompatTextView>(ResourceIds.tvDateTime)!!
    val amountView = view.findViewById<AppCompatTextView>(ResourceIds.tvAmount)!!
    val actionNameView = view.findViewById<AppCompatTextView>(ResourceIds.tvActionName)!!
    val descriptionView = view.findViewById<AppCompatTextView>(ResourceIds.tvDescriptionItem)!!
    val referenceCodeView = view.findViewById<AppCompatTextView>(ResourceIds.tvReferenceCode)!!
}
