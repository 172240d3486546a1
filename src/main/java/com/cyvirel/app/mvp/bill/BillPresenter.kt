/*
 * Abstract presenter base for the bill panel, built from a LanguageManager.
 */
package com.cyvirel.app.mvp.bill

import app.resources11.Presenter
import app.base.LanguageManager

abstract class BillPresenter(
    lang: LanguageManager
) : Presenter(lang)
