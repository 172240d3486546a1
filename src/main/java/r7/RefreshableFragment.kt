package r7

/** A page the host can ask to load its content again (the toolbar's title or action icon). */
interface RefreshableFragment {
    fun refresh()
}
