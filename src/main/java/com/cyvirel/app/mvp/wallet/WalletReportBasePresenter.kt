/*
 * Abstract presenter base joining the language-aware Presenter with WalletErrorView;
 * WalletReportFragment uses it as its presenter type.
 */
package com.cyvirel.app.mvp.wallet

import app.base.LanguageManager
import app.resources11.Presenter

abstract class WalletReportBasePresenter(lang: LanguageManager):
    Presenter(lang), WalletErrorView {
}
