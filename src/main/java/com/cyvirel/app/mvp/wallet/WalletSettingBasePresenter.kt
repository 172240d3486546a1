/*
 * Abstract presenter base joining the language-aware Presenter with WalletContextView, with no
 * members of its own.
 */
package com.cyvirel.app.mvp.wallet

import app.base.LanguageManager
import app.resources11.Presenter

abstract class WalletSettingBasePresenter(lang: LanguageManager):
    Presenter(lang), WalletContextView {
}
