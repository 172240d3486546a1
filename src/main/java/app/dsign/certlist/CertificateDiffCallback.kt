package app.dsign.certlist

import androidx.recyclerview.widget.DiffUtil
import ir.welvotra.android.albedor.data.entities.Certificate

class CertificateDiffCallback(
    private val oldList: List<Certificate>,
    private val newList: List<Certificate>
) :
    DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Rows count as the same item when their id matches, even if other fields
        // changed.
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Uses equals, so any field change on the same id rebinds that row in place.
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
