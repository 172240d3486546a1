/*
 * Concrete AbstractWalletLangPresenter that adds nothing; WalletSettingFragment creates one on
 * each createPresenter call.
 */
package com.cyvirel.app.mvp.wallet

import app.base.LanguageManager

class WalletSettingPresenterImpl(lang: LanguageManager):
    AbstractWalletLangPresenter(lang) {
}
