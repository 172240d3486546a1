// Stand-in for the tag view of the AndroidTagView library (co.lujun.androidtagview.TagView), of which
// the app kept a copy under this package; the copy and the library are not to be had here. Only the
// click listener the pages use.
package lib.shared.app.ui.widget.tag

/** Told a tag of a TagContainerLayout was tapped, long-pressed or its cross tapped. */
interface TagView {
    interface OnTagClickListener {
        fun onTagClick(position: Int)

        fun onTagLongClick(position: Int, text: String?)

        fun onTagCrossClick(position: Int, text: String?)
    }
}
