/*
 * Builds an AlertDialog around a RecyclerView of DialogItem rows, with an optional title header, a
 * footer and a cancel button. The init block inflates the frame, creates the dialog and attaches
 * an ItemAdapter that reports back to this object. This object passes selections and dismissals on
 * to the public listener. Set the listener before showing, since without one neither a selection
 * nor cancel does anything.
 */
package selector

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import ui.click.DebouncedClickListener

class ItemSelectorDialog(
    activity: Activity,
    items: List<DialogItem>
) : ItemAdapter.Listener {
    private val builder: AlertDialog.Builder
    private val recyclerView: RecyclerView
    private val headerLayout: LinearLayout
    private val footerLayout: LinearLayout
    private val titleView: TextView
    private val cancelButton: Button
    private val dialog: AlertDialog
    private val adapter: ItemAdapter
    var listener: ItemAdapter.Listener? = null

    /**
     * Closes the dialog only when a listener is set; the dialog is cancelled before the listener's
     * onDismiss runs.
     */
    override fun onDismiss() {
        if (listener != null) {
            dismiss()
            listener!!.onDismiss()
        }
    }

    /**
     * A selection leaves the dialog open; the listener must call dismiss if it should close.
     */
    override fun onItemSelected(item: DialogItem) {
        if (listener != null) {
            listener!!.onItemSelected(item)
        }
    }

    private fun onCancelClicked(view: View) {
        onDismiss()
    }

    fun dismiss() {
        dialog.cancel()
    }

    /**
     * An empty title hides the header; a later non-empty one shows it again.
     */
    fun setTitle(title: String) {
        if (title.isEmpty()) {
            headerLayout.visibility = View.GONE
            return
        }
        if (headerLayout.visibility != View.VISIBLE) {
            headerLayout.visibility = View.VISIBLE
        }
        titleView.text = title
    }

    fun setFooterVisible(visible: Boolean) {
        if (visible) {
            footerLayout.visibility = View.VISIBLE
        } else {
            footerLayout.visibility = View.GONE
        }
    }

    fun show() {
        dialog.show()
    }

    /**
     * Assigns every val declared above; the items are handed to the adapter only at the end.
     */
    init {
        builder = AlertDialog.Builder(activity)
        val layout: View =
            activity.layoutInflater.inflate(LayoutIds.dialog_item_selector_main_frame, null)
        recyclerView = layout.findViewById(ResourceIds.rvItems)
        headerLayout = layout.findViewById(ResourceIds.llHeader)
        footerLayout = layout.findViewById(ResourceIds.llFooter)
        titleView = layout.findViewById(ResourceIds.tvTitle)
        cancelButton = layout.findViewById(ResourceIds.btnCancel)
        builder.setView(layout)
        dialog = builder.create()
        // Passing this routes row clicks and dismissals through the overrides above.
        adapter = ItemAdapter(activity, this)
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(activity)
        (layoutManager as LinearLayoutManager).orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        cancelButton.setOnClickListener(
            DebouncedClickListener.wrap(
                { view -> onCancelClicked(
                    view
                ) }
            ))
        adapter.setItems(items)
    }
}
