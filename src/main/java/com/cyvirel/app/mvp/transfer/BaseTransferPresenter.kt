package com.cyvirel.app.mvp.transfer

import app.base.LanguageManager
import app.resources11.Presenter

/**
 * Adds no members; it is the shared base for the transfer presenters.
 */
abstract class BaseTransferPresenter<V>(lang: LanguageManager) : Presenter(lang) {

    /** The attached view as this presenter's view type; null while none is attached. */
    @Suppress("UNCHECKED_CAST")
    protected val typedView: V?
        get() = view as V?
}
