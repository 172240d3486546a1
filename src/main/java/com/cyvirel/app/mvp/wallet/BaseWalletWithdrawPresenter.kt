/*
 * Common base for wallet withdraw presenters, joining Presenter with WalletShareContract.
 */
package com.cyvirel.app.mvp.wallet

import app.base.LanguageManager
import app.resources11.Presenter

abstract class BaseWalletWithdrawPresenter(lang: LanguageManager) :
    Presenter(lang), WalletShareContract
