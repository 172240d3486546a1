/*
 * Abstract base joining Presenter, built from the language manager, with WalletProgressView.
 */
package com.cyvirel.app.mvp.wallet

import app.resources11.Presenter
import app.base.LanguageManager

abstract class BaseWalletPresenter(lang: LanguageManager) : Presenter(lang),
    WalletProgressView
