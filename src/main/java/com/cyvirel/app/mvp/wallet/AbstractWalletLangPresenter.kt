/*
 * Declares an abstract presenter base that only passes the language manager to Presenter.
 */
package com.cyvirel.app.mvp.wallet

import app.base.LanguageManager
import app.resources11.Presenter

abstract class AbstractWalletLangPresenter(lang: LanguageManager) : Presenter(lang)
