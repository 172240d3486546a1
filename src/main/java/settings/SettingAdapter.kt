package settings

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dorlerio.aspardproject.app.R
import dashboard.model.SettingEntry
import ir.welvotra.android.dashboard.data.local.setting.SettingPages

/**
 * The rows of a settings page. A row whose title is -1 is a category header (its title is in
 * selectedValue). Other rows show their icon, title and description; a switch row reports its new
 * state (1 on, -1 off) to [onClick], any other row its page and title. The language, theme, column
 * count and design rows show the current value, the about row the app version.
 */
class SettingAdapter(
    private val language: String,
    private val columnCount: Int,
    private val theme: String,
    private val designVersion: String?,
    private val aboutText: String,
    private val onClick: (SettingPages?, Int) -> Unit
) : ListAdapter<SettingEntry, RecyclerView.ViewHolder>(Diff) {

    private object Diff : DiffUtil.ItemCallback<SettingEntry>() {
        override fun areItemsTheSame(oldItem: SettingEntry, newItem: SettingEntry) = oldItem === newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: SettingEntry, newItem: SettingEntry) = oldItem == newItem
    }

    private class CategoryHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.settingCategoryTitle)
    }

    private class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.settingRowIcon)
        val title: TextView = view.findViewById(R.id.settingRowTitle)
        val subtitle: TextView = view.findViewById(R.id.settingRowSubtitle)
        val value: TextView = view.findViewById(R.id.settingRowValue)
        val switch: SwitchCompat = view.findViewById(R.id.settingRowSwitch)
    }

    override fun getItemViewType(position: Int) = if (getItem(position).value == -1) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0)
            CategoryHolder(inflater.inflate(R.layout.item_setting_category, parent, false))
        else
            RowHolder(inflater.inflate(R.layout.item_setting_row, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val context = holder.itemView.context
        if (holder is CategoryHolder) {
            holder.title.text = item.selectedValue?.let(context::getString).orEmpty()
            return
        }
        holder as RowHolder
        if (item.key != 0) holder.icon.setImageResource(item.key) else holder.icon.setImageDrawable(null)
        holder.title.text = context.getString(item.value)
        holder.subtitle.text = item.selectedValue?.let(context::getString).orEmpty()
        holder.subtitle.visibility = if (item.selectedValue == null) View.GONE else View.VISIBLE
        holder.value.text = when (item.firstPages) {
            SettingPages.ActionChangeLanguage -> language
            SettingPages.ActionChangeThemeMode -> context.getString(
                if (theme == "DARK") R.string.ap_new_settings_theme_dark else R.string.ap_new_settings_theme_light
            )
            SettingPages.ActionChangeColumnCount -> columnCount.toString()
            SettingPages.ActionChangeDesign -> designVersion.orEmpty()
            SettingPages.PageAbout -> aboutText
            else -> ""
        }
        holder.switch.setOnCheckedChangeListener(null)
        holder.switch.visibility = if (item.visible) View.VISIBLE else View.GONE
        holder.switch.isChecked = item.isChecked
        holder.switch.setOnCheckedChangeListener { _, checked ->
            item.isChecked = checked
            onClick(item.firstPages, if (checked) 1 else -1)
        }
        holder.itemView.setOnClickListener {
            // A saved-input row's switch turns saving on and off; the row itself opens its list.
            val secondPage = item.secondPages
            if (secondPage != null) onClick(secondPage, item.value)
            else if (item.visible) holder.switch.toggle() else onClick(item.firstPages, item.value)
        }
    }
}
