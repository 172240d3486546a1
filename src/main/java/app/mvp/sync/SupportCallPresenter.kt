package app.mvp.sync

import android.content.Intent
import app.base.LanguageManager

/**
 * Presenter of the micro payment settings page: its call button opens the dialer. No support
 * number is given anywhere in the app, so the dialer opens empty.
 */
class SupportCallPresenter(lang: LanguageManager) : LanguageAwareBase(lang) {

    override fun onAction() {
        val context = getContext() ?: return
        context.startActivity(Intent(Intent.ACTION_DIAL))
    }
}
