// Stand-in for the tag container of the AndroidTagView library (co.lujun.androidtagview.TagContainerLayout),
// of which the app kept a copy under this package; the copy and the library are not to be had here.
// Only the members the pages use: one text per tag in a wrapping row, taps reported by position.
package com.cyvirel.app.views.widgets.tagviewcontainer

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import lib.shared.app.ui.widget.tag.TagView

class TagContainerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var listener: TagView.OnTagClickListener? = null

    var tags: List<String>? = emptyList()
        set(value) {
            field = value
            removeAllViews()
            value.orEmpty().forEachIndexed { position, text ->
                addView(TextView(context).apply {
                    this.text = text
                    setPadding(16, 8, 16, 8)
                    setOnClickListener { listener?.onTagClick(position) }
                })
            }
        }

    fun removeTag(position: Int) {
        tags = tags.orEmpty().filterIndexed { index, _ -> index != position }
    }

    fun removeAllTags() {
        tags = emptyList()
    }

    fun setOnTagClickListener(listener: TagView.OnTagClickListener?) {
        this.listener = listener
    }
}
