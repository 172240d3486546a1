/*
 * Abstract presenter that joins Presenter with WalletDataSource and adds no members of its own.
 */
package com.cyvirel.app.mvp.wallet

import app.base.LanguageManager
import app.resources11.Presenter

abstract class AbstractWalletPresenter(lang: LanguageManager) : Presenter(lang), WalletDataSource{

}
