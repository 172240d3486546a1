package g4

import androidx.appcompat.widget.Toolbar

/**
 * Base of the older bus screens (search, seat pick): the page's default toolbar, and onReset, which
 * runs as the page finishes so a page can reset the shared state it set (such as the flow's source
 * type).
 */
abstract class BaseActivity : base.AppBaseActivity() {

    fun initToolbar(): Toolbar = setupToolbar()

    override fun onFinish() {
        onExit()
        onReset()
        super.onFinish()
    }

    /** Runs as the page finishes, before onReset; pages undo here what they set for their flow. */
    open fun onExit() {
    }

    open fun onReset() {
        resetSession()
    }

    /** The page's default toolbar as its layout holds it. */
    open fun initLayout() {
        initToolbar()
    }

    /** Forgets the flow's shared state this page set; runs as the page finishes (onReset). */
    open fun resetSession() {
    }

    /** Shows each menu item's icon before its title, as the app's menus do (createMenuTitle's form). */
    open fun setupOptionsMenu(menu: android.view.Menu) {
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            val icon = item.icon ?: continue
            val span = android.text.SpannableStringBuilder("*    " + (item.title ?: ""))
            icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
            span.setSpan(android.text.style.ImageSpan(icon), 0, 1, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            item.title = span
        }
    }
}
