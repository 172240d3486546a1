package com.cyvirel.app.mvp.micropayment

import app.base.LanguageManager
import app.resources11.Presenter
import app.mvp.sync.MessageContract

/**
 * Common base presenter for micro payment related presenters
 */
abstract class MicropaymentBasePresenter(lang: LanguageManager) :
    Presenter(lang), MessageContract
