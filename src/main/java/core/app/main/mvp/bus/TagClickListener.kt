package core.app.main.mvp.bus

import com.cyvirel.app.mvp.busticket.BusSearchResultFragment
import lib.shared.app.ui.widget.tag.TagView

/** A tapped filter tag of the older bus results page opens the filter page, where the tags are changed. */
class TagClickListener(private val fragment: BusSearchResultFragment) : TagView.OnTagClickListener {
    override fun onTagClick(position: Int) {
        fragment.onClick(fragment.fabButton)
    }

    override fun onTagLongClick(position: Int, text: String?) {
    }

    override fun onTagCrossClick(position: Int, text: String?) {
    }
}
