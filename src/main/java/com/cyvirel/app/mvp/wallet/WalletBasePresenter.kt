/*
 * Abstract presenter base that joins the language-aware Presenter with WalletSettingContract.
 */
package com.cyvirel.app.mvp.wallet

import app.base.LanguageManager
import app.resources11.Presenter

abstract class WalletBasePresenter(lang: LanguageManager) : Presenter(lang),
    WalletSettingContract
