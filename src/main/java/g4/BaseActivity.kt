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
        onReset()
        super.onFinish()
    }

    open fun onReset() {
    }
}
