package com.cyvirel.app.mvp.transfer

import app.base.LanguageManager
import app.resources11.Presenter

/**
 * Adds no members; it is the shared base for the transfer presenters.
 */
abstract class BaseTransferPresenter<V>(lang: LanguageManager) : Presenter(lang)
