package app.registration

import app.base.LanguageManager
import app.resources11.Presenter

/**
 * Base presenter built with the language manager.
 */
abstract class BaseLanguagePresenter(lang: LanguageManager) : Presenter(lang), PresenterContract
