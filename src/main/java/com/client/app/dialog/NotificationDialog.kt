package com.client.app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import ir.welvotra.android.core.notification.entity.NotificationParent

/**
 * The older home's popup of unread notifications: each one's title and text; [cancelable] lets a
 * tap outside close it.
 */
class NotificationDialog(
    context: Context,
    private val notifications: List<NotificationParent>,
    private val cancelable: Boolean
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(cancelable)
        val density = context.resources.displayMetrics.density
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        val pad = (16 * density).toInt()
        list.setPadding(pad, pad, pad, pad)
        for (notification in notifications) {
            val title = TextView(context)
            title.text = notification.title
            title.textSize = 16f
            list.addView(title)
            val text = TextView(context)
            text.text = notification.text ?: notification.alert
            text.setPadding(0, 0, 0, pad)
            list.addView(text)
        }
        val scroll = ScrollView(context)
        scroll.addView(list)
        setContentView(scroll)
    }
}
