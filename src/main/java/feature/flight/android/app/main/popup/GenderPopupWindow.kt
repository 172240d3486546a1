package feature.flight.android.app.main.popup

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import tr.com.telriro.android.flight.data.entity.GenderType

/** The passenger form's gender choice: one row a gender, under the field that opened it. */
class GenderPopupWindow(context: Context) : PopupWindow(context) {

    interface Callbacks {
        fun interface GenderSelectedListener {
            fun onGenderSelected(item: GenderType)
        }
    }

    private var listener: Callbacks.GenderSelectedListener? = null

    init {
        val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        GenderType.values().forEach { gender ->
            rows.addView(TextView(context).apply {
                text = gender.name
                setPadding(padding, padding, padding, padding)
                setOnClickListener { listener?.onGenderSelected(gender) }
            })
        }
        contentView = rows
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    fun setOnGenderSelectedListener(listener: Callbacks.GenderSelectedListener) {
        this.listener = listener
    }
}
