package app.registration2

import app.base.LanguageManager
import app.resources11.Presenter

/**
 * Registration presenter base, combining Presenter, built with the language manager, and
 * ListContract.
 */
abstract class RegistrationPresenterBase(lang: LanguageManager) : Presenter(lang), ListContract
