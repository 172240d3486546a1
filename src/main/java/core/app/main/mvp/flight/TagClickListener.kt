package core.app.main.mvp.flight

import com.cyvirel.app.mvp.flight.MoveFlightListFragment
import lib.shared.app.ui.widget.tag.TagView

/** A tapped filter tag of the older flight move page opens the filter page, where the tags are changed. */
class TagClickListener(private val fragment: MoveFlightListFragment) : TagView.OnTagClickListener {
    override fun onTagClick(position: Int) {
        fragment.onClick(fragment.fabMoveFlightFragmentFilter)
    }

    override fun onTagLongClick(position: Int, text: String?) {
    }

    override fun onTagCrossClick(position: Int, text: String?) {
    }
}
