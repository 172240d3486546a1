/*
 * Concrete bill presenter that adds nothing to BillPresenter beyond being instantiable.
 */
package com.cyvirel.app.mvp.bill

import app.base.LanguageManager

open class DefaultBillPresenter(
    lang: LanguageManager
) : BillPresenter(lang)
