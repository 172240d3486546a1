/*
 * Shows wallet permission rows, each with a switch, a host name and an image loaded through Coil.
 * Rows are only ever appended through addItems. Flipping a switch writes the new state into its
 * item, remembers that row in selectedPosition and passes profile id, host id and the new state to
 * the toggle listener. toggleSelected later inverts the remembered item and redraws its row.
 * clearListener drops the callback so later toggles report nothing.
 */
package com.cyvirel.app.mvp.wallet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.wallet.BindableViewHolder
import app.wallet.WalletPermission

class WalletPermissionAdapter(
    private val context: Context,
    private var onToggleListener: ((Int, Int, Boolean) -> Unit)?,
    ) : RecyclerView.Adapter<BindableViewHolder>() {

    private val items = arrayListOf<WalletPermission>()
    /**
     * Stays -1 until a switch is toggled, and toggleSelected does nothing while it is -1.
     */
    private var selectedPosition = -1

    fun addItems(list: ArrayList<WalletPermission>?) {
        list?.apply {
            // A null or empty list changes nothing and sends no notification.
            if(isNotEmpty()) {
                val prevSize = items.size
                items.addAll(list)
                // The notification covers only the new range; for example, 3 existing rows plus 2
                // new ones notify positions 3 and 4.
                notifyItemRangeInserted(prevSize, list.size)
            }
        }
    }

    fun toggleSelected() {
        // The bounds check also covers a stored NO_POSITION (-1) from a row that was unbound when
        // it was toggled.
        if(selectedPosition >= 0 && selectedPosition < items.size) {
            items[selectedPosition].permission = !items[selectedPosition].permission
            notifyItemChanged(selectedPosition)
        }
    }

    override fun onBindViewHolder(holder: BindableViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }



    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder {
        val view = LayoutInflater.from(context).inflate(
            LayoutIds.item_wallet_permission_list,
            parent,
            false
        )
        return PermissionViewHolder(view)
    }


    inner class PermissionViewHolder(view: View) : BindableViewHolder(view) {
        val permissionSwitch: SwitchCompat = view.findViewById(ResourceIds.walletPermissionItemSwitch)
        val nameView: AppCompatTextView = view.findViewById(ResourceIds.walletPermissionItemName)
        val imageView: AppCompatImageView = view.findViewById(ResourceIds.walletPermissionItemImage)

        override fun bind(data: Any?) {
            // The cast throws if a row is ever bound with something other than a WalletPermission.
            bindData(data as WalletPermission)
        }

        fun bindData(obj: WalletPermission) {
            // The old listener is removed first, so setting isChecked on a recycled row does not
            // fire the previous item's toggle callback.
            permissionSwitch.setOnCheckedChangeListener(null)
            permissionSwitch.isChecked = obj.permission
            if(obj.hostName != null) {
                nameView.text = obj.hostName
            } else {
                nameView.text = ""
            }
            if(obj.imageUrl != null) {
                val request = ImageRequest.Builder(imageView.context)
                    .data(obj.imageUrl)
                    .target(imageView)
                    .build()
                Coil.imageLoader(imageView.context).enqueue(request)
            } else {
                // The drawable is cleared so a recycled row does not keep showing the image of an
                // earlier item.
                imageView.setImageDrawable(null)
            }

            permissionSwitch.setOnCheckedChangeListener { _, isChecked ->
                obj.permission = isChecked
                // The current adapter position is stored rather than the position at bind time, so
                // it stays right after insertions.
                selectedPosition = bindingAdapterPosition

                onToggleListener?.invoke(obj.profileId, obj.hostId, obj.permission)
            }
        }
    }


    fun clearListener() {
        onToggleListener = null
    }
}
